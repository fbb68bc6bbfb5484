/*
 * Annotated driver-side contract that reports a single integer API version.
 */
package app.driver.api;

import api.DriverApiAnnotation;

/**
 * 司机端版本信息接口
 */
@DriverApiAnnotation
public interface VersionProvider {
    int getApiVersion();
}
