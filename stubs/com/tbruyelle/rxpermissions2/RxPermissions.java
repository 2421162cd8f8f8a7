/*
 * A plain stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which is not served here. It
 * is not the library: request() answers from Android's own permission check at once. When a
 * permission is missing it asks the system for it and answers false, so a later request can pass.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

public class RxPermissions {
    private static final int REQUEST_CODE = 42;

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Emits one value: true only when every permission is granted.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(() -> {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
                    return false;
                }
            }
            return true;
        });
    }
}
