/*
 * Checks the bound doctor's profile page: the details it shows, opening a chat, unbinding, and an
 * unknown login token. The @Before method stores watch 860000000000001 as current, because the
 * page loads the doctor of whichever watch is stored. The first test logs in, reads the profile,
 * starts the chat and confirms the unbind. It then checks that the device record in the store no
 * longer has a doctor. The second test sets a token the server does not know and expects a
 * redirect to login.
 */
package com.zentebex.lian.activity;

import static com.zentebex.lian.activity.Screens.pause;
import static com.zentebex.lian.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.zentebex.lian.Harness;
import com.zentebex.lian.R;
import com.zentebex.lian.data.storage.StorageData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DetailsOfTheDoctorActivityTest extends Harness {
    @Before
    public void keepTheCurrentWatch() {
        // the health tab keeps the current watch's imei before its doctor entry opens this page
        StorageData.setImei(RuntimeEnvironment.getApplication(), "860000000000001");
    }

    @Test
    public void theDoctorsPageOpensTheChatAndUnbindsTheDoctor() {
        loginAs("13800000001");
        DetailsOfTheDoctorActivity page = launch(DetailsOfTheDoctorActivity.class);
        // Waits on the doctor's name, since all the profile fields are filled from the same reply.
        waitFor(() -> text(page, R.id.ysNameTv).equals("陈医生"));
        assertEquals("(主任医师)", text(page, R.id.ysjbTv));
        assertEquals("市第一人民医院 心内科", text(page, R.id.yyTv));
        assertEquals("高血压、冠心病、心律失常的诊治", text(page, R.id.scTv));
        assertEquals("从事心血管内科临床工作二十年", text(page, R.id.jjTv));

        page.findViewById(R.id.wzTv).performClick();
        // The chat screen must be started with the doctor's uid "1" as its doctor_uid extra.
        assertEquals("1", next(GraphicCommunicationActivity.class).getIntent().getStringExtra("doctor_uid"));

        page.findViewById(R.id.jbTv).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // Tapping jbTv only asks first; nothing is sent until tc in the dialog is tapped.
        assertEquals("是否解绑该医生？", text(ask, R.id.t));
        pause();
        ask.findViewById(R.id.tc).performClick();
        waitFor(page::isFinishing);
        // After unbinding, the device record keeps a doctor_uid field, but as an empty string and
        // not as a removed key.
        assertEquals("", server.store.first("device", "imei", "860000000000001").get("doctor_uid"));
    }

    @Test
    public void anUnknownTokenIsSentToLogIn() {
        // The token is set without logging in, so the server answers with its not-logged-in
        // result.
        StorageData.setToken(RuntimeEnvironment.getApplication(), "gone");
        launch(DetailsOfTheDoctorActivity.class);
        waitFor(() -> "请先登陆".equals(toast()));
        // next throws unless the login screen was actually started after the toast.
        next(LandActivity.class);
    }
}
