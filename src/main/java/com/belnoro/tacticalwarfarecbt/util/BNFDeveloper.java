/*
 * Returns the text of a one-key JSON object whose "temp" value is empty; a put failure is only
 * printed, and a string is still returned.
 */
package com.belnoro.tacticalwarfarecbt.util;

import org.json.JSONException;
import org.json.JSONObject;

public class BNFDeveloper {

    public static String GetString() {
        JSONObject result = new JSONObject();
        try {
            result.put("temp", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result.toString();
    }

}
