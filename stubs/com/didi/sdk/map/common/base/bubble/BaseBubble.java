// Stand-in for the map SDK's base of the bubbles shown on the map.
package com.didi.sdk.map.common.base.bubble;

public class BaseBubble {
}
