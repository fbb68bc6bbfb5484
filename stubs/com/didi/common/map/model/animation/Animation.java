// Stand-in for the map SDK's overlay animation.
package com.didi.common.map.model.animation;

public class Animation {
}
