// Stand-in for the map SDK's a map feature of a layer.
package com.didi.common.map.model;

public class Feature {
}
