/*
 * Holds the server's record_flag for an order. isNeedRecord is true only when the flag equals 1,
 * so 0, a missing key or any other value means no recording.
 */
package com.peltelin.driver.order_serving.serving.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecordInfo implements Serializable {

    public static final int FLAG_NEED_RECORD = 1;
    public static final int FLAG_NO_NEED_RECORD = 0;

    @SerializedName("record_flag")
    public int flag;

    public RecordInfo() {}

    public RecordInfo(int flag) {
        this.flag = flag;
    }

    public boolean isNeedRecord(){
        return flag == FLAG_NEED_RECORD;
    }
}
