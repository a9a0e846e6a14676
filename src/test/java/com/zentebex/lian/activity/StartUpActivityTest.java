package com.zentebex.lian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentebex.lian.Harness;
import com.zentebex.lian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartUpActivityTest extends Harness {

    /** launches the splash and waits for its ad and skip button (the code's real 2 s wait) */
    private static StartUpActivity splashWithAd() {
        StartUpActivity splash = launch(StartUpActivity.class);
        TextView skip = splash.findViewById(R.id.CodeTv);
        assertEquals(View.GONE, skip.getVisibility());
        waitFor(() -> skip.getVisibility() == View.VISIBLE
                && ((ImageView) splash.findViewById(R.id.Iv)).getDrawable() != null);
        return splash;
    }

    private static void runTimers(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void aNewInstallShowsTheAdThenTheLoginScreenAfterTheTimer() {
        StartUpActivity splash = splashWithAd();
        assertEquals("跳过", ((TextView) splash.findViewById(R.id.CodeTv)).getText().toString());

        runTimers(2);

        assertTrue(splash.isFinishing());
        assertNotNull(next(LandActivity.class));
    }

    @Test
    public void skipOpensTheLoginScreenOnceAndStopsTheTimer() {
        StartUpActivity splash = splashWithAd();

        splash.findViewById(R.id.CodeTv).performClick();

        assertTrue(splash.isFinishing());
        assertNotNull(next(LandActivity.class));
        runTimers(3);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aStoredTokenOpensTheMainScreen() {
        loginAs("13800000001");
        StartUpActivity splash = splashWithAd();

        runTimers(2);

        MainActivity main = next(MainActivity.class);
        assertEquals("1", main.getIntent().getStringExtra("code"));
    }

    @Test
    public void withoutTheAdReplyTheSplashStaysAndSkipDoesNothing() {
        server.stop();
        StartUpActivity splash = launch(StartUpActivity.class);
        long until = System.currentTimeMillis() + 3000;
        waitFor(() -> System.currentTimeMillis() > until);
        runTimers(5);

        TextView skip = splash.findViewById(R.id.CodeTv);
        assertEquals(View.GONE, skip.getVisibility());
        skip.performClick();
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
