/*
 * The blood-pressure screen is tested for the current watch. Its chart has two lines, high at
 * data-set index 0 and low at index 1. Under the chart are the highest, average and lowest values
 * for each line and the latest reading. Switching to three days fills the low line with more
 * entries.
 */
package com.zentebex.lian.activity;

import static org.junit.Assert.assertEquals;

import com.github.mikephil.charting.data.LineData;
import com.zentebex.lian.Harness;
import com.zentebex.lian.data.storage.StorageData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BloodActivityTest extends Harness {

    @Before
    public void currentWatch() {
        loginAs("13800000001");
        StorageData.setImei(RuntimeEnvironment.getApplication(), "860000000000001");
        StorageData.setId(RuntimeEnvironment.getApplication(), "1");
    }

    @Test
    public void highAndLowLinesOfTheDayThenOfThreeDays() {
        BloodActivity blood = launch(BloodActivity.class);
        // today's uploads of the seed: 129/92, 139/75, 140/78
        waitFor(() -> blood.lineChart1.getData() != null && blood.zgTv1.length() > 0 && blood.dbTv.length() > 0);
        LineData lines = blood.lineChart1.getData();
        assertEquals(2, lines.getDataSetCount());
        assertEquals(129f, lines.getDataSetByIndex(0).getEntryForIndex(0).getY(), 0);
        assertEquals(92f, lines.getDataSetByIndex(1).getEntryForIndex(0).getY(), 0);
        assertEquals("140", blood.zgTv1.getText().toString());
        // The average of today's highs is (129+139+140)/3 = 136.
        assertEquals("136", blood.pjTv1.getText().toString());
        assertEquals("129", blood.zdTv1.getText().toString());
        assertEquals("92", blood.zgTv3.getText().toString());
        // The average of the lows is (92+75+78)/3 = 81.67, shown as 82.
        assertEquals("82", blood.pjTv3.getText().toString());
        assertEquals("75", blood.zdTv3.getText().toString());
        // The latest upload is 140/78.
        assertEquals("140/78", blood.dbTv.getText().toString());

        blood.rb4.performClick();
        // Three days of seed readings give nine low entries.
        waitFor(() -> blood.lineChart1.getData().getDataSetByIndex(1).getEntryCount() == 9);
        assertEquals("最近三日", blood.dayTv.getText().toString());
    }
}
