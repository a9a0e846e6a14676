/*
 * Checks the blood-oxygen screen for the current watch. It covers today's readings with their
 * maximum, average and minimum, and then the view for the last month. @Before logs in and stores
 * watch 860000000000001 and user id 1, which the screen uses for its requests.
 */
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
public class DiscountingActivityTest extends Harness {

    @Before
    public void currentWatch() {
        loginAs("13800000001");
        StorageData.setImei(RuntimeEnvironment.getApplication(), "860000000000001");
        StorageData.setId(RuntimeEnvironment.getApplication(), "1");
    }

    @Test
    public void theDaysOxygenThenTheMonthsDailyAverages() {
        DiscountingActivity oxygen = launch(DiscountingActivity.class);
        // today's uploads of the seed: 95, 98, 98
        waitFor(() -> oxygen.lineChart1.getData() != null && oxygen.zgTv1.length() > 0);
        // Today's three uploads give one point each, so the only data set has 3 entries.
        assertEquals(3, points(oxygen));
        assertEquals("98", oxygen.zgTv1.getText().toString());
        // The average of 95, 98 and 98 is 291 / 3 = 97, which is exact, so the shown value does
        // not depend on rounding.
        assertEquals("97", oxygen.pjTv1.getText().toString());
        assertEquals("95", oxygen.zdTv1.getText().toString());

        // rb3 switches to the month range. The chart then holds one averaged point per day that
        // has readings, which is 14 in the seed.
        oxygen.rb3.performClick();
        waitFor(() -> points(oxygen) == 14);
        assertEquals("最近一月", oxygen.dayTv.getText().toString());
    }

    /**
     * Reads only data set 0 and assumes the chart already has data; getData() returning null would
     * throw here.
     */
    private static int points(DiscountingActivity oxygen) {
        return oxygen.lineChart1.getData().getDataSetByIndex(0).getEntryCount();
    }
}
