// Stand-in for the face SDK's pre-sign answer.
package com.didi.security.diface.protocol;

public class AuthSyncResult {
    public int code;
    public String message;
    public String signature;
}
