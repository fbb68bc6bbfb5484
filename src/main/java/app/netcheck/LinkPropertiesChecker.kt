/*
 * A single yes-or-no check over a network's LinkProperties, which may be null.
 */
package app.netcheck

import android.net.LinkProperties

interface LinkPropertiesChecker {
    fun isIpv6Only(linkProperties: LinkProperties?): Boolean
}
