package com.kf.universal.pay.biz.model;

import java.io.Serializable;

/**
 * The pay page's data from the pay service.
 */
public class UniversalViewModel implements Serializable {

    /** One fee or deduction row of the pay page (a coupon, a times card, a discount...). */
    public static class TotalFeeItem implements Serializable {
        /** The deduction channel: 119 times card, 110 goods (package or member card), 177 reward... */
        public int channelId;
        public String name;
        /** The amount as shown, e.g. "-¥5.00". */
        public String value;
        public String iconUrl;
        public String tagIcon;
        /** A page that explains or changes the deduction; rows with one open it instead of a checkbox. */
        public String deductionURL;
        public int status;
        public String couponId;
        public String deductionId;
        public boolean isShowDeductionCheckbox;
        /** 1 when the deduction is applied. */
        public int deductionStatus;
        public boolean isSelected;
    }
}
