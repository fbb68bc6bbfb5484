/*
 * Mutable holder for one reported event: a name, a numeric code, string parameters, a sticky flag,
 * and the imported detail and fix-info objects. Each is set and read through plain accessors with
 * no checks.
 */
package app.ui;

import com.didi.sdk.keyreport.reportparameter.input.FixInfo;
import com.didi.sdk.keyreport.unity.EventDetail;

import java.util.HashMap;

/**
 * 数据对象
 */
public class EventRecord {
    public String eventName;

    public HashMap<String, String> params;

    public boolean sticky;

    public EventDetail detail;

    public FixInfo fixInfo;

    /**
     * 事件名称
     */
    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
    public String getEventName() {
        return this.eventName;
    }


    public int code;

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }


    /**
     * Keeps the given map reference, so later changes by the caller, or by anyone holding the
     * result of getParams, show through this record.
     */
    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    public HashMap<String, String> getParams() {
        return this.params;
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    public boolean isSticky() {
        return this.sticky;
    }

    /**
     * 上报的事件
     */
    public void setDetail(EventDetail detail) {
        this.detail = detail;
    }

    public EventDetail getDetail() {
        return this.detail;
    }

    public void setFixInfo(FixInfo fixInfo) {
        this.fixInfo = fixInfo;
    }

    public FixInfo getFixInfo() {
        return this.fixInfo;
    }
}
