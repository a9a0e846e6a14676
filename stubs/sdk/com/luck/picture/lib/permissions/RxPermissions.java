/*
 * Stand-in for PictureSelector's RxPermissions (com.luck.picture.lib.permissions), which no
 * registry serves. On subscription, requestEach emits the permissions already granted, asks the
 * system for the others through a headless fragment, and emits each of them with the answer.
 */
package com.luck.picture.lib.permissions;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * Asks the system only for permissions not yet granted, through the fragment under TAG; an empty
 * permission list gives an empty stream here, where the library's requestEach throws
 * IllegalArgumentException.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Permission>>() {
            @Override
            public ObservableSource<Permission> call() {
                List<Permission> granted = new ArrayList<>();
                List<String> asked = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission)
                            == PackageManager.PERMISSION_GRANTED) {
                        granted.add(new Permission(permission, true));
                    } else {
                        asked.add(permission);
                    }
                }
                Observable<Permission> now = Observable.fromIterable(granted);
                if (asked.isEmpty()) return now;
                return now.concatWith(fragment().ask(asked.toArray(new String[0])));
            }
        });
    }

    private RxPermissionsFragment fragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }
}
