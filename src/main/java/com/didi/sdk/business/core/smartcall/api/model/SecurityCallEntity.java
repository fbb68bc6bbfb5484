package com.didi.sdk.business.core.smartcall.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * The server's request to place a security callback call: the number to call and the record it
 * belongs to.
 */
public class SecurityCallEntity {
    @SerializedName("phone_id")
    private String phoneId;
    @SerializedName("phone_type")
    private Integer phoneType;
    private String oid;
    private String phone;

    public String getPhoneId() {
        return phoneId;
    }

    public Integer getPhoneType() {
        return phoneType;
    }

    public String getOid() {
        return oid;
    }

    public String getPhone() {
        return phone;
    }
}
