/*
 * Holds static state shared across the process: DEBUG gates Dlog output, debug toasts and debug
 * preference access, and unityObject names the Unity targets used by BNFUtils.unitySendMessage.
 * onCreate sets DEBUG to false on each start.
 */
package com.belnoro.tacticalwarfarecbt;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.List;

/**
 * Application 상속 받은 클래스.
 */
public class H5Application extends Application
{
    public static boolean DEBUG;
    public static String NetworkType = "NET_none";

    /**
     * Each list holds the Unity object name at index 0 and the method name at index 1.
     */
    public static HashMap<String,List<String>> unityObject = new HashMap<>();

    @Override
    public void onCreate()
    {
        super.onCreate();

        DEBUG = false;
    }

    /**
     * Tests FLAG_DEBUGGABLE in the package's own ApplicationInfo; a failed lookup returns false.
     */
    private boolean isDebuggable(Context context)
    {
        PackageManager pm = context.getPackageManager();
        boolean debuggable = false;
        try
        {
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), 0);
            debuggable = (0 != (ai.flags & ApplicationInfo.FLAG_DEBUGGABLE));

        }
        catch (PackageManager.NameNotFoundException e)
        {
            /*debuggable variable will remain false*/
        }
        return debuggable;
    }
}
