/*
 * Static queries about the installed package, the device brand and which of the app's processes is
 * running the code. Each method reads the platform again on every call and keeps no state.
 */
package com.dorvalia.common.util.sys;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

public class BasicSystemUtil {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    // The manifest's versionCode, 0 when it cannot be read.
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    // True in the process named after the package (not in a ":remote" one).
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    // The match is exact: for package "com.x", a process named "com.x:remote"
                    // gives false.
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        // With no activity service, no process list, or no entry for this pid, the process is
        // taken to be the main one.
        return true;
    }
}
