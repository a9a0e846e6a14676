/*
 * Drives the profile page reached from MainActivity's My tab and the screens its rows open. The
 * user field is the live stub-server row for the logged-in account, so assertions read what the
 * server changed. Covered are the profile display and an avatar change through album pick, crop
 * and upload. Also covered are a nickname change with its result passed back, the phone change's
 * local checks, a password change that forces a new login, a refused old password, and sign-out.
 */
package com.zentebex.lian.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zentebex.lian.Harness;
import com.zentebex.lian.R;
import com.zentebex.lian.data.storage.StorageData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest extends Harness {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open to the map loginAs returns; later reads see the server's updates to that
     * account.
     */
    private Map<String, Object> user;

    /** logs in, opens the My tab and its profile row, as the app does */
    private PersonalActivity open() {
        user = loginAs("13800000001");
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.MyRb).performClick();
        // The fragment is added after the tab click, and its name fills in after a server answer,
        // so both are awaited before the Li row is clicked.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("MyFragMent") != null);
        View my = main.getSupportFragmentManager().findFragmentByTag("MyFragMent").getView();
        waitFor(() -> "张小明".contentEquals(((TextView) my.findViewById(R.id.nameTv)).getText()));
        my.findViewById(R.id.Li).performClick();
        return next(PersonalActivity.class);
    }

    /** a row of the profile page and the screen it opens, after the double-tap guard's window */
    private <T extends Activity> T click(PersonalActivity personal, int row, Class<T> opens) {
        Screens.tap(personal.findViewById(row));
        return next(opens);
    }

    @Test
    public void showsTheProfile() {
        PersonalActivity personal = open();
        assertEquals("1", ((TextView) personal.findViewById(R.id.idTv)).getText().toString());
        // The phone is shown with its middle four digits masked: 13800000001 becomes 138****0001.
        assertEquals("138****0001", ((TextView) personal.findViewById(R.id.phoneTv)).getText().toString());
    }

    @Test
    public void changesTheAvatarFromTheAlbum() throws Exception {
        PersonalActivity personal = open();
        // The storage permission is granted before the click, so the dialog's album choice can
        // start the pick directly.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        personal.findViewById(R.id.ImgLi).performClick();
        // Item 1 of the chooser dialog is the album entry; the next assertion confirms it started
        // an ACTION_PICK.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // Returning a picked media uri makes the screen start a crop intent next.
        shadowOf(personal).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(app).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // Only a PNG signature plus three bytes; the test compares bytes and never decodes the
        // image.
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The bytes are written to the file named by the crop intent's EXTRA_OUTPUT, as a crop app
        // would write them.
        try (FileOutputStream file = new FileOutputStream(new File(out.getPath()))) {
            file.write(picture);
        }
        shadowOf(personal).receiveResult(crop, Activity.RESULT_OK, new Intent());

        // The avatar starts as an empty string and becomes the uploaded file's URL once the upload
        // is answered.
        waitFor(() -> !"".equals(user.get("avatar")));
        String url = (String) user.get("avatar");
        // Stored files are keyed by the path from "/img/" on, so a URL ending in /img/a.png gives
        // the key /img/a.png.
        byte[] stored = server.store.files.get(url.substring(url.indexOf("/img/")));
        // Fetches the URL from the stub server and compares the bytes it serves with the stored
        // upload.
        try (InputStream served = new URL(url).openStream()) {
            assertArrayEquals(stored, served.readAllBytes());
        }
    }

    @Test
    public void changesTheNickname() throws Exception {
        PersonalActivity personal = open();
        ModifyTheNameActivity name = click(personal, R.id.ncLi, ModifyTheNameActivity.class);
        assertEquals("张小明", ((EditText) name.findViewById(R.id.etName)).getText().toString());
        ((EditText) name.findViewById(R.id.etName)).setText("小明");
        name.findViewById(R.id.endBt).performClick();
        waitFor(name::isFinishing);
        assertEquals("小明", user.get("nickname"));

        // Robolectric does not send a child's result back by itself, so the recorded request and
        // the name screen's result code and intent are replayed into the profile page.
        shadowOf(personal).receiveResult(shadowOf(personal).getNextStartedActivityForResult().intent,
                shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        assertEquals("小明", ((TextView) personal.findViewById(R.id.nameTv)).getText().toString());
    }

    @Test
    public void thePhoneChangeChecksItsFieldsAsTheCodeDoes() throws Exception {
        ModifyThePhoneActivity phone = click(open(), R.id.phoneLi, ModifyThePhoneActivity.class);
        phone.findViewById(R.id.Land).performClick();
        // With every field empty, the first check reached is the missing login password.
        assertEquals("请输入登陆密码", toast());
        ((EditText) phone.findViewById(R.id.passwordEt)).setText("abc12345");
        ((EditText) phone.findViewById(R.id.phoneEt)).setText("13900001111");
        phone.findViewById(R.id.Land).performClick();
        // no code was asked for this number
        assertEquals("手机号输入不正确", toast());
    }

    @Test
    public void changesThePasswordAndSendsBackToLogIn() throws Exception {
        PersonalActivity personal = open();
        ChangePasswordActivity change = click(personal, R.id.passwordLi, ChangePasswordActivity.class);
        ((EditText) change.findViewById(R.id.paswordTtj)).setText("abc12345");
        ((EditText) change.findViewById(R.id.paswordEtx)).setText("xyz98765");
        ((EditText) change.findViewById(R.id.paswordEtxd)).setText("xyz98765");
        change.findViewById(R.id.Land).performClick();
        // A started activity is the sign that the change is done; peek leaves the intent in place
        // for next to read.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        assertEquals("xyz98765", user.get("password"));
        RegisterActivity login = next(RegisterActivity.class);
        assertEquals("2", login.getIntent().getStringExtra("code"));
        // The local token and the server row's token are both cleared, so the account must log in
        // again.
        assertEquals("", StorageData.getToken(app));
        assertEquals("", user.get("token"));
    }

    @Test
    public void aWrongOldPasswordIsRefused() throws Exception {
        PersonalActivity personal = open();
        ChangePasswordActivity change = click(personal, R.id.passwordLi, ChangePasswordActivity.class);
        ((EditText) change.findViewById(R.id.paswordTtj)).setText("abc99999");
        ((EditText) change.findViewById(R.id.paswordEtx)).setText("xyz98765");
        ((EditText) change.findViewById(R.id.paswordEtxd)).setText("xyz98765");
        change.findViewById(R.id.Land).performClick();
        waitFor(() -> "旧密码错误".equals(toast()));
        // The stored password still has its seeded value after the refusal.
        assertEquals("abc12345", user.get("password"));
    }

    @Test
    public void signsOut() throws Exception {
        PersonalActivity personal = open();
        Screens.tap(personal.findViewById(R.id.tcBt));
        // Sign-out happens within the tap on the dialog's tc button, since the token and finishing
        // state are checked without waiting.
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tc));
        assertEquals("", StorageData.getToken(app));
        assertTrue(personal.isFinishing());
        next(LandActivity.class);
    }
}
