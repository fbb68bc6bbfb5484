// Stand-in for the map SDK's geographic bounds of an overlay image.
package com.didi.common.map.model;

public class ImageBounds {
}
