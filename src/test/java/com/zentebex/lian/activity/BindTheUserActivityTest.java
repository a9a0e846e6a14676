/*
 * A second user binds a watch that another user already holds. The flow goes through the equipment
 * screen and the bind screen, which asks the server for a code. With the right code the
 * confirmation screen names the wearer, and accepting it stores a bind row with is_admin "0". With
 * a wrong code the test expects an error toast and no bind row. askForCode leaves the code
 * requested, so the server has stored it before either test reads it.
 */
package com.zentebex.lian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.zentebex.lian.Harness;
import com.zentebex.lian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BindTheUserActivityTest extends Harness {

    @Test
    public void aWatchBoundAlreadyIsBoundAgainWithTheCodeSentForIt() {
        // loginAs returns the logged-in user's row, whose id keys the device_code and bind
        // lookups.
        Map<String, Object> user = loginAs("13800000003");
        BindTheUserActivity screen = askForCode();
        // The code is read from the server's device_code table for this user, not from any
        // message.
        String code = String.valueOf(server.store.first("device_code", "user_id", user.get("id")).get("code"));
        ((EditText) screen.findViewById(R.id.EtCode)).setText(code);
        screen.findViewById(R.id.Land).performClick();

        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        BindsActivity confirm = next(BindsActivity.class);
        assertEquals("王秀英", ((TextView) confirm.findViewById(R.id.nameTv)).getText().toString());
        assertEquals("设备编号：860000000000001", ((TextView) confirm.findViewById(R.id.sbsTv)).getText().toString());
        confirm.findViewById(R.id.Land).performClick();

        // Accepting closes the confirmation screen, and the bind screen behind it is finishing
        // too.
        waitFor(confirm::isFinishing);
        assertTrue(screen.isFinishing());
        Map<String, Object> bind = server.store.find("bind", b -> user.get("id").equals(b.get("user_id"))).get(0);
        assertEquals("860000000000001", bind.get("imei"));
        // The new bind is not an admin one; the watch stays with its first user.
        assertEquals("0", bind.get("is_admin"));
    }

    @Test
    public void aWrongCodeIsRefused() {
        Map<String, Object> user = loginAs("13800000003");
        BindTheUserActivity screen = askForCode();
        String code = String.valueOf(server.store.first("device_code", "user_id", user.get("id")).get("code"));
        ((EditText) screen.findViewById(R.id.EtCode)).setText(code.equals("000000") ? "111111" : "000000");
        screen.findViewById(R.id.Land).performClick();

        waitFor(() -> "验证码错误".equals(toast()));
        // A refused code leaves no bind row at all for this user.
        assertNull(server.store.first("bind", "user_id", user.get("id")));
    }

    /** types the IMEI of a watch that another user has bound, follows to this screen and asks for the code */
    private BindTheUserActivity askForCode() {
        EquipmentActivity equipment = launch(EquipmentActivity.class);
        ((EditText) equipment.findViewById(R.id.et)).setText("860000000000001");
        equipment.findViewById(R.id.endBt).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        BindTheUserActivity screen = next(BindTheUserActivity.class);
        assertEquals("当前设备已绑定手机号码13900000001，请获取验证码后进行绑定。",
                ((TextView) screen.findViewById(R.id.codeTv)).getText().toString());

        // Waiting for the success toast means the device_code row exists before callers read it.
        screen.findViewById(R.id.ObtainCode).performClick();
        waitFor(() -> "验证码发送成功，请稍等".equals(toast()));
        return screen;
    }
}
