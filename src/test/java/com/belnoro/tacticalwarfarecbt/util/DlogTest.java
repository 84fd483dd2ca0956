/*
 * Checks Dlog against the log lines that Robolectric's ShadowLog records. With H5Application.DEBUG
 * off nothing reaches the log. With it on, each level writes under BNF_H5 with any given tag
 * appended, and jsonLog pretty-prints JSON or writes other text raw.
 */
package com.belnoro.tacticalwarfarecbt.util;

import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.belnoro.tacticalwarfarecbt.H5Application;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DlogTest
{
    // Dlog's own lines: tags from "BNF_H5", and " " for jsonLog; the host logs under others.
    private static List<String> messages()
    {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
        {
            if (item.tag.startsWith("BNF_H5") || item.tag.equals(" "))
            {
                messages.add(item.msg);
            }
        }
        return messages;
    }

    private static void assertLogged(int type, String tag, String text)
    {
        boolean found = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
        {
            // Matches on the end of the message, since each line is expected to carry a prefix
            // closed by "]" and two spaces before the text.
            found |= item.type == type && item.msg.endsWith("]  " + text);
        }
        assertTrue(tag + " " + text, found);
    }

    @Test
    public void nothingIsLoggedWithDebugOff()
    {
        Dlog.e("e");
        Dlog.e("Tag", "e");
        Dlog.w("w");
        Dlog.d("Tag", "d");
        Dlog.jsonLog("{\"a\":1}");

        // Even jsonLog stays silent while DEBUG is off.
        assertTrue(messages().isEmpty());
    }

    @Test
    public void levelsAndTagsWithDebugOn()
    {
        H5Application.DEBUG = true;
        Dlog.e("error");
        Dlog.w("warning");
        Dlog.d("debug");
        Dlog.e("Err", "tagged error");
        Dlog.w("Warn", "tagged warning");
        Dlog.d("Dbg", "tagged debug");

        assertLogged(Log.ERROR, "BNF_H5", "error");
        assertLogged(Log.WARN, "BNF_H5", "warning");
        assertLogged(Log.DEBUG, "BNF_H5", "debug");
        // A given tag is appended to BNF_H5 rather than replacing it.
        assertLogged(Log.ERROR, "BNF_H5Err", "tagged error");
        assertLogged(Log.WARN, "BNF_H5Warn", "tagged warning");
        assertLogged(Log.DEBUG, "BNF_H5Dbg", "tagged debug");
    }

    @Test
    public void jsonLogPrettyPrintsObjectsAndArrays()
    {
        H5Application.DEBUG = true;
        Dlog.jsonLog("{\"a\":1}");
        Dlog.jsonLog("[1,2]");

        // Objects and arrays are re-indented by two spaces, one member or element per line.
        assertTrue(messages().contains("{\n  \"a\": 1\n}"));
        assertTrue(messages().contains("[\n  1,\n  2\n]"));
    }

    @Test
    public void jsonLogWritesOtherTextRawWithNote33()
    {
        H5Application.DEBUG = true;
        Dlog.jsonLog("plain text");

        List<String> messages = messages();
        assertTrue(messages.contains("plain text"));
        // The second of Dlog's captured lines is expected to contain BNF_H533 set off by spaces.
        assertTrue(messages.get(1).contains(" BNF_H533 "));
    }
}
