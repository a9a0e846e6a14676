/*
 * Tests the splash: it asks the server for an ad and shows it with a skip button, then after a 2 s
 * timer opens the login screen, or the main screen with code 1 when a token is stored. The skip
 * button appears even without an ad reply or with an incomplete ad. Skip and back must each end
 * the flow so the timer opens no later screen. Timers run on the main looper and advance through
 * runTimers, while the ad reply is waited for in real time.
 */
package com.zentebex.lian.activity;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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
        // Advances the main looper's virtual clock, firing the posted timers that fall due within
        // that span.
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
        // Three more seconds would have fired the timer; no further activity starts, so skip
        // stopped it.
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
    public void withoutTheAdReplyTheSkipAndTimerStillStart() {
        // With the server stopped the ad request fails, yet the skip button still appears.
        server.stop();
        StartUpActivity splash = launch(StartUpActivity.class);
        TextView skip = splash.findViewById(R.id.CodeTv);
        waitFor(() -> skip.getVisibility() == View.VISIBLE);

        skip.performClick();

        assertTrue(splash.isFinishing());
        assertNotNull(next(LandActivity.class));
    }

    @Test
    public void anAdMissingAFieldStillLeadsOnToTheLoginScreen() {
        // Removing describe from the seeded ad at position 2 gives an ad reply that is missing a
        // field.
        server.store.first("ad", "position_id", "2").remove("describe");
        StartUpActivity splash = launch(StartUpActivity.class);
        waitFor(() -> splash.findViewById(R.id.CodeTv).getVisibility() == View.VISIBLE);

        runTimers(2);

        assertNotNull(next(LandActivity.class));
    }

    @Test
    public void backDuringTheWaitOrTheTimerOpensNoScreenAfterwards() {
        // The first splash is closed as soon as its replies arrive, the second once the skip
        // button shows, so back is tried in both phases.
        ActivityController<StartUpActivity> waiting = Robolectric.buildActivity(StartUpActivity.class).setup();
        waitForAnswers();
        pressBack(waiting);
        ActivityController<StartUpActivity> timing = Robolectric.buildActivity(StartUpActivity.class).setup();
        TextView skip = timing.get().findViewById(R.id.CodeTv);
        waitFor(() -> skip.getVisibility() == View.VISIBLE);
        pressBack(timing);

        // Waits 2.5 s of wall time, past the code's real 2 s wait, then 5 s of looper time, so
        // both kinds of delay would have fired.
        long until = System.currentTimeMillis() + 2500;
        waitFor(() -> System.currentTimeMillis() > until);
        runTimers(5);

        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static void pressBack(ActivityController<StartUpActivity> splash) {
        // Back, then the rest of the lifecycle up to destroy.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
    }
}
