/*
 * Tests the health record page as it is opened for the first seeded watch. open logs in, launches
 * the page with type "1" and the imei, and waits for the name. The test then checks that every
 * stored field is rendered, as text or as chips in a group. The second test walks the three edit
 * steps without changing anything. It then compares the archive row's fields as they were before
 * and after the save.
 */
package com.zentebex.lian.activity;

import static com.zentebex.lian.activity.Screens.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentebex.lian.Harness;
import com.zentebex.lian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NewFileForDetailsActivityTest extends Harness {
    /**
     * Imei of the seeded watch whose archive row both tests read.
     */
    private static final String IMEI = "860000000000001";

    /** the record page as the health-record list (MyListActivity) opens it for a watch */
    private NewFileForDetailsActivity open() {
        loginAs("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewFileForDetailsActivity.class);
        intent.putExtra("type", "1");
        intent.putExtra("imei", IMEI);
        NewFileForDetailsActivity page = launch(NewFileForDetailsActivity.class, intent);
        // The name appears only after the record has loaded, so every later assertion relies on
        // this wait.
        waitFor(() -> text(page, R.id.nameTv).length() > 0);
        return page;
    }

    @Test
    public void theStoredRecordIsShown() {
        NewFileForDetailsActivity page = open();
        assertEquals("王秀英", text(page, R.id.nameTv));
        assertEquals("13900000001", text(page, R.id.sjhTv));
        assertEquals("158", text(page, R.id.sgEt));
        assertEquals("55", text(page, R.id.tzEt));
        assertEquals("A型", text(page, R.id.xxTv));
        assertEquals("已婚", text(page, R.id.hyTv));
        assertEquals("已育", text(page, R.id.sxTv));
        // Multi-valued answers appear as one chip per value in the group, read in display order by
        // chips.
        assertEquals(Arrays.asList("腹部手术", "骨折"), chips(page, R.id.operationFrg));
        assertEquals("阑尾切除", text(page, R.id.ssEt));
        assertEquals(Arrays.asList("高血压", "糖尿病"), chips(page, R.id.familyFrg));
        // For this stored record the bsEt field is hidden rather than shown empty.
        assertEquals(View.GONE, page.findViewById(R.id.bsEt).getVisibility());
        assertEquals(Arrays.asList("暂无"), chips(page, R.id.foodFrg));
        assertEquals("从不吸烟", text(page, R.id.xysTv));
        assertEquals(Arrays.asList("散步", "太极拳"), chips(page, R.id.ydfsFrg));
        assertEquals(Arrays.asList("清淡"), chips(page, R.id.yskwFrg));
        // ckzl is the button the second test taps to enter the edit steps.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ckzl).getVisibility());
    }

    @Test
    public void goingThroughTheStepsUnchangedKeepsTheRecord() {
        NewFileForDetailsActivity page = open();
        // Rows from the store are live maps that the server changes when it saves, so the copy
        // keeps the values from before.
        Map<String, Object> before = new LinkedHashMap<>(server.store.first("archive", "imei", IMEI));
        page.findViewById(R.id.ckzl).performClick();

        HealthRecordOneActivity one = next(HealthRecordOneActivity.class);
        assertEquals("158", text(one, R.id.sgEt));
        assertEquals("55", text(one, R.id.tzEt));
        // Each step fills its chip groups from a later answer; waiting for children keeps endTv
        // from being tapped before the step's options are in place.
        waitFor(() -> ((ViewGroup) one.findViewById(R.id.operationFrg)).getChildCount() > 0);
        assertEquals("阑尾切除", text(one, R.id.ssEt));
        // Screens.tap clicks after the double-tap guard's window, the same helper the profile
        // tests use.
        Screens.tap(one.findViewById(R.id.endTv));
        HealthRecordTwoActivity two = next(HealthRecordTwoActivity.class);
        waitFor(() -> ((ViewGroup) two.findViewById(R.id.foodFrg)).getChildCount() > 0
                && ((ViewGroup) two.findViewById(R.id.medicineFrg)).getChildCount() > 0
                && ((ViewGroup) two.findViewById(R.id.familyFrg)).getChildCount() > 0);
        Screens.tap(two.findViewById(R.id.endTv));
        HealthRecordThreeActivity three = next(HealthRecordThreeActivity.class);
        waitFor(() -> ((ViewGroup) three.findViewById(R.id.ydfsFrg)).getChildCount() > 0
                && ((ViewGroup) three.findViewById(R.id.yskwFrg)).getChildCount() > 0);
        Screens.tap(three.findViewById(R.id.endTv));

        // The third step finishes once its save has been answered, so the archive row can be read
        // after this wait.
        waitFor(three::isFinishing);
        Map<String, Object> after = server.store.first("archive", "imei", IMEI);
        for (String field : Arrays.asList("height", "weight", "ownerBloodType", "maritalStatus", "fertilityStatus",
                "surgicalTrauma", "familyHistory", "drugAllergy", "foodAllergy", "smokingHistory", "sportsMode", "foodTaste")) {
            // The field name is the assertion message, so a failure names the field that the
            // walk-through changed.
            assertEquals(field, before.get(field), after.get(field));
        }
    }

    /**
     * Collects the text of the R.id.rb view in each child of the group, in child order; an empty
     * group gives an empty list.
     */
    private static List<String> chips(Activity screen, int group) {
        ViewGroup frg = screen.findViewById(group);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < frg.getChildCount(); i++) {
            texts.add(((TextView) frg.getChildAt(i).findViewById(R.id.rb)).getText().toString());
        }
        return texts;
    }
}
