/*
 * Launches the system camera for a single photo, then decodes a barcode from the returned bitmap
 * with ZXing and finishes with the outcome. afterCreate starts the capture once. onActivityResult
 * reads the bitmap, calls decode, builds the result Bundle and finishes whenever this request
 * returns.
 */
package com.zentebex.lian.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.TextView;

import com.zentebex.lian.BaseActivity;
import com.zentebex.lian.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * 扫一扫：用系统相机拍一张照片，从中识别二维码。
 * 返回 result_type 1 和 result_string 识别出的文字；识别不出时 result_type 2；取消拍照则不带结果返回
 */
public class CaptureActivity extends BaseActivity {
    /**
     * Request code matched in onActivityResult; results for other codes leave the screen open.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        TextView title = findViewById(R.id.title);
        title.setText("扫一扫");
        // 重建时相机已经打开，不再打开一次
        if (savedInstanceState == null) {
            // Without EXTRA_OUTPUT the camera hands back only a small thumbnail, which limits how
            // dense a code can be read.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_IMAGE_CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
                // 未指定输出文件时，相机把照片放在 "data" 里
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                Bundle bundle = new Bundle();
                // A missing bitmap is treated like an unreadable code, giving result_type 2 with
                // an empty string.
                String text = bitmap == null ? null : decode(bitmap);
                if (text != null) {
                    bundle.putInt("result_type", 1);
                    bundle.putString("result_string", text);
                } else {
                    bundle.putInt("result_type", 2);
                    bundle.putString("result_string", "");
                }
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
            }
            // Runs for any outcome of this request. After a cancel no result was set, so the
            // caller sees RESULT_CANCELED.
            finish();
        }
    }

    /**
     * 识别图中的码，识别不出返回 null
     */
    private String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel with row stride equal to width, so a 160×120 bitmap gives 19,200
        // entries.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            // MultiFormatReader tries each format it supports, so a barcode that is not a QR code
            // can also be returned.
            Result result = new MultiFormatReader().decode(binaryBitmap);
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
