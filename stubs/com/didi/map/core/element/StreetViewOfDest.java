// Stand-in for the navigation SDK's street view of the destination.
package com.didi.map.core.element;

public class StreetViewOfDest {
}
