package com.didi.sdk.business.core.safety.collect.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * One device report for the safety service: its kind, when it was taken, and what was read.
 */
public class ReportMsg {
    @SerializedName("type")
    public String type;
    @SerializedName("timestamp")
    public long timestamp;
    @SerializedName("data")
    public Map<String, String> data;
}
