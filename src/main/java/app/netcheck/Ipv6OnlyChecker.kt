/*
 * Tells whether a link's usable addresses are all IPv6, with at least one of them present.
 */
package app.netcheck

import android.net.LinkProperties
import com.peltelin.driver.util.AddressUtils
import java.net.Inet6Address

object Ipv6OnlyChecker : LinkPropertiesChecker {
    override fun isIpv6Only(linkProperties: LinkProperties?): Boolean {
        if (linkProperties == null) return false
        var hasIpv6 = false
        linkProperties.linkAddresses.map { it.address }.forEach {
            // Addresses without a usable textual form are ignored.
            if (AddressUtils.formatAddress(it).isNullOrEmpty()) return@forEach
            // A single usable non-IPv6 address returns false at once.
            if (it is Inet6Address) hasIpv6 = true
            else
                return false
        }
        // False if no usable address was found, such as for an empty address list.
        return hasIpv6
    }

}
