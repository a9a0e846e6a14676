/*
 * Checks the movement screen against the stub server's step data for the first seeded watch. The
 * before-each step logs in and stores the watch's imei and id, which the screen reads to choose
 * its watch. The test first checks today's view: a single hourly bar and the three summary
 * figures. It then switches to the monthly view, which must show one bar for each step record
 * stored this month for that imei.
 */
package com.zentebex.lian.activity;

import static org.junit.Assert.assertEquals;

import com.github.mikephil.charting.data.BarEntry;
import com.zentebex.lian.Harness;
import com.zentebex.lian.data.storage.StorageData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovementDataActivityTest extends Harness {

    /**
     * Runs before each test, so the imei and id are in storage before the screen is launched and
     * queries the server.
     */
    @Before
    public void currentWatch() {
        loginAs("13800000001");
        StorageData.setImei(RuntimeEnvironment.getApplication(), "860000000000001");
        StorageData.setId(RuntimeEnvironment.getApplication(), "1");
    }

    @Test
    public void todaysStepsByHourThenEachDayOfTheMonth() {
        MovementDataActivity steps = launch(MovementDataActivity.class);
        // the seed's one upload of today, at 21:00: 8964 steps, 6.27 km, 358.6 kcal
        waitFor(() -> steps.barChart.getData() != null && steps.zgTv1.length() > 0 && steps.dbTv.length() > 0);
        // Today's chart holds one entry, so index 0 is the 21:00 upload: x is the hour and y is
        // the step count.
        BarEntry bar = steps.barChart.getData().getDataSetByIndex(0).getEntryForIndex(0);
        assertEquals(21f, bar.getX(), 0);
        assertEquals(8964f, bar.getY(), 0);
        assertEquals("8964", steps.zgTv1.getText().toString());
        assertEquals("6.27", steps.pjTv1.getText().toString());
        assertEquals("358.6", steps.zdTv1.getText().toString());
        assertEquals("8964", steps.dbTv.getText().toString());

        // The first seven characters of an ISO date are year and month, so a today of 2024-12-15
        // gives the prefix 2024-12.
        String month = server.store.today.toString().substring(0, 7);
        long days = server.store.find("watch", r -> "860000000000001".equals(r.get("imei")) && "step".equals(r.get("kind"))
                && String.valueOf(r.get("time")).startsWith(month)).size();
        steps.rb3.performClick();
        // The monthly chart is done when its first data set has exactly one entry for each step
        // record counted above.
        waitFor(() -> steps.barChart.getData().getDataSetByIndex(0).getEntryCount() == days);
        assertEquals("最近一月", steps.dayTv.getText().toString());
    }
}
