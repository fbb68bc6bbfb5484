package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The messages of an order's scene, as the server answers them.
 */
public class MsgBoxData extends BaseNetResponse {
    @SerializedName("data")
    public List<Msg> data;

    public static class Msg {
        @SerializedName("title")
        public String title;
        @SerializedName("content")
        public String content;
    }
}
