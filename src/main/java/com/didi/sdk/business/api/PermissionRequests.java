/*
 * Pairs a request code with the permissions it asks for, and gives the callback that is told
 * whether that request was granted or denied.
 */
package com.didi.sdk.business.api;

/**
 * A runtime permission request and the answer to it.
 */
public interface PermissionRequests {

    class Request {
        public final int requestCode;
        public final String[] permissions;

        public Request(int requestCode, String... permissions) {
            this.requestCode = requestCode;
            this.permissions = permissions;
        }
    }

    interface Callback {
        void onGranted(Request request);

        void onDenied(Request request);
    }
}
