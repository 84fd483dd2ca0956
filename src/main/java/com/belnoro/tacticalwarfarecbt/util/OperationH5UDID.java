package com.belnoro.tacticalwarfarecbt.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 단말기 고유 UUID 관리 (처음 한 번 만들어 전용 XML 파일에 보관)
 */
public class OperationH5UDID
{
    // A preferences file of its own, so removeAllPreferences does not clear the id.
    static final String PREFS_FILE = "h5_device_id";
    static final String PREFS_DEVICE_ID = "device_id";

    private String uuid;

    public OperationH5UDID(Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        uuid = prefs.getString(PREFS_DEVICE_ID, null);

        if (uuid == null)
        {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString(PREFS_DEVICE_ID, uuid).commit();
        }
    }

    public String getDeviceUuid()
    {
        return uuid;
    }
}
