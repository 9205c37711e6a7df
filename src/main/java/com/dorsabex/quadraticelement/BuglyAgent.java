package com.dorsabex.quadraticelement;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.Map;

public class BuglyAgent {

    /**
     * appId ： 腾讯buglyid
     */
    public static void initSDK(Context context, String appId){
        // Uses the application context so the crash reporter holds no Activity. The false argument
        // turns off Bugly's debug mode.
        CrashReport.initCrashReport(context.getApplicationContext(),appId, false);
    }

    /**
     * 自定义异常上报
     * @param category 错误类型 1：Android 3：C# 4： JS 5：Lua
     * @param errorType ： 错误类型名
     * @param errorMessage : 错误信息
     * @param stackTrace ： 调用栈（上报后会根据调用栈聚合错误）
     */
    public static void postException(int category, String errorType, String errorMessage,
                                     String stackTrace){
        // Sends no extra key-value data.
        postException(category, errorType,errorMessage, stackTrace, null);
    }
    /**
     * 自定义异常上报
     * @param category  错误类型 1：Android 3：C# 4： JS 5：Lua
     * @param errorType ： 错误类型名
     * @param errorMessage ： 错误信息
     * @param stackTrace    ： 调用栈（上报后会根据调用栈聚合错误）
     * @param extraInfo  ：附加信息
     */
    public static void postException(int category, String errorType, String errorMessage,
                                     String stackTrace, Map<String, String> extraInfo){
        CrashReport.postException(category, errorType,errorMessage, stackTrace, extraInfo);
    }
}
