// Stand-in for the navigation SDK's traffic query result.
package com.didi.navi.outer.navigation;

public class NavigationTrafficResult {
}
