package app.sign;

import com.didi.drivingrecorder.net.http.BaseResponse;

/**
 * Has a single method, so a lambda can implement it.
 */
public interface ResponseListener<T extends BaseResponse> {
    /**
     * Called with a response.
     *
     * @param response 返回结果实体
     */
    void onResponse(T response);
}
