/*
 * Holds shared integer codes: two login types and the callback result codes, where 0 is success
 * and payment cancel has its own value, -2, apart from the general cancel code 2.
 */
package com.dorsabex.config;

public class DorsabexConstant {


    public static final int LOGIN_TYPE_QQ = 1;
    public static final int LOGIN_TYPE_WX = 2;

    /**
     * 接口调用成功
     */
    public static final int CODE_SUCCESS = 0;
    /**
     * 接口调用失败
     */
    public static final int CODE_FAIL = 1;
    /**
     * 接口调用取消
     */
    public static final int CODE_CANCEL = 2;
    /**
     * 支付取消
     */
    public static final int CODE_PAY_CANCEL = -2;
    /**
     * 广告页面加载失败
     */
    public static final int CODE_LOAD_FAIL = 3;
    /**
     * 广告页面关闭
     */
    public static final int CODE_CLOSE = 4;
}
