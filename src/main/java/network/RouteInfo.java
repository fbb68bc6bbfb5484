/*
 * Records the route a call took, built either from a raw proxy, protocol and address or read from
 * an OkHttp connection and its route. All fields are final, so each instance is fixed once made.
 */
package network;

import java.net.InetAddress;
import java.net.Proxy;

import okhttp3.Connection;
import okhttp3.Protocol;

/** The route a call took: proxy, protocol, remote address and whether the route was reused. */
public class RouteInfo {
    public final Proxy proxy;
    public final Protocol protocol;
    public final InetAddress remoteAddress;
    public final boolean reused;

    public RouteInfo(Proxy proxy, Protocol protocol, InetAddress remoteAddress) {
        this.proxy = proxy;
        this.protocol = protocol;
        this.remoteAddress = remoteAddress;
        // Built from raw parts, a route is always recorded as fresh.
        this.reused = false;
    }

    public RouteInfo(Connection connection, boolean reused) {
        this.proxy = connection.route().proxy();
        this.protocol = connection.protocol();
        this.remoteAddress = connection.route().socketAddress().getAddress();
        this.reused = reused;
    }
}
