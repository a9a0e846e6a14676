/*
 * Covers the SOS contact list of the current watch and the add/edit screen it opens. open logs in,
 * stores the watch imei and builds the activity through a kept ActivityController, then waits
 * until every adapter row has a view. reopen pauses and resumes that same controller to make the
 * screen reload, then waits for the expected row count. Each change is checked both on screen and
 * in the fake server's liaison table, which is seeded with four rows while the list shows two.
 */
package com.zentebex.lian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zentebex.lian.Harness;
import com.zentebex.lian.R;
import com.zentebex.lian.data.storage.StorageData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SosSettingActivityTest extends Harness {
    /**
     * Kept so that reopen and the double-return test can pause and resume the same screen
     * instance.
     */
    private ActivityController<SosSettingActivity> controller;

    @Test
    public void listsTheSosContactsAndAddsOne() {
        SosSettingActivity screen = open();
        assertEquals("张小明(儿子)13800000001", row(screen, 0));
        assertEquals("张小红(女儿)13800000002", row(screen, 1));

        // On the list, ckzl opens an empty add screen; on the edit screen the same id asks to
        // delete.
        screen.findViewById(R.id.ckzl).performClick();
        AddLinkmanActivity add = next(AddLinkmanActivity.class);
        assertEquals("添加紧急联系人", ((TextView) add.findViewById(R.id.title)).getText().toString());
        type(add, R.id.nameEt, "李四");
        type(add, R.id.phoneEt, "13700000002");
        pickRelation(add, "配偶");
        // Land saves; success closes the add screen with a toast.
        add.findViewById(R.id.Land).performClick();

        waitFor(add::isFinishing);
        assertEquals("添加成功", toast());
        Map<String, Object> stored = server.store.first("liaison", "realname", "李四");
        assertEquals("2", stored.get("type"));
        assertEquals("13700000002", stored.get("mobile"));
        assertEquals("配偶", stored.get("relation"));
        // Three rows after the add, with the new contact last.
        reopen(3);
        assertEquals("李四(配偶)13700000002", row(screen, 2));
    }

    @Test
    public void editsAContactThenDeletesIt() {
        SosSettingActivity screen = open();
        ((ListView) screen.findViewById(R.id.aLv)).getChildAt(1).findViewById(R.id.bj).performClick();
        AddLinkmanActivity edit = next(AddLinkmanActivity.class);
        assertEquals("张小红", ((EditText) edit.findViewById(R.id.nameEt)).getText().toString());
        type(edit, R.id.phoneEt, "13800000009");
        edit.findViewById(R.id.Land).performClick();
        waitFor(edit::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("13800000009", server.store.first("liaison", "id", "2").get("mobile"));

        // The edit keeps the list at two rows.
        reopen(2);
        ((ListView) screen.findViewById(R.id.aLv)).getChildAt(1).findViewById(R.id.bj).performClick();
        AddLinkmanActivity again = next(AddLinkmanActivity.class);
        again.findViewById(R.id.ckzl).performClick();
        // Delete asks for confirmation; tc confirms, which removes liaison row 2 and closes the
        // screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tc).performClick();
        waitFor(again::isFinishing);
        assertNull(server.store.first("liaison", "id", "2"));
        reopen(1);
        assertEquals("张小明(儿子)13800000001", row(screen, 0));
    }

    @Test
    public void anEmptyNameOrNumberIsNotSent() {
        SosSettingActivity screen = open();
        screen.findViewById(R.id.ckzl).performClick();
        AddLinkmanActivity add = next(AddLinkmanActivity.class);
        // Each empty field is refused with its own toast before anything is sent, so the table
        // keeps its four seeded rows.
        add.findViewById(R.id.Land).performClick();
        assertEquals("请输入联系人姓名", toast());
        type(add, R.id.nameEt, "李四");
        add.findViewById(R.id.Land).performClick();
        assertEquals("请输入联系人手机号", toast());
        assertEquals(4, server.store.table("liaison").size());
    }

    @Test
    public void comingBackTwiceBeforeTheListAnswersShowsEachContactOnce() {
        SosSettingActivity screen = open();

        // Two quick returns start two reloads before either answers; the list must still end with
        // each contact once, not four rows.
        controller.pause().resume();
        controller.pause().resume();
        waitForAnswers();

        ListView list = screen.findViewById(R.id.aLv);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("张小红(女儿)13800000002", row(screen, 1));
    }

    /** the watch's menu opens this screen for the current watch, which the health tab has stored */
    private SosSettingActivity open() {
        loginAs("13800000001");
        StorageData.setImei(RuntimeEnvironment.getApplication(), "860000000000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SosSettingActivity.class)
                .putExtra("type", "0").putExtra("imei", "860000000000001").putExtra("id", "1");
        controller = Robolectric.buildActivity(SosSettingActivity.class, intent).setup();
        SosSettingActivity screen = controller.get();
        ListView list = screen.findViewById(R.id.aLv);
        // Waits until the adapter exists and every row has a view, since row() reads children by
        // position.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getCount());
        return screen;
    }

    /** comes back to the list, which reloads it */
    private void reopen(int rows) {
        controller.pause().resume();
        ListView list = controller.get().findViewById(R.id.aLv);
        // Waits for both the adapter count and the laid-out children to reach the expected number.
        waitFor(() -> list.getAdapter().getCount() == rows && list.getChildCount() == rows);
    }

    static void pickRelation(AddLinkmanActivity screen, String relation) {
        // The relation names load asynchronously into xxl; the wheel index for the relation comes
        // from that list.
        waitFor(() -> screen.xxl.contains(relation));
        screen.findViewById(R.id.gxLi).performClick();
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        ((com.zentebex.lian.mywheel.WheelView) picker.findViewById(R.id.id_province)).setCurrentItem(screen.xxl.indexOf(relation));
        picker.findViewById(R.id.qrtv).performClick();
        // Confirming the picker writes the chosen relation into the screen's relation field.
        assertEquals(relation, ((TextView) screen.findViewById(R.id.gxsTv)).getText().toString());
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String row(SosSettingActivity screen, int position) {
        // Reads the name line of a laid-out row; the position must be below the list's child
        // count.
        ListView list = screen.findViewById(R.id.aLv);
        return ((TextView) list.getChildAt(position).findViewById(R.id.name)).getText().toString();
    }
}
