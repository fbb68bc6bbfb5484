// Stand-in for the navigation SDK's traffic section of the route.
package com.didi.navi.core.model;

public class NavTrafficSection {
}
