// Stand-in for the navigation SDK's parameters of a clicked traffic-block bubble.
package com.didi.map.core.element;

public class ClickBlockBubbleParam {
}
