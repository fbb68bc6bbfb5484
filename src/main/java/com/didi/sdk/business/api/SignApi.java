/*
 * Builds a POST to the agreement endpoint with the agreed flag as 1 or 0 and each text field of
 * the signature that is set. It then hands the request to the network manager with the caller's
 * callback.
 */
package com.didi.sdk.business.api;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.core.NetRequestType;

/**
 * Sends the driver's agreement signature to the app's server.
 */
public class SignApi {
    public static final String API_SIGN = "/agreement/sign";
    private static final SignApi INSTANCE = new SignApi();

    public static SignApi instance() {
        return INSTANCE;
    }

    /** Posts the signature; the callback hears the server's answer. */
    public void sign(SignModels.SignRequest request, NetRequestCallback<? extends BaseNetResponse> callback) {
        // The agreed flag is always sent, unlike the text fields that follow.
        NetParam.Builder builder = new NetParam.Builder()
                .setApi(API_SIGN)
                .setRequestType(NetRequestType.POST)
                .addParam("agreed", request.agreed ? 1 : 0);
        // A null field is left out of the request; an empty string is still sent.
        addIfSet(builder, "title", request.title);
        addIfSet(builder, "content", request.content);
        addIfSet(builder, "link_text", request.linkText);
        addIfSet(builder, "agree_button", request.agreeButton);
        addIfSet(builder, "refuse_button", request.refuseButton);
        addIfSet(builder, "link_url", request.linkUrl);
        addIfSet(builder, "scene", request.scene);
        addIfSet(builder, "doc_id", request.docId);
        NetRequestManager.getInstance().request(builder.build(), callback);
    }

    private static void addIfSet(NetParam.Builder builder, String key, String value) {
        if (value != null) {
            builder.addParam(key, value);
        }
    }
}
