/*
 * Writes error and info lines to Android's log, always under one tag that tests filter on.
 */
package com.dorsabex.util;

import android.util.Log;

/**
 * 日志输出
 */
public class XLog {
    public static final String TAG = "Dorsabex";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
