/*
 * Tests the SMS-code login screen. A code is asked for a phone number, read back from the stub
 * server's sms table, and typed in to log in. After login, StorageData holds the user's token, id,
 * bind flag and nickname, and MainActivity is started with extra code "1". An empty or wrong code
 * is refused with a toast and leaves the user's token empty. A number with no user row gets no
 * code, and no sms row is written.
 */
package com.zentebex.lian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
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
public class LandActivityTest extends Harness {
    /**
     * the application context, which the StorageData getters read from.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** asks for a code on the screen and gives back the one the server sent */
    private String askCode(LandActivity land, String phone) {
        ((EditText) land.findViewById(R.id.phon)).setText(phone);
        land.findViewById(R.id.ObtainCode).performClick();
        waitFor(() -> "验证码发送成功，请稍等".equals(toast()));
        // the screen never shows the code, so the test reads the first sms row stored for this
        // number.
        return (String) server.store.first("sms", "username", phone).get("code");
    }

    @Test
    public void logsInWithAnSmsCode() {
        LandActivity land = launch(LandActivity.class);
        String code = askCode(land, "13800000001");
        ((EditText) land.findViewById(R.id.EtCode)).setText(code);
        land.findViewById(R.id.Land).performClick();
        // the login answer arrives asynchronously, and the screen finishes only after storing it,
        // so the test waits for isFinishing before reading storage.
        waitFor(land::isFinishing);

        Map<String, Object> user = server.store.first("user", "username", "13800000001");
        assertEquals(user.get("token"), StorageData.getToken(app));
        // these values come from the seeded user row for this number.
        assertEquals("1", StorageData.getUserId(app));
        assertEquals("1", StorageData.getIsbind(app));
        assertEquals("张小明", StorageData.getNickName(app));
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // the same code extra that MainActivityTest passes when it opens the main screen for a
        // logged-in user.
        assertEquals("1", main.getStringExtra("code"));
    }

    @Test
    public void anEmptyOrWrongCodeIsRefused() {
        LandActivity land = launch(LandActivity.class);
        String code = askCode(land, "13800000003");
        // the empty code is refused before any request, so its toast is checked without waiting.
        land.findViewById(R.id.Land).performClick();
        assertEquals("验证码不能为空", toast());

        ((EditText) land.findViewById(R.id.EtCode)).setText(code.equals("000000") ? "111111" : "000000");
        land.findViewById(R.id.Land).performClick();
        waitFor(() -> "验证码错误".equals(toast()));
        // a refused login writes no token to the user's row.
        assertEquals("", server.store.first("user", "username", "13800000003").get("token"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void anUnknownNumberGetsNoCode() {
        LandActivity land = launch(LandActivity.class);
        ((EditText) land.findViewById(R.id.phon)).setText("13900000009");
        land.findViewById(R.id.ObtainCode).performClick();
        waitFor(() -> "该手机号未注册".equals(toast()));
        // the unknown number is rejected before any code is stored.
        assertEquals(0, server.store.table("sms").size());
    }
}
