/*
 * Checks redeeming a service experience card for watch 860000000000001. It covers a successful
 * redemption, a scanned card number, a card that is already used, a wrong password and empty
 * fields. Each test logs in, then openCardScreen reaches the card screen by opening the service
 * entry screen with the watch's IMEI and tapping its jhTv. redeem fills the card number and
 * password before tapping dhTv. Success and failure both show a dialog, which waitForDialog
 * returns once it is showing.
 */
package com.zentebex.lian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.zentebex.lian.activity.Screens.pause;
import static com.zentebex.lian.activity.Screens.text;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.zentebex.lian.Harness;
import com.zentebex.lian.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ExperienceCardActivityTest extends Harness {
    private static final String IMEI = "860000000000001";

    @Before
    public void logIn() {
        loginAs("13800000001");
    }

    @Test
    public void aTypedCardExtendsTheWatchsService() {
        // service_time is stored as a string number. It is read before redeeming so that the exact
        // increase can be checked.
        long before = Long.parseLong((String) server.store.first("device", "imei", IMEI).get("service_time"));
        ExperienceCardActivity card = openCardScreen();
        redeem(card, "LA20250001", "135790");

        Dialog dialog = waitForDialog();
        assertEquals("兑换成功", text(dialog, R.id.codeTv));
        assertEquals(IMEI, server.store.first("card", "card", "LA20250001").get("used_by"));
        long after = Long.parseLong((String) server.store.first("device", "imei", IMEI).get("service_time"));
        // A 30-day card adds 30 × 86400 = 2,592,000 to service_time.
        assertEquals(before + 30 * 86400L, after);
        // The newest recharge record is the last one in the table, and it must name the watch and
        // the card redemption type.
        Map<String, Object> record = server.store.table("recharge").get(server.store.table("recharge").size() - 1);
        assertEquals(IMEI, record.get("imei"));
        assertEquals("体验卡兑换", record.get("typeVal"));

        pause();
        dialog.findViewById(R.id.qdTv).performClick();
        // Confirming the success dialog closes the card screen at once.
        assertTrue(card.isFinishing());
    }

    @Test
    public void aScannedCardNumberFillsTheField() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ExperienceCardActivity card = openCardScreen();
        pause();
        card.findViewById(R.id.LiCode).performClick();

        ShadowActivity.IntentForResult scan = shadowOf(card).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // result_type 1 means the scan succeeded and result_string holds the card number, which
        // fills khet.
        Intent answer = new Intent().putExtra("result_type", 1).putExtra("result_string", "LA20250002");
        shadowOf(card).receiveResult(scan.intent, Activity.RESULT_OK, answer);
        assertEquals("LA20250002", ((EditText) card.findViewById(R.id.khet)).getText().toString());

        // Any other result_type, here 2, leaves the field as it is and shows the parse-failure
        // toast.
        shadowOf(card).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result_type", 2));
        assertEquals("解析失败", toast());
    }

    @Test
    public void aUsedCardIsRefusedWithTheServersMessage() {
        ExperienceCardActivity card = openCardScreen();
        redeem(card, "LA20240099", "112233");
        // Card LA20240099 is already used in the seed. The server's refusal message is shown as a
        // toast instead of the dialog.
        waitFor(() -> "该卡已被使用".equals(toast()));
    }

    @Test
    public void anUnknownCardShowsTheFailureDialog() {
        ExperienceCardActivity card = openCardScreen();
        // A wrong password for an existing card gives the failure dialog and leaves the card
        // unused.
        redeem(card, "LA20250001", "000000");
        Dialog dialog = waitForDialog();
        assertEquals("兑换失败", text(dialog, R.id.codeTv));
        assertEquals("", server.store.first("card", "card", "LA20250001").get("used_by"));
    }

    @Test
    public void emptyFieldsAreAskedFor() {
        ExperienceCardActivity card = openCardScreen();
        redeem(card, "", "");
        assertEquals("请输入卡号", toast());
        // A password of just a space counts as empty, so blank input is caught before any request
        // is sent.
        redeem(card, "LA20250001", " ");
        assertEquals("请输入卡号密码", toast());
    }

    /** the watch's details open the service entry with its imei; its card button opens this screen */
    private ExperienceCardActivity openCardScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExperienceCodeActivity.class).putExtra("imei", IMEI);
        ExperienceCodeActivity entry = launch(ExperienceCodeActivity.class, intent);
        assertEquals("服务激活", text(entry, R.id.title));
        pause();
        entry.findViewById(R.id.jhTv).performClick();
        return next(ExperienceCardActivity.class);
    }

    private static void redeem(ExperienceCardActivity card, String number, String password) {
        ((EditText) card.findViewById(R.id.khet)).setText(number);
        ((EditText) card.findViewById(R.id.mmet)).setText(password);
        pause();
        card.findViewById(R.id.dhTv).performClick();
    }

    private static Dialog waitForDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }
}
