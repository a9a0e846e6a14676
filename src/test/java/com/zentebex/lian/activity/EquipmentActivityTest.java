/*
 * Checks the add-watch screen. It covers binding a free watch by its typed IMEI, filling the IMEI
 * from a scanned QR code or from an unreadable picture, refusing an unknown IMEI, and refusing an
 * empty field. scan drives the screen, the scanner and the camera intent in order and passes each
 * result back to its caller. waitForNext waits until some activity has been started before reading
 * it, because binding finishes only after a server reply.
 */
package com.zentebex.lian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.zentebex.lian.Harness;
import com.zentebex.lian.R;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.zxing_util.EncodingHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EquipmentActivityTest extends Harness {

    @Test
    public void bindsAWatchNobodyHasBoundByItsTypedImei() {
        // Account 13800000003 has no bound watch in the seed, and watch 860000000000003 has no
        // bind record yet.
        Map<String, Object> user = loginAs("13800000003");
        EquipmentActivity screen = launch(EquipmentActivity.class);
        ((EditText) screen.findViewById(R.id.et)).setText("860000000000003");
        screen.findViewById(R.id.endBt).performClick();

        BasicInformationActivity basic = waitForNext(BasicInformationActivity.class);
        assertEquals("860000000000003", basic.getIntent().getStringExtra("imei"));
        Map<String, Object> bind = server.store.first("bind", "imei", "860000000000003");
        assertEquals(user.get("id"), bind.get("user_id"));
        // The first account to bind a watch becomes its admin, so is_admin is "1". The stored
        // isbind flag also becomes "1".
        assertEquals("1", bind.get("is_admin"));
        assertEquals("1", StorageData.getIsbind(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void aScannedQrCodeFillsInTheImei() throws Exception {
        // The QR image is encoded in the test from the IMEI itself, so a correct decode must give
        // back exactly the same digits.
        EquipmentActivity screen = scan(EncodingHandler.createQRCode("860000000000003", 200));
        assertEquals("860000000000003", ((EditText) screen.findViewById(R.id.et)).getText().toString());
    }

    @Test
    public void aPictureWithoutACodeIsReportedAsUnreadable() {
        // A blank 200 by 200 bitmap contains no code. The field stays empty and the failure is
        // shown as a toast.
        EquipmentActivity screen = scan(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        assertEquals("", ((EditText) screen.findViewById(R.id.et)).getText().toString());
        assertEquals("解析失败", toast());
    }

    @Test
    public void anUnknownImeiIsRefusedWithTheServersMessage() {
        loginAs("13800000003");
        EquipmentActivity screen = launch(EquipmentActivity.class);
        ((EditText) screen.findViewById(R.id.et)).setText("869999999999999");
        screen.findViewById(R.id.endBt).performClick();

        waitFor(() -> "设备不存在，请核对设备号".equals(toast()));
        // A refused bind must not leave a bind record behind.
        assertNull(server.store.first("bind", "imei", "869999999999999"));
    }

    @Test
    public void anEmptyImeiIsNotSent() {
        loginAs("13800000003");
        EquipmentActivity screen = launch(EquipmentActivity.class);
        // With the field empty, the check happens before any request, so the toast can be read
        // without waiting.
        screen.findViewById(R.id.endBt).performClick();
        assertEquals("请填写设备号", toast());
    }

    /** taps the scan row, lets the scanner take this picture and hands its answer back */
    private EquipmentActivity scan(Bitmap picture) {
        loginAs("13800000003");
        // The camera permission is granted first, so tapping the scan row opens the scanner
        // instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        EquipmentActivity screen = launch(EquipmentActivity.class);
        screen.findViewById(R.id.LiCode).performClick();

        ShadowActivity.IntentForResult toScanner = shadowOf(screen).getNextStartedActivityForResult();
        // The scanner is started with the exact intent the screen sent, so any extras in it reach
        // the scanner.
        CaptureActivity scanner = launch(CaptureActivity.class, toScanner.intent);
        ShadowActivity.IntentForResult toCamera = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", toCamera.intent.getAction());
        // The picture comes back under the "data" extra, the key that an image-capture result uses
        // for its thumbnail.
        shadowOf(scanner).receiveResult(toCamera.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));

        // The scanner's result code and result intent, whatever they are, are passed back to the
        // add-watch screen. The test therefore checks the path through both activities.
        shadowOf(screen).receiveResult(toScanner.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        return screen;
    }

    private static <T extends Activity> T waitForNext(Class<T> type) {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(type);
    }
}
