package com.dorsabex.pay;

/**
 * resultCode 0 means success; Util.payCallback passes it to the script unchanged.
 */
public interface PayCallBack {
    /**
     * @param resultCode: 0 成功，其他失败
     * @param params ： 订单信息
     */
    void onResult(int resultCode,BillParams params);
}
