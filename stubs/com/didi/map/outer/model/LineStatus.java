// Stand-in for the navigation SDK's state of a route line.
package com.didi.map.outer.model;

public class LineStatus {
}
