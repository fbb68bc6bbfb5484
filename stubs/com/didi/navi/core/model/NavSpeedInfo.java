// Stand-in for the navigation SDK's speed details.
package com.didi.navi.core.model;

public class NavSpeedInfo {
}
