// Stand-in for the navigation SDK's arrival event details.
package com.didi.navi.core.model;

public class NavArrivedEventBackInfo {
}
