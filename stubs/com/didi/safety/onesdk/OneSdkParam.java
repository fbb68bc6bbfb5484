// Stand-in for the face SDK's session parameters: oneId names the session.
package com.didi.safety.onesdk;

public class OneSdkParam {
    public String oneId;

    public OneSdkParam(String oneId) {
        this.oneId = oneId;
    }
}
