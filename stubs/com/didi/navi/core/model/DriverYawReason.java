// Stand-in for the navigation SDK's reason for a yaw (leaving the route).
package com.didi.navi.core.model;

public class DriverYawReason {
}
