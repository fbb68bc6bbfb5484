package com.kf.universal.pay.sdk.method.model;

import java.io.Serializable;

/**
 * What the pay service prepared for a payment, per channel.
 */
public class PrepayInfo implements Serializable {
    public UnionPayParams unionPayParams;

    /** UnionPay's part: the order to hand to the UnionPay app. */
    public static class UnionPayParams implements Serializable {
        public String orderInfo;

        public String getOrderInfo() {
            return orderInfo;
        }
    }
}
