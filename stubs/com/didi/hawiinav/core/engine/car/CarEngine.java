// Stand-in for the navigation SDK's car navigation engine.
package com.didi.hawiinav.core.engine.car;

public class CarEngine {
}
