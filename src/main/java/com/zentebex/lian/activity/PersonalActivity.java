/*
 * Shows the signed-in user's profile from a getPersonalData object passed in the launching intent,
 * and lets the user change avatar, nickname, password or phone, or sign out. Changing the avatar
 * is a chain of activity results: the camera or a gallery pick, then a system crop intent that
 * writes to cutfile/mCutUri, then the cropped bitmap is read, Base64-encoded and posted with the
 * stored token. The shared handler is given to the upload call and also receives the new avatar
 * URL, so every UI update from that path runs on the main thread. tp and mCutUri must survive
 * between the steps, so they are saved to and restored from instance state.
 */
package com.zentebex.lian.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.Interfaces.CameraInterface;
import com.zentebex.lian.Interfaces.PhoneInterface;
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.getPersonalData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.dialog.PopupLog;
import com.zentebex.lian.util.AppManager;
import com.zentebex.lian.util.ChangeFaceUtil;
import com.zentebex.lian.util.ScreenUtils;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.TextViewClickableUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.imageutil.ImgBase64;
import com.zentebex.lian.util.isNetworkAvailable;
import com.zentebex.lian.util.okhttp.SendCodeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ImgLi)
    LinearLayout ImgLi;
    @BindView(R.id.civ)
    CircleImageView civ;
    @BindView(R.id.idTv)
    TextView idTv;
    @BindView(R.id.ncLi)
    LinearLayout ncLi;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.passwordLi)
    LinearLayout passwordLi;
    @BindView(R.id.phoneLi)
    LinearLayout phoneLi;
    @BindView(R.id.phoneTv)
    TextView phoneTv;
    @BindView(R.id.tcBt)
    Button tcBt;

    /**
     * Camera output file name in the external cache dir; the number falls in 100000..999999, since
     * Math.random() is in [0,1), so *9+1 is in [1,10) and *100000 is in [100000,1000000). Example:
     * 0.5 gives 5.5, then 550000, so the name is name_image550000.jpg. xaingji picks a new one for
     * each capture.
     */
    private String tp = "name_image" + (int) ((Math.random() * 9 + 1) * 100000) + ".jpg";
    /**
     * Request codes for the avatar chain; they are kept apart from 100..102, which are used for
     * the edit screens.
     */
    private static final int IMAGE_PZ = 201;//打开相机
    private static final int IMAGE_MY = 202;//打开相册
    private static final int IMAGE_JT = 203;//图片剪切

    /**
     * Crop output file and its URI; each Cut method sets both before the crop starts, and the
     * IMAGE_JT result reads the image back through mCutUri.
     */
    private File cutfile;
    private Uri mCutUri;

    /**
     * Built on the main thread when the activity is created, so handleMessage runs there no matter
     * which thread sends the message.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Sent by the ImgData callback with the uploaded avatar's URL; Glide shows logos
                // if loading fails.
                case 200:
                    String img_url = msg.getData().getString("img_url");

                    Glide.with(PersonalActivity.this).load(img_url).apply(new RequestOptions()
                            .error(R.mipmap.logos))
                            .into(civ);

                    break;
                case 10001:
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(PersonalActivity.this, ms);

                    // When the message is the "please log in first" text, the saved token is
                    // cleared and the login screen is opened on top; this activity is not finished
                    // here.
                    if (ms.equals("请先登陆")) {
                        StorageData.setToken(PersonalActivity.this, "");
                        Intent intent = new Intent(PersonalActivity.this, LandActivity.class);
                        startActivity(intent);
                    }
                    break;
                // Code 2 is accepted and ignored.
                case 2:
                    break;
                case 3:
                    String message = msg.getData().getString("message");
                    ToastUtil.show(PersonalActivity.this, message);
                    break;
                case 1://无法连接
                    ToastUtil.show(PersonalActivity.this, "网络不可用");
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera or crop app can cause this activity to be recreated; tp is needed to find the
        // photo when IMAGE_PZ returns, and mCutUri to read the crop when IMAGE_JT returns.
        outState.putString("tp", tp);
        outState.putParcelable("mCutUri", mCutUri);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String savedTp = savedInstanceState.getString("tp");
        // Only overwrite when a value was saved; otherwise the freshly generated default name is
        // kept.
        if (savedTp != null) {
            tp = savedTp;
        }
        mCutUri = savedInstanceState.getParcelable("mCutUri");
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        title.setText("个人资料");
        // The caller must pass a getPersonalData under "db"; the avatar is loaded only when its
        // URL is non-empty, otherwise the layout's image stays and touxiang is the Glide error
        // fallback.
        getPersonalData dbs = (getPersonalData) getIntent().getSerializableExtra("db");
        if (!dbs.getAvatar().equals("")) {
            Glide.with(this).load(dbs.getAvatar()).apply(new RequestOptions()
                    .error(R.mipmap.touxiang))
                    .into(civ);
        }

        idTv.setText(dbs.getUser_id());
        nameTv.setText(dbs.getNickname());
        // Masks the middle of the username: the first 3 chars, then "****", then everything from
        // index 7. Example: 13812345678 becomes 138****5678. It needs at least 7 characters or
        // substring throws.
        phoneTv.setText(dbs.getUsername().substring(0, 3) + "****" + dbs.getUsername().substring(7, dbs.getUsername().length()));

        IvFh.setOnClickListener(this);
        ImgLi.setOnClickListener(this);
        ncLi.setOnClickListener(this);
        passwordLi.setOnClickListener(this);
        phoneLi.setOnClickListener(this);
        tcBt.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.IvFh:
                finish();
                break;
            // ChangeFaceUtil offers the choice; Photograph starts the camera and PhotoAlbum starts
            // the gallery, and each leads into onActivityResult.
            case R.id.ImgLi://修改图片
                ChangeFaceUtil.ImageUtil(this, new CameraInterface() {
                    @Override
                    public void Photograph() {
                        Intent intent = null;
                        try {
                            // xaingji makes a new empty target file and renames tp, so the
                            // IMAGE_PZ result can rebuild the same path.
                            intent = xaingji();
                            startActivityForResult(intent, IMAGE_PZ);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void PhotoAlbum() {
                        Intent intent_gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent_gallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent_gallery, IMAGE_MY);
                    }
                });
                break;
            case R.id.ncLi: //修改昵称
                // The fast-double-click guard stops a second screen from opening; the network is
                // checked before the edit screen opens. The new name comes back in the "name"
                // extra under request 100.
                if (!TextViewClickableUtil.isFastDoubleClick()) {
                    if (isNetworkAvailable.isNetAvailable(this)) {
                        Intent intent = new Intent(this, ModifyTheNameActivity.class);
                        String name = nameTv.getText().toString();
                        intent.putExtra("name", name);
                        startActivityForResult(intent, 100);
                    } else {
                        ToastUtil.show(this, "网络异常，请稍后尝试");
                    }
                }
                break;
            case R.id.passwordLi://修改密码
                if (!TextViewClickableUtil.isFastDoubleClick()) {
                    if (isNetworkAvailable.isNetAvailable(this)) {
                        Intent intent = new Intent(this, ChangePasswordActivity.class);
                        // Result 101 is handled in onActivityResult but changes nothing on this
                        // screen.
                        startActivityForResult(intent, 101);
                    } else {
                        ToastUtil.show(this, "网络异常，请稍后尝试");
                    }
                }
                break;
            case R.id.phoneLi://修改手机号
                if (!TextViewClickableUtil.isFastDoubleClick()) {
                    if (isNetworkAvailable.isNetAvailable(this)) {
                        Intent intent = new Intent(this, ModifyThePhoneActivity.class);
                        // No case handles request 102, so its result is ignored.
                        startActivityForResult(intent, 102);
                    } else {
                        ToastUtil.show(this, "网络异常，请稍后尝试");
                    }
                }
                break;
            case R.id.tcBt://退出登陆
                if (!TextViewClickableUtil.isFastDoubleClick()) {
                    // SignOutLog runs PhoneCode after the user confirms; closing MainActivity is
                    // wrapped so that a failure there still lets the login screen open and this
                    // activity finish.
                    new PopupLog().SignOutLog(this, new PhoneInterface() {
                        @Override
                        public void PhoneCode() {

                            try {
                                AppManager.getAppManager().finishActivity(MainActivity.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            Intent intent = new Intent(PersonalActivity.this, LandActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                }
                break;
        }
    }

    //权限申请结果
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Reads grantResults[0]; an interrupted request gives no result and counts as refused.
        if (requestCode == 1) {//相机权限回调
            // Granted camera permission takes the same path as Photograph.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = null;
                try {
                    intent = xaingji();
                    startActivityForResult(intent, IMAGE_PZ);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.show(this, "请到本机设置，手动打开本APP相机权限");
            }
        } else if (requestCode == 2) {//存储权限回调
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Granted storage permission opens the gallery picker, just as PhotoAlbum does.
                Intent intent_gallery = new Intent(Intent.ACTION_PICK, null);
                intent_gallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent_gallery, IMAGE_MY);
            } else {
                ToastUtil.show(this, "请到本机设置，手动打开本APP存储权限");
            }
        } else {
            // Other request codes go to the base class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    //覆写onActivityResult（）方法，接收返回值
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results continue the chain; a cancel at any step silently ends the
        // avatar change.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case IMAGE_PZ:
                    // The camera wrote to getExternalCacheDir()/tp, as set in xaingji, so the dir
                    // and tp rebuild the photo's path; data is not used because EXTRA_OUTPUT was
                    // given.
                    String path = getExternalCacheDir().getPath();
                    startActivityForResult(CutForCamera(path, tp), IMAGE_JT);
                    break;
                case IMAGE_MY:
                    // The gallery returns the chosen image's URI, which becomes the crop input.
                    startActivityForResult(CutForPhoto(data.getData()), IMAGE_JT);
                    break;
                case IMAGE_JT:
                    // mCutUri was set by whichever Cut method built the crop intent, or restored
                    // after recreation; try-with-resources closes the stream even when the upload
                    // setup throws an IOException.
                    try (InputStream in = getContentResolver().openInputStream(mCutUri)) {
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        ImgData(ImgBase64.ImgBase64Util(bitmap));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                // The new nickname from ModifyTheNameActivity is shown right away.
                case 100:
                    String nm = data.getStringExtra("name");
                    nameTv.setText(nm);
                    break;
                case 101:
                    break;
            }
        }
    }

    //调用相机
    private Intent xaingji() {
        // The old file is deleted and a new empty one is created under the new random name before
        // the camera writes into it.
        tp = "name_image" + (int) ((Math.random() * 9 + 1) * 100000) + ".jpg";
        File outputImage = new File(getExternalCacheDir(), tp);
        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= 24) {
            //第二个参数为：清单文件中provider节点里面的authorities属性
            imageUri = FileProvider.getUriForFile(this, "com.zentebex.lian.provider", outputImage);
        } else {
            imageUri = Uri.fromFile(outputImage);
        }
        //启动相机程序
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera saves the full image to the file instead of returning a
        // thumbnail in the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        return intent;
    }

    //上传图片
    private void ImgData(String img) {
        List<HttpPostData> list = new ArrayList<>();
        // The server gets one field, "img", holding a data URL whose body is the Base64 image.
        list.add(new HttpPostData("img", "data:image/png;base64," + img));

        // The request carries the saved login token, and the handler is passed along with it; the
        // Data callback gets the response JSON.
        SendCodeUtil.SendCodeToKenPost(UrlData.SEND_IMAGE, list, StorageData.getToken(PersonalActivity.this), handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject jsonObject) {

                try {
                    // The response must hold content.img_url; a JSONException is only printed, so
                    // the avatar on screen does not change.
                    JSONObject content = jsonObject.getJSONObject("content");
                    String img_url = content.getString("img_url");

                    // The URL is posted through the handler so the Glide load runs on the main
                    // thread.
                    Message messages = Message.obtain();
                    messages.what = 200;
                    Bundle bundle = new Bundle();
                    bundle.putString("img_url", img_url);
                    messages.setData(bundle);
                    handler.sendMessage(messages);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @NonNull
    private Intent CutForCamera(String camerapath, String imgname) {
        try {
            //调用系统自带的剪切程序
            cutfile = new File(getExternalCacheDir(), "cutcamera.jpg");
            Intent intent = new Intent("com.android.camera.action.CROP");
            Uri inputUri, oritationUri, imageUri;
            //将file转化为Uri
            File camerafile = new File(camerapath, imgname);
            //7.0及以上要通过FileProvider将File转化为Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                inputUri = FileProvider.getUriForFile(this, "com.zentebex.lian.provider", camerafile);
                // The read grant lets the crop app open the FileProvider content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {//7.0以下则直接使用Uri的fromFile方法将File转化为Uri
                inputUri = Uri.fromFile(camerafile);
            }
            oritationUri = Uri.fromFile(cutfile);
            imageUri = oritationUri;
            mCutUri = imageUri;

            // Asks for a square 1:1 crop scaled to 48dp converted to pixels; with return-data
            // false the result goes to the output file, not into the intent.
            intent.putExtra("crop", true);
            //aspectX aspectY 是宽高的比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", ScreenUtils.dip2px(this, 48));
            intent.putExtra("outputY", ScreenUtils.dip2px(this, 48));
            intent.putExtra("scale", true);
            //设置是否返回数据
            intent.putExtra("return-data", false);
            if (inputUri != null) {
                intent.setDataAndType(inputUri, "image/*");
            }
            if (imageUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            }
            intent.putExtra("noFaceDetection", true);
            //设置输出的格式
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            return intent;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @NonNull
    private Intent CutForPhoto(Uri uri) {
        try {
            //直接裁剪
            Intent intent = new Intent("com.android.camera.action.CROP");
            //设置裁剪之后的图片路径文件
            cutfile = new File(getExternalCacheDir(), "cutcamera.png");
            Uri imageUri = Uri.fromFile(cutfile);
            mCutUri = imageUri;
            intent.putExtra("crop", true);
            //aspectX aspectY 是宽高的比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            //设置要裁剪的宽高
            intent.putExtra("outputX", ScreenUtils.dip2px(this, 48));
            intent.putExtra("outputY", ScreenUtils.dip2px(this, 48));
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);
            if (uri != null) {
                intent.setDataAndType(uri, "image/*");
            }
            if (imageUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            }
            intent.putExtra("noFaceDetection", true);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            return intent;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
