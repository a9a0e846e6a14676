/*
 * Opens the QR code screen with a MyHealthData passed in the "dbs" extra. The test checks the
 * displayed name, then reads the bitmap shown in codeIv back into its pixels. It decodes them with
 * ZXing and expects the text to be the watch's imei.
 */
package com.zentebex.lian.activity;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.zentebex.lian.Harness;
import com.zentebex.lian.R;
import com.zentebex.lian.data.MyHealthData;
import com.zentebex.lian.data.storage.StorageData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyQeCodeActivityTest extends Harness {

    @Test
    public void theCardsQrCodeReadsBackAsTheWatchsImei() throws Exception {
        // as the health tab does once the current watch has loaded (its card row opens this screen)
        StorageData.setImei(RuntimeEnvironment.getApplication(), "860000000000001");
        // The arguments are positional; only the second (imei) and third (name) are checked by
        // this test.
        MyHealthData watch = new MyHealthData(1, "860000000000001", "王秀英", "2", 80, 1, 72, 0, 0, 0, "0", "在线", "0", "",
                "", "", "0", "1861920000", "服务中", "1", "", "");
        MyQeCodeActivity screen = launch(MyQeCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyQeCodeActivity.class).putExtra("dbs", watch));
        assertEquals("王秀英", ((TextView) screen.findViewById(R.id.nameTv)).getText().toString());
        // The cast assumes the screen sets a BitmapDrawable on codeIv; any other drawable type
        // fails here with a ClassCastException.
        Bitmap code = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.codeIv)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        // With stride equal to the width, getPixels fills the array row by row as ARGB ints, the
        // layout RGBLuminanceSource expects.
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // HybridBinarizer turns luminance into black and white before decoding; decode throws if
        // no code is found, which fails the test through the throws clause.
        String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals("860000000000001", text);
    }
}
