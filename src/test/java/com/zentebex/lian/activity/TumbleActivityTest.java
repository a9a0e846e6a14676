/*
 * Opens the fall-alarm screen with the alarm on and taps its switch. It then checks that the
 * screen closes and that the stored device row has fallingAlarm set to "N".
 */
package com.zentebex.lian.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.zentebex.lian.Harness;
import com.zentebex.lian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TumbleActivityTest extends Harness {

    @Test
    public void theFallAlarmIsTurnedOff() {
        loginAs("13800000001");
        // as the watch's menu opens it, with the switch as the current watch's reply gave it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TumbleActivity.class).putExtra("type", "1")
                .putExtra("imei", "860000000000001").putExtra("id", "1").putExtra("fallingAlarm", "Y");
        TumbleActivity screen = launch(TumbleActivity.class, intent);
        screen.findViewById(R.id.iv).performClick();

        // The screen finishing is the sign that the server answered, so the store is read only
        // after that.
        waitFor(screen::isFinishing);
        assertEquals("N", server.store.first("device", "id", "1").get("fallingAlarm"));
    }
}
