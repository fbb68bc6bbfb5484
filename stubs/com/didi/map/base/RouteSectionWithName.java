// Stand-in for the navigation SDK's named section of a route.
package com.didi.map.base;

public class RouteSectionWithName {
}
