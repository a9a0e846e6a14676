/*
 * Collects a device's basic profile (name, phone, region, street address, ID card number and an
 * optional avatar) and posts it as a multipart form to the SET_DEVICE_BASIC endpoint. The avatar
 * comes from the camera or the gallery. The chosen image goes through the system crop activity,
 * and onActivityResult then decodes the cropped file into the CircleImageView and keeps its Base64
 * form in imageBase64 for the upload. The network reply arrives on an OkHttp background thread and
 * is turned into Message codes for the main-thread handler: 1 for failure, 2 for success, 3 for a
 * server error and 10001 for a login error. Depending on the code, the handler shows a toast,
 * stores the imei and opens HealthRecordOneActivity, or clears the token and opens LandActivity.
 */
package com.zentebex.lian.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.Interfaces.CameraInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.linkage_view.CityPicker;
import com.zentebex.lian.util.ChangeFaceUtil;
import com.zentebex.lian.util.EtHideUtil;
import com.zentebex.lian.util.OkhttpUtil;
import com.zentebex.lian.util.PolularUtil;
import com.zentebex.lian.util.ScreenUtils;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.TextViewClickableUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.imageutil.ImgBase64;
import com.zentebex.lian.util.isNetworkAvailable;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基本信息
 */
public class BasicInformationActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.Li)
    LinearLayout Li;
    @BindView(R.id.ivLi)
    LinearLayout ivLi;
    @BindView(R.id.civ)
    CircleImageView civ;
    @BindView(R.id.nameEt)
    EditText nameEt;
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.dzTv)
    TextView dzTv;
    @BindView(R.id.dqLi)
    LinearLayout dqLi;
    @BindView(R.id.xxEt)
    EditText xxEt;
    @BindView(R.id.zjEt)
    EditText zjEt;
    @BindView(R.id.Land)
    Button Land;
    /**
     * Device identifier from the "imei" extra; it is sent as a form field and saved to storage
     * only after the server accepts the submission.
     */
    private String imei;
    /**
     * Request code for camera capture; its result is handed to the cropper rather than shown
     * directly.
     */
    private static final int IMAGE_PZ = 201;
    //相册请求码
    private static final int IMAGE_MY = 202;
    //截图的请求码
    private static final int IMAGE_JT = 203;
    /**
     * Crop output location, set by CutForPhoto or CutForCamera before the crop starts and read
     * when the IMAGE_JT result arrives.
     */
    private Uri mCutUri;
    // 临时文件
    private File cutfile;
    private File file;
    //图片的名称
    private String tp = "name_image" + ((int) ((Math.random() * 9 + 1) * 100000)) + ".jpg";
    /**
     * Empty means no avatar has been cropped yet, and the submit then sends an empty headimg
     * field; it changes only after a successful crop.
     */
    private String imageBase64 = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_basic_information;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        EtHideUtil.setupUI(Li, this);
        //获取传过来的值
        imei = getIntent().getStringExtra("imei");
        //点击事件
        ivLi.setOnClickListener(this);
        Land.setOnClickListener(this);
        dqLi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden only when isActive() reports true. The picker opens on
                // every tap.
                if (imm.isActive()) {
                    // HIDE_NOT_ALWAYS hides the keyboard unless it was forced open, so the picker
                    // is not drawn under it.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                //选择地址
                selectAddress();
            }
        });
    }

    private void selectAddress() {
        // The picker opens on the preset province, city and district; only the province wheel
        // wraps around, five rows are visible, and all three levels are shown.
        CityPicker cityPicker = new CityPicker.Builder(this)
                .textSize(12)
                .title("请选择区域")
                .titleBackgroundColor("#FFFFFF")
                .confirTextColor("#ffffff")
                .cancelTextColor("#ffffff")
                .province("北京市")
                .city("北京市")
                .district("通州区")
                .textColor(Color.parseColor("#ff888888"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(5)
                .itemPadding(30)
                .onlyShowProvinceAndCity(false)
                .build();
        //显示
        cityPicker.show();
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSelected(String... citySelected) {
                // The first three selected values are trimmed and joined with single spaces, so
                // province A, city B and district C display as "A B C"; the fourth value is read
                // into code.
                String province = citySelected[0];
                String city = citySelected[1];
                String district = citySelected[2];
                String code = citySelected[3];
                // Submission compares this text with the placeholder, so until a region is picked
                // here the submit stops at the region check.
                dzTv.setText(province.trim() + " " + city.trim() + " " + district.trim());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLi:
                //选择头像
                ChangeFaceUtil.ImageUtil(this, new CameraInterface() {
                    @Override
                    public void Photograph() {
                        try {
                            // xaingji prepares a fresh target file and the capture intent; if
                            // anything throws, it is logged and no camera opens.
                            Intent intent = xaingji();
                            //启动Activity
                            startActivityForResult(intent, IMAGE_PZ);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void PhotoAlbum() {
                        //选择图片
                        Intent intent_gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // 设置类型
                        intent_gallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        // 启动 Activity
                        startActivityForResult(intent_gallery, IMAGE_MY);
                    }
                });
                break;
            case R.id.Land:
                // All inputs are trimmed, so a field containing only spaces counts as empty.
                String name = nameEt.getText().toString().trim();
                String phone = phoneEt.getText().toString().trim();
                String dz = dzTv.getText().toString().trim();
                String xx = xxEt.getText().toString().trim();
                String zj = zjEt.getText().toString().trim();
                // Checks run in order and stop at the first failure with a toast: name, phone
                // present, phone format via PolularUtil.isMobile, region chosen, street address,
                // then ID card.
                if (name.equals("")) {
                    ToastUtil.show(this, "请填写姓名");
                    return;
                }
                if (phone.equals("")) {
                    ToastUtil.show(this, "请填写手机号");
                    return;
                }
                if (!PolularUtil.isMobile(phone)) {
                    ToastUtil.show(this, "手机号格式不正确");
                    return;
                }
                if (dz.equals("请选择地区")) {
                    ToastUtil.show(this, "请选择地区");
                    return;
                }
                if (xx.equals("")) {
                    ToastUtil.show(this, "请填写详细地址");
                    return;
                }
                if (zj.equals("")) {
                    ToastUtil.show(this, "请填写身份证号码");
                    return;
                }

                // Each submission builds its own client and enqueues asynchronously, so this
                // handler returns before any reply and results arrive through handler.
                OkHttpClient okhttp = new OkHttpClient();

                MediaType.parse("image/*;charset=utf-8");
                //创建请求body，将参数添加进去
                MultipartBody.Builder builder = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM);
                // The form carries six parts: imei, headimg, name, deviceMobileNo, address and
                // idcard.
                builder.addFormDataPart("imei", imei);
                //如果字符串不为空的时候，将压缩的字符串放入到body里面
                if (!imageBase64.equals("")) {
                    // The Base64 text is sent as a data URI with a png prefix; without an avatar
                    // the headimg part is still included, just empty.
                    builder.addFormDataPart("headimg", "data:image/png;base64," + imageBase64);
                } else {
                    builder.addFormDataPart("headimg", "");
                }
                builder.addFormDataPart("name", name);
                builder.addFormDataPart("deviceMobileNo", phone);
                // Region text and street are concatenated with no separator, so "A B C" plus "Road
                // 1" is sent as "A B CRoad 1".
                builder.addFormDataPart("address", dz + xx);
                builder.addFormDataPart("idcard", zj);
                MultipartBody requestBody = builder.build();

                // Every request carries the stored access token and fixed client headers;
                // User-Agent is taken from the http.agent system property.
                Request request = new Request.Builder().url(OkhttpUtil.url(UrlData.SET_DEVICE_BASIC))
                        .addHeader("AccessToken", StorageData.getToken(this))//添加token值
                        .addHeader("AGENT", "acme/android")
                        .addHeader("VERSION", "1.40")
                        .addHeader("User-Agent", System.getProperty("http.agent"))//添加请求头
                        .post(requestBody)
                        .build();
                okhttp.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A transport failure, such as no connection or a timeout, becomes message
                        // 1, which shows a network toast.
                        handler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        // This runs on OkHttp's background thread, so no views are touched here
                        // and all UI work goes through handler.
                        try {
                            String json = response.body().string();
                            Log.e("jsonjson", json);
                            JSONObject jsonObject = new JSONObject(json);
                            // Both keys must be present in the reply; a missing key or malformed
                            // JSON throws and is reported as message 1.
                            String code = jsonObject.getString("code");
                            String message = jsonObject.getString("message");
                            //Message对象
                            Message reply = Message.obtain();
                            //用来存放数据
                            Bundle bundle = new Bundle();
                            // Server code "1" means accepted; "-10001" is passed on as 10001 and
                            // any other code as 3, each carrying the server message in the bundle.
                            if (code.equals("1")) {
                                handler.sendEmptyMessage(2);
                            } else if (code.equals("-10001")) {//登录失效
                                reply.what = 10001;
                                bundle.putString("message", message);
                            } else {
                                reply.what = 3;
                                bundle.putString("message", message);
                            }
                            reply.setData(bundle);
                            handler.sendMessage(reply);
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(1);
                        }
                    }
                });
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ToastUtil.show(BasicInformationActivity.this, "网络不可用");
                    break;
                case 2:
                    // The imei is stored only on the success path and before the navigation
                    // checks, so it stays saved even if those checks stop the move.
                    StorageData.setImei(BasicInformationActivity.this, imei);
                    // The same double-click and network guard as the submit path; if either
                    // blocks, the screen simply stays.
                    if (!TextViewClickableUtil.isFastDoubleClick()) {
                        //是否有网络
                        if (!isNetworkAvailable.isNetAvailable(BasicInformationActivity.this)) {
                            ToastUtil.show(BasicInformationActivity.this, "网络异常，请稍后尝试");
                        } else {
                            //跳转
                            Intent intent = new Intent(BasicInformationActivity.this, HealthRecordOneActivity.class);
                            // Code "1" is passed with the imei to HealthRecordOneActivity.
                            intent.putExtra("code", "1");
                            intent.putExtra("imei", imei);
                            startActivity(intent);
                        }
                    }
                    break;
                case 3:
                    //信息错误提示
                    String message = msg.getData().getString("message");
                    ToastUtil.show(BasicInformationActivity.this, message);
                    break;
                case 10001:
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(BasicInformationActivity.this, ms);
                    // Only this exact server message clears the stored token and opens
                    // LandActivity; any other 10001 message only shows a toast.
                    if (ms.equals("请先登陆")) {
                        StorageData.setToken(BasicInformationActivity.this, "");
                        Intent intent = new Intent(BasicInformationActivity.this, LandActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 1 is handled as the camera permission and 2 as storage; a grant opens the
        // same capture or gallery flow as the picker callbacks, and a denial shows a toast
        // pointing to system settings.
        if (requestCode == 1) {
            // Only the first grant result is checked, so a single requested permission per code is
            // assumed.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {// 拍照请求取得权限
                Intent intent = null;
                try {
                    intent = xaingji();
                    // 启动Activity
                    startActivityForResult(intent, IMAGE_PZ);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // 获取权限失败
                ToastUtil.show(this, "请到本机设置，手动打开本APP相机权限");
            }
        } else if (requestCode == 2) {// 图库请求取得权限
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent_gallery = new Intent(
                        Intent.ACTION_PICK, null);
                intent_gallery.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");
                // 启动Activity
                startActivityForResult(intent_gallery, IMAGE_MY);
            } else {
                // 获取权限失败
                ToastUtil.show(this, "请到本机设置，手动打开本APP存储权限");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions,
                    grantResults);
        }
    }

    /**
     * 获取系统相机的方法
     */
    private Intent xaingji() {
        // A new random name for each capture keeps an older photo from being reused; tp keeps the
        // name for CutForCamera.
        tp = "name_image" + ((int) ((Math.random() * 9 + 1) * 100000)) + ".jpg";
        File outputImage = new File(getExternalCacheDir(), tp);//图片名
        //创建file文件
        try {
            //判断文件是否存在
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Uri imageUri;
        // From API 24 a file URI in an intent extra is rejected, so the photo is shared through
        // the app's FileProvider authority as a content URI; older versions use the plain file
        // URI.
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(BasicInformationActivity.this,
                    "com.zentebex.lian.provider", outputImage);
        } else {
            imageUri = Uri.fromFile(outputImage);
        }
        //打开系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //将图片保存的对象传过去
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, which leaves the shown avatar and imageBase64
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case IMAGE_PZ://拍照后返回
                    // Rebuilds the photo's location from the external cache directory and tp,
                    // which must still hold the name xaingji gave the camera.
                    String camerapath = getExternalCacheDir().getPath();// 保存路径
                    startActivityForResult(CutForCamera(camerapath, tp), IMAGE_JT);
                    break;
                case IMAGE_MY://相册返回
                    // data.getData() is the URI of the picked image, handed straight to the
                    // cropper.
                    startActivityForResult(CutForPhoto(data.getData()), IMAGE_JT);
                    break;
                case IMAGE_JT: //截取图片后返回
                    // mCutUri names the file the crop activity wrote to; try-with-resources closes
                    // the stream even when decoding fails.
                    try (InputStream in = getContentResolver().openInputStream(mCutUri)) {
                        Bitmap bit = BitmapFactory.decodeStream(in);
                        civ.setImageBitmap(bit);
                        //将bitmap转为base64
                        imageBase64 = ImgBase64.ImgBase64Util(bit);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * 裁剪从相册选择的图片
     *
     * @param uri 系统相册里图片的Uri
     */
    @NonNull
    private Intent CutForPhoto(Uri uri) {
        try {
            // 直接裁剪
            Intent intent = new Intent("com.android.camera.action.CROP");
            // 设置裁剪之后的图片路径文件
            cutfile = new File(getExternalCacheDir(), "cutcamera.png"); // 随便命名一个
            Uri outputUri = Uri.fromFile(cutfile);
            mCutUri = outputUri;// 给成员变量Uri赋值以便于在onActivityResult()里面能根据Uri获取到图片
            intent.putExtra("crop", true);
            // 裁剪的宽高的比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // 裁剪后输出图片的尺寸大小
            intent.putExtra("outputX", ScreenUtils.dip2px(this, 48));
            intent.putExtra("outputY", ScreenUtils.dip2px(this, 48));
            intent.putExtra("scale", true);
            // With return-data false, the cropped image is read back from the output URI kept in
            // mCutUri instead of from the result extras.
            intent.putExtra("return-data", false);// 是否返回bitmap，小图用bitmap，大图用uri
            if (uri != null)
                // 设置要裁剪的图片
                intent.setDataAndType(uri, "image/*");
            if (outputUri != null)
                // 裁剪后的图片Uri路径
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            intent.putExtra("noFaceDetection", true); // 去除人脸检测
            intent.putExtra("outputFormat",
                    Bitmap.CompressFormat.JPEG.toString());
            return intent;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 裁剪拍照得到的图片，Android 7.0 及以上通过 FileProvider 获取 Uri
     *
     * @param camerapath 照片所在目录
     * @param imgname    照片文件名
     */
    @NonNull
    private Intent CutForCamera(String camerapath, String imgname) {
        try {
            // Camera crops write to cutcamera.jpg, a file separate from the gallery crop output.
            cutfile = new File(getExternalCacheDir(), "cutcamera.jpg"); // 随便命名一个

            Intent intent = new Intent("com.android.camera.action.CROP");
            File tmepFile = new File(camerapath, imgname);
            Uri uripath;
            // The photo was shared through the FileProvider on API 24 and above, so the crop
            // activity is granted read access to that content URI; older versions read the plain
            // file URI.
            if (Build.VERSION.SDK_INT >= 24) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uripath = FileProvider
                        .getUriForFile(BasicInformationActivity.this,
                                "com.zentebex.lian.provider", tmepFile);
            } else {
                uripath = Uri.fromFile(tmepFile);
            }
            // 设置裁剪之后的图片路径文件

            Uri outputUri = Uri.fromFile(cutfile);
            mCutUri = outputUri;// 给成员变量Uri赋值以便于在onActivityResult()里面能根据Uri获取到图片
            intent.putExtra("crop", true);
            // 裁剪的宽高的比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // 裁剪后输出图片的尺寸大小
            intent.putExtra("outputX", ScreenUtils.dip2px(this, 48));
            intent.putExtra("outputY", ScreenUtils.dip2px(this, 48));
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);// 是否返回bitmap，小图用bitmap，大图用uri
            if (uripath != null)
                // 设置要裁剪的图片
                intent.setDataAndType(uripath, "image/*");
            if (outputUri != null)
                // 裁剪后的图片Uri路径
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            intent.putExtra("noFaceDetection", true); // 去除人脸检测
            intent.putExtra("outputFormat",
                    Bitmap.CompressFormat.JPEG.toString());

            return intent;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
