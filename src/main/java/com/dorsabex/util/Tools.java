/*
 * Thin wrappers over JSONObject's opt getters, so bridge JSON with a missing or wrongly typed key
 * yields "" or 0 instead of throwing.
 */
package com.dorsabex.util;

import org.json.JSONObject;

public class Tools {

    /**
     * @return the value as text, "" when the key is absent
     */
    public static String getJsonString(JSONObject json, String key) {
        return json.optString(key, "");
    }

    /**
     * @return the value as int, 0 when the key is absent or not a number
     */
    public static int getJsonInt(JSONObject json, String key) {
        return json.optInt(key, 0);
    }
}
