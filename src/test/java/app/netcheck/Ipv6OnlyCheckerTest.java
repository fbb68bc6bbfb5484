/*
 * Checks that a network counts as IPv6-only only when its link properties hold at least one
 * address and all of them are IPv6. Adding an IPv4 address, having no address at all or passing
 * null each give false.
 */
package app.netcheck;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.LinkAddress;
import android.net.LinkProperties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;

@RunWith(RobolectricTestRunner.class)
public class Ipv6OnlyCheckerTest {

    @Test
    public void onlyIpv6AddressesMakeAnIpv6OnlyNetwork() throws Exception {
        LinkProperties v6 = new LinkProperties();
        v6.addLinkAddress(new LinkAddress(InetAddress.getByName("2001:db8::1"), 64));
        assertTrue(Ipv6OnlyChecker.INSTANCE.isIpv6Only(v6));

        // The same object as above, now with one IPv4 address beside the IPv6 one.
        v6.addLinkAddress(new LinkAddress(InetAddress.getByName("10.0.0.1"), 24));
        assertFalse(Ipv6OnlyChecker.INSTANCE.isIpv6Only(v6));
        assertFalse(Ipv6OnlyChecker.INSTANCE.isIpv6Only(new LinkProperties()));
        assertFalse(Ipv6OnlyChecker.INSTANCE.isIpv6Only(null));
    }
}
