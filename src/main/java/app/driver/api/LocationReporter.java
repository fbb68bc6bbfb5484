package app.driver.api;

import android.content.Context;

import api.DriverApiAnnotation;

/**
 * 司机端位置上报接口
 */
@DriverApiAnnotation
public interface LocationReporter {

    // 上报位置
    void reportLocation(Context context, double latitude, double longitude, String provider);
}
