/*
 * Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib.entity), which no registry
 * serves: one picked picture (or other media) with its file path, duration, kind (see
 * PictureMimeType) and MIME type.
 */
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private final long duration;
    private final int mimeType;
    private final String pictureType;

    public LocalMedia(String path, long duration, int mimeType, String pictureType) {
        this.path = path;
        this.duration = duration;
        this.mimeType = mimeType;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public String getPictureType() {
        return pictureType;
    }
}
