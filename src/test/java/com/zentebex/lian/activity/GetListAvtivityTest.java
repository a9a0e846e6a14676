/*
 * Robolectric tests for the article screen, where each category returned by the stub server
 * becomes a ViewPager tab whose fragment holds a paged LRecyclerView. They cover opening on a
 * chosen category, loading a second page on reaching the end, and refresh replacing the list. They
 * also cover a refresh racing a page load, a malformed article, and an expired login answered
 * after the screen is gone. Fragments are found by their "id" argument, and rows are read by
 * binding a fresh view holder, so the checks do not depend on what is laid out.
 */
package com.zentebex.lian.activity;

import static com.zentebex.lian.activity.Screens.scrollToEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.zentebex.lian.Harness;
import com.zentebex.lian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GetListAvtivityTest extends Harness {

    @Test
    public void eachCategoryIsATabWithAPagedList() {
        loginAs("13800000001");
        // as the Health tab's "more" of the second category opens it
        GetListAvtivity screen = launch(GetListAvtivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GetListAvtivity.class).putExtra("id", "2"));
        ViewPager pager = screen.findViewById(R.id.view_pager);
        // The pager gets its adapter only once the categories have arrived, so this wait guards
        // every tab lookup below.
        waitFor(() -> pager.getAdapter() != null);
        assertEquals("健康百科", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        List<TextView> tabs = texts(screen.findViewById(R.id.magic_indicator), new ArrayList<>());
        assertEquals("心脑血管", tabs.get(0).getText().toString());
        assertEquals("慢病管理", tabs.get(1).getText().toString());
        assertEquals("营养膳食", tabs.get(2).getText().toString());
        // The intent asked for category "2", which is the second tab, so the pager starts at index
        // 1.
        assertEquals(1, pager.getCurrentItem());

        tabs.get(0).performClick();
        assertEquals(0, pager.getCurrentItem());
        LRecyclerView list = list(screen, "1");
        // A page holds 10 rows.
        waitFor(() -> rows(list) == 10);
        assertEquals("脑卒中的早期信号", title(list, 0));

        // coming to rest at the last row loads the next page
        scrollToEnd(list);
        // Category "1" has 12 articles, so the second page adds two rows: 10 + 2 = 12.
        waitFor(() -> rows(list) == 12);
        assertEquals("睡眠与心脏健康", title(list, 11));

        list.refresh();
        // A refresh replaces the list with the first page instead of appending to it.
        waitFor(() -> rows(list) == 10);
        assertEquals("脑卒中的早期信号", title(list, 0));
    }

    @Test
    public void anArticleRowShowsItsAuthorAndItsSourceEachInItsPlace() {
        loginAs("13800000001");
        LRecyclerView list = list(openCategoryOne().get(), "1");
        waitFor(() -> rows(list) == 10);
        // Binding position 0 into a new holder renders the row without needing layout, and its
        // texts are compared with the same article's stored fields.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, 0);
        Map<String, Object> article = server.store.first("article", "title", "脑卒中的早期信号");
        assertEquals(article.get("title"), ((TextView) holder.itemView.findViewById(R.id.titleTv)).getText().toString());
        assertEquals(article.get("staff_name"), ((TextView) holder.itemView.findViewById(R.id.staff_nameTv)).getText().toString());
        assertEquals(article.get("source"), ((TextView) holder.itemView.findViewById(R.id.sourceTv)).getText().toString());
    }

    @Test
    public void aPullWhileTheNextPageLoadsShowsTheFirstPageOnce() {
        loginAs("13800000001");
        LRecyclerView list = list(openCategoryOne().get(), "1");
        waitFor(() -> rows(list) == 10);

        // The refresh is started while the next-page request is still unanswered; after both
        // answers, the list must hold the first page alone, 10 rows, not 12 and not a doubled
        // page.
        scrollToEnd(list);
        list.refresh();
        waitForAnswers();

        assertEquals(10, rows(list));
        assertEquals("脑卒中的早期信号", title(list, 0));
    }

    @Test
    public void anArticleMissingItsTitleEndsTheLoadWithAParseFailure() {
        loginAs("13800000001");
        // Removing the title from the stored article before the screen opens makes the server's
        // answer lack it.
        server.store.first("article", "title", "脑卒中的早期信号").remove("title");
        openCategoryOne();
        waitForAnswers();

        assertEquals("数据解析失败", toast());
    }

    @Test
    public void anExpiredLoginAnsweredAfterLeavingStillOpensTheLoginScreen() {
        Map<String, Object> user = loginAs("13800000001");
        ActivityController<GetListAvtivity> controller = openCategoryOne();
        LRecyclerView list = list(controller.get(), "1");
        waitFor(() -> rows(list) == 10);

        // The map from loginAs is the stored user row, so changing its token makes the next
        // request fail as an expired login.
        user.put("token", "expired");
        list.refresh();
        // The activity is finished and destroyed before the refresh is answered, so the login
        // screen must still be started without a live activity.
        controller.get().finish();
        controller.pause().stop().destroy();
        waitForAnswers();

        assertNotNull(next(LandActivity.class));
    }

    /** the encyclopaedia opened on its first category, once its tabs are there */
    private static ActivityController<GetListAvtivity> openCategoryOne() {
        // A controller is returned instead of the activity, so a test can drive pause, stop and
        // destroy itself.
        ActivityController<GetListAvtivity> controller = Robolectric.buildActivity(GetListAvtivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GetListAvtivity.class).putExtra("id", "1")).setup();
        waitFor(() -> ((ViewPager) controller.get().findViewById(R.id.view_pager)).getAdapter() != null);
        return controller;
    }

    private static LRecyclerView list(GetListAvtivity screen, String category) {
        // Tabs are matched by the "id" argument each fragment carries. An AssertionError is thrown
        // when no fragment has the category.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (category.equals(f.getArguments().getString("id"))) {
                return f.getView().findViewById(R.id.list);
            }
        }
        throw new AssertionError("no tab for category " + category);
    }

    static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    private static String title(RecyclerView list, int position) {
        // A new holder of view type 0 is bound at the position, so rows beyond the visible area,
        // such as position 11, can be read too.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.titleTv)).getText().toString();
    }

    /**
     * Text views are collected depth-first in child order, so the indicator's tab labels come back
     * in the order they are shown.
     */
    private static List<TextView> texts(View view, List<TextView> found) {
        if (view instanceof TextView) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
