/*
 * The test walks the medication reminder's voice step into the recording-notices screen. It checks
 * that the notices screen passes the reminder's extras on to the recording studio and then
 * finishes.
 */
package com.zentebex.lian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.zentebex.lian.Harness;
import com.zentebex.lian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnnouncementsActivityTest extends Harness {

    @Test
    public void theRecordingNoticesLeadOnToTheStudioWithTheReminder() {
        loginAs("13800000001");
        // the medication reminder's voice step, with the extras that AddMedicationActivity gives it
        Intent reminder = new Intent(RuntimeEnvironment.getApplication(), AddAudioActivity.class)
                .putExtra("id", "res").putExtra("drug_name", "阿司匹林").putExtra("meal", "饭后")
                .putExtra("drug_num", "1").putExtra("drug_unit", "片").putExtra("period", "1日")
                .putExtra("period_num", "1次").putExtra("day", "7").putExtra("times", "08:00");
        // The reminder screen is launched with the same extras it would get from the medication
        // form, so the extras can be traced further on.
        AddAudioActivity audio = launch(AddAudioActivity.class, reminder);
        // This row leads to the notices screen, which next() takes from the queue of started
        // activities.
        audio.findViewById(R.id.dyLI).performClick();

        AnnouncementsActivity notices = next(AnnouncementsActivity.class);
        assertEquals("录制注意事项", ((TextView) notices.findViewById(R.id.title)).getText().toString());
        Button start = notices.findViewById(R.id.endBt);
        assertEquals("开始录制", start.getText().toString());
        Screens.tap(start);

        // getNextStartedActivity takes the intent the start button fired. The id, drug_name and
        // times checks show that the extras went through unchanged.
        Intent studio = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SoundStudioActivity.class.getName(), studio.getComponent().getClassName());
        assertEquals("res", studio.getStringExtra("id"));
        assertEquals("阿司匹林", studio.getStringExtra("drug_name"));
        assertEquals("08:00", studio.getStringExtra("times"));
        // The notices screen closes itself once the studio is started.
        assertTrue(notices.isFinishing());
    }
}
