/*
 * Checks the measuring screen: a tap sends one measure command for the stored watch and starts a
 * countdown that closes the screen after about a minute. The countdown runs on the main looper,
 * and the test advances it in Robolectric's virtual time rather than waiting.
 */
package com.zentebex.lian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zentebex.lian.Harness;
import com.zentebex.lian.data.storage.StorageData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartMeasuringActivityTest extends Harness {

    @Before
    public void currentWatch() {
        loginAs("13800000001");
        StorageData.setImei(RuntimeEnvironment.getApplication(), "860000000000001");
        StorageData.setId(RuntimeEnvironment.getApplication(), "1");
    }

    @Test
    public void theWatchIsToldToMeasureAndTheScreenCountsDown() {
        // nothing in the app opens this screen; it takes its title from "code"
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartMeasuringActivity.class).putExtra("code", "心率测量");
        StartMeasuringActivity measuring = launch(StartMeasuringActivity.class, intent);
        assertEquals("心率测量", measuring.title.getText().toString());

        measuring.clTv.performClick();
        // the first tick of the countdown makes the button unclickable
        waitFor(() -> !measuring.clTv.isClickable());
        // Exactly one measure command for the stored imei reached the server.
        assertEquals(1, server.store.find("watch_command", c -> "860000000000001".equals(c.get("imei")) && "measure".equals(c.get("command"))).size());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // After 30 s the shown number is 30, give or take one; after 31 s more, past 60 s in all,
        // the screen has finished.
        assertEquals(30, Integer.parseInt(measuring.tiemTv.getText().toString()), 1);
        assertFalse(measuring.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(measuring.isFinishing());
    }
}
