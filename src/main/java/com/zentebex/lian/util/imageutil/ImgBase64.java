/*
 * Turns a Bitmap or a whole file into a single-line Base64 string.
 */
package com.zentebex.lian.util.imageutil;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

/**
 * 图片、文件转 Base64 文本，用于上传
 */
public class ImgBase64 {

    /**
     * bitmap 压成 png 再转 Base64（调用方加 data:image/png;base64, 前缀）
     */
    public static String ImgBase64Util(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // NO_WRAP keeps the output on one line, with no line breaks.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 整个文件转 Base64
     */
    public static String encodeBase64File(String path) throws Exception {
        File file = new File(path);
        FileInputStream in = new FileInputStream(file);
        byte[] buffer = new byte[(int) file.length()];
        int read = 0;
        // read may return fewer bytes than asked for, so the loop repeats until the buffer is
        // full. If the stream ends early, the rest of the buffer stays zero.
        while (read < buffer.length) {
            int n = in.read(buffer, read, buffer.length - read);
            if (n < 0) {
                break;
            }
            read += n;
        }
        in.close();
        return Base64.encodeToString(buffer, Base64.NO_WRAP);
    }
}
