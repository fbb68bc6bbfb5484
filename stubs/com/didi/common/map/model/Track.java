// Stand-in for the map SDK's a recorded track played back on the map.
package com.didi.common.map.model;

public class Track {
}
