// Stand-in for the navigation SDK's forecast traffic of a route.
package com.didi.navi.outer.navigation;

public class FutureTrafficDescriptor {
}
