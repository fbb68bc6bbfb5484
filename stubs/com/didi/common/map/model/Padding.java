// Stand-in for the map SDK's screen padding around the map content.
package com.didi.common.map.model;

public class Padding {
}
