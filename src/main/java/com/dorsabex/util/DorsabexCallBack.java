/*
 * Callback contract that carries an int status and a text result.
 */
package com.dorsabex.util;

/**
 * 通用回调，code 0 成功，其他失败
 */
public interface DorsabexCallBack {
    void onResult(int code, String result);
}
