// Stand-in for the map SDK's the options of a map feature.
package com.didi.common.map.model;

public class FeatureOptions {
}
