// Stand-in for the navigation SDK's parallel road details.
package com.didi.navi.core.model;

public class ParallelRoadInfo {
}
