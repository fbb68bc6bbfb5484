// Stand-in for the navigation SDK's traffic segments of the route.
package com.didi.navi.core.model;

public class NavTrafficSectionSegments {
}
