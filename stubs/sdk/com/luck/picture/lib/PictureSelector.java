/*
 * Stand-in for PictureSelector (com.luck.picture.lib), which no registry serves: instead of its
 * own album screen it opens the system's picture picker (and, with isCamera and the camera
 * permission granted, offers the camera beside it), and obtainMultipleResult turns the Intent that
 * comes back into LocalMedia with file paths (content is copied into the app's cache). Previews
 * show the picture in a dialog, or hand video and audio to the system's player.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    /** Set by the last forResult: where picked content is copied to, and how many are kept. */
    static Context appContext;
    static int maxSelectNum = Integer.MAX_VALUE;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Pictures only: PictureMimeType.ofImage() is the one kind the app asks for. */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity);
    }

    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        ImageView image = new ImageView(activity);
        image.setAdjustViewBounds(true);
        Glide.with(activity).load(medias.get(position).getPath()).into(image);
        new AlertDialog.Builder(activity).setView(image).show();
    }

    public void externalPictureVideo(String path) {
        play(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        play(path, "audio/*");
    }

    private void play(String path, String type) {
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type));
        } catch (RuntimeException e) {
            // No player for it on the device, or a file path it may not be given.
            e.printStackTrace();
        }
    }

    /** The pictures in a picker's or camera's answer, at most maxSelectNum of them. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) return result;
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            if (result.size() >= maxSelectNum) break;
            String type = appContext.getContentResolver().getType(uri);
            try {
                String path = "file".equals(uri.getScheme()) ? uri.getPath() : copy(uri);
                result.add(new LocalMedia(path, 0, PictureMimeType.ofImage(),
                        type != null ? type : "image/jpeg"));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The camera, given no file to write to, answers with a small picture in "data".
        Bitmap photo = data.getParcelableExtra("data");
        if (uris.isEmpty() && photo != null) {
            try {
                File file = File.createTempFile("picture_", ".jpg", appContext.getCacheDir());
                try (OutputStream out = new FileOutputStream(file)) {
                    photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                result.add(new LocalMedia(file.getPath(), 0, PictureMimeType.ofImage(), "image/jpeg"));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    private static String copy(Uri uri) throws IOException {
        File file = File.createTempFile("picture_", ".jpg", appContext.getCacheDir());
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) throw new IOException("cannot open " + uri);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        }
        return file.getPath();
    }
}
