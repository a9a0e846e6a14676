package com.zentebex.lian.activity;

import static org.junit.Assert.assertEquals;

import com.zentebex.lian.Harness;
import com.zentebex.lian.data.storage.StorageData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        waitFor(() -> heart.lineChart1.getData() != null && heart.zgTv1.getText().length() > 0);
        assertEquals(12, heart.lineChart1.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(69f, heart.lineChart1.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0);
        assertEquals("88", heart.zgTv1.getText().toString());
        assertEquals("75", heart.pjTv1.getText().toString());
        assertEquals("62", heart.zdTv1.getText().toString());
        assertEquals("82", heart.dbTv.getText().toString());

        heart.rb5.performClick();
        waitFor(() -> heart.lineChart1.getData().getDataSetByIndex(0).getEntryCount() == 7);
        assertEquals("最近一周", heart.dayTv.getText().toString());
    }
}
