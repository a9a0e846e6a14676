/*
 * Binds a device to the user by IMEI, which is typed into et or scanned with CaptureActivity.
 * Tapping endBt posts the IMEI to CHECK_DEVICE_BIND. The OkHttp callback parses the reply into a
 * Message whose what code chooses the handler branch. On success the handler opens
 * BasicInformationActivity or BindTheUserActivity, depending on whether the reply carries a device
 * phone number. Scanning goes LiCode → ButtonOnClickListener → cameraTask, which asks for camera
 * permission through EasyPermissions before starting the scanner for a result; the scanned text
 * comes back in onActivityResult and fills et.
 */
package com.zentebex.lian.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.Interfaces.OkHttpInterfaces;
import com.zentebex.lian.R;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.util.EtHideUtil;
import com.zentebex.lian.util.OkhttpUtil;
import com.zentebex.lian.util.PhoneUtil;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.TextViewClickableUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.isNetworkAvailable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class EquipmentActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * Request code for the CaptureActivity scan; onActivityResult only reads results that carry
     * it.
     */
    public static final int REQUEST_CODE = 111;
    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.title)
    TextView ckzl;
    @BindView(R.id.Li)
    LinearLayout Li;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.LiCode)
    LinearLayout LiCode;
    @BindView(R.id.endBt)
    Button endBt;
    /**
     * Request code shared by the camera permission request and the app settings dialog.
     */
    public static final int REQUEST_CAMERA_PERM = 101;

    @Override
    public int getLayoutId() {
        return R.layout.activity_equipment;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        EtHideUtil.setupUI(Li, this);
        PhoneUtil.Bind(et, endBt);
        ckzl.setText("设备绑定");
        IvFh.setOnClickListener(this);
        endBt.setOnClickListener(this);
        // LiCode gets its own listener, which passes its id through the camera permission check
        // instead of going to onClick.
        LiCode.setOnClickListener(new ButtonOnClickListener(LiCode.getId()));
        EtHideUtil.setupUI(Li, this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.IvFh:
                finish();

                break;
            case R.id.endBt:
                // The input is trimmed, so input made only of spaces counts as empty and shows the
                // fill-in prompt instead.
                String imei = et.getText().toString().trim();
                if (!imei.equals("")) {
                    List<HttpPostData> data = new ArrayList<>();
                    data.add(new HttpPostData("imei", imei));
                    // The callbacks only package results into Messages. Views and navigation are
                    // handled in handleMessage, on the main thread where the Handler field was
                    // created.
                    OkhttpUtil.postTokenData(UrlData.CHECK_DEVICE_BIND, data, StorageData.getToken(this), new OkHttpInterfaces() {
                        @Override
                        public void FailedData() {
                            handler.sendEmptyMessage(1);
                        }

                        @Override
                        public void SucceedData(String succeed) {
                            try {
                                JSONObject jsonObject = new JSONObject(succeed);
                                // getString throws if code or message is absent. The outer catch
                                // only logs that, so no message reaches the handler and nothing is
                                // shown.
                                String code = jsonObject.getString("code");
                                String message = jsonObject.getString("message");
                                // Sentinel meaning no phone number is linked. It survives when
                                // content or deviceMobileNo is missing, because the inner catch
                                // swallows that and parsing continues.
                                String deviceMobileNo = "-1";
                                try {
                                    JSONObject content = jsonObject.getJSONObject("content");
                                    deviceMobileNo = content.getString("deviceMobileNo");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                Message msa = Message.obtain();
                                Bundle bundle = new Bundle();
                                // Mapping: code "1" → what 2 with the number and imei; "-10001" →
                                // what 10001; any other code → what 3 carrying the server message.
                                if (code.equals("1")) {
                                    msa.what = 2;
                                    bundle.putString("deviceMobileNo", deviceMobileNo);
                                    bundle.putString("imei", imei);
                                } else if (code.equals("-10001")) {
                                    msa.what = 10001;
                                    bundle.putString("message", message);
                                } else {
                                    msa.what = 3;
                                    bundle.putString("message", message);
                                }
                                msa.setData(bundle);
                                handler.sendMessage(msa);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    ToastUtil.show(this, "请填写设备号");
                }
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ToastUtil.show(EquipmentActivity.this, "网络不可用");
                    break;
                case 2:
                    String deviceMobileNo = msg.getData().getString("deviceMobileNo");
                    String imei = msg.getData().getString("imei");
                    // Worked case: a success reply without content leaves "-1", so the bind flag
                    // is stored as "1" and BasicInformationActivity opens with the imei. A reply
                    // with a number opens BindTheUserActivity with both values instead.
                    if (deviceMobileNo.equals("-1")) {
                        StorageData.setIsbind(EquipmentActivity.this, "1");
                        Intent intent = new Intent(EquipmentActivity.this, BasicInformationActivity.class);
                        intent.putExtra("imei", imei);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(EquipmentActivity.this, BindTheUserActivity.class);
                        intent.putExtra("deviceMobileNo", deviceMobileNo);
                        intent.putExtra("imei", imei);
                        startActivity(intent);
                    }
                    break;
                case 3:
                    String message = msg.getData().getString("message");
                    ToastUtil.show(EquipmentActivity.this, message);
                    break;
                case 10001:
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(EquipmentActivity.this, ms);
                    // Only this exact message clears the stored token and sends the user to
                    // LandActivity; other 10001 messages are only shown.
                    if (ms.equals("请先登陆")) {
                        StorageData.setToken(EquipmentActivity.this, "");
                        Intent intent = new Intent(EquipmentActivity.this, LandActivity.class);
                        startActivity(intent);
                    }

                    break;

            }
        }
    };

    /**
     * Keeps the id of the view it was attached to, so cameraTask and onClicks can tell which
     * control asked for the camera.
     */
    private class ButtonOnClickListener implements View.OnClickListener {

        private int buttonId;

        ButtonOnClickListener(int buttonId) {
            this.buttonId = buttonId;
        }

        @Override
        public void onClick(View view) {
            cameraTask(buttonId);
        }
    }

    /**
     * If camera permission is already held, this goes straight to onClicks. Otherwise
     * EasyPermissions asks, and the outcome arrives in onPermissionsGranted or
     * onPermissionsDenied.
     */
    private void cameraTask(int buttonId) {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            onClicks(buttonId);
        } else {
            EasyPermissions.requestPermissions(this, "当前APP，需要启用相机权限，请点击打开",
                    REQUEST_CAMERA_PERM, Manifest.permission.CAMERA);
        }

    }

    private void onClicks(int buttonId) {
        switch (buttonId) {
            case R.id.LiCode:
                // Fast repeat taps are dropped, and the scanner opens only when a network is
                // available.
                if (!TextViewClickableUtil.isFastDoubleClick()) {
                    if (!isNetworkAvailable.isNetworkAvailabla(this)) {
                        ToastUtil.show(this, "网络异常，请稍后尝试");
                    } else {
                        Intent intent = new Intent(this, CaptureActivity.class);
                        startActivityForResult(intent, REQUEST_CODE);
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Repeats the scan launch from onClicks once access is granted. requestCode is not
        // checked, since camera is the only permission this class requests.
        if (!TextViewClickableUtil.isFastDoubleClick()) {
            if (!isNetworkAvailable.isNetworkAvailabla(this)) {
                ToastUtil.show(this, "网络异常，请稍后尝试");
            } else {
                Intent intent = new Intent(this, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A plain denial does nothing, so the user can tap again. Only a permanent denial shows
        // the dialog that leads to the app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setRationale("当前APP，需要启用相机权限，请点击打开").setTitle("权限申请")
                    .setPositiveButton("确认").setNegativeButton("取消").setRequestCode(REQUEST_CAMERA_PERM)
                    .build().show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //扫描结果回调
        if (requestCode == REQUEST_CODE && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // result_type 1 puts the scanned text into et, for the user to submit with endBt.
            // result_type 2 reports a parse failure, and any other value is ignored.
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                et.setText(result);

            } else if (bundle.getInt("result_type") == 2) {
                ToastUtil.show(this, "解析失败");
            }
        }
    }
}
