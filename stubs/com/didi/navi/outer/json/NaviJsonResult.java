// Stand-in for the navigation SDK's JSON result of a navigation request.
package com.didi.navi.outer.json;

public class NaviJsonResult {
}
