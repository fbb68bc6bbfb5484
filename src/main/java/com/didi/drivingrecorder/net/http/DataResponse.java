/*
 * Adds one generic data payload to the inherited status, message and error fields.
 */
package com.didi.drivingrecorder.net.http;

public class DataResponse<T> extends BaseResponse {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
