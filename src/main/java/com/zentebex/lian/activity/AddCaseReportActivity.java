/*
 * Runs the screen for adding or editing a medical case record: visit type, date, hospital,
 * department, condition, diagnosis and up to nine images, posted to the server as one form. When
 * the "id" extra is anything other than the literal "id", the form is pre-filled from a serialized
 * CasesOfDetailsData and switches to edit labels. On submit, fields are checked on the UI thread,
 * then a background thread turns each selected image it can load into Base64 (downloading "http"
 * paths first) and calls sendCaseHistory. That method enqueues the POST, and its callback reports
 * through the handler, which closes the loading dialog and shows the outcome. selectList is shared
 * by the grid adapter, the picker result and the upload thread.
 */
package com.zentebex.lian.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.Interfaces.TiemInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.adapter.GridImageAdapter;
import com.zentebex.lian.data.CasesOfDetailsData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.dialog.MyDataDiaLog;
import com.zentebex.lian.dialog.ToLoadUtil;
import com.zentebex.lian.dialog.tiem.TiemDataLog;
import com.zentebex.lian.util.AppManager;
import com.zentebex.lian.util.DateUtils;
import com.zentebex.lian.util.EtHideUtil;
import com.zentebex.lian.util.OkhttpUtil;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.glide.FullyGridLayoutManager;
import com.zentebex.lian.util.imageutil.ImgBase64;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.Permission;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加病例
 */
