/*
 * Holds one picture slot for a case report upload, pairing the file to send with its thumbnail and
 * delete icon.
 */
package com.zentebex.lian.data;

import android.graphics.Bitmap;

import java.io.File;

/**
 * 待上传的一张图片：code 区分每张图，file 为上传的文件，bitmap 为缩略图，bitmapa 为删除图标；
 * B 为上传状态 0 上传中 1 成功 2 失败。bitmapa 为空的一格是添加按钮
 */
public class AddCaseReportData {
    private int code;
    private File file;
    private Bitmap bitmap;
    private Bitmap bitmapa;
    /**
     * The constructor does not set this, so every new item starts at 0 until setB changes it. isB
     * returns this int despite its name.
     */
    private int B;

    public AddCaseReportData(int code, File file, Bitmap bitmap, Bitmap bitmapa) {
        this.code = code;
        this.file = file;
        this.bitmap = bitmap;
        this.bitmapa = bitmapa;
    }

    public int getCode() {
        return code;
    }

    public File getFile() {
        return file;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Bitmap getBitmapa() {
        return bitmapa;
    }

    public int isB() {
        return B;
    }

    public void setB(int b) {
        B = b;
    }

    @Override
    public String toString() {
        // The two bitmaps are left out of the text.
        return "AddCaseReportData{" +
                "code=" + code +
                ", file=" + file +
                ", B=" + B +
                '}';
    }
}
