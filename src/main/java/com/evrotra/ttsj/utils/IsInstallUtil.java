/*
 * Reports whether an app with the given package name is installed.
 */
package com.evrotra.ttsj.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class IsInstallUtil {

    /**
     * 是否安装了该包名的应用
     */
    public static boolean checkApkExist(Context context, String packageName) {
        try {
            // Throws NameNotFoundException when the package is absent. That exception, not the
            // return value, marks the false case.
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
