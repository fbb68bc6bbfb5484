// Stand-in for the navigation SDK's lost voice prompts.
package com.didi.navi.core.model;

public class NavLostVoicesInfo {
}
