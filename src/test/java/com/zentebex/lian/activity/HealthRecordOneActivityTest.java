/*
 * Robolectric tests for the three-step health-record flow for one watch. Step one records body
 * details, blood type, marital and fertility state and surgery; step two family history and
 * allergies; step three lifestyle. Each step's end button opens the next, and the last saves to
 * the stub server's archive. Wheel fields are filled through pick, which rebuilds the server's
 * option list to find the wheel index. Chip groups are filled through chip. The tests cover a full
 * save, validation of empty fields, and an edited record whose note keeps its inner space.
 */
package com.zentebex.lian.activity;

import static com.zentebex.lian.activity.Screens.pause;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zentebex.lian.Harness;
import com.zentebex.lian.R;
import com.zentebex.lian.mywheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HealthRecordOneActivityTest extends Harness {
    private static final String IMEI = "860000000000002";

    /** the screen as BasicInformationActivity opens it after a watch's basic details are saved */
    private HealthRecordOneActivity open() {
        // Code "1" marks a new record, which the flow sends on to calibration after saving.
        loginAs("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HealthRecordOneActivity.class);
        intent.putExtra("code", "1");
        intent.putExtra("imei", IMEI);
        return launch(HealthRecordOneActivity.class, intent);
    }

    @Test
    public void theRecordIsFilledInItsThreeStepsAndSaved() {
        HealthRecordOneActivity one = open();
        // Chip groups fill from the server, so their first child shows the step's lists have
        // arrived.
        waitFor(() -> chips(one, R.id.operationFrg) > 0);
        pick(one, R.id.sgEt, "17", "165");
        pick(one, R.id.tzEt, "18", "60");
        pick(one, R.id.xxTv, "1", "A");
        pick(one, R.id.hyTv, "2", "已婚");
        pick(one, R.id.sxTv, "3", "已育");
        chip(one, R.id.operationFrg, "骨折");
        ((EditText) one.findViewById(R.id.ssEt)).setText("左腿");
        one.findViewById(R.id.endTv).performClick();

        HealthRecordTwoActivity two = next(HealthRecordTwoActivity.class);
        waitFor(() -> chips(two, R.id.familyFrg) > 0 && chips(two, R.id.medicineFrg) > 0 && chips(two, R.id.foodFrg) > 0);
        chip(two, R.id.familyFrg, "高血压");
        chip(two, R.id.medicineFrg, "青霉素");
        chip(two, R.id.foodFrg, "暂无");
        ((EditText) two.findViewById(R.id.bsEt)).setText("父亲");
        two.findViewById(R.id.endTv).performClick();

        HealthRecordThreeActivity three = next(HealthRecordThreeActivity.class);
        waitFor(() -> chips(three, R.id.ydfsFrg) > 0 && chips(three, R.id.yskwFrg) > 0);
        pick(three, R.id.xysTv, "10", "从不吸烟");
        pick(three, R.id.yjsTv, "11", "已戒酒");
        pick(three, R.id.yjplTv, "12", "从不");
        pick(three, R.id.smzlTv, "13", "一般");
        pick(three, R.id.ydplTv, "14", "每天");
        chip(three, R.id.ydfsFrg, "散步");
        chip(three, R.id.ydfsFrg, "太极拳");
        pick(three, R.id.ydscTv, "15", "一小时以上");
        pick(three, R.id.ysjgTv, "16", "素食为主");
        chip(three, R.id.yskwFrg, "清淡");
        three.findViewById(R.id.endTv).performClick();

        waitFor(three::isFinishing);
        Map<String, Object> record = server.store.first("archive", "imei", IMEI);
        assertEquals("165", record.get("height"));
        assertEquals("60", record.get("weight"));
        // The wheel choice "A" is saved as its code "1", not as its label.
        assertEquals("1", record.get("ownerBloodType"));
        assertEquals("2", record.get("maritalStatus"));
        assertEquals("2", record.get("fertilityStatus"));
        // The chip and the typed note are joined by one space.
        assertEquals("骨折 左腿", record.get("surgicalTrauma"));
        assertEquals("高血压 父亲", record.get("familyHistory"));
        // With no note typed, the value keeps the trailing space.
        assertEquals("青霉素 ", record.get("drugAllergy"));
        assertEquals("暂无 ", record.get("foodAllergy"));
        assertEquals("已戒酒", record.get("drinkHistory"));
        // Several chips chosen in one group are joined with "-".
        assertEquals("散步-太极拳", record.get("sportsMode"));
        assertEquals("素食为主", record.get("dietaryStructure"));
        assertEquals("清淡", record.get("foodTaste"));
        // Completing the record writes a gold-coin record for the user.
        assertEquals("完善健康档案", server.store.first("gold_record", "user_id", "1").get("describe"));
        // a new record goes on to the watch's calibration
        next(CalibrationActivity.class);
    }

    @Test
    public void aStepWithAnEmptyFieldSaysWhichAndStays() {
        HealthRecordOneActivity one = open();
        one.findViewById(R.id.endTv).performClick();
        // Height is checked first, and once it is filled the next empty field named is weight.
        // Neither click starts another screen.
        assertEquals("请填写身高信息", toast());
        pick(one, R.id.sgEt, "17", "170");
        pause();
        one.findViewById(R.id.endTv).performClick();
        assertEquals("请填写体重信息", toast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aTwoWordNoteKeepsItsSpaceWhenTheRecordIsEditedAndSavedAgain() {
        // This imei already has an archive row, so its note is changed here before the edit page
        // opens.
        String imei = "860000000000001";
        loginAs("13800000001");
        server.store.first("archive", "imei", imei).put("surgicalTrauma", "骨折 左腿 胫骨");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewFileForDetailsActivity.class);
        intent.putExtra("type", "1");
        intent.putExtra("imei", imei);
        NewFileForDetailsActivity page = launch(NewFileForDetailsActivity.class, intent);
        waitFor(() -> page.findViewById(R.id.ckzl).hasOnClickListeners());
        page.findViewById(R.id.ckzl).performClick();

        HealthRecordOneActivity one = next(HealthRecordOneActivity.class);
        waitFor(() -> chips(one, R.id.operationFrg) > 0);
        // Only the first space splits the stored value, so the chip is "骨折" and the note keeps "左腿
        // 胫骨" whole.
        assertEquals("左腿 胫骨", ((EditText) one.findViewById(R.id.ssEt)).getText().toString());
        Screens.tap(one.findViewById(R.id.endTv));
        HealthRecordTwoActivity two = next(HealthRecordTwoActivity.class);
        waitFor(() -> chips(two, R.id.familyFrg) > 0 && chips(two, R.id.medicineFrg) > 0 && chips(two, R.id.foodFrg) > 0);
        Screens.tap(two.findViewById(R.id.endTv));
        HealthRecordThreeActivity three = next(HealthRecordThreeActivity.class);
        waitFor(() -> chips(three, R.id.ydfsFrg) > 0 && chips(three, R.id.yskwFrg) > 0);
        Screens.tap(three.findViewById(R.id.endTv));
        waitFor(three::isFinishing);
        // Saving all three steps unchanged writes the same value back, inner space included.
        assertEquals("骨折 左腿 胫骨", server.store.first("archive", "imei", imei).get("surgicalTrauma"));
    }

    /** waits for the field's list, opens its wheel, turns it to the value in the server's list of that type, confirms */
    private void pick(Activity screen, int field, String type, String value) {
        // a field opens no wheel until its own list has arrived
        Dialog before = ShadowDialog.getLatestDialog();
        // The comparison is with the dialog from before the click, so one left over from an
        // earlier pick does not count.
        waitFor(() -> screen.findViewById(field).performClick() && ShadowDialog.getLatestDialog() != before);
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> values = new ArrayList<>();
        for (Map<String, Object> row : server.store.find("config", r -> type.equals(r.get("type")))) {
            // A config value is either one option or a range "a..b". A range adds every integer
            // from a to b inclusive, so "1..3" gives "1", "2", "3". A single value skips the loop,
            // because range.length is 1, and is added as it stands.
            String[] range = String.valueOf(row.get("value")).split("\\.\\.");
            for (int i = range.length == 1 ? 0 : Integer.parseInt(range[0]); range.length == 2 && i <= Integer.parseInt(range[1]); i++) {
                values.add(String.valueOf(i));
            }
            if (range.length == 1) {
                values.add(range[0]);
            }
        }
        ((WheelView) dialog.findViewById(R.id.id_province)).setCurrentItem(values.indexOf(value));
        dialog.findViewById(R.id.qrtv).performClick();
        // Confirming writes the picked value into the field, which shows it was applied.
        assertEquals(value, ((TextView) screen.findViewById(field)).getText().toString());
    }

    /**
     * Clicks the first option in the group whose label matches, or throws an AssertionError if
     * there is none.
     */
    private static void chip(Activity screen, int group, String text) {
        ViewGroup frg = screen.findViewById(group);
        for (int i = 0; i < frg.getChildCount(); i++) {
            TextView rb = frg.getChildAt(i).findViewById(R.id.rb);
            if (rb.getText().toString().equals(text)) {
                rb.performClick();
                return;
            }
        }
        throw new AssertionError("no choice " + text);
    }

    private static int chips(Activity screen, int group) {
        return ((ViewGroup) screen.findViewById(group)).getChildCount();
    }
}
