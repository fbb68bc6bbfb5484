// Stand-in for the location SDK's cell global id.
package com.didichuxing.bigdata.dp.locsdk;

public class Cgi {
}
