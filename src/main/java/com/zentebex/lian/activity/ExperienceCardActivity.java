/*
 * Lets the user redeem a card by number and password for a device identifier that arrives in the
 * launching Intent's "imei" extra. The card number can be typed, or filled in from a scan. Tapping
 * the scan row checks the camera permission through EasyPermissions, then opens CaptureActivity
 * for a result, which onActivityResult writes into the number field. Redeeming posts imei, card
 * and password with the stored token through SendCodeUtil, passing the shared Handler and a
 * SendData callback. The handler shows toasts, sends the user to login, or shows
 * ExperienceCardDiaLog. On success, confirming that dialog closes a set of other activities and
 * then this one.
 */
package com.zentebex.lian.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.Interfaces.PhoneInterface;
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.dialog.ExperienceCardDiaLog;
import com.zentebex.lian.util.AppManager;
import com.zentebex.lian.util.EtHideUtil;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.TextViewClickableUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.isNetworkAvailable;
import com.zentebex.lian.util.okhttp.SendCodeUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class ExperienceCardActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.Li)
    LinearLayout Li;
    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.khet)
    EditText khet;
    @BindView(R.id.LiCode)
    LinearLayout LiCode;
    @BindView(R.id.mmet)
    EditText mmet;
    @BindView(R.id.dhTv)
    TextView dhTv;
    /**
     * Taken from the launching Intent and sent as the imei field on redeem; null if the extra was
     * not supplied.
     */
    private String imei;
    @Override
    public int getLayoutId() {
        return R.layout.activity_experience_card;
    }
    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        EtHideUtil.setupUI(Li,this);
        title.setText("体验卡激活");
        imei = getIntent().getStringExtra("imei");
        IvFh.setOnClickListener(this);
        dhTv.setOnClickListener(this);
        // The listener keeps the row's id so that onClicks can route by it once the permission
        // check passes.
        LiCode.setOnClickListener(new ButtonOnClickListener(LiCode.getId()));
    }
    private class ButtonOnClickListener implements View.OnClickListener {

        private int buttonId;
        ButtonOnClickListener(int buttonId) {
            this.buttonId = buttonId;
        }
        @Override
        public void onClick(View v) {
            cameraTask(buttonId);
        }
    }
    /**
     * Opens the scanner at once only when CAMERA is already granted. Otherwise the request goes
     * out with REQUEST_CAMERA_PERM, and on a grant onPermissionsGranted opens the scanner without
     * using buttonId.
     */
    private void cameraTask(int buttonId) {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            onClicks(buttonId);
        } else {
            EasyPermissions.requestPermissions(this, "当前APP，需要启用相机权限，请点击打开", REQUEST_CAMERA_PERM, Manifest.permission.CAMERA);
        }
    }
    private void onClicks(int buttonId) {
        // Only the scan row's id is handled; any other id does nothing.
        switch (buttonId) {
            case R.id.LiCode://扫码
                // isFastDoubleClick is checked first, so a repeated tap does not start two scanner
                // screens.
                if (!TextViewClickableUtil.isFastDoubleClick()) {
                    if (!isNetworkAvailable.isNetworkAvailabla(this)) {
                        ToastUtil.show(this,"网络异常，请稍后尝试");
                    } else {
                        Intent intent = new Intent(ExperienceCardActivity.this, CaptureActivity.class);
                        // REQUEST_CODE (111) is what onActivityResult matches to recognise the
                        // scanner's answer.
                        startActivityForResult(intent, REQUEST_CODE);
                    }
                }
                break;
        }
    }
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Repeats the onClicks steps without checking requestCode or perms, so every grant
        // reported here opens the scanner.
        if (!TextViewClickableUtil.isFastDoubleClick()) {
            if (!isNetworkAvailable.isNetworkAvailabla(this)) {
                ToastUtil.show(this,"网络异常，请稍后尝试");
            } else {
                Intent intent = new Intent(ExperienceCardActivity.this, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            }
        }
    }
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The settings dialog appears only when the permission was refused permanently; a plain
        // denial leaves the screen as it is.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setRationale("当前APP，需要启用相机权限，请点击打开")
                    .setTitle("权限申请")
                    .setPositiveButton("确认")
                    .setNegativeButton("取消")
                    .setRequestCode(REQUEST_CAMERA_PERM)
                    .build()
                    .show();
        }
    }
    /**
     * 111 ties the scanner result to onActivityResult; 101 is used for both the camera permission
     * request and the settings dialog.
     */
    public static final int REQUEST_CODE = 111;
    public static final int REQUEST_CAMERA_PERM = 101;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.IvFh:
                finish();
                break;
            case R.id.dhTv://兑换
                if (!TextViewClickableUtil.isFastDoubleClick()) {
                    // Both inputs are trimmed, so a field holding only spaces counts as empty and
                    // is rejected below.
                    String kh = khet.getText().toString().trim();
                    String mm = mmet.getText().toString().trim();
                    if (kh.equals("")) {
                        ToastUtil.show(this,"请输入卡号");
                    } else if (mm.equals("")) {
                        ToastUtil.show(this,"请输入卡号密码");
                    } else {
                        List<HttpPostData> list = new ArrayList<>();
                        list.add(new HttpPostData("imei",imei));
                        list.add(new HttpPostData("card",kh));
                        list.add(new HttpPostData("password",mm));
                        // The reply comes back later; SendData(2) only posts message 2, so the
                        // success handling is in the handler.
                        SendCodeUtil.SendCodeToKenPost(UrlData.SEND_CARD, list, StorageData.getToken(this), handler, new SendData(2));
                    }
                }
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (REQUEST_CODE == requestCode) {
            // A scan that returns no Intent or no extras leaves the number field unchanged.
            if (null == data) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // result_type 1 carries the decoded text, which replaces whatever was typed; 2 shows a
            // toast; any other value is ignored.
            if (bundle.getInt("result_type") == 1) {//解析出来了
                String result = bundle.getString("result_string");
                khet.setText(result);
            } else if (bundle.getInt("result_type") == 2) {

                ToastUtil.show(this,"解析失败");
            }
        }
    }
    /**
     * The no-argument Handler uses the looper of the thread that builds the activity, so
     * handleMessage runs there and may touch views.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // This class posts only message 2, through SendData; the other codes can arrive only
            // through the handler given to SendCodeUtil.
            switch (msg.what){
                case 1://没网
                    ToastUtil.show(ExperienceCardActivity.this,"网络不可用");
                    break;
                case 2://兑换成功
                    // Shows the dialog with "1" and a callback that runs when it is confirmed.
                    ExperienceCardDiaLog.ExperienceCardYseDiaLog(ExperienceCardActivity.this, "1", new PhoneInterface() {
                        @Override
                        public void PhoneCode() {
                            // Each finishActivity call has its own try, so an exception for one
                            // class does not stop the others from being closed.
                            try {
                                AppManager.getAppManager().finishActivity(ExperienceCodeActivity.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                AppManager.getAppManager().finishActivity(EquipmentDetailsActivity.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                AppManager.getAppManager().finishActivity(HaveToEquipmentActivity.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                AppManager.getAppManager().finishActivity(CalibrationActivity.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                AppManager.getAppManager().finishActivity(HealthRecordActivity.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                AppManager.getAppManager().finishActivity(HealthRecordThreeActivity.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                AppManager.getAppManager().finishActivity(HealthRecordTwoActivity.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                AppManager.getAppManager().finishActivity(HealthRecordOneActivity.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                AppManager.getAppManager().finishActivity(BasicInformationActivity.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                AppManager.getAppManager().finishActivity(EquipmentActivity.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // This screen finishes only after every listed activity has been asked
                            // to close.
                            finish();
                        }
                    });
                    break;
                case 3://兑换失败
                    // The text is read from the message's Bundle under "message" and shown as
                    // sent.
                    String message = msg.getData().getString("message");
                    ToastUtil.show(ExperienceCardActivity.this,message);
                    break;
                case 10001:
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(ExperienceCardActivity.this,ms);
                    // Only this exact text sends the user to login. The stored token is
                    // overwritten first, and this activity stays open beneath LandActivity.
                    if(ms.equals("请先登陆")){
                        StorageData.setToken(ExperienceCardActivity.this,"");
                        Intent intent = new Intent(ExperienceCardActivity.this,LandActivity.class);
                        startActivity(intent);
                    }
                    break;
                case 50005:
                    // Same dialog with "2" and a callback that does nothing when confirmed.
                    ExperienceCardDiaLog.ExperienceCardYseDiaLog(ExperienceCardActivity.this, "2", new PhoneInterface() {
                        @Override
                        public void PhoneCode() {
                        }
                    });
                    break;
            }
        }
    };
    /**
     * index chooses which handler message to post; only 2 is handled. msg and jsonObject are
     * ignored, so nothing from the response body reaches the handler.
     */
    private class SendData implements SendCodeInterface {
        private int index;
        public SendData(int integer) {
            this.index = integer;
        }
        @Override
        public void Data(String msg, JSONObject jsonObject) {
            switch (index){
                case 2:
                    handler.sendEmptyMessage(2);
                    break;
            }
        }
    }
}
