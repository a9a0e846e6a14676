/*
 * Tests paging of the coin records list against the stub server. The first test reaches
 * MyCoinsActivity from the gold centre and waits there for the balance before tapping through. It
 * checks the balance and the ten-row first page, then brings the list to rest at its last row,
 * which must load a second page holding one more record. The second test starts a pull-to-refresh
 * while the next page is still loading and expects a single first page afterwards.
 */
package com.zentebex.lian.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.zentebex.lian.Harness;
import com.zentebex.lian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyCoinsActivityTest extends Harness {

    @Test
    public void theCoinRecordsComePageByPage() {
        loginAs("13800000002");
        GoldZhCenterActivity centre = launch(GoldZhCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoldZhCenterActivity.class).putExtra("d", "2"));
        TextView coins = centre.findViewById(R.id.myJbTv);
        // Waiting for the loaded balance ensures the centre has its server answer before the row
        // is clicked, so the next screen starts from known data.
        waitFor(() -> coins.getText().toString().equals("我的金币 30"));
        centre.findViewById(R.id.qjbLi).performClick();

        MyCoinsActivity screen = next(MyCoinsActivity.class);
        assertEquals("30", ((TextView) screen.findViewById(R.id.JbTv)).getText().toString());
        LRecyclerView list = screen.findViewById(R.id.list);
        // The first page holds ten records; its newest is the health-service exchange costing 65
        // coins.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("兑换健康服务", row(list, 0, R.id.describeTv));
        assertEquals("-65", row(list, 0, R.id.numTv));

        list.scrollToPosition(9);
        // Without a measure and layout, scrollToPosition leaves the list with no laid-out rows.
        // Giving it a fixed 480x800 size lets it place row 9, so the idle event that follows finds
        // the last row shown and asks for the next page.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // The second page adds one record, a +5 daily check-in, for 11 rows in all.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("每日签到", row(list, 10, R.id.describeTv));
        assertEquals("+5", row(list, 10, R.id.numTv));
    }

    /**
     * Creates and binds a fresh holder of view type 0 at the given position instead of reading an
     * on-screen child, so any row can be read whether or not it is laid out. This relies on every
     * row using view type 0.
     */
    private static String row(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void aPullWhileTheNextPageLoadsShowsTheFirstPageOnce() {
        loginAs("13800000002");
        LRecyclerView list = launch(MyCoinsActivity.class).findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        // scrollToEnd starts the next-page request and refresh follows before any answer arrives;
        // waitForAnswers then delivers both. A count of 10 shows the late second page was not
        // appended to the refreshed first page.
        Screens.scrollToEnd(list);
        list.refresh();
        waitForAnswers();

        assertEquals(10, list.getAdapter().getItemCount());
    }
}
