/*
 * The blood-sugar clock page is tested for two seed watches. One already has a clock, which is
 * shown and switched off and on, with each switch written to the server's clock row. The other has
 * none; its clock is built with the period and time wheels and saved without a voice, or saved
 * through the recording studio with a recorded voice. Both save paths end on the success screen.
 * choose() opens a field's picker, turns its sj wheel to an index and confirms it.
 */
package com.zentebex.lian.activity;

import static com.zentebex.lian.activity.Screens.tap;
import static com.zentebex.lian.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentebex.lian.Harness;
import com.zentebex.lian.R;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.mywheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BloodSugarActivityTest extends Harness {
    /**
     * This seed watch has a clock stored, with two times per day.
     */
    private static final String WITH_CLOCK = "860000000000002";
    /**
     * This seed watch has no clock stored.
     */
    private static final String WITHOUT = "860000000000001";

    /** as the guardian page's "血糖" entry opens it, with the watch the health tab stored */
    private BloodSugarActivity clock(String imei) {
        loginAs("13800000001");
        StorageData.setImei(RuntimeEnvironment.getApplication(), imei);
        return launch(BloodSugarActivity.class);
    }

    @Test
    public void theClockIsShownAndSwitchedOffAndOn() {
        BloodSugarActivity page = clock(WITH_CLOCK);
        // The button reads 修改提醒 only once a stored clock has been loaded.
        waitFor(() -> text(page, R.id.ktBt).equals("修改提醒"));
        assertEquals("1日", text(page, R.id.fyTi1));
        assertEquals("2次", text(page, R.id.fyTi2));
        ViewGroup times = page.findViewById(R.id.mGv);
        // Two times per day give two time rows; the second is 19时30分.
        waitFor(() -> times.getChildCount() == 2);
        assertEquals("19时30分", ((TextView) times.getChildAt(1).findViewById(R.id.timeTv)).getText().toString());

        ImageView toggle = page.findViewById(R.id.kgIv);
        toggle.performClick();
        // The icon is compared by the resource it was created from. The test waits because the new
        // state is shown only after the server's reply.
        waitFor(() -> shadowOf(toggle.getDrawable()).getCreatedFromResId() == R.drawable.icon_button_off);
        assertEquals("0", server.store.first("clock", "imei", WITH_CLOCK).get("switch"));
        toggle.performClick();
        waitFor(() -> shadowOf(toggle.getDrawable()).getCreatedFromResId() == R.drawable.icon_button_on);
        assertEquals("1", server.store.first("clock", "imei", WITH_CLOCK).get("switch"));
    }

    @Test
    public void aNewClockIsSavedWithoutVoice() {
        BloodSugarActivity page = clock(WITHOUT);
        // This view is visible when the watch has no clock.
        waitFor(() -> page.findViewById(R.id.noqdLi).getVisibility() == View.VISIBLE);
        tap(page.findViewById(R.id.ktBt));
        // Tapping the button on a page with no clock opens the editing view.
        assertEquals(View.VISIBLE, page.findViewById(R.id.sv).getVisibility());
        // Period index 1 is stored as "2" and count index 0 as "1", as the assertions below show.
        choose(page, R.id.fyLi1, 1);
        choose(page, R.id.fyLi2, 0);
        ViewGroup times = page.findViewById(R.id.mGv);
        // One time per period leaves a single time row.
        waitFor(() -> times.getChildCount() == 1);
        tap(times.getChildAt(0).findViewById(R.id.timeTv));
        Dialog wheels = ShadowDialog.getLatestDialog();
        ((WheelView) wheels.findViewById(R.id.sj)).setCurrentItem(7);
        ((WheelView) wheels.findViewById(R.id.fz)).setCurrentItem(15);
        wheels.findViewById(R.id.qrtv).performClick();
        tap(page.findViewById(R.id.ktBt));

        XtAddAudioActivity audio = next(XtAddAudioActivity.class);
        // This row saves without a voice, which is stored as audio_status "2".
        tap(audio.findViewById(R.id.gfLi));
        waitFor(() -> server.store.first("clock", "imei", WITHOUT) != null);
        Map<String, Object> saved = server.store.first("clock", "imei", WITHOUT);
        assertEquals("2", saved.get("period"));
        assertEquals("1", saved.get("period_num"));
        assertEquals("07:15", saved.get("times"));
        assertEquals("2", saved.get("audio_status"));
        assertEquals("1", saved.get("switch"));
        waitFor(audio::isFinishing);
        assertEquals("血糖提醒设置成功", text(next(YesAudioActivity.class), R.id.cgTv));
    }

    @Test
    public void aClockIsSavedWithARecordedVoice() {
        loginAs("13800000001");
        // The voice screen is launched directly with the extras the clock page would send for an
        // existing clock.
        StorageData.setImei(RuntimeEnvironment.getApplication(), WITHOUT);
        // the choice of voice, as BloodSugarActivity opens it for the clock it edits
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), XtAddAudioActivity.class);
        edit.putExtra("period", "1日");
        edit.putExtra("period_num", "2次");
        edit.putExtra("times", "07:00,19:00");
        edit.putExtra("switchs", "1");
        tap(launch(XtAddAudioActivity.class, edit).findViewById(R.id.dyLI));
        tap(next(AnnouncementsActivity.class).findViewById(R.id.endBt));

        // The permissions are granted before next() takes the studio screen, so its permission
        // checks find them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        XtLyActivity studio = next(XtLyActivity.class);
        // The first click starts recording and the second stops it, which shows the toast.
        studio.findViewById(R.id.LyLi).performClick();
        studio.findViewById(R.id.LyLi).performClick();
        assertEquals("录制成功", toast());
        // Every media source is given a length of 2000 ms, so playback can start in the shadow
        // player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        ImageView listen = studio.findViewById(R.id.stIv);
        listen.performClick();
        // While playing, the listen button shows the zantingz icon.
        assertEquals(R.mipmap.zantingz, shadowOf(listen.getDrawable()).getCreatedFromResId());

        studio.findViewById(R.id.bcLi).performClick();
        waitFor(() -> server.store.first("clock", "imei", WITHOUT) != null);
        Map<String, Object> saved = server.store.first("clock", "imei", WITHOUT);
        assertEquals("07:00,19:00", saved.get("times"));
        assertEquals("2", saved.get("period_num"));
        // A recorded voice is stored as audio_status "1", with an .amr file path.
        assertEquals("1", saved.get("audio_status"));
        assertEquals(true, String.valueOf(saved.get("audio")).endsWith(".amr"));
        waitFor(studio::isFinishing);
        assertEquals("血糖提醒设置成功", text(next(YesAudioActivity.class), R.id.cgTv));
    }

    /**
     * The picker is assumed to be the kind with an sj wheel; the time picker uses sj and fz.
     */
    private static void choose(Activity screen, int field, int index) {
        tap(screen.findViewById(field));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.sj)).setCurrentItem(index);
        dialog.findViewById(R.id.qrtv).performClick();
    }
}
