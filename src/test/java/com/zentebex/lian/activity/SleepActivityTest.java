/*
 * Opens the sleep screen for the seeded watch and checks last night's totals and its per-stage
 * rows. The @Before step stores the current watch's imei and id before launch, and the screen
 * reads them from there.
 */
package com.zentebex.lian.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zentebex.lian.Harness;
import com.zentebex.lian.R;
import com.zentebex.lian.data.storage.StorageData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SleepActivityTest extends Harness {

    @Before
    public void currentWatch() {
        loginAs("13800000001");
        StorageData.setImei(RuntimeEnvironment.getApplication(), "860000000000001");
        StorageData.setId(RuntimeEnvironment.getApplication(), "1");
    }

    @Test
    public void lastNightsTotalsAndStages() {
        SleepActivity sleep = launch(SleepActivity.class);
        // the seed's night: awake at 22:00, then half hours of deep and light sleep until 06:30
        waitFor(() -> sleep.recyclerView.getAdapter() != null && sleep.recyclerView.getChildCount() > 1);
        // 22:00 to 06:30 is 8.5 h; the total of 8h00 is the 4 h deep plus the 4 h light, so the
        // half hour awake is not counted.
        assertEquals("8小时00分", sleep.dbTv.getText().toString());
        assertEquals("4小时00分", sleep.pjTv1.getText().toString());
        assertEquals("4小时00分", sleep.zdTv1.getText().toString());
        assertEquals(18, sleep.recyclerView.getAdapter().getItemCount());
        View awake = sleep.recyclerView.getChildAt(0);
        // Each row shows the layout of its own stage and hides the others: Li0 for awake, Li2 for
        // deep.
        assertEquals(View.VISIBLE, awake.findViewById(R.id.Li0).getVisibility());
        assertEquals("22:00", ((android.widget.TextView) awake.findViewById(R.id.Tv1)).getText().toString());
        View deep = sleep.recyclerView.getChildAt(1);
        assertEquals(View.VISIBLE, deep.findViewById(R.id.Li2).getVisibility());
        assertEquals(View.GONE, deep.findViewById(R.id.Li0).getVisibility());
    }
}
