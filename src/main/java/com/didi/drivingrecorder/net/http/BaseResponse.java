/*
 * Holds an integer status with message and error strings as a mutable, serializable response shape
 * that DataResponse extends with a payload. The status reads 0 and both strings read null until
 * set.
 */
package com.didi.drivingrecorder.net.http;

import java.io.Serializable;

public class BaseResponse implements Serializable {

    private int status;
    private String message;
    private String error;

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
