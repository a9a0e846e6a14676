/*
 * Turns text into code bitmaps with ZXing. createQRCode encodes a QR code at a requested square
 * size. createCode encodes any format at 200 pixels square and draws a scaled logo at its centre.
 * Both use UTF-8 and a one-module margin, and both share toBitmap, which paints set modules black
 * and the rest white.
 */
package com.zentebex.lian.zxing_util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码图片
 */
public class EncodingHandler {
    /**
     * 带头像的二维码边长
     */
    private static final int CODE_SIZE = 200;

    /**
     * 文字生成边长为 size 的二维码
     */
    public static Bitmap createQRCode(String str, int size) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        // MultiFormatWriter throws WriterException when the text cannot be encoded, and that
        // exception reaches the caller.
        BitMatrix matrix = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, size, size, hints);
        return toBitmap(matrix);
    }

    /**
     * 生成中间带 logo 的码，logo 边长为码边长的 logoPercent%；纠错级别用 H，遮住中间也能识别
     */
    public static Bitmap createCode(String str, Bitmap logo, BarcodeFormat format, int logoPercent) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new MultiFormatWriter().encode(str, format, CODE_SIZE, CODE_SIZE, hints);
        Bitmap code = toBitmap(matrix);
        // The logo size comes from the bitmap's real width. With 200 pixels and a logoPercent of
        // 20, the logo is 40 pixels and is drawn at 80,80.
        int logoSize = code.getWidth() * logoPercent / 100;
        Bitmap scaled = Bitmap.createScaledBitmap(logo, logoSize, logoSize, true);
        Canvas canvas = new Canvas(code);
        // Drawing straight onto the code bitmap works because createBitmap with a config returns a
        // mutable bitmap.
        canvas.drawBitmap(scaled, (code.getWidth() - logoSize) / 2f, (code.getHeight() - logoSize) / 2f, null);
        return code;
    }

    private static Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major packing puts pixel (x, y) at y*width + x, which is how setPixels reads
                // it with stride width.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
