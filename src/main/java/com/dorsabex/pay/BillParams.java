/*
 * Carries one order between the script side and the channel payment call, and turns it into JSON.
 * toJSON writes the eleven scalar fields but not the extra map. org.json drops a key whose value
 * is null, so unset string fields are omitted. If a put fails, toJSON logs the error and returns
 * null.
 */
package com.dorsabex.pay;

import com.dorsabex.util.XLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BillParams {
    public String orderId;
    public String userId;
    public int price;
    public String itemId;
    public String productDesc;
    public String productName;
    public String extraData;
    public String paySign;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    /**
     * Starts empty and non-null; toJSON leaves it out.
     */
    public Map<String, String> extra = new HashMap<String, String>();

    public JSONObject toJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put("orderId", orderId);
            json.put("userId", userId);
            json.put("itemId", itemId);
            json.put("price", price);
            json.put("productDesc", productDesc);
            json.put("productName", productName);
            json.put("extraData", extraData);
            json.put("paySign", paySign);
            json.put("prepayId", prepayId);
            json.put("nonceStr", nonceStr);
            json.put("timeStamp", timeStamp);
            return json;
        } catch (Exception e) {
            XLog.e("e: " + e);
            return null;
        }
    }

}
