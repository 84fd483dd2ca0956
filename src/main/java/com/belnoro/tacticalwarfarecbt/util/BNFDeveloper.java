package com.belnoro.tacticalwarfarecbt.util;

import org.json.JSONException;
import org.json.JSONObject;

public class BNFDeveloper {

    /**
     * Always returns an object with one key "temp" holding an empty string: {"temp":""}.
     */
    public static String GetString() {
        JSONObject resultfinal = new JSONObject();
        String result = "";
        try {
            JSONObject jo = new JSONObject();
            jo.put("temp", result);
            resultfinal = jo;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultfinal.toString();
    }

}
