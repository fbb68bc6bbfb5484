// Stand-in for the navigation SDK's way point of a route.
package com.didi.navi.outer.navigation;

public class NavigationNodeDescriptor {
}
