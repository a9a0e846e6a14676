/*
 * Stand-in for PictureSelector's RxPermissionsFragment (com.luck.picture.lib.permissions), which
 * no registry serves: the headless fragment through which RxPermissions asks the system and gets
 * the answer back.
 */
package com.luck.picture.lib.permissions;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

/**
 * Holds a single request in pending and answers it through the Activity Result API, where the
 * library's fragment keeps a subject for each permission and calls requestPermissions.
 */
public class RxPermissionsFragment extends Fragment {
    private ReplaySubject<Permission> pending;

    private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            new ActivityResultCallback<Map<String, Boolean>>() {
                @Override
                public void onActivityResult(Map<String, Boolean> result) {
                    ReplaySubject<Permission> subject = pending;
                    pending = null;
                    if (subject == null) return;
                    for (Map.Entry<String, Boolean> entry : result.entrySet()) {
                        subject.onNext(new Permission(entry.getKey(), entry.getValue()));
                    }
                    subject.onComplete();
                }
            });

    Observable<Permission> ask(String[] permissions) {
        pending = ReplaySubject.create();
        ReplaySubject<Permission> subject = pending;
        launcher.launch(permissions);
        return subject;
    }
}
