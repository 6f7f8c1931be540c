package com.dalsaria.euthenia.util;

import android.content.Context;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Network helpers.
 */
public final class NetUtils {

    private static final String UNKNOWN_MAC = "02:00:00:00:00:00";

    private NetUtils() {
    }

    /**
     * The hardware address of the ethernet or wifi interface, or 02:00:00:00:00:00 when none is known.
     */
    public static String getMacAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                if (mac == null || mac.length == 0 || !(ni.getName().startsWith("eth") || ni.getName().startsWith("wlan"))) {
                    continue;
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : mac) {
                    builder.append(builder.length() == 0 ? "" : ":").append(String.format("%02x", b));
                }
                return builder.toString();
            }
        } catch (Throwable e) {
            Logger2.error("NetUtils", e);
        }
        return UNKNOWN_MAC;
    }
}
