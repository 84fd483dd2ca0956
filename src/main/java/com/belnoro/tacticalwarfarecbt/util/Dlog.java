/*
 * Writes to Android's Log under the tag BNF_H5, optionally suffixed, only while
 * H5Application.DEBUG is true. Each message is prefixed with a timestamp and the calling file and
 * method, taken from the stack trace. jsonLog parses text as a JSONObject, or else as a JSONArray,
 * and prints it indented between dashed divider lines; unparsable text is printed as is under a
 * marked note. Every public level method checks the flag before building its message, so nothing
 * is formatted while logging is off.
 */
package com.belnoro.tacticalwarfarecbt.util;

import android.os.Build;
import android.util.Log;

import com.belnoro.tacticalwarfarecbt.H5Application;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Dlog
{
    static final String TAG = "BNF_H5";

    public static final void e(String text)
    {
        if (H5Application.DEBUG)
        {
            Log.e(TAG, buildLogMsg(text));
        }
    }
    /**
     * Logs under TAG + tag, like the other two-argument methods.
     */
    public static final void e(String tag, String text)
    {
        if (isEnable())
        {
            Log.e(TAG + tag, buildLogMsg(text));
        }
    }

    public static final void w(String text)
    {
        if (isEnable())
        {
            Log.w(TAG, buildLogMsg(text));
        }
    }
    public static final void i(String text)
    {
        if (isEnable())
        {
            Log.i(TAG, buildLogMsg(text));
        }
    }
    public static final void d(String text)
    {
        if (isEnable())
        {
            Log.d(TAG, buildLogMsg(text));
        }
    }
    public static final void v(String text)
    {
        if (isEnable())
        {
            Log.v(TAG, buildLogMsg(text));
        }
    }


    public static final void w(String tag, String text)
    {
        if (isEnable())
        {
            Log.w(TAG + tag, buildLogMsg(text));
        }
    }
    public static final void i(String tag, String text)
    {
        if (isEnable())
        {
            Log.i(TAG + tag, buildLogMsg(text));
        }
    }
    public static final void d(String tag, String text)
    {
        if (isEnable())
        {
            Log.d(TAG + tag, buildLogMsg(text));
        }
    }
    public static final void v(String tag, String text)
    {
        if (isEnable())
        {
            Log.v(TAG + tag, buildLogMsg(text));
        }
    }

    public static String buildLogMsg(String message)
    {

        // Index 4 counts back past buildLogMsg and the Dlog method that called it to that method's
        // caller, so any extra wrapper frame changes which method is reported.
        StackTraceElement ste = Thread.currentThread().getStackTrace()[4];

        StringBuilder sb = new StringBuilder();
        // The result starts with a newline, for example "\n<03-11
        // 12:00:00>[BNFUtils::getDeviceinfo]  message".
        String nowTime = "\n<" + DateUtil.getDatetoString(DateUtil.getToday(), "MM-dd HH:mm:ss>" );
        sb.append(nowTime).append("[");
        sb.append(ste.getFileName().replace(".java", ""));
        sb.append("::");
        sb.append(ste.getMethodName());
        sb.append("]  ");
        sb.append(message);
        return sb.toString();
    }

    /**
     * Detect if should be logging or not
     *
     * @return true if should log, otherwise false
     */
    public static boolean isEnable()
    {
        return H5Application.DEBUG;
    }


    public static void jsonLog(String dataJson)
    {

        if (!isEnable())
        {
            return;
        }

        String result = null;
        Object objJson = getJsonObjFromStr(dataJson);
        // The suffixes 11, 22 and 33 on the note mark which path printed the raw text: a parsed
        // value of neither type, a failure while indenting, or text that did not parse.
        if (objJson != null)
        {
            try
            {
                if (objJson instanceof JSONObject)
                {
                    // toString(2) indents each nesting level by two spaces.
                    result = ((JSONObject) objJson).toString(2);
                    format(Dlog.TAG, result);
                }
                else if (objJson instanceof JSONArray)
                {
                    result = ((JSONArray) objJson).toString(2);
                    format(Dlog.TAG, result);
                }
                else
                {
                    format(Dlog.TAG+"11", dataJson);
                }
            }
            catch (JSONException e)
            {
                format(Dlog.TAG+"22", dataJson); // return the origin data
            }
        }
        else
        {
            format(Dlog.TAG+"33", dataJson);
        }
    }

    private static void log(final String TAG, final String STR)
    {
        Log.d(TAG, STR);
    }

    /**
     * build string for print divider
     *
     * @param num number of string
     * @return string of "-----"
     */
    private static String getSplitter(final int num)
    {
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < num; i++)
        {
            buf.append("-");
        }
        return buf.toString();
    }

    private static void format(String note, Object message)
    {
        // Prints five Log.d lines: a blank line, the note between two runs of 50 dashes, the
        // message, a closing run of 100 plus the note block's length, and another blank line. For
        // note BNF_H5 the block " BNF_H5 " is 8 long, so the closing run has 108 dashes and
        // matches the header's width.
        String note_block = " " + note + " ";

        // This local TAG hides the class's BNF_H5 tag, so these lines are logged under a single
        // space.
        final String TAG = " ";

        log(TAG, " ");
        log(TAG, getSplitter(50) + note_block + getSplitter(50));
        log(TAG, message + "");
        log(TAG, getSplitter(100 + note_block.length()));
        log(TAG, " ");
    }

    private static String getCurrentMethodName()
    {
        return Thread.currentThread().getStackTrace()[4].getMethodName();
    }

    private static String getCurrentClassName()
    {
        // Splits the fully qualified class name on dots and keeps the last part, so a.b.DateUtil
        // gives DateUtil.
        String[] temp = Thread.currentThread().getStackTrace()[4].getClassName().split("[\\.]");
        return temp[temp.length - 1];
    }

    private static Object getJsonObjFromStr(String dataStr)
    {

        Object json = null;

        try
        {
            // A JSONArray is tried only after the JSONObject attempt fails and only on API 19 or
            // above; if that attempt also fails, null is returned.
            json = new JSONObject(dataStr);
        }
        catch (JSONException ex)
        {
            try
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                {
                    json = new JSONArray(dataStr);
                }
            }
            catch (JSONException ex1)
            {

            }
        }

        return json;
    }
}
