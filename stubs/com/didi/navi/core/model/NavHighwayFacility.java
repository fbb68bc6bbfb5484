// Stand-in for the navigation SDK's highway facility ahead.
package com.didi.navi.core.model;

public class NavHighwayFacility {
}
