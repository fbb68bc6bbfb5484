/*
 * Signs requests whatever ResponseDispatcher.isNeedSign says. After adding the common parameters
 * and cutting any sign segment from the path, it appends a timestamp and a sign computed over the
 * timestamp, the decoded segment and the request body. When isNeedSign is false it also adds
 * signVersion 2.0. All of this is skipped for a URL that already holds "ts=".
 */
package com.didi.drivingrecorder.net.http;

import android.text.TextUtils;

import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.foundation.rpc.RpcInterceptor;

import java.io.IOException;
import java.net.URLDecoder;

import util.LogUtil;

import app.sign.JsonPayloadEncoder;
import app.sign.ResponseDispatcher;
import app.sign.UploadUrls;

public class HttpEnforceSignRpcInterceptor implements RpcInterceptor<HttpRequest, HttpResponse> {

    public final String signKey = "sign";
    public final String tsKey = "ts=";

    @Override
    public HttpResponse intercept(RpcInterceptor.RpcChain<HttpRequest, HttpResponse> chain) throws IOException {
        HttpRequest.Builder requestBuilder = chain.getRequest().newBuilder();
        ResponseDispatcher.addCommonParams(requestBuilder);

        String url = chain.getRequest().getUrl();

        String signParam = JsonPayloadEncoder.extractSignParam(url);
        if (!TextUtils.isEmpty(signParam)) {
            String emptyparam = "/" + signParam;
            url = url.replace(emptyparam, "");
        }

        // The stripped, URL-decoded sign segment is the parameter string fed into the signature.
        String paramStr = URLDecoder.decode(signParam.replace(UploadUrls.SIGN_PARAM, ""));
        String ts = "ts=" + System.currentTimeMillis();
        if (!url.contains(tsKey)) {
            if (url.contains("?")) {
                url = url + "&" + ts;
            } else {
                url = url + "?" + ts;
            }

            // Unlike FileRpcInterceptor, this sign includes the request body in its input.
            String sign = JsonPayloadEncoder.computeSignWithBody(ts, paramStr, chain.getRequest().getBody(), ResponseDispatcher.isOnline, ResponseDispatcher.src);
            LogUtil.log("xc", "HttpRpcInterceptor getSign =" + sign);
            requestBuilder.removeParam(signKey);
            ResponseDispatcher.addParam(requestBuilder, signKey, sign);
            // signVersion=2.0 is added only when the shared isNeedSign flag is false.
            if (!ResponseDispatcher.isNeedSign) {
                ResponseDispatcher.addParam(requestBuilder, "signVersion", "2.0");
            }

            // Removing first leaves a single src value, taken from ResponseDispatcher.
            requestBuilder.removeParam("src");
            requestBuilder.putParam("src", ResponseDispatcher.src);

            url = ResponseDispatcher.finalizeUrl(url);
            requestBuilder.setUrl(url);
        }

        LogUtil.log("xc", "HttpRpcInterceptor end url=" + url);
        return chain.proceed(requestBuilder.build());
    }
}
