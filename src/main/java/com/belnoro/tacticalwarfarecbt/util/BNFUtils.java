/*
 * Gathers device and install details into JSON, compares them with the copy saved in the default
 * SharedPreferences, and wraps shared helpers for preferences, push reward data, debug toasts and
 * messages to Unity. getHardwareSpec calls getDeviceinfo, then reads and writes the "DeviceSpec"
 * key, so the stored spec is the last non-empty one collected. Every preference helper uses the
 * same default preferences file and writes with commit, which returns only after the write
 * completes. The two-argument unitySendMessage depends on H5Application.unityObject having been
 * filled for the request beforehand.
 */
package com.belnoro.tacticalwarfarecbt.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.belnoro.tacticalwarfarecbt.H5Application;
import com.unity3d.player.UnityPlayer;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 각종 utils (H5/Unity 공용으로 사용)
 */
public class BNFUtils
{
    /**
     * 하드웨어 스펙을 JSON 문자열로 만들어 리턴한다.
     */
    public static String getHardwareSpec(Context context)
    {
        Dlog.w("getHardwareSpec");

        // getDeviceinfo catches its own JSONException, so this object may hold only the keys set
        // before a failure.
        JSONObject deviceInfo = getDeviceinfo(context);

        // An absent key yields an empty string, which never equals a serialized object, so the
        // first call always reports an update.
        String prevSpec = loadPreferencesString(context, "DeviceSpec");

        JSONObject resultFinalJson = new JSONObject();
        try
        {
            // The comparison is on the serialized text, so a change in any value, for example a
            // new IP address, counts as an update.
            if(prevSpec.equals(deviceInfo.toString()))
            {
                resultFinalJson.put("isUpdate", "false");
            }
            else
            {
                resultFinalJson.put("isUpdate", "true");

                // An empty object is never stored, so a collection that failed at its first key
                // does not replace the saved spec.
                if(deviceInfo.length()>0)
                {
                    savePreferencesString(context, "DeviceSpec", deviceInfo.toString());
                }
            }

            // The object is nested rather than stringified, giving
            // {"isUpdate":"true","deviceSpec":{...}}, with isUpdate as a string and not a boolean.
            resultFinalJson.put("deviceSpec", deviceInfo);
        }
        catch (JSONException e)
        {
            Dlog.e(e.toString());
        }


        Dlog.d("getHardwareSpec : " + resultFinalJson.toString() );

        return resultFinalJson.toString();
    }

    /**
     * 단말기 정보 얻기
     */
    public static JSONObject getDeviceinfo(Context context)
    {
        // All puts share one try block, so a JSONException stops collection and the keys added so
        // far are returned.
        JSONObject deviceInfo = new JSONObject();

        try
        {
            OperationH5UDID xmlUUID = new OperationH5UDID(context);

            String pkg = getFromInstalledMarket( context, "com.belnoro.tacticalwarfarecbt" );
            // Store is PlayStore only when the installer name contains com.android.vending; a null
            // installer or any other installer is labelled OneStore.
            if( pkg != null && pkg.contains("com.android.vending") )
            {
                deviceInfo.put("Store", "PlayStore");
            }
            else
            {
                deviceInfo.put("Store", "OneStore");
            }

            deviceInfo.put("UDID", xmlUUID.getDeviceUuid() );

            // OSVersion is the numeric API level; VersionCode is always an empty string, and the
            // build number goes under BuildVersionCode.
            deviceInfo.put("OSVersion", Build.VERSION.SDK_INT);
            deviceInfo.put("VersionCode", "");
            deviceInfo.put("BOARD", Build.BOARD);
            deviceInfo.put("BOOTLOADER", Build.BOOTLOADER);
            deviceInfo.put("BRAND", Build.BRAND);
            deviceInfo.put("PRODUCT", Build.PRODUCT);
            deviceInfo.put("DEVICE", Build.DEVICE);
            deviceInfo.put("HARDWARE", Build.HARDWARE);
            deviceInfo.put("ID", Build.ID);
            deviceInfo.put("MODEL", Build.MODEL);
            deviceInfo.put("RadioVersion", Build.getRadioVersion());

            deviceInfo.put("UsimOperator", NetworkUtil.getStateUsim(context));

            TelephonyManager telephony = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

            // The network country ISO code can be empty when the device is not registered on a
            // network.
            deviceInfo.put("COUNTRY", telephony.getNetworkCountryIso());
            deviceInfo.put("LANGUAGE", context.getResources().getConfiguration().locale.getLanguage());

            deviceInfo.put("IP", NetworkUtil.getIPAddr(true));

            try
            {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

                // From API 28, getLongVersionCode returns the full 64-bit code including its major
                // part; older releases only expose the int field.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                {
                    deviceInfo.put("BuildVersionCode", String.valueOf( pInfo.getLongVersionCode() ));
                }
                else
                {
                    deviceInfo.put("BuildVersionCode", String.valueOf( pInfo.versionCode ));
                }
            }
            catch (PackageManager.NameNotFoundException e)
            {
                // A missing package only leaves BuildVersionCode out; every key collected earlier
                // stays.
                e.printStackTrace();
            }
        }
        catch (JSONException e)
        {
            Dlog.e(e.toString());
        }

        Dlog.d("deviceInfo : " + deviceInfo.toString() );

