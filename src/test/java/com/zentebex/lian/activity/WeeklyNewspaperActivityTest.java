/*
 * Tests the weekly health report. The first test reaches last week's report from the report list's
 * weekly tab, checks its four charts and reading list, switches to this week through the screen's
 * own week picker, and shares. The second test opens a week that runs over a month change and
 * checks that the bar chart keeps its days in date order. The @Before step logs in and stores
 * watch one as the current watch for both tests.
 */
package com.zentebex.lian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.zentebex.lian.Harness;
import com.zentebex.lian.R;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.mywheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WeeklyNewspaperActivityTest extends Harness {

    @Before
    public void currentWatch() {
        loginAs("13800000001");
        // Storing the IMEI and id here makes watch one the current watch before any screen opens.
        StorageData.setImei(RuntimeEnvironment.getApplication(), "860000000000001");
        StorageData.setId(RuntimeEnvironment.getApplication(), "1");
    }

    @Test
    public void lastWeeksReportFromTheListThenThisWeekFromItsPickerThenShared() {
        HealthReportActivity reports = launch(HealthReportActivity.class);
        reports.zbRb.performClick();
        // Row 1 of the weekly list is last week's report, as the title check below confirms.
        waitFor(() -> reports.zbList.findViewHolderForAdapterPosition(1) != null);
        reports.zbList.findViewHolderForAdapterPosition(1).itemView.performClick();
        WeeklyNewspaperActivity weekly = next(WeeklyNewspaperActivity.class);
        // with(MONDAY) gives this week's Monday, e.g. two days back on a Wednesday; minusDays(7)
        // then gives the Monday before it.
        LocalDate monday = server.store.today.with(DayOfWeek.MONDAY).minusDays(7);
        assertEquals(monday + "至" + monday.plusDays(6), weekly.title.getText().toString());

        // seven seed days, each a point or a bar, and their fourteen glucose readings
        waitFor(() -> weekly.lineChart1.getData() != null && weekly.barChart.getData() != null);
        assertEquals(7, weekly.lineChart1.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(7, weekly.full_linchartxy.getData().getDataSetByIndex(1).getEntryCount());
        assertEquals(7, weekly.xyfull_linchart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(7, weekly.barChart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(String.valueOf(monday.getDayOfMonth()), barLabel(weekly, 0));
        // Fourteen rows for seven days means two glucose readings a day in the seed.
        assertEquals(14, weekly.list.getAdapter().getCount());

        // this week, picked from the report's own week list
        waitFor(() -> !weekly.sj.isEmpty());
        weekly.rlLi.performClick();
        // The latest dialog is the week picker. Setting its first wheel to item 0 chooses this
        // week.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.id_province)).setCurrentItem(0);
        picker.findViewById(R.id.qrtv).performClick();
        LocalDate thisMonday = monday.plusDays(7);
        assertEquals(thisMonday + "至" + thisMonday.plusDays(6), weekly.title.getText().toString());
        // The ISO weekday, Monday 1 to Sunday 7, counts this week's days so far. On a Wednesday it
        // is 3, so the chart expects 3 entries and the list 6 rows.
        int days = server.store.today.getDayOfWeek().getValue();
        waitFor(() -> weekly.lineChart1.getData().getDataSetByIndex(0).getEntryCount() == days && weekly.list.getAdapter().getCount() == 2 * days);

        DailyActivityTest.shareToWeChat(weekly.IvFx);
        // Sharing must leave the report open.
        assertFalse(weekly.isFinishing());
    }

    @Test
    public void aWeekRunningIntoTheNextMonthKeepsItsDaysInOrder() {
        for (String day : new String[]{"2026-03-31", "2026-04-01"}) {
            // Copies an existing step row and reinserts it at 21:00 on the last day of one month
            // and the first day of the next, so the week has bars on both sides of the change.
            Map<String, Object> steps = new HashMap<>(server.store.find("watch", r -> "step".equals(r.get("kind"))).get(0));
            steps.put("time", day + " 21:00");
            server.store.insert("watch", steps);
        }
        WeeklyNewspaperActivity weekly = launch(WeeklyNewspaperActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WeeklyNewspaperActivity.class)
                        .putExtra("code", "202614").putExtra("start", "2026-03-30").putExtra("end", "2026-04-05"));
        waitFor(() -> weekly.barChart.getData() != null);

        IBarDataSet bars = weekly.barChart.getData().getDataSetByIndex(0);
        // The 31st must come before the 1st on the x axis, even though 1 is the smaller day
        // number.
        assertTrue(bars.getEntryForIndex(0).getX() < bars.getEntryForIndex(1).getX());
        assertEquals("31", barLabel(weekly, bars.getEntryForIndex(0).getX()));
        assertEquals("1", barLabel(weekly, bars.getEntryForIndex(1).getX()));
    }

    /** the day that the bar chart's x axis shows at x */
    private static String barLabel(WeeklyNewspaperActivity weekly, float x) {
        // Uses the x axis's own formatter, so the label is what the chart itself would draw.
        return weekly.barChart.getXAxis().getValueFormatter().getFormattedValue(x, weekly.barChart.getXAxis());
    }
}
