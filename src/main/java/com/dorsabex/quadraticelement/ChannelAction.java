package com.dorsabex.quadraticelement;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import com.dorsabex.ChannelModel;
import com.dorsabex.pay.BillParams;
import com.dorsabex.pay.PayCallBack;
import com.dorsabex.syqy.OverseasInstance;
import com.dorsabex.util.DorsabexCallBack;

import org.json.JSONException;

/**
 * 游戏接口汇总
 */
public class ChannelAction extends ChannelModel {

    /**
     * 获取渠道
     * @return 渠道号
     */
    public static String getChannel(){
        return OverseasInstance.getInstance().getChannel();
    }



    /**
     * 初始化SDK，如果是广告SDK可在此初始化
     * @param activity
     * @param content content 为UI的ViewGroup
     */
    public static void initWithActivity(Activity activity, FrameLayout content) {
        // The parameter type differs from ChannelModel's RelativeLayout version, so this is an
        // overload and ChannelModel.mContext is not set here.
        OverseasInstance.getInstance().initSdk(activity,content);
    }

    /**
     * 登录
     * @param listener
     * @param extension
     */
    public static void login(DorsabexCallBack listener, String extension) {
        OverseasInstance.getInstance().login(listener,extension);
    }

    /**
     * 支付
     * @param billParams
     * @param listener
     */
    public static void pay(BillParams billParams, PayCallBack listener) {
        try {
            // A JSONException is only printed, and this method sends no result to the listener.
            OverseasInstance.getInstance().pay(billParams,listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报数据接口
     * @param action
     * @param paramsJson
     */
    public static void reportEvent(int action, String paramsJson) {
        OverseasInstance.getInstance().reportEvent(action,paramsJson);
    }

    /**
     * 退出入口，交由渠道SDK处理退出
     */

    public static boolean onQuit(){
        OverseasInstance.getInstance().onQuit();
        // Always false: this channel does not take quitting over, so Util.exitGame finishes the
        // activity and ends the process itself.
        return false;
    }
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        OverseasInstance.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
