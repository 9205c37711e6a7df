/*
 * Reads package facts through PackageManager: the app's own version code and name, whether another
 * package is installed, and string meta-data from the app's application entry. A lookup of a
 * missing package never throws out of here; it becomes 0, empty text or null.
 */
package com.dorsabex.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class PackageUtil {

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context, context.getPackageName());
        // versionCode is the old int field; 0 also comes back when the app's own package can't be
        // found.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context, context.getPackageName());
        return info == null ? "" : info.versionName;
    }

    /**
     * @return 1 已安装，0 未安装
     */
    public static int isApkInstalled(Context context, String packageName) {
        return getPackageInfo(context, packageName) == null ? 0 : 1;
    }

    /**
     * application 下的 meta-data，没有时为 null
     */
    public static String getAppMetadata(Context context, String key) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            XLog.e("e: " + e);
            return null;
        }
    }

    private static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            // Flags 0 asks only for basic package info; a missing package gives null, which every
            // caller here reads as absent.
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
