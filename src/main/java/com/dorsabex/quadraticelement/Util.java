/*
 * Gathers the static methods the game's JavaScript side uses for logging, login, payment,
 * permission, package and device queries, and reports results back by evaluating Platform.* calls
 * through Cocos2dxJavascriptJavaBridge. Many methods read the shared static context, which must
 * already hold a Cocos2dxActivity because several methods cast it. Login and payment go to
 * ChannelAction, and the SDK callback ends in loginCallback or payCallback, which build the script
 * text and post it to the GL thread.
 */
package com.dorsabex.quadraticelement;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;

import com.dorsabex.ChannelModel;
import com.dorsabex.config.DorsabexConstant;
import com.dorsabex.pay.BillParams;
import com.dorsabex.pay.PayCallBack;
import com.dorsabex.util.DorsabexCallBack;
import com.dorsabex.util.PackageUtil;
import com.dorsabex.util.Tools;
import com.dorsabex.util.XLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Android Sdk方法汇总
 */
public class Util {
    static Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {

            }
        }
    };
    public static String TAG = "Util";
    /**
     * Nothing in this class assigns it. It must be set before any method that uses it runs, or
     * those calls throw NullPointerException.
     */
    public static Activity context;

    /**
     * 检查权限
     */
    public static int checkIsGrandPermission(String permissionName) {
        XLog.e("检查是否开启了权限" + permissionName);

        // Starts as granted, so below API 23, where there is no runtime permission check,
        // WRITE_EXTERNAL_STORAGE reports 1. The result is 1 for granted, and 0 for denied or for
        // any other permission name, which is never checked.
        int permission = PackageManager.PERMISSION_GRANTED;
        if ("WRITE_EXTERNAL_STORAGE".equals(permissionName)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                permission = context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            XLog.e("开启状态 " + permission);
            if (permission == PackageManager.PERMISSION_GRANTED) {
                return 1;
            } else {
                return 0;
            }
        } else {
            XLog.e("未找到此权限");
            return 0;
        }
    }

    /**
     * 检查平台更新
     */
    public static void checkPlatformUpdate() {
        XLog.e("调用平台检查更新接口");
        // A static call binds to ChannelModel's own method, whose body is empty, so this only
        // logs. The same holds for the other ChannelModel calls below.
        ChannelModel.checkPlatformUpdate();
    }

    /**
     * 用户同意隐私协议
     */
    public static void onUserAgreeAgreement() {
        // Gives the calling thread a Looper so that code run on it can create Handlers.
        // Looper.prepare throws if the thread already has one, so this must not be called on the
        // main thread or twice on the same thread.
        Looper.prepare();
        ChannelModel.onUserAgreeAgreement();
    }

    /**
     * deeplinkJump
     */
    public static void deeplinkJump(String deeplinkUrl) {
        ChannelModel.deeplinkJump(deeplinkUrl);
    }

    /**
     * 进入游戏
     */
    public static void enterGame(String data) {
        ChannelModel.enterGame(data);
    }

    /**
     * 特权启动
     */
    public static boolean getIsPrivilegeStart() {
        // Always false, since ChannelModel.getIsPrivilegeStart returns a constant false.
        return ChannelModel.getIsPrivilegeStart();
    }

    /**
     * 获取包名
     */
    public static Object getPKGName() {
        return context.getPackageName();
    }

    /**
     * Android 获取游戏名
     */
    public static String getGameName() {
        ApplicationInfo applicationInfo = null;
        PackageManager packageManager = null;
        try {
            packageManager = context.getPackageManager();
            // Flag 0 requests no extra fields; only the package's ApplicationInfo is needed to
            // look up its label below.
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        return (String) packageManager.getApplicationLabel(applicationInfo);
    }

    /**
     * Android 退出游戏
     */
    public static void exitGame() {
        XLog.e("安卓点击返回键");
        try {
            // finish and System.exit are posted to the UI thread. The try covers only the posting,
            // so an exception inside run is not caught here.
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // finish() and System.exit(0) run only when the channel did not handle
                    // quitting. ChannelAction.onQuit always returns false, so this branch runs.
                    if(!Util.onQuit()){
                        context.finish();
                        System.exit(0);
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知游戏退出登录
     */
    public static void exitLogin() {
        ((Cocos2dxActivity) context).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Script calls must run on the GL thread that drives the script engine, so this
                // evaluation is posted there rather than run on the caller's thread.
                Cocos2dxJavascriptJavaBridge.evalString("Platform.exitLogin()");
            }
        });
    }

    /**
     * 退出处理，由渠道决定
     */
    public static boolean onQuit() {
        // A true result means the channel took over quitting, and exitGame then neither finishes
        // the activity nor exits.
        return ChannelAction.onQuit();
    }

    /**
     * JS日志输出
     */
    public static void print_log(String log) {
        XLog.e("[Javascript-Test-Print]=> " + log);
    }

    /**
     * Android 登录
     * 支持传递扩展参数，和账号类型相关
     */
    public static void sdkAccountLogin(String extension) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ChannelAction.login(new DorsabexCallBack() {
                    @Override
                    public void onResult(final int resultCode, final String strJson) {
                        // Delivers the result 100 ms later on a new Timer thread, which then ends.
                        // loginCallback posts it to the GL thread, so the script never receives it
                        // on the SDK's callback thread.
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                XLog.e("登录成功回调1");
                                loginCallback(resultCode, strJson);
                                timer.cancel();
                            }
                        }, 100);
                    }
                }, extension);
            }
        });
    }

    /**
     * 帐号切换
     */
    public static void sdkAccountSwitch(int appId, int sign, int timestamp) {
    }

    /**
     * 更新玩家信息
     *
     * @param strJson
     */
    public static void sdkUpdatePlayerInfo(String strJson) {
        ChannelModel.updatePlayerInfo(strJson);
    }

    /**
     *获取手机当前语言
     */
    public static String getCountryLanguage(){
        // Locale.toString joins language and country with an underscore, for example en_US or
        // zh_CN, or gives just the language when no country is set.
        return context.getResources().getConfiguration().locale.toString();
    }

    /**
     * 调分享
     * @param title
     * @param isSystemShare
     * @param isCircle
     */
    public static void sdkShare(String title, int isSystemShare, int isCircle){
    }

    /**
     * 获取渠道
     */
    public static String getChannel() {
        // Asks ChannelAction, so the channel SDK's value is returned rather than ChannelModel's
        // empty default.
        String channel = ChannelAction.getChannel();
        XLog.e("安卓当前渠道号为:" + channel);
        return channel;
    }

    /**
     * 获取版本号
     */
    public static int getVersionCode() {
        return PackageUtil.getVersionCode(context);
    }

    /**
     * 获取版本名
     */
    public static String getVersionName() {
        return PackageUtil.getVersionName(context);
    }

    public static int getQQCanShow() {
        return PackageUtil.isApkInstalled(context, "com.tencent.mobileqq");
    }

    public static int getWXCanShow() {
        return PackageUtil.isApkInstalled(context, "com.tencent.mm");
    }

    public static String getWxAppId() {
        return PackageUtil.getAppMetadata(context, "wxAppId");
    }


    public static String getQqAppId() {
        // Drops the first two characters of the qqAppId metadata value, so that value must be at
        // least two characters long or substring throws.
        return PackageUtil.getAppMetadata(context, "qqAppId").substring(2);
    }
    public static String getQqSecret() {
        return PackageUtil.getAppMetadata(context, "qqAppSecret");
    }

    public static void getRegInfo() {
        int version = PackageUtil.getVersionCode(context);
        String versionName = PackageUtil.getVersionName(context);
    }

    /**
     * Can be called from any thread. The script call is built and evaluated on the GL thread, and
     * strJson passes through toScriptArgument so it arrives as one script argument.
     */
    public static void loginCallback(final int resultCode, final String strJson) {
        XLog.e("2登录回调:" + resultCode);
        ((Cocos2dxActivity) context).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                XLog.e("3登录回调:" + resultCode);
                // CODE_SUCCESS selects Platform.loginSuccess and any other code Platform.loginFail.
                Cocos2dxJavascriptJavaBridge.evalString((resultCode == DorsabexConstant.CODE_SUCCESS ? "Platform.loginSuccess(" : "Platform.loginFail(") + toScriptArgument(strJson) + ")");
            }
        });
    }

    /**
     * Turns strJson into text that can stand as one JavaScript argument. JSON objects, arrays,
     * numbers and booleans keep their JSON text, a JSON null or a Java null becomes null, and
     * anything else becomes a quoted string. For example {"uid":7} stays {"uid":7}, 42 stays 42,
     * and abc becomes "abc".
     */
    private static String toScriptArgument(String strJson) {
        if (strJson == null) {
            return "null";
        }
        try {
            // nextValue reads only the first value, so trailing text, as in {} x, is ignored
            // rather than reported.
            Object value = new JSONTokener(strJson).nextValue();
            if (value instanceof JSONObject || value instanceof JSONArray
                    || value instanceof Number || value instanceof Boolean) {
                return value.toString();
            }
            if (value == JSONObject.NULL) {
                return "null";
            }
            if (value instanceof String) {
                // quote escapes quotes, backslashes and control characters, so the text cannot end
                // the string literal early in the evaluated script.
                return JSONObject.quote((String) value);
            }
        } catch (JSONException e) {
            XLog.e("e: " + e);
        }
        // Reached when parsing fails, for example on {bad; the whole raw text is then sent as one
        // quoted string.
        return JSONObject.quote(strJson);
    }

    /**
     * 支付接口
     *
     * @param billStr 支付订单
     */
    public static void pay(String billStr) {
        XLog.e("主包购买："+billStr);
        // A billStr that is not a JSON object throws JSONException before ChannelAction.pay runs.
        // The exception is only printed, so the script gets no payCallback for that request.
        try {
            //订单信息解析
            JSONObject json = new JSONObject(billStr);
            BillParams params = new BillParams();
            System.out.println( json);
            //游戏订单号
            params.orderId = Tools.getJsonString(json,"orderId");
            //用户ID
            params.userId =  Tools.getJsonString(json,"userId");
            //商品价格
            params.price = Tools.getJsonInt(json,"price");
            //商品id
            params.itemId = Tools.getJsonString(json,"itemId");
            //商品描述
            params.productDesc = Tools.getJsonString(json,"productDesc");
            //商品名称
            params.productName = Tools.getJsonString(json,"productName");
            //扩展参数
            params.extraData = Tools.getJsonString(json,"extraData");
            // These four are copied as strings like the fields above; the extra map stays empty.
            params.paySign = Tools.getJsonString(json,"paySign");
            params.prepayId = Tools.getJsonString(json,"prepayId");
            params.nonceStr = Tools.getJsonString(json,"nonceStr");
            params.timeStamp = Tools.getJsonString(json,"timeStamp");
            XLog.e("订单信息："+params.orderId);
            System.out.println(params);
            // ChannelAction.pay handles its own JSONException. Whatever thread the callback
            // arrives on, payCallback posts the script call to the GL thread.
            ChannelAction.pay(params, new PayCallBack() {
                @Override
                public void onResult(int resultCode, BillParams params) {
                    XLog.e("当前支付结果:"+resultCode);
                    payCallback(resultCode,params);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付回调
     * @param resultCode
     * @param params
     */
    static public void payCallback(final int resultCode,final BillParams params){
        XLog.e("回调执行payCallback");
        try {
            // Built on the calling thread and only read inside the GL runnable. put drops any key
            // whose value is null, so the script may see fewer keys than are listed here.
            final JSONObject billJson = new JSONObject();
            //订单号
            billJson.put("orderId",params.orderId);
            //用户ID
            billJson.put("userId",params.userId);
            //商品价格
            billJson.put("price",params.price);
            //商品ID
            billJson.put("itemId",params.itemId);
            //商品描述
            billJson.put("productDesc",params.productDesc);
            //商品名称
            billJson.put("productName",params.productName);
            billJson.put("paySign",params.paySign);
            billJson.put("prepayId",params.prepayId);
            billJson.put("nonceStr",params.nonceStr);
            billJson.put("timeStamp",params.timeStamp);
            //扩展参数
            billJson.put("extraData",params.extraData);
            //支付结果
            billJson.put("resultCode",resultCode);
            ((Cocos2dxActivity) context).runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    // JSON object text is also a JavaScript object literal, so it is placed
                    // directly as the argument, for example
                    // Platform.payCallback({"orderId":"A1","price":600,"resultCode":0}).
                    Cocos2dxJavascriptJavaBridge.evalString("Platform.payCallback("+billJson.toString()+")");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 保存图片
     *
     * @param json json数据 文件路径和文件名
     *             filePath,fileName
     */


    public static void savePicture(String json) {

        XLog.e("savePicture"+json);
        try {
            //参数解析
            JSONObject jsons = new JSONObject(json);
            // fileName is used only as the gallery title below; filePath names both the source
            // image and the file that is rewritten.
            String fileName = Tools.getJsonString(jsons, "fileName");
            String filePath = Tools.getJsonString(jsons, "filePath");

            // Null when the path is missing or not a decodable image. The rewrite is then skipped,
            // but the gallery insert below still runs.
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            FileOutputStream fos = null;
            File file = new File(filePath);
            try {
                if (null != bitmap) {
                    // Opens the same path for writing, so the decoded image replaces the original
                    // file and is stored as PNG whatever its extension.
                    fos = new FileOutputStream(file);

                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

                    fos.flush();

                    fos.close();

                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }


            try {
                // insertImage copies the file into the media store with fileName as its title. If
                // the path does not exist it throws FileNotFoundException, which is caught below.
                MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        file.getAbsolutePath(),fileName, null);
                XLog.e("getAbsolutePath" + file.getAbsolutePath());
                context.sendBroadcast(
                        new Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(file)));
            } catch (FileNotFoundException e) {
                e.printStackTrace();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



}
