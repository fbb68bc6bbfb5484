// Stand-in for the map SDK's one item of a marker cluster.
package com.didi.common.map.model;

public class ClusterItem {
}
