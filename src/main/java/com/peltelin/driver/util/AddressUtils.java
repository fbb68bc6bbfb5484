package com.peltelin.driver.util;

import android.content.Context;
import java.net.Inet6Address;
import java.net.InetAddress;

public final class AddressUtils {
    private AddressUtils() {
    }

    /**
     * The system service by name, taken from the application context so no page is held.
     */
    public static Object getSystemService(Context context, String name) {
        return context.getApplicationContext().getSystemService(name);
    }

    /** The address as text ("10.0.0.1", "fe80::1"), without an IPv6 scope; null for none. */
    public static String formatAddress(InetAddress address) {
        if (address == null) {
            return null;
        }
        String text = address.getHostAddress();
        if (text != null && address instanceof Inet6Address) {
            int scope = text.indexOf('%');
            if (scope >= 0) {
                text = text.substring(0, scope);
            }
        }
        return text;
    }

    /** The IP of the address as text. */
    public static String getIpAddress(InetAddress address) {
        return formatAddress(address);
    }
}
