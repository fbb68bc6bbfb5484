package app.driver.api;

import api.DriverApiAnnotation;

/**
 * 司机端会话管理接口
 */
@DriverApiAnnotation
public interface DriverSession {

    // 获取会话 ID
    String getSessionId();

    // 获取用户 ID
    String getUserId();

    // 获取 Token
    String getToken();

    // 获取城市 ID
    String getCityId();

    // 获取业务类型
    int getBizType();

    // 获取设备 ID
    String getDeviceId();

    // 获取 App 类型
    int getAppType();

    /**
     * Returns the refresh token, separate from the token returned by getToken.
     */
    String getRefreshToken();

    // 清除会话
    void clearSession();

    // 刷新 Token
    void refreshSession();
}
