package com.didi.sdk.business.api;

import com.didi.sdk.foundation.protobuf.DriverMsgPayReq;

import order.OrderRepository;

/**
 * The app's payment service.
 */
public class PayServiceHolder {
    private static final PayService SERVICE = new PayService();

    public static PayService getService() {
        return SERVICE;
    }

    public static class PayService {
        /**
         * Marks the paid order as paid in the order store; an order unknown here is left alone.
         */
        public void handlePayMessage(DriverMsgPayReq msg) {
            OrderRepository.Order order = msg.oid == null ? null
                    : OrderRepository.getInstance().getStore().findOrder(msg.oid);
            if (order != null) {
                order.setPaid(true);
            }
        }
    }
}
