package com.sdk.address.address;

/** An address page could not be opened or used. */
public class AddressException extends Exception {
    public AddressException(String message) {
        super(message);
    }
}