        return deviceInfo;
    }

    /**
     * Each later check overwrites the earlier result, so the largest unit with a value of at least
     * 1 wins. For example, 1536 gives kb 1.5 and mb below 1, so the result is "1.50KB", and 500
     * gives "500.00B". A size of zero or less returns an empty string.
     */
    public static String convertDataSize(int size) {
        double kb = size / 1024.0;
        double mb = size / (1024.0 * 1024);
        double gb = size / (1024.0 * 1024 * 1024);
        DecimalFormat df = new DecimalFormat("0.00");


        String resultData = "";
        if(size > 0)
        {
            resultData = df.format(size).concat("B");
        }
        if( kb >= 1)
        {
            resultData = df.format(kb).concat("KB");
        }
        if( mb >= 1)
        {
            resultData = df.format(mb).concat("MB");
        }
        if( gb >= 1)
        {
            resultData = df.format(gb).concat("GB");
        }
        return resultData;
    }


    public static String loadPreferencesString(Context context, String key) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // An absent key returns an empty string, which getHardwareSpec relies on before calling
        // equals.
        return prefs.getString(key, "");
    }

    public static void savePreferencesString(Context context, String prefsKey, String prefValue)
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(prefsKey, prefValue);
        editor.commit();
    }

    public static void deletePreferences(Context context, String key) {
        // Logs the value before and after removal; after the commit the second read yields the
        // empty default.
        Dlog.d("*** push delete prev : " + loadPreferencesString( context, key));
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(key).commit();
        Dlog.d("*** push delete after: " + loadPreferencesString( context, key));
    }

    public static String debugLoadPreferencesString(Context context, String key) {
        // Outside debug mode nothing is read and the empty string matches what an absent key
        // returns.
        if (H5Application.DEBUG)
            return loadPreferencesString(context, key);
        else
            return "";
    }

    public static void debugSavePreferencesString(Context context, String prefsKey, String prefValue) {
        // Outside debug mode the write is dropped without notice.
        if (H5Application.DEBUG)
            savePreferencesString(context, prefsKey, prefValue);
    }

    public static void removeAllPreferences(Context context) {
        // Clears every key in the default file, including DeviceSpec and PushReword, so the next
        // getHardwareSpec reports an update.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor editor = prefs.edit();
        editor.clear().commit();
    }

    public static String loadPushReword(Context context)
    {
        SharedPreferences pushDatas = PreferenceManager.getDefaultSharedPreferences(context);
        String sharePushData = pushDatas.getString("PushReword", "");
        Dlog.d("*** Push data loadPushReword : " + sharePushData );

        return sharePushData;
    }

    public static void savePushReword(Context context, String key, String value)
    {
        // Reads the stored PushReword JSON, sets key to value and writes the whole object back, so
        // other keys are kept and a repeated key is overwritten. Stored text that fails to parse
        // is replaced by a new object holding only this key.
        SharedPreferences pushDatas = PreferenceManager.getDefaultSharedPreferences(context);

        //쉐어드에서 꺼냄
        String sharePushData = loadPushReword(context);

        //꺼낸 내용을 jsonobject로 만든다
        JSONObject jObject = new JSONObject();

        if(sharePushData.length() > 0)
        {
            try
            {
                jObject = new JSONObject(sharePushData);
            }
            catch (JSONException e)
            {
                jObject = null;
            }
        }

        if(jObject == null)
        {
            jObject = new JSONObject();
        }

        try
        {
            jObject.put(key, value);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }



        Dlog.d("*** Push data savePushReword : " + jObject.toString());

        SharedPreferences.Editor editor = pushDatas.edit();
        editor.putString("PushReword", jObject.toString());
        editor.commit();
    }


    public static String getFromInstalledMarket( Context context, String packageName )
    {
        // Returns the name of the package that installed packageName, or null when none is
        // recorded.
        return context.getPackageManager().getInstallerPackageName( packageName );
    }

    
    // 디버그모드 일 때만 토스트 노출
    public static void showDebugToast(Context context, String toastStr)
    {
        if (H5Application.DEBUG)
        {
            Toast t = Toast.makeText(context, toastStr, Toast.LENGTH_LONG);
            t.show();
            Dlog.e("showDebugToast : " + toastStr);
        }
    }

    /**
     * object명, 함수명, 전달할 파라메터로 Unity에 메시지를 전달한다.
     */
    public static void unitySendMessage(String object, String function, String param) {
        Dlog.d("unitySendMessage _class : " + object + ", func : " + function + ", param : " + param);
        // UnitySendMessage invokes the named method on the named Unity GameObject with the single
        // string argument.
        UnityPlayer.UnitySendMessage(object,function,param);
    }
    /**
     * Precondition: unityObject holds an entry for request with at least two elements; the size
     * check only covers an empty map.
     */
    public static void unitySendMessage(String request, String param)
    {
        if( H5Application.unityObject.size() <= 0 )
        {
            Dlog.e( " unity 요청 없음." );
            return;
        }

        String object = H5Application.unityObject.get( request).get(0);
        String function = H5Application.unityObject.get( request ).get(1);

        Dlog.d("unitySendMessage _class : " + object + ", func : " + function + ", param : " + param);
        UnityPlayer.UnitySendMessage(object,function,param);

        // Removed after sending, so each registration delivers once until request is registered
        // again.
        H5Application.unityObject.remove( request );
    }
}
