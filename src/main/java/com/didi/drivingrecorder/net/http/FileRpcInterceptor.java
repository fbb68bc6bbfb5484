/*
 * Rewrites each outgoing request before passing it down the chain. It adds the common parameters
 * and cuts any sign segment that extractSignParam finds in the URL, together with its leading
 * slash. When ResponseDispatcher.isNeedSign is set and the URL has no "ts=", it appends a
 * timestamp query parameter. It then replaces any existing sign parameter with one computed from
 * the timestamp and the decoded segment, without the body.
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

/**
 * 需要加签时，为请求追加时间戳和签名
 */
public class FileRpcInterceptor implements RpcInterceptor<HttpRequest, HttpResponse> {

    public final String signKey = "sign";
    public final String tsKey = "ts=";

    @Override
    public HttpResponse intercept(RpcInterceptor.RpcChain<HttpRequest, HttpResponse> chain) throws IOException {
        HttpRequest.Builder requestBuilder = chain.getRequest().newBuilder();
        ResponseDispatcher.addCommonParams(requestBuilder);

        String url = chain.getRequest().getUrl();

        String signParam = JsonPayloadEncoder.extractSignParam(url);
        if (!TextUtils.isEmpty(signParam)) {
            String emptyParam = "/" + signParam;
            url = url.replace(emptyParam, "");
        }

        // When signing is off, only the common params change and the sign segment is cut.
        if (ResponseDispatcher.isNeedSign) {
            // The segment, with the SIGN_PARAM marker stripped and then URL-decoded, is the
            // parameter string that the signature covers.
            String paramStr = URLDecoder.decode(signParam.replace(UploadUrls.SIGN_PARAM, ""));
            String ts = "ts=" + System.currentTimeMillis();
            if (!url.contains(tsKey)) {
                // Joins with & when a query already exists, otherwise opens one: a/b becomes
                // a/b?ts=<millis>, and a/b?x=1 becomes a/b?x=1&ts=<millis>.
                if (url.contains("?")) {
                    url = url + "&" + ts;
                } else {
                    url = url + "?" + ts;
                }

                String sign = JsonPayloadEncoder.computeSign(ts, paramStr, ResponseDispatcher.isOnline, ResponseDispatcher.src);
                LogUtil.log("xc", "FileRpcInterceptor getSign =" + sign);
                // Any sign param already on the request is dropped, so only the freshly computed
                // value is sent.
                requestBuilder.removeParam(signKey);
                ResponseDispatcher.addParam(requestBuilder, signKey, sign);

                url = ResponseDispatcher.finalizeUrl(url);
                requestBuilder.setUrl(url);
            }
        } else {
            requestBuilder.setUrl(url);
        }

        LogUtil.log("xc", "FileRpcInterceptor end url=" + url);
        return chain.proceed(requestBuilder.build());
    }
}
