/*
 * Defines the channel hooks as static methods with empty bodies or fixed defaults (false, 0, empty
 * string), covering login, payment, ads, sharing and activity lifecycle events. Because the
 * methods are static they cannot be overridden. A subclass such as ChannelAction hides them by
 * redeclaring them, and a call reaches the subclass body only when it names that subclass; a call
 * through ChannelModel always runs these defaults. The only state is mContext, set by
 * initWithActivity.
 */
package com.dorsabex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.dorsabex.pay.BillParams;
import com.dorsabex.pay.PayCallBack;
import com.dorsabex.util.DorsabexCallBack;

/**
 * 渠道实现类<br>
 * 所有平台接口都继承该类<br>
 * 有不同的平台功能就在该类重写
 */
public abstract class ChannelModel {
    /**
     * Null until initWithActivity runs. No other method here writes it, and it is public, so any
     * class can read or replace it.
     */
    public static Activity mContext = null;

    /**
     * 初始化
     * @param activity activity
     * @param context context
     * @param params 扩展参数
     */
    public static void init(Activity activity, Context context, Object... params) {
    }

    /**
     * 登录
     * @param callback callback
     */
    public static void login(DorsabexCallBack callback) {
    }

    /**
     * 支付
     * @param billParams 订单信息
     * @param callback callback
     */
    public static void pay(BillParams billParams,PayCallBack callback) {
    }

    /**
     * 帐号切换
     */
    public static boolean accountSwitch(int one, int two, int three) {
        // By default this reports that no account switch happened, and the three ints are ignored.
        return false;
    }

    /**
     * 登出
     * @param exitType 登出类型
     */
    public static void logoutWithCb(int exitType) {
    }

    public static void logout() {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }


    public static void dispatchKeyEvent(KeyEvent event) {
    }


    /**
     * sdk回调CP登录接口
     * @param json
     */
    public static void doSdkGetUserInfoByCP(String json) {
    }

    /**
     * sdk直接登录接口
     * 游戏打开的时候调用判断是否登录状态
     *
     * @return 登录状态
     */
    public static int checkLogin() {
        // The default login state is 0; values for other states are not defined here.
        return 0;
    }

    /**
     * 打开横幅
     */
    public static void openBanner() {
    }

    /**
     * 激励视频，CP回调
     * @param placementId
     * @param callback
     */

    public static void openRewardVideo(String placementId, DorsabexCallBack callback) {
    }

    public static void initWithActivity(Activity activity, RelativeLayout relativeLayout) {
        // Stores the activity and ignores relativeLayout. ChannelAction's initWithActivity takes a
        // FrameLayout, so it is a separate overload and does not set mContext.
        mContext = activity;
    }

    public static void initWithApplication(Context context) {

    }

    public static void onStart() {

    }

    public static void onRestart() {

    }

    public static void onSaveInstanceState(Bundle outState) {

    }

    public static void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    public static void onResume() {

    }

    public static void onPause() {

    }

    public static void onStop() {

    }

    public static void onDestroy() {

    }

    public static boolean onBackPressed() {
        return false;
    }

    public static void onConfigurationChanged(Configuration newConfig) {

    }

    public static boolean onQuit() {
        return false;
    }

    public static void setExitLoginCallback(DorsabexCallBack callback) {

    }

    public static boolean share(String platform, int type, int isSystemShare) {
        return false;
    }

    public static void deeplinkJump(String deeplinkUrl) {

    }

    public static void updatePlayerInfo(String data) {

    }

    public static void enterGame(String data) {

    }

    /**
     * 返回渠道号
     *
     * @return 渠道号
     */
    public static String getChannel() {
        // The default channel id is an empty string; ChannelAction.getChannel returns the channel
        // SDK's value instead.
        return "";
    }

    /**
     * 特权启动接口
     */
    public static boolean getIsPrivilegeStart(){return false;}

    /**
     * 检查平台更新
     */
    public static void checkPlatformUpdate(){}

    /**
     * 用户同意隐私协议
     */
    public static void onUserAgreeAgreement(){}
    public static void onNewIntent(Intent newIntent){}

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}
}
