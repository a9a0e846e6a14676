/*
 * Tests the medication reminder flow against the stub server. It covers listing a watch's
 * reminders, opening a day's reminder for editing, and adding one through the form, the audio step
 * and the confirmation page. It also edits then deletes a seeded reminder, saves one with a
 * recorded voice, and refuses a form whose dose times are incomplete. The wheel dialogs are driven
 * by choose() and time(), which set WheelView items and press qrtv.
 */
package com.zentebex.lian.activity;

import static com.zentebex.lian.activity.Screens.tap;
import static com.zentebex.lian.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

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

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MedicationActivityTest extends Harness {
    /**
     * the watch whose seed holds drug row id 1, listed first on its reminder screen.
     */
    private static final String WITH_REMINDER = "860000000000001";
    /**
     * the watch with no drug rows, so its list shows the empty state, and the first drug row with
     * its imei is always the one a test saved.
     */
    private static final String WITHOUT = "860000000000002";

    /** as the guardian page's "计划提醒" entry opens it, with the watch the health tab stored */
    private MedicationActivity reminders(String imei) {
        // logs in and stores the watch's imei before launching, since the screen opens without
        // extras.
        loginAs("13800000001");
        StorageData.setImei(RuntimeEnvironment.getApplication(), imei);
        return launch(MedicationActivity.class);
    }

    @Test
    public void theWatchsRemindersAreListed() {
        RecyclerView list = reminders(WITH_REMINDER).findViewById(R.id.list);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // a row joins name, count, unit and meal as name(count unit/meal).
        assertEquals("二甲双胍(1片/饭后服)", text(row, R.id.drug_nameTv));
        assertEquals("服药频次：1天2次", text(row, R.id.periodTv));
        assertEquals("提醒时间: 08:00,18:00", text(row, R.id.timesTv));
    }

    @Test
    public void aDaysRemindersOpenTheirEditor() {
        MedicationToRemindActivity day = launch(MedicationToRemindActivity.class);
        RecyclerView list = day.findViewById(R.id.list);
        // waiting for the second row ensures the list is bound before the first is read.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("康泰克", text(row, R.id.nameTv));
        row.findViewById(R.id.bjTv).performClick();
        // bjTv starts the editor for a result; the shadow records the intent without starting it,
        // so the test launches it by hand.
        Intent edit = shadowOf(day).getNextStartedActivityForResult().intent;
        MedicationPromptsActivity prompts = launch(MedicationPromptsActivity.class, edit);
        // this form shows the edit title and the ckzl delete view only for an existing reminder.
        assertEquals("编辑用药提醒", text(prompts.getWindow().getDecorView(), R.id.title));
        assertEquals(View.VISIBLE, prompts.findViewById(R.id.ckzl).getVisibility());
    }

    @Test
    public void aReminderIsAddedAndSavedWithoutVoice() {
        MedicationActivity list = reminders(WITHOUT);
        waitFor(() -> list.findViewById(R.id.noqdLi).getVisibility() == View.VISIBLE);
        list.findViewById(R.id.addBt).performClick();

        // next() brings up the screen the click started.
        AddMedicationActivity add = next(AddMedicationActivity.class);
        ((EditText) add.findViewById(R.id.ssEt)).setText("阿司匹林");
        add.findViewById(R.id.fzfTv).performClick();
        ((EditText) add.findViewById(R.id.jlEt1)).setText("1");
        // wheel indexes map to stored values plus one: fyLi1 index 0 saves period "1", fyLi2 index
        // 1 saves period_num "2" and makes two time slots, and tsLi index 6 shows 7天, saved as
        // "7".
        choose(add, R.id.jlLi2, 0);
        choose(add, R.id.fyLi1, 0);
        choose(add, R.id.fyLi2, 1);
        // slot 0 at 08:30 and slot 1 at 20:00 are saved zero-padded and comma-joined in slot order
        // as "08:30,20:00".
        time(add, 0, 8, 30);
        time(add, 1, 20, 0);
        choose(add, R.id.tsLi, 6);
        assertEquals("7天", text(add.getWindow().getDecorView(), R.id.tsTv));
        // endBt carries the filled form on to the audio step.
        add.findViewById(R.id.endBt).performClick();

        AddAudioActivity audio = next(AddAudioActivity.class);
        // gfLi saves without a voice: audio stays empty and audio_status is "2", against "1" when
        // a recording is saved.
        tap(audio.findViewById(R.id.gfLi));
        // the save is asynchronous, so the test waits for the row before reading it.
        waitFor(() -> server.store.first("drug", "imei", WITHOUT) != null);
        Map<String, Object> saved = server.store.first("drug", "imei", WITHOUT);
        assertEquals("阿司匹林", saved.get("drug_name"));
        assertEquals("2", saved.get("meal"));
        assertEquals("片", saved.get("drug_unit"));
        assertEquals("1", saved.get("period"));
        assertEquals("2", saved.get("period_num"));
        assertEquals("7", saved.get("day"));
        assertEquals("08:30,20:00", saved.get("times"));
        assertEquals("", saved.get("audio"));
        assertEquals("2", saved.get("audio_status"));
        // the audio step finishes after its answer, then YesAudioActivity confirms.
        waitFor(audio::isFinishing);
        YesAudioActivity done = next(YesAudioActivity.class);
        assertEquals("用药提醒设置成功", text(done.getWindow().getDecorView(), R.id.cgTv));
    }

    @Test
    public void aReminderIsEditedThenDeleted() {
        RecyclerView list = reminders(WITH_REMINDER).findViewById(R.id.list);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        // tapping the row opens the form for that reminder.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        AddMedicationActivity edit = next(AddMedicationActivity.class);
        View page = edit.getWindow().getDecorView();
        // the form is filled from a request, so the test waits for the name.
        waitFor(() -> text(page, R.id.ssEt).equals("二甲双胍"));
        assertEquals("片", text(page, R.id.jlTv2));
        assertEquals("1日", text(page, R.id.fyTi1));
        assertEquals("2次", text(page, R.id.fyTi2));
        // stored day "0" shows as 长期, and the saved row keeps day "0" below.
        assertEquals("长期", text(page, R.id.tsTv));
        // period_num 2 gives two time slots, each shown in HH时mm分 form while stored as HH:mm.
        waitFor(() -> ((ViewGroup) edit.findViewById(R.id.mGv)).getChildCount() == 2);
        assertEquals("18时00分", text(((ViewGroup) edit.findViewById(R.id.mGv)).getChildAt(1), R.id.timeTv));
        ((EditText) edit.findViewById(R.id.jlEt1)).setText("2");
        // only the dose changes; times and day must survive the edit.
        edit.findViewById(R.id.endBt).performClick();
        AddAudioActivity audio = next(AddAudioActivity.class);
        tap(audio.findViewById(R.id.gfLi));
        // the saved answer also closes the edit screen, so the next one opens after it
        waitFor(audio::isFinishing);
        // the edit updates row id 1 in place rather than adding a row.
        Map<String, Object> saved = server.store.first("drug", "id", "1");
        assertEquals("2", saved.get("drug_num"));
        assertEquals("08:00,18:00", saved.get("times"));
        assertEquals("0", saved.get("day"));

        // res "1" opens reminder 1 in the form, while newReminderForm passes "res" for a blank
        // one.
        Intent again = new Intent(RuntimeEnvironment.getApplication(), AddMedicationActivity.class);
        again.putExtra("res", "1");
        AddMedicationActivity delete = launch(AddMedicationActivity.class, again);
        waitFor(() -> text(delete.getWindow().getDecorView(), R.id.ssEt).length() > 0);
        // ckzl opens a confirm dialog, and its tc view confirms the delete.
        delete.findViewById(R.id.ckzl).performClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tc));
        waitFor(delete::isFinishing);
        assertNull(server.store.first("drug", "id", "1"));
    }

    @Test
    public void aReminderIsSavedWithARecordedVoice() {
        loginAs("13800000001");
        StorageData.setImei(RuntimeEnvironment.getApplication(), WITHOUT);
        // the last step of the form, as AddMedicationActivity opens it
        Intent form = new Intent(RuntimeEnvironment.getApplication(), AddAudioActivity.class);
        form.putExtra("id", "res");
        form.putExtra("drug_name", "维生素C");
        form.putExtra("meal", "3");
        form.putExtra("drug_num", "2");
        form.putExtra("drug_unit", "粒");
        form.putExtra("period", "1日");
        form.putExtra("period_num", "1次");
        form.putExtra("day", "30天");
        form.putExtra("times", "09:00");
        // dyLI leads to AnnouncementsActivity, whose endBt opens the recording studio.
        tap(launch(AddAudioActivity.class, form).findViewById(R.id.dyLI));
        tap(next(AnnouncementsActivity.class).findViewById(R.id.endBt));

        // the permissions are granted before next() brings up the studio.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SoundStudioActivity studio = next(SoundStudioActivity.class);
        View page = studio.getWindow().getDecorView();
        // saving before any recording is refused with a toast.
        studio.findViewById(R.id.bcLi).performClick();
        assertEquals("请先录制语音", toast());
        // the first tap on LyLi starts recording and relabels it; the second stops it.
        studio.findViewById(R.id.LyLi).performClick();
        assertEquals("结束录音", text(page, R.id.LyTv));
        studio.findViewById(R.id.LyLi).performClick();
        assertEquals("录制成功", toast());

        // the microphone is the device's: its clip plays for two seconds
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // with every source reported as 2000 ms long, idling the main looper three seconds lets
        // playback complete, and the icon goes from zantingz back to shiting.
        ImageView listen = studio.findViewById(R.id.stIv);
        listen.performClick();
        assertEquals(R.mipmap.zantingz, shadowOf(listen.getDrawable()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(R.mipmap.shiting, shadowOf(listen.getDrawable()).getCreatedFromResId());

        // this save uploads the recording: audio ends in .amr and audio_status is "1".
        studio.findViewById(R.id.bcLi).performClick();
        waitFor(() -> server.store.first("drug", "imei", WITHOUT) != null);
        Map<String, Object> saved = server.store.first("drug", "imei", WITHOUT);
        assertEquals("维生素C", saved.get("drug_name"));
        assertEquals("30", saved.get("day"));
        assertEquals("1", saved.get("audio_status"));
        assertTrue(String.valueOf(saved.get("audio")).endsWith(".amr"));
        waitFor(studio::isFinishing);
        assertEquals("用药提醒设置成功", text(next(YesAudioActivity.class).getWindow().getDecorView(), R.id.cgTv));
    }

    @Test
    public void aReminderWithNoTimeIsNotGoneOn() {
        // one dose a day over one day with no time picked: the form shows a toast and starts no
        // screen.
        AddMedicationActivity add = newReminderForm();
        choose(add, R.id.fyLi2, 0);
        choose(add, R.id.tsLi, 0);
        add.findViewById(R.id.endBt).performClick();
        assertEquals("请选择提醒时间", toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aReminderWithOnlyItsSecondTimeSetIsNotGoneOn() {
        AddMedicationActivity add = newReminderForm();
        // two doses a day, and only the second one's time is picked
        choose(add, R.id.fyLi2, 1);
        // slot 0 stays empty while slot 1 is set, so the form is still refused and nothing is
        // stored.
        time(add, 1, 20, 0);
        choose(add, R.id.tsLi, 6);
        add.findViewById(R.id.endBt).performClick();
        assertEquals("请选择提醒时间", toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(server.store.first("drug", "imei", WITHOUT));
    }

    /** a new reminder for the watch without one, named, with its dose, unit and meal chosen */
    private AddMedicationActivity newReminderForm() {
        loginAs("13800000001");
        StorageData.setImei(RuntimeEnvironment.getApplication(), WITHOUT);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddMedicationActivity.class);
        // res "res" opens a blank form for a new reminder.
        intent.putExtra("res", "res");
        AddMedicationActivity add = launch(AddMedicationActivity.class, intent);
        ((EditText) add.findViewById(R.id.ssEt)).setText("阿司匹林");
        ((EditText) add.findViewById(R.id.jlEt1)).setText("1");
        choose(add, R.id.jlLi2, 0);
        choose(add, R.id.fyLi1, 0);
        return add;
    }

    /** a single-wheel choice (unit, days, times a day, how many days) */
    private static void choose(Activity screen, int field, int index) {
        tap(screen.findViewById(field));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.sj)).setCurrentItem(index);
        dialog.findViewById(R.id.qrtv).performClick();
    }

    /** a reminder time, picked on its hour and minute wheels */
    private static void time(Activity screen, int slot, int hour, int minute) {
        // the slots are built after the count is chosen, so the test waits for the slot; hour and
        // minute indexes equal their values, so index 8 is 8 o'clock.
        ViewGroup grid = screen.findViewById(R.id.mGv);
        waitFor(() -> grid.getChildCount() > slot);
        tap(grid.getChildAt(slot).findViewById(R.id.timeTv));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.sj)).setCurrentItem(hour);
        ((WheelView) dialog.findViewById(R.id.fz)).setCurrentItem(minute);
        dialog.findViewById(R.id.qrtv).performClick();
    }
}
