/*
 * Holds one serializable status string, which reads "success" until a caller sets another value.
 */
package com.didi.dr.web.jsbridge;

import java.io.Serializable;

public class JavaResponse implements Serializable {
    private String status = "success";

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return this.status;
    }
}
