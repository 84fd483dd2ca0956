package com.belnoro.tacticalwarfarecbt.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * 네트워크 관련 utils
 */
public class NetworkUtil
{
    /**
     * SIM 이 준비된 상태일 때 통신사 이름, 아니면 "".
     */
    public static String getStateUsim(Context context)
    {
        TelephonyManager telephony = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

        if (telephony.getSimState() == TelephonyManager.SIM_STATE_READY)
        {
            return telephony.getSimOperatorName();
        }
        return "";
    }

    /**
     * The first non-loopback address of the device's interfaces: IPv4 when useIPv4, else IPv6
     * without its %zone suffix. "" when there is none.
     */
    public static String getIPAddr(boolean useIPv4)
    {
        try
        {
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces()))
            {
                for (InetAddress addr : Collections.list(intf.getInetAddresses()))
                {
                    if (addr.isLoopbackAddress() || (addr instanceof Inet4Address) != useIPv4)
                    {
                        continue;
                    }

                    String sAddr = addr.getHostAddress();
                    int zone = sAddr.indexOf('%');
                    return zone < 0 ? sAddr : sAddr.substring(0, zone);
                }
            }
        }
        catch (SocketException e)
        {
            Dlog.e(e.toString());
        }
        return "";
    }
}
