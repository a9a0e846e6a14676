/*
 * Tests the heart-rate screen against the stub server's seed. A day's twelve readings fill the
 * line chart and four labels. The rb5 and rb3 radio buttons swap in one point per day over a week
 * or thirty days. The date picker loads the chosen day and returns the radio group to rb1. A token
 * the server does not know clears the stored token and opens LandActivity.
 */
package com.zentebex.lian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.zentebex.lian.Harness;
import com.zentebex.lian.R;
import com.zentebex.lian.mywheel.WheelView;
import com.zentebex.lian.data.storage.StorageData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

@RunWith(RobolectricTestRunner.class)
public class HeartDataActivityTest extends Harness {

    /** logged in, with the current watch stored as the health tab stores it; the tab opens the screen without extras */
    @Before
    public void currentWatch() {
        loginAs("13800000001");
        StorageData.setImei(RuntimeEnvironment.getApplication(), "860000000000001");
        StorageData.setId(RuntimeEnvironment.getApplication(), "1");
    }

    @Test
    public void theDaysHeartRatesThenTheWeeksDailyAverages() {
        HeartDataActivity heart = launch(HeartDataActivity.class);

        // today's twelve uploads of the seed: 69 77 68 72 68 77 81 81 88 62 77 82
        waitFor(() -> heart.lineChart1.getData() != null && heart.zgTv1.getText().length() > 0 && heart.dbTv.length() > 0);
        // the expected labels follow from the seed's list: 88 is its highest, 62 its lowest, 82
        // its last, and its sum 902 over 12 readings is 75.17, shown as 75.
        assertEquals(12, heart.lineChart1.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(69f, heart.lineChart1.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0);
        assertEquals("88", heart.zgTv1.getText().toString());
        assertEquals("75", heart.pjTv1.getText().toString());
        assertEquals("62", heart.zdTv1.getText().toString());
        assertEquals("82", heart.dbTv.getText().toString());

        // the week view plots one point per day, so seven points; its title switches to 最近一周.
        heart.rb5.performClick();
        waitFor(() -> points(heart) == 7);
        assertEquals("最近一周", heart.dayTv.getText().toString());
        // the last 30 days hold the seed's 14 days
        heart.rb3.performClick();
        // days with no readings add no point, so thirty days over the seed's fourteen give
        // fourteen.
        waitFor(() -> points(heart) == 14);
    }

    @Test
    public void theDatePickerAsksForThePickedDay() {
        HeartDataActivity heart = launch(HeartDataActivity.class);
        waitFor(() -> heart.lineChart1.getData() != null);
        // two days back differs from the screen's default day, so a chart showing this day's first
        // reading proves the request asked for the picked date. The expected value is the first
        // stored heart row whose time starts with that date.
        LocalDate day = server.store.today.minusDays(2);
        String first = server.store.find("watch", r -> "860000000000001".equals(r.get("imei")) && "heart".equals(r.get("kind"))
                && String.valueOf(r.get("time")).startsWith(day.toString())).get(0).get("value").toString();

        heart.rlLi.performClick();
        // the year wheel starts at 1960, so its index is year minus 1960; the month and day wheels
        // start at 1, hence the minus one. qrtv confirms the choice.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.id_province)).setCurrentItem(day.getYear() - 1960);
        ((WheelView) picker.findViewById(R.id.id_city)).setCurrentItem(day.getMonthValue() - 1);
        ((WheelView) picker.findViewById(R.id.id_district)).setCurrentItem(day.getDayOfMonth() - 1);
        picker.findViewById(R.id.qrtv).performClick();

        // the title shows the picked date in the yyyy年MM月dd日 pattern.
        assertEquals(day.format(DateTimeFormatter.ofPattern("yyyy年MM月dd日")), heart.dayTv.getText().toString());
        waitFor(() -> heart.lineChart1.getData().getDataSetByIndex(0).getEntryForIndex(0).getY() == Float.parseFloat(first));
        assertEquals(12, points(heart));
        // a picked day shows a single day's twelve points, with rb1 checked again.
        assertTrue(heart.rb1.isChecked());
    }

    @Test
    public void aLoginTheServerNoLongerKnowsLeadsToTheLoginScreen() {
        // a token unknown to the stub server makes the screen's first request fail as not logged
        // in.
        StorageData.setToken(RuntimeEnvironment.getApplication(), "expired");
        launch(HeartDataActivity.class);
        waitFor(() -> "请先登陆".equals(toast()));
        // the stored token is reset to empty, and the next started activity is the login screen.
        assertEquals("", StorageData.getToken(RuntimeEnvironment.getApplication()));
        assertEquals(LandActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * entry count of the chart's first data set; callers wait for getData to be non-null first.
     */
    private static int points(HeartDataActivity heart) {
        return heart.lineChart1.getData().getDataSetByIndex(0).getEntryCount();
    }
}
