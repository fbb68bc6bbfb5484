package app.driver.api;

import api.DriverApiAnnotation;

/**
 * 司机端 API 公共标记
 */
@DriverApiAnnotation
public interface DriverApiMarker {
}
