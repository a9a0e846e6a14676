/*
 * Tests RegisterActivity's three modes: password login opened by ZhLand, registration opened by
 * register, and reset, reached by tapping register while in login mode. The Land button's label
 * tells the modes apart. askCode requests an SMS code and reads it back from the stub server's sms
 * table. logsIn checks that the screen finished, that the token and user id match the server's
 * user row, and that MainActivity was started. The tests cover a successful login, registration
 * and reset, and the refusals for a bad password, a number already taken and a wrong code.
 */
package com.zentebex.lian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.zentebex.lian.Harness;
import com.zentebex.lian.R;
import com.zentebex.lian.data.storage.StorageData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends Harness {
    private final Context app = RuntimeEnvironment.getApplication();

    /** the login screen's button that opens RegisterActivity, and the screen it opens */
    private RegisterActivity open(int button) {
        LandActivity land = launch(LandActivity.class);
        land.findViewById(button).performClick();
        return next(RegisterActivity.class);
    }

    private static void type(RegisterActivity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /**
     * Waits for the success toast so the stub server has stored the code, then reads the first sms
     * row for the phone.
     */
    private String askCode(RegisterActivity screen, String phone) {
        type(screen, R.id.phon, phone);
        screen.findViewById(R.id.ObtainCode).performClick();
        waitFor(() -> "验证码发送成功，请稍等".equals(toast()));
        return (String) server.store.first("sms", "username", phone).get("code");
    }

    private void logsIn(RegisterActivity screen, String phone) {
        waitFor(screen::isFinishing);
        Map<String, Object> user = server.store.first("user", "username", phone);
        assertEquals(user.get("token"), StorageData.getToken(app));
        // The user id is stored as text, so the numeric id from the row is compared as a string.
        assertEquals(String.valueOf(user.get("id")), StorageData.getUserId(app));
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    private void passwordLogin(RegisterActivity screen, String phone, String password) {
        type(screen, R.id.phon, phone);
        type(screen, R.id.MmCode, password);
        screen.findViewById(R.id.Land).performClick();
    }

    @Test
    public void logsInWithThePassword() {
        RegisterActivity screen = open(R.id.ZhLand);
        assertEquals("登录", ((Button) screen.findViewById(R.id.Land)).getText().toString());
        passwordLogin(screen, "13800000001", "abc12345");
        logsIn(screen, "13800000001");
        // The seeded account has isbind "1"; a newly registered account gets "0".
        assertEquals("1", StorageData.getIsbind(app));
    }

    @Test
    public void registersANewAccount() {
        RegisterActivity screen = open(R.id.register);
        assertEquals("注册", ((Button) screen.findViewById(R.id.Land)).getText().toString());
        String code = askCode(screen, "13900000009");
        // The sms row records type "3" for a code asked during registration.
        assertEquals("3", server.store.first("sms", "username", "13900000009").get("type"));
        type(screen, R.id.EtCode, code);
        type(screen, R.id.MmCode, "abc12345");
        screen.findViewById(R.id.Land).performClick();

        logsIn(screen, "13900000009");
        assertEquals("abc12345", server.store.first("user", "username", "13900000009").get("password"));
        assertEquals("0", StorageData.getIsbind(app));
    }

    @Test
    public void resetsTheForgottenPasswordAndLogsInWithTheNewOne() {
        RegisterActivity screen = open(R.id.ZhLand);
        screen.findViewById(R.id.register).performClick();
        assertEquals("提交", ((Button) screen.findViewById(R.id.Land)).getText().toString());
        String code = askCode(screen, "13800000002");
        type(screen, R.id.EtCode, code);
        type(screen, R.id.MmCode, "newpass88");
        screen.findViewById(R.id.Land).performClick();
        waitFor(() -> "newpass88".equals(server.store.first("user", "username", "13800000002").get("password")));
        // After a reset the button returns to 登录, so the same screen is back in login mode for the
        // next step.
        waitFor(() -> "登录".contentEquals(((Button) screen.findViewById(R.id.Land)).getText()));

        passwordLogin(screen, "13800000002", "newpass88");
        logsIn(screen, "13800000002");
    }

    @Test
    public void aWrongOrMalformedPasswordIsRefused() {
        RegisterActivity screen = open(R.id.ZhLand);
        passwordLogin(screen, "13800000001", "123");
        // A malformed password is refused at once, before any request; the well-formed wrong one
        // needs the server's answer, hence the wait below.
        assertEquals("密码格式不正确，请重新输入", toast());
        passwordLogin(screen, "13800000001", "abc123456");
        waitFor(() -> "密码错误".equals(toast()));
        // A null intent means no screen was started by either attempt.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aTakenNumberCannotRegisterAndAWrongCodeCannotReset() {
        RegisterActivity screen = open(R.id.register);
        type(screen, R.id.phon, "13800000001");
        screen.findViewById(R.id.ObtainCode).performClick();
        waitFor(() -> "该手机号已注册".equals(toast()));

        // ZhLand switches to login mode, and register then moves into reset mode.
        screen.findViewById(R.id.ZhLand).performClick();
        screen.findViewById(R.id.register).performClick();
        String code = askCode(screen, "13800000002");
        // Picks a code that cannot equal the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        type(screen, R.id.EtCode, code.equals("000000") ? "111111" : "000000");
        type(screen, R.id.MmCode, "newpass88");
        screen.findViewById(R.id.Land).performClick();
        waitFor(() -> "验证码错误".equals(toast()));
        assertEquals("abc12345", server.store.first("user", "username", "13800000002").get("password"));
        // The sms row is still present after the wrong code is refused.
        assertNotNull(server.store.first("sms", "username", "13800000002"));
    }
}
