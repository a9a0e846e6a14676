/*
 * Checks the main screen's notification prompt. With notifications turned off through the
 * NotificationManager shadow, tapping kqTv in the latest dialog must open this package's
 * notification settings page. With notifications on, no shown dialog may contain kqTv.
 */
package com.zentebex.lian.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.zentebex.lian.Harness;
import com.zentebex.lian.R;
import com.zentebex.lian.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NotificationLogTest extends Harness {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void withNotificationsOffTheMainScreenAsksToTurnThemOn() {
        // This is set before launch so the main screen finds notifications off when it starts.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        loginAs("13800000001");
        launch(MainActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.kqTv).performClick();

        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void withNotificationsOnThereIsNoPrompt() {
        loginAs("13800000001");
        launch(MainActivity.class);
        // Every shown dialog is checked, not only the latest, so a prompt hidden behind another
        // dialog still fails the test.
        assertTrue(ShadowDialog.getShownDialogs().stream().allMatch(d -> d.findViewById(R.id.kqTv) == null));
    }
}
