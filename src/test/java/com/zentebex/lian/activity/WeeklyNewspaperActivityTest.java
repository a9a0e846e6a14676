package com.zentebex.lian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;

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

@RunWith(RobolectricTestRunner.class)
public class WeeklyNewspaperActivityTest extends Harness {

    @Before
    public void currentWatch() {
        loginAs("13800000001");
        StorageData.setImei(RuntimeEnvironment.getApplication(), "860000000000001");
        StorageData.setId(RuntimeEnvironment.getApplication(), "1");
    }

    @Test
    public void lastWeeksReportFromTheListThenThisWeekFromItsPickerThenShared() {
        HealthReportActivity reports = launch(HealthReportActivity.class);
        reports.zbRb.performClick();
        waitFor(() -> reports.zbList.findViewHolderForAdapterPosition(1) != null);
        reports.zbList.findViewHolderForAdapterPosition(1).itemView.performClick();
        WeeklyNewspaperActivity weekly = next(WeeklyNewspaperActivity.class);
        LocalDate monday = server.store.today.with(DayOfWeek.MONDAY).minusDays(7);
        assertEquals(monday + "至" + monday.plusDays(6), weekly.title.getText().toString());

        // seven seed days, each a point or a bar, and their fourteen glucose readings
        waitFor(() -> weekly.lineChart1.getData() != null && weekly.barChart.getData() != null);
        assertEquals(7, weekly.lineChart1.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(7, weekly.full_linchartxy.getData().getDataSetByIndex(1).getEntryCount());
        assertEquals(7, weekly.xyfull_linchart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(7, weekly.barChart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(monday.getDayOfMonth(), weekly.barChart.getData().getDataSetByIndex(0).getEntryForIndex(0).getX(), 0);
        assertEquals(14, weekly.list.getAdapter().getCount());

        // this week, picked from the report's own week list
        waitFor(() -> !weekly.sj.isEmpty());
        weekly.rlLi.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.id_province)).setCurrentItem(0);
        picker.findViewById(R.id.qrtv).performClick();
        LocalDate thisMonday = monday.plusDays(7);
        assertEquals(thisMonday + "至" + thisMonday.plusDays(6), weekly.title.getText().toString());
        int days = server.store.today.getDayOfWeek().getValue();
        waitFor(() -> weekly.lineChart1.getData().getDataSetByIndex(0).getEntryCount() == days && weekly.list.getAdapter().getCount() == 2 * days);

        DailyActivityTest.shareToWeChat(weekly.IvFx);
        assertFalse(weekly.isFinishing());
    }
}