public class AddCaseReportActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.Li)
    LinearLayout Li;
    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.typeTv)
    TextView typeTv;
    @BindView(R.id.dateTv)
    TextView dateTv;
    @BindView(R.id.hospitalEt)
    EditText hospitalEt;
    @BindView(R.id.ksEt)
    EditText ksEt;
    @BindView(R.id.bqEt)
    EditText bqEt;
    @BindView(R.id.zdEt)
    EditText zdEt;
    @BindView(R.id.addBt)
    Button addBt;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    /**
     * Date picker helper, created in afterCreate so it exists before the date field can be tapped.
     */
    private TiemDataLog tiemDataLog;
    /**
     * Loading dialog shown while a submit is in flight; IsCode dismisses it and sets it to null,
     * so the next submit creates a fresh one.
     */
    private AlertDialog toLoad;
    private int maxSelectNum = 9;
    /**
     * Images shown in the grid: pre-filled record images and newly picked ones alike. The adapter
     * is handed this same list, so every addition is followed by notifyDataSetChanged.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private GridImageAdapter adapter;
    /**
     * The two labels offered by the type dialog; sendCaseHistory maps "门诊" back to "1" and any
     * other label to "2".
     */
    private List<String> typeOptions=new ArrayList<>();
    /**
     * Base64 strings built by the upload thread; cleared before each submit so a retry does not
     * send images twice.
     */
    private List<String>img=new ArrayList<>();
    private CasesOfDetailsData dbs;
    /**
     * The literal value "id" marks add mode; any other value is treated as editing an existing
     * record and is sent as-is.
     */
    private String id="";
    /**
     * Read from the intent and sent unchanged as the "imei" form field.
     */
    private String imei;
    @Override
    public int getLayoutId() {
        return R.layout.activity_add_case_report;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        //初始化状态栏
        StatusBarUtil.MyWis(this);
        //初始化键盘监听工具类
        EtHideUtil.setupUI(Li,AddCaseReportActivity.this);

        // id is compared with equals at 132 and in sendCaseHistory, so the caller is expected to
        // always pass this extra.
        id = getIntent().getStringExtra("id");
        imei = getIntent().getStringExtra("imei");
        // 类型选项
        typeOptions.add("门诊");
        typeOptions.add("住院");
        tiemDataLog=new TiemDataLog(this);
        title.setText("添加病历");
        // 选择图片
        initWidget();
        // If the "db" extra or one of its fields is null, the exception is caught here, and the
        // title and button keep their add-mode text.
        try {
            if (!id.equals("id")){
                dbs= (CasesOfDetailsData) getIntent().getSerializableExtra("db");
                List<String> l =dbs.getList();
                List<LocalMedia> imgs=new ArrayList<>();
                for (int i=0;i<l.size();i++){
                    // Stored image paths are wrapped as LocalMedia with type image/jpeg so the
                    // grid preview treats them as pictures. Paths that start with "http" are
                    // downloaded again on submit.
                    imgs.add(new LocalMedia(l.get(i),0,1,"image/jpeg"));
                }
                selectList.addAll(imgs);
                adapter.setList(selectList);
                adapter.notifyDataSetChanged();

                // Only the value "1" shows "门诊"; any other value, including an empty one, shows
                // "住院".
                if (dbs.getType().equals("1")){
                    typeTv.setText("门诊");
                }else {
                    typeTv.setText("住院");
                }
                dateTv.setText(DateUtils.getDate(dbs.getSeek_time()));
                hospitalEt.setText(dbs.getHospital());
                ksEt.setText(dbs.getDepartment());
                bqEt.setText(dbs.getDescribe());
                zdEt.setText(dbs.getResult());

                title.setText("修改病历");
                addBt.setText("保存");
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        // Listeners are attached after the try block, so they are set even when pre-filling fails.
        IvFh.setOnClickListener(this);
        addBt.setOnClickListener(this);
        typeTv.setOnClickListener(this);
        dateTv.setOnClickListener(this);
    }
    /**
     * 图片加载控件
     */
    private void initWidget() {
        // Three-column vertical grid. The adapter shares selectList, is capped at maxSelectNum,
        // and sends taps on its add tile to onAddPicClickListener.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(AddCaseReportActivity.this,
                3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(AddCaseReportActivity.this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards an empty list before indexing by position.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // The three cases below cover the values 1, 2 and 3 for image, video and
                    // audio; any other value leaves the tap with no effect.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(AddCaseReportActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(AddCaseReportActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(AddCaseReportActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
    }
    /**
     * 添加图片按钮逻辑
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener=new GridImageAdapter.onAddPicClickListener() {
        @SuppressLint("CheckResult")
        @Override
        public void onAddPicClick() {
            RxPermissions rxPermission = new RxPermissions(AddCaseReportActivity.this);
            rxPermission.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) {
                            if (permission.granted) { // 用户已经同意该权限
                                showAlbum();
                            } else {
                                ToastUtil.show(AddCaseReportActivity.this,"请到本机设置，手动打开本APP存储权限");
                            }
                        }
                    });
        }
    };
    /**
     * 选择图片
     */
    private void showAlbum(){
        // 进入相册
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9 - selectList.size())
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(false)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(160, 160)// int glide加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// int 裁剪比例
                .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                .forResult(188);//结果回调onActivityResult code
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 188 is handled, and only with RESULT_OK, so a cancelled picker leaves
        // selectList unchanged. Picked images are appended after existing ones.
        switch (requestCode) {
            case 188:
                // 图片选择结果回调
                if (resultCode==RESULT_OK){
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                selectList.addAll(images);
                adapter.setList(selectList);
                adapter.notifyDataSetChanged();
                }
                break;
        }
    }
    @Override
    public void onClick(View view) {
        // Handles four views: back, type, date and submit.
        switch (view.getId()){
            case R.id.IvFh:
                // 退出
                finish();
                break;
            case R.id.typeTv:
                // 选择类型
                new MyDataDiaLog(AddCaseReportActivity.this,typeOptions,"11",new TiemInterface() {
                    @Override
                    public void tiemFace(String rsc) {
                        typeTv.setText(rsc);
                    }
                });
                break;
            case R.id.dateTv:
                // 选择日期
                tiemDataLog.TiemAlertDialog(new TiemInterface() {
                    @Override
                    public void tiemFace(String rsc) {
                        dateTv.setText(rsc);
                    }
                });
                break;
            case R.id.addBt:
                //添加病例
                final String type=typeTv.getText().toString().trim();
                final String date=dateTv.getText().toString().trim();
                final String hospital=hospitalEt.getText().toString().trim();
                final String ks=ksEt.getText().toString().trim();
                final String bq=bqEt.getText().toString().trim();
                final String zd=zdEt.getText().toString().trim();
                // Checks run in form order, and the first empty field stops the submit before any
                // dialog or thread is started. Type and date can only be filled through their
                // dialogs.
                if (type.equals("")){
                    ToastUtil.show(AddCaseReportActivity.this,"请填写类型");
                    return;
                }
                if (date.equals("")){
                    ToastUtil.show(AddCaseReportActivity.this,"请填写日期");
                    return;
                }
                if (hospital.equals("")){
                    ToastUtil.show(AddCaseReportActivity.this,"请填写医院");
                    return;
                }
                if (ks.equals("")){
                    ToastUtil.show(AddCaseReportActivity.this,"请填写科室");
                    return;
                }
                if (bq.equals("")){
                    ToastUtil.show(AddCaseReportActivity.this,"请填写病情");
                    return;
                }
                if (zd.equals("")){
                    ToastUtil.show(AddCaseReportActivity.this,"请填写诊断信息");
                    return;
                }
                // Reuses the loading dialog if an earlier one was never dismissed.
                if (toLoad==null){
                    toLoad= ToLoadUtil.ToLoadDialog(this);
                }
                img.clear();
                final String b = "http";
                // Image download and decoding run off the main thread, since Android forbids
                // network access on the UI thread and large decodes would block it.
                new Thread(){
                    @Override
                    public void run() {
                        super.run();
                        Bitmap bitmap;
                        if(selectList.size()>0){
                            for (int i=0;i<selectList.size();i++){
                                String imgPath=selectList.get(i).getPath();
                                // Paths starting with "http" are remote images from an existing
                                // record; all other paths are local files returned by the picker.
                                if(imgPath.startsWith(b)){
                                    // A failed download or decode drops only that image; the
                                    // request is still sent with the rest.
                                    try {
                                         bitmap = returnBitmap(imgPath);
                                        img.add(ImgBase64.ImgBase64Util(bitmap));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }else {
                                    try {
                                        img.add(ImgBase64.ImgBase64Util(AddCaseReportActivity.getNativeImage(imgPath)));
                                    } catch (OutOfMemoryError e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        //发送病历请求
                        sendCaseHistory(id,type,date,hospital,ks,bq,zd,img);
                    }
                }.start();

                break;
        }
    }

    /**
     * Closes and drops the loading dialog. If it is already null, the exception is caught, so the
     * handler can call this on every outcome.
     */
    private void IsCode(){
        try {
            toLoad.dismiss();
            toLoad=null;
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 创建病例
     * @param id                    id
     * @param type                  门诊住院 1门诊 2住院
     * @param seek_time             就诊日期
     * @param hospital              医院
     * @param department            科室
     * @param describe              病情描述
     * @param result                诊断结果
     * @param list                  图片
     *
     */
    private void sendCaseHistory(String id, String type, String seek_time, String hospital, String department, String describe, String result, List<String> list) {
        // Builds a new client per submit, with 30-second connect and read timeouts.
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient = okHttpClient.newBuilder().connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        FormBody.Builder builder=new FormBody.Builder();
        // Add mode sends an empty id; edit mode sends the record's own id.
        if (id.equals("id")){
            builder.add("id","");
        }else {
            builder.add("id",id);
        }
        if (type.equals("门诊")){
            builder.add("type","1");
        }else {
            builder.add("type","2");
        }
        //imei
        builder.add("imei",imei);
        //就诊时间
        builder.add("seek_time",seek_time);
        //就诊医院
        builder.add("hospital",hospital);
        //就诊科室
        builder.add("department",department);
        //就诊病情
        builder.add("describe",describe);
        //就诊诊断结果
        builder.add("result",result);
        // Each image becomes an indexed field with a data-URI prefix; two images give images[0]
        // and images[1]. With no images, a single empty "images" field is sent instead.
        if (list.size()>0){
            for (int i=0;i<list.size();i++) {
                builder.add("images["+i+"]", "data:image/png;base64," + list.get(i));
            }
        }else {
            builder.add("images","");
        }

        RequestBody body=builder.build();

        // The access token from StorageData goes in a header on every submit; an empty token is
        // sent as-is and the server's reply decides what happens.
        Request request = new Request.Builder()
                .url(OkhttpUtil.url(UrlData.SEND_HISTORY))
                .addHeader("AccessToken",StorageData.getToken(AddCaseReportActivity.this))
                .addHeader("AGENT", "zentebex/android")
                .addHeader("VERSION","1.40")
                .addHeader("User-Agent",System.getProperty("http.agent"))
                .post(body)
                .build();

        Call call=okHttpClient.newCall(request);
        // OkHttp runs these callbacks on its own thread, so all UI work is handed to the handler
        // through messages.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures such as timeouts post what 1, which shows a generic failure
                // toast.
                handler.sendEmptyMessage(1);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Code "-10001" posts what 10001; every other code posts what 2 with its
                    // message. A body that is not JSON, or lacks a field, posts what 1.
                    String json=response.body().string();
                    JSONObject jsonObject=new JSONObject(json);
                    String code=jsonObject.getString("code");
                    String message= jsonObject.getString("message");
                    if (code.equals("-10001")){
                        Message msa= Message.obtain();
                        Bundle bundle=new Bundle();
                        msa.what=10001;
                        bundle.putString("message",message);
                        msa.setData(bundle);
                        handler.sendMessage(msa);
                    }else {
                        Message msa= Message.obtain();
                        Bundle bundle=new Bundle();
                        msa.what=2;
                        bundle.putString("code",code);
                        bundle.putString("message",message);
                        msa.setData(bundle);
                        handler.sendMessage(msa);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // Generic failure: closes the loading dialog and shows a retry toast.
                case 1:
                    IsCode();
                    ToastUtil.show(AddCaseReportActivity.this,"添加失败，请稍后再试");
                    break;
                // Shows the server message. Only code "1" counts as success: it closes the open
                // CasesOfDetailsActivity, if any, and then this screen.
                case 2:
                    IsCode();
                    String code=msg.getData().getString("code");
                    String message=msg.getData().getString("message");
                    ToastUtil.show(AddCaseReportActivity.this,message);
                    if (code.equals("1")){
                        try {
                            AppManager.getAppManager().finishActivity(CasesOfDetailsActivity.class);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        AddCaseReportActivity.this.finish();
                    }
                    break;
                // Shows the message. Only the exact text "请先登陆" clears the stored token and opens
                // LandActivity; this screen stays open underneath.
                case 10001:
                    // 请登录
                    IsCode();
                    String message1=msg.getData().getString("message");
                    ToastUtil.show(AddCaseReportActivity.this,message1);
                    if (message1.equals("请先登陆")){
                        //删除token
                        StorageData.setToken(AddCaseReportActivity.this,"");
                        Intent intent =new Intent(AddCaseReportActivity.this, LandActivity.class);
                        AddCaseReportActivity.this.startActivity(intent);
                    }
                    break;
            }
        }
    };

    /**
     * The first decode with inJustDecodeBounds only reads dimensions. With inSampleSize 1, the
     * second decode loads the image at full resolution, which is why the caller catches
     * OutOfMemoryError. BitmapFactory returns null if the file cannot be decoded.
     */
    public static Bitmap getNativeImage(String imagePath) {
        BitmapFactory.Options options=new BitmapFactory.Options();
        options.inJustDecodeBounds=true;
        BitmapFactory.decodeFile(imagePath,options);
        options.inSampleSize=1;
        options.inJustDecodeBounds=false;
        return BitmapFactory.decodeFile(imagePath,options);

    }


    //根据图片的url路径获得Bitmap对象
    private Bitmap returnBitmap(String url) {
        URL fileUrl = null;
        Bitmap bitmap = null;
        try {
            fileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) fileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();

            bitmap = BitmapFactory.decodeStream(is);

            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
