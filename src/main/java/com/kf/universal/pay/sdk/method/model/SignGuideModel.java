package com.kf.universal.pay.sdk.method.model;

import java.io.Serializable;

/**
 * An offer shown with a pay method to sign up for password-free payment on that channel.
 */
public class SignGuideModel implements Serializable {
    public int channelId;
    public String title;
}
