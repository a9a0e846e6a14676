/*
 * The user with no watch binds a free IMEI on the equipment screen. The tests then cover the
 * basic-information form that opens next. A filled form is saved on the server's device row and
 * the IMEI is kept in StorageData before the first health-record screen opens; an empty name stops
 * the form before any request.
 */
package com.zentebex.lian.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.zentebex.lian.Harness;
import com.zentebex.lian.R;
import com.zentebex.lian.data.storage.StorageData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BasicInformationActivityTest extends Harness {

    @Test
    public void theWearersBasicInformationIsSavedOnTheWatch() {
        BasicInformationActivity screen = open();
        type(screen, R.id.nameEt, "赵淑芬");
        type(screen, R.id.phoneEt, "13900000013");
        // The region picker is confirmed with its default choice, which the next assertion shows
        // to be 北京市 北京市 通州区.
        screen.findViewById(R.id.dqLi).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cpConfirmTv).performClick();
        assertEquals("北京市 北京市 通州区", ((TextView) screen.findViewById(R.id.dzTv)).getText().toString());
        type(screen, R.id.xxEt, "新华路1号");
        type(screen, R.id.zjEt, "110112195601011234");
        // Land submits the form, and the reply arrives asynchronously.
        screen.findViewById(R.id.Land).performClick();

        // peekNextStartedActivity does not consume the intent, so next() can still take the
        // health-record screen afterwards.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        HealthRecordOneActivity next = next(HealthRecordOneActivity.class);
        assertEquals("860000000000003", next.getIntent().getStringExtra("imei"));
        Map<String, Object> watch = server.store.first("device", "imei", "860000000000003");
        assertEquals("赵淑芬", watch.get("name"));
        assertEquals("13900000013", watch.get("deviceMobileNo"));
        // The stored address is the region text followed directly by the detail line, with no
        // separator.
        assertEquals("北京市 北京市 通州区新华路1号", watch.get("address"));
        assertEquals("110112195601011234", watch.get("idcard"));
        assertEquals("860000000000003", StorageData.getImei(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void anEmptyNameIsNotSent() {
        BasicInformationActivity screen = open();
        screen.findViewById(R.id.Land).performClick();
        // The name check runs before any request, so the toast is already there and needs no wait.
        assertEquals("请填写姓名", toast());
    }

    /** binds the watch nobody has yet, which opens this screen */
    private BasicInformationActivity open() {
        // User 13800000003 is used because watch 860000000000003 is not bound to anyone in the
        // seed data.
        loginAs("13800000003");
        EquipmentActivity equipment = launch(EquipmentActivity.class);
        type(equipment, R.id.et, "860000000000003");
        equipment.findViewById(R.id.endBt).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(BasicInformationActivity.class);
    }

    /**
     * The text is set directly, without key events.
     */
    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
