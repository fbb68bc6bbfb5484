package com.didi.sdk.business.api;

/**
 * The face verification service that the login pages are handed.
 */
public class FaceVerifyService {
    private static final FaceVerifyService INSTANCE = new FaceVerifyService();

    public static FaceVerifyService getInstance() {
        return INSTANCE;
    }
}
