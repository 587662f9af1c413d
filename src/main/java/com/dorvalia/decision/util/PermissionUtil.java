/*
 * Checks runtime permissions against the activity ActivityManager last saw resumed, and asks for
 * the missing ones with request code 1001. A resumed, undestroyed activity is required, since
 * getCurrentActivity returns null otherwise.
 */
package com.dorvalia.decision.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.dorvalia.common.util.BasicPermissionUtil;
import com.dorvalia.common.view.ActivityManager;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {

    public static String[] phoneStatePermission = new String[]{Manifest.permission.READ_PHONE_STATE};

    private static final int REQUEST_CODE = 1001;

    /**
     * Checks the permissions with the current activity: all granted answers onSuccess, otherwise
     * the missing ones are asked for and reported to onFail.
     */
    public static void getPermission(String[] permissions, BasicPermissionUtil.IPermission iPermission) {
        Activity activity = ActivityManager.getCurrentActivity();
        List<String> missing = new ArrayList<>();
        // Below API 23 permissions are granted at install, so the list stays empty and onSuccess
        // fires.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            iPermission.onSuccess();
        } else {
            // onFail runs right after the request is sent, before the user answers; the answer
            // comes to the activity's onRequestPermissionsResult with code 1001.
            activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
            iPermission.onFail(missing);
        }
    }
}
