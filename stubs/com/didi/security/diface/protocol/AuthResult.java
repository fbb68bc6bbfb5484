// Stand-in for the face SDK's query answer: whether the face check passed.
package com.didi.security.diface.protocol;

public class AuthResult {
    public int code;
    public String message;
    public boolean passed;
}
