/*
 * Robolectric test that opens the record-details screen for one watch's imei as a logged-in user
 * and checks the fields filled from the stub server's archive row. It then follows the edit button
 * into HealthRecordActivity, changes only the weight, and saves. Last, it reads the stored archive
 * row back to check the new weight and the unchanged fields in the server's stored format.
 */
package com.zentebex.lian.activity;

import static com.zentebex.lian.activity.Screens.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zentebex.lian.Harness;
import com.zentebex.lian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FileForDetailsActivityTest extends Harness {
    private static final String IMEI = "860000000000001";

    @Test
    public void theOnePageRecordIsShownAndEditedThere() {
        loginAs("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileForDetailsActivity.class);
        intent.putExtra("type", "1");
        intent.putExtra("imei", IMEI);
        FileForDetailsActivity page = launch(FileForDetailsActivity.class, intent);
        // The fields fill only after the server answers, so the name text turning non-empty is the
        // signal that every other field is ready to assert.
        waitFor(() -> text(page, R.id.nameTv).length() > 0);
        assertEquals("158cm", text(page, R.id.sgTv));
        assertEquals("55kg", text(page, R.id.tzTv));
        assertEquals("A型", text(page, R.id.xxTv));
        assertEquals("阑尾切除", text(page, R.id.ssTv));
        assertEquals(2, ((ViewGroup) page.findViewById(R.id.familyFrg)).getChildCount());

        page.findViewById(R.id.ckzl).performClick();
        HealthRecordActivity edit = next(HealthRecordActivity.class);
        assertEquals("158", text(edit, R.id.sgEt));
        assertEquals("阑尾切除", text(edit, R.id.ssEt));
        ((EditText) edit.findViewById(R.id.tzEt)).setText("57");
        edit.findViewById(R.id.Land).performClick();

        // The edit screen finishes only after the save request has come back, so the toast and the
        // store are checked after that point.
        waitFor(edit::isFinishing);
        assertEquals("修改成功", toast());
        Map<String, Object> record = server.store.first("archive", "imei", IMEI);
        assertEquals("57", record.get("weight"));
        assertEquals("158", record.get("height"));
        assertEquals("1", record.get("ownerBloodType"));
        // Stored choices are joined with "-", then a space, then the free-text note: here the chip
        // "腹部手术-骨折" plus the note "阑尾切除".
        assertEquals("腹部手术-骨折 阑尾切除", record.get("surgicalTrauma"));
        // The family note is empty, so the saved value ends in the separating space.
        assertEquals("高血压-糖尿病 ", record.get("familyHistory"));
    }
}
