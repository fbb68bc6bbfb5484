// Stand-in for the navigation SDK's cause of a traffic event.
package com.didi.navi.outer.navigation;

public class TrafficCauseInfo {
}
