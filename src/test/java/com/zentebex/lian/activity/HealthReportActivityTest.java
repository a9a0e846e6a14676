/*
 * Robolectric tests of the health report screen against the stub server's seed. The day list loads
 * ten days a page and asks for the next page when scrolled to its end, and the week tab swaps in
 * the week list. A pull to refresh during a next-page load must leave a single first page. Each
 * test first logs in and stores a current watch's imei and id in StorageData, then launches the
 * screen.
 */
package com.zentebex.lian.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentebex.lian.Harness;
import com.zentebex.lian.R;
import com.zentebex.lian.data.storage.StorageData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HealthReportActivityTest extends Harness {

    @Before
    public void currentWatch() {
        loginAs("13800000001");
        StorageData.setImei(RuntimeEnvironment.getApplication(), "860000000000001");
        StorageData.setId(RuntimeEnvironment.getApplication(), "1");
    }

    @Test
    public void theDaysComeTenAPageAndTheWeeksInTheirTab() {
        HealthReportActivity reports = launch(HealthReportActivity.class);
        // ten is the page size, so the seed's fourteen days leave four for a second page (10 + 4 =
        // 14, checked below).
        waitFor(() -> reports.rbList.getAdapter().getItemCount() == 10);
        // days run newest first: row 0 is today, so row 13 is thirteen days earlier.
        assertEquals(server.store.today.toString(), text(reports.rbList, 0));

        // scrolled to its end, the list asks for the next page: the seed's other 4 days
        reports.rbList.scrollToPosition(9);
        // scrollToPosition lays out on a later pass, so the test waits for rows to exist before
        // handing the list the idle scroll state by hand, since no real fling happens here.
        waitFor(() -> reports.rbList.getChildCount() > 0);
        reports.rbList.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> reports.rbList.getAdapter().getItemCount() == 14);
        assertEquals(server.store.today.minusDays(13).toString(), text(reports.rbList, 13));

        // the tab switch changes visibility at once, but the week rows arrive with a later answer,
        // hence the wait.
        reports.zbRb.performClick();
        assertEquals(View.VISIBLE, reports.zbList.getVisibility());
        assertEquals(View.GONE, reports.rbList.getVisibility());
        waitFor(() -> reports.zbList.getAdapter().getItemCount() >= 2 && reports.zbList.getChildCount() > 0);
        String monday = server.store.today.with(java.time.DayOfWeek.MONDAY).toString();
        // a week row reads that week's Monday, then 至, then its Sunday, both taken from the
        // server's today with DayOfWeek adjusters.
        assertEquals(monday + "至" + server.store.today.with(java.time.DayOfWeek.SUNDAY), text(reports.zbList, 0));
    }

    /**
     * findViewHolderForAdapterPosition is null for a row that is not laid out, so the row is
     * scrolled into view and waited for before its R.id.Tv label is read.
     */
    private static String text(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.Tv)).getText().toString();
    }

    @Test
    public void aPullWhileTheNextDaysLoadShowsTheFirstPageOnce() {
        HealthReportActivity reports = launch(HealthReportActivity.class);
        waitFor(() -> reports.rbList.getAdapter().getItemCount() == 10);

        // with a next-page request in flight, the pull must not end up adding that page to the
        // fresh first page; waitForAnswers lets both requests settle before the count is taken.
        Screens.scrollToEnd(reports.rbList);
        reports.rbList.refresh();
        waitForAnswers();

        assertEquals(10, reports.rbList.getAdapter().getItemCount());
    }
}
