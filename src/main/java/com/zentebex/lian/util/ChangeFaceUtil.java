/*
 * Shows a two-item picker for getting a new avatar from the camera or the gallery. Before calling
 * back into CameraInterface, it checks the runtime permission that the chosen source needs.
 */
package com.zentebex.lian.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zentebex.lian.Interfaces.CameraInterface;

/**
 * 更换头像：选拍照或相册。已有权限时直接回调，否则申请权限，
 * 结果由页面的 onRequestPermissionsResult 处理（1 相机，2 存储），之后由页面裁剪并上传
 */
public class ChangeFaceUtil {

    public static void ImageUtil(final Activity activity, final CameraInterface cameraInterface) {
        String[] items = {"拍照", "从相册选择"};
        new AlertDialog.Builder(activity)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is the camera item. Every other index, which here can only be 1,
                        // is the gallery.
                        if (which == 0) {
                            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                                    == PackageManager.PERMISSION_GRANTED) {
                                cameraInterface.Photograph();
                            } else {
                                // When the permission is missing, no callback runs here. The
                                // camera choice is resumed only through the reply to request code
                                // 1, which must match what the Activity checks.
                                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 1);
                            }
                        } else {
                            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                                    == PackageManager.PERMISSION_GRANTED) {
                                cameraInterface.PhotoAlbum();
                            } else {
                                // Storage uses request code 2 so its reply can be told apart from
                                // the camera request.
                                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
                            }
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
