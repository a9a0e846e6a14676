/*
 * Opens yesterday's daily health report from the report list and checks each chart against the
 * seeded day, then shares it. The @Before method logs in as account 13800000001 and stores watch
 * 860000000000001 and user id 1 as the current watch. The screens read these stored values for
 * their requests. The shared helper keeps tapping share until the share sheet appears, then picks
 * the WeChat target.
 */
package com.zentebex.lian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.zentebex.lian.Harness;
import com.zentebex.lian.R;
import com.zentebex.lian.data.storage.StorageData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DailyActivityTest extends Harness {

    @Before
    public void currentWatch() {
        loginAs("13800000001");
        StorageData.setImei(RuntimeEnvironment.getApplication(), "860000000000001");
        StorageData.setId(RuntimeEnvironment.getApplication(), "1");
    }

    /** taps share until the link has come, then shares to WeChat, which the stand-in reports as not installed */
    static void shareToWeChat(android.view.View shareButton) {
        // The tap is repeated inside the condition because share does nothing until the share link
        // has arrived. The condition then reports whether a dialog is showing.
        waitFor(() -> {
            shareButton.performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.wx).performClick();
        // Choosing a target must close the sheet straight away, whatever the share's outcome.
        assertFalse(sheet.isShowing());
        // Runs the main looper's queued work, so whatever the failed share posted has been handled
        // before the caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void yesterdaysReportFromTheListWithItsChartsThenShared() {
        HealthReportActivity reports = launch(HealthReportActivity.class);
        // Row 1 is the report for the previous day, which the title check below confirms.
        waitFor(() -> reports.rbList.findViewHolderForAdapterPosition(1) != null);
        reports.rbList.findViewHolderForAdapterPosition(1).itemView.performClick();
        DailyActivity daily = next(DailyActivity.class);
        // The title must be yesterday's date, formatted by the store's today value's own toString.
        assertEquals(server.store.today.minusDays(1).toString(), daily.title.getText().toString());

        // a seed day: twelve heart rates, three pressures and oxygens, one step upload, two glucose readings
        waitFor(() -> daily.lineChart1.getData() != null && daily.barChart.getData() != null);
        assertEquals(12, daily.lineChart1.getData().getDataSetByIndex(0).getEntryCount());
        // The blood pressure chart holds two data sets. The second one has one entry per pressure
        // reading, which is three for the seed day.
        assertEquals(2, daily.xylineChart1.getData().getDataSetCount());
        assertEquals(3, daily.xylineChart1.getData().getDataSetByIndex(1).getEntryCount());
        assertEquals(3, daily.xyfull_linchart.getData().getDataSetByIndex(0).getEntryCount());
        // The seed day's single step upload becomes the first bar, at x 21.
        assertEquals(21f, daily.barChart.getData().getDataSetByIndex(0).getEntryForIndex(0).getX(), 0);
        // Two glucose readings give two list rows. The list is shown and xtzwTv is hidden because
        // there is data.
        assertEquals(2, daily.list.getAdapter().getCount());
        assertEquals(View.VISIBLE, daily.list.getVisibility());
        assertEquals(View.GONE, daily.xtzwTv.getVisibility());

        shareToWeChat(daily.IvFx);
        // A share that could not be completed must leave the report open.
        assertFalse(daily.isFinishing());
    }
}
