/*
 * Collects feedback text and up to four images. Picked images are scaled and saved to the cache
 * directory by saveImage, put into the grid before the trailing add cell, and uploaded at once by
 * ProblemBitmapUtil, which is given the shared listUrl. Each image carries a code that links its
 * grid cell to its uploaded address. onClick refuses to submit while the text is empty or a shown
 * image is still uploading. sendFeedback then matches cells to addresses by code and posts them
 * with the text, and the handler shows the reply as message 2 and closes the screen.
 */
package com.zentebex.lian.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.Interfaces.SendCodeInterface;
import com.zentebex.lian.R;
import com.zentebex.lian.adapter.AddCaseReportAdapter;
import com.zentebex.lian.data.AddCaseReportData;
import com.zentebex.lian.data.HttpPostData;
import com.zentebex.lian.data.ProblemData;
import com.zentebex.lian.data.UrlData;
import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.util.EtHideUtil;
import com.zentebex.lian.util.ProblemBitmapUtil;
import com.zentebex.lian.util.StatusBarUtil;
import com.zentebex.lian.util.ToastUtil;
import com.zentebex.lian.util.okhttp.SendCodeUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 意见反馈：填写内容，可从相册（PictureSelector）加图片。每张图片选好后马上上传（ProblemBitmapUtil），
 * 提交时把已上传图片的地址和内容一起发给 SEND_FEED_BACL
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.Li)
    LinearLayout Li;
    @BindView(R.id.IvFh)
    ImageView IvFh;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.contentEt)
    EditText contentEt;
    @BindView(R.id.gv)
    GridView gv;
    @BindView(R.id.submitBt)
    Button submitBt;

    /**
     * Request code given to forResult and matched in onActivityResult.
     */
    private static final int IMAGE_MY = 188;
    /**
     * 最多几张图片
     */
    private static final int MAX_IMAGES = 4;

    /**
     * 最后一格是添加按钮（bitmapa 为空）
     */
    private List<AddCaseReportData> images = new ArrayList<>();
    /**
     * 上传成功的图片地址，按 code 对应 images 里的图片（由 ProblemBitmapUtil 加入）
     */
    private List<ProblemData> listUrl = new ArrayList<>();
    private AddCaseReportAdapter adapter;
    private ProblemBitmapUtil problemBitmapUtil;
    private Bitmap deleteIcon;
    /**
     * Last code handed out. It is incremented before use, so picked images get 1, 2, 3… and cache
     * files feedback1.jpg, feedback2.jpg…, never clashing with the add cell's -1.
     */
    private int code = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        StatusBarUtil.MyWis(this);
        EtHideUtil.setupUI(Li, FeedbackActivity.this);
        title.setText("意见反馈");
        deleteIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.cuohao);
        problemBitmapUtil = new ProblemBitmapUtil(this, "feedback", listUrl);
        // Starts with only the add cell; code -1 can't match any picked image's code.
        images.add(new AddCaseReportData(-1, null, null, null));
        adapter = new AddCaseReportAdapter(this, images, 1);
        gv.setAdapter(adapter);
        // 添加图片
        adapter.setItemClickListener(new AddCaseReportAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only the add cell, whose bitmap is null, opens the picker; tapping an image does
                // nothing here.
                if (images.get(position).getBitmapa() == null) {
                    // maxSelectNum is the free room. The add cell counts in images.size(), hence
                    // the +1: two images plus the add cell give 4 - 3 + 1 = 2, and an empty grid
                    // gives 4.
                    PictureSelector.create(FeedbackActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(MAX_IMAGES - images.size() + 1)
                            .selectionMode(PictureConfig.MULTIPLE)
                            .isCamera(true)
                            .forResult(IMAGE_MY);
                }
            }
        });
        // 删除图片；提交时只发还在列表里的图片
        adapter.setItemClickListeneriLi(new AddCaseReportAdapter.OnItemClickListenerLi() {
            @Override
            public void onItemClickLi(int position) {
                images.remove(position);
                // Restores the add cell when the grid was full. Deleting one of four images leaves
                // three with an image last, so the add cell is appended; if the add cell is
                // already last, nothing changes.
                if (images.size() == 0 || images.get(images.size() - 1).getBitmapa() != null) {
                    images.add(new AddCaseReportData(-1, null, null, null));
                }
                adapter.notifyDataSetChanged();
            }
        });
        // 上传失败，点击重新上传
        adapter.setItemClickListenertv(new AddCaseReportAdapter.OnItemClickListenertv() {
            @Override
            public void onItemClicktv(int position) {
                AddCaseReportData db = images.get(position);
                // State 0 is what onClick treats as uploading, so submit waits for this retry. The
                // same file and code are reused, so the new address still matches this cell.
                db.setB(0);
                adapter.notifyDataSetChanged();
                problemBitmapUtil.UpBitmap(db.getFile(), db.getCode(), db, adapter);
            }
        });
        IvFh.setOnClickListener(this);
        submitBt.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IMAGE_MY && resultCode == RESULT_OK) {
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                try {
                    code++;
                    File file = new File(getCacheDir(), "feedback" + code + ".jpg");
                    Bitmap bitmap = saveImage(media.getPath(), file);
                    AddCaseReportData db = new AddCaseReportData(code, file, bitmap, deleteIcon);
                    // 插在添加按钮前面，满了就去掉添加按钮
                    images.add(images.size() - 1, db);
                    // After the fourth image the list is [i1, i2, i3, i4, add], size 5, so the add
                    // cell is dropped.
                    if (images.size() > MAX_IMAGES) {
                        images.remove(images.size() - 1);
                    }
                    // Upload starts for each image straight away, before the grid is redrawn
                    // below.
                    problemBitmapUtil.UpBitmap(file, code, db, adapter);
                } catch (IOException e) {
                    // The code is already spent, so a failed image only leaves a gap in numbering,
                    // and the remaining picks still load.
                    e.printStackTrace();
                    ToastUtil.show(this, "图片读取失败");
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 读出所选图片，长边缩到 1280 以内，压成 jpg 存到 file，返回缩小后的图
     */
    private Bitmap saveImage(String path, File file) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only the dimensions, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Halves until the long side fits. A 4000×3000 image gives 4000, 2000, then 1000, so
        // sample is 4 and the result is about 1000×750. If the bounds pass failed, outWidth is -1,
        // the loop is skipped, and a failed decode below then throws.
        while (Math.max(options.outWidth, options.outHeight) / sample > 1280) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A null result becomes IOException, which onActivityResult turns into a toast for that
        // one image.
        if (bitmap == null) {
            throw new IOException("not an image: " + path);
        }
        FileOutputStream out = new FileOutputStream(file);
        // The JPEG at quality 80 is the file that gets uploaded; the returned bitmap goes into the
        // grid cell.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        out.close();
        return bitmap;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.IvFh:
                finish();
                break;
            case R.id.submitBt:
                String content = contentEt.getText().toString().trim();
                // Text is trimmed first, so whitespace alone counts as empty.
                if (content.equals("")) {
                    ToastUtil.show(this, "请填写反馈内容");
                    return;
                }
                for (AddCaseReportData db : images) {
                    // The bitmap test skips the add cell; any image still in state 0 blocks
                    // submit.
                    if (db.getBitmapa() != null && db.isB() == 0) {
                        ToastUtil.show(this, "图片上传中，请稍后提交");
                        return;
                    }
                }
                sendFeedback(content);
                break;
        }
    }

    /**
     * 提交反馈：内容和已上传图片的地址 images[0]、images[1]…，按图片在网格里的顺序
     */
    private void sendFeedback(String content) {
        List<HttpPostData> list = new ArrayList<>();
        list.add(new HttpPostData("content", content));
        // The index counts only matched addresses, so indices stay contiguous. Images with codes 2
        // and 5, both uploaded, become images[0] and images[1]; an image with no entry in listUrl
        // is skipped.
        int i = 0;
        for (AddCaseReportData db : images) {
            for (ProblemData url : listUrl) {
                // The bitmap test keeps the add cell out.
                if (db.getBitmapa() != null && url.getCode() == db.getCode()) {
                    list.add(new HttpPostData("images[" + i + "]", url.getUrls()));
                    i++;
                }
            }
        }
        // The reply's message reaches the handler as code 2, which shows it and closes the screen;
        // handler is also passed along for SendCodeUtil's other codes.
        SendCodeUtil.SendCodeToKenPost(UrlData.SEND_FEED_BACL, list, StorageData.getToken(this), handler, new SendCodeInterface() {
            @Override
            public void Data(String message, JSONObject jsonObject) {
                Message msa = Message.obtain();
                Bundle bundle = new Bundle();
                msa.what = 2;
                bundle.putString("message", message);
                msa.setData(bundle);
                handler.sendMessage(msa);
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ToastUtil.show(FeedbackActivity.this, "网络不可用");
                    break;
                case 2:
                    ToastUtil.show(FeedbackActivity.this, msg.getData().getString("message"));
                    finish();
                    break;
                case 3:
                    ToastUtil.show(FeedbackActivity.this, msg.getData().getString("message"));
                    break;
                case 10001:
                    String ms = msg.getData().getString("message");
                    ToastUtil.show(FeedbackActivity.this, ms);
                    // Only this exact login prompt clears the token and opens LandActivity over
                    // this screen.
                    if (ms.equals("请先登陆")) {
                        StorageData.setToken(FeedbackActivity.this, "");
                        Intent intent = new Intent(FeedbackActivity.this, LandActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };
}
