/*
 * Deprecated contract exposing legacy driver state flags and a legacy token.
 */
package app.driver.api;

import api.DriverApiAnnotation;

/**
 * 司机存储信息
 */
@Deprecated
@DriverApiAnnotation
public interface LegacyDriverInfo {

    boolean isLegacyActive();

    boolean isLegacyValid();

    String getLegacyToken();
}
