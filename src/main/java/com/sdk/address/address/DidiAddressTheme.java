package com.sdk.address.address;

import java.io.Serializable;

/** How an address page looks: its background colour and its enter and exit animations. */
public class DidiAddressTheme implements Serializable {
    public int defaultBackgroundColor;
    public int enterPageAnim;
    public int exitPageAnim;
}
