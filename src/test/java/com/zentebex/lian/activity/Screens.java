package com.zentebex.lian.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

import com.zentebex.lian.R;

import java.util.ArrayList;
import java.util.List;

/** What the tests of these screens read off them: a list's rows and the texts that a view shows. */
public final class Screens {
    private Screens() {
    }

    /** the rows a list shows, laid out tall enough to hold them all */
    public static List<View> rows(RecyclerView list) {
        int width = View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY);
        list.measure(width, View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** lays the list out at its last row and lets it come to rest there, which asks for its next page */
    public static void scrollToEnd(LRecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /** the rows that the order screen's tab at this index shows */
    static List<View> tab(GetServiceOrderActivity orders, int index) {
        View page = orders.getSupportFragmentManager().getFragments().get(index).getView();
        return page == null ? new ArrayList<>() : rows((RecyclerView) page.findViewById(R.id.list));
    }

    /** the visible texts of a view and what it holds, in order, joined by spaces */
    static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String t = texts(((ViewGroup) view).getChildAt(i));
                if (!t.isEmpty()) {
                    out.append(out.length() > 0 ? " " : "").append(t);
                }
            }
        }
        return out.toString();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** the screens ignore a second tap within 300 ms of the last */
    public static void pause() {
        try {
            Thread.sleep(310);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** a tap after the 300 ms in which the app takes a second tap for a double one */
    public static void tap(View view) {
        pause();
        view.performClick();
    }
}
