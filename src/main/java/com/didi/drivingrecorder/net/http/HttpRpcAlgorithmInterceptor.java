/*
 * Prepares requests whose sign segment may carry a JSON detectId. After adding the common
 * parameters and cutting that segment from the path, it decodes the segment and reads detectId
 * from it. With ResponseDispatcher.isNeedSign set and no "ts=" yet in the URL, it appends the
 * timestamp and detectId together and signs them along with the decoded segment and the body.
 * Otherwise it appends detectId alone and removes any sign parameter.
 */
package com.didi.drivingrecorder.net.http;

import android.text.TextUtils;
import android.util.Log;

import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.foundation.rpc.RpcInterceptor;

import java.io.IOException;
import java.io.Serializable;
import java.net.URLDecoder;

import util.LogUtil;
import util.JsonUtils;

import app.sign.JsonPayloadEncoder;
import app.sign.ResponseDispatcher;
import app.sign.UploadUrls;

/**
 * 算法通道
 */
public class HttpRpcAlgorithmInterceptor implements RpcInterceptor<HttpRequest, HttpResponse> {
    public static final String logTag = "AlgorithmInterceptor";
    public static final String signKey = "sign";
    public static final String tsKey = "ts=";
    /**
     * Used both as the query prefix and, through contains, to spot a detectId already in the URL.
     */
    public static final String detectIdKey = "detectId=";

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

        //提取detectId
        String paramStr = URLDecoder.decode(signParam.replace(UploadUrls.SIGN_PARAM, ""));
        int detectId = parseDetectId(paramStr);
        // Example: detectId 42 gives "detectId=42", while 0 or the -1 failure value gives "" and
        // nothing is added later.
        String detectIdStr = detectId <= 0 ? "" : detectIdKey + detectId;

        if (ResponseDispatcher.isNeedSign) {
            // The timestamp and detectId go into one string, so they are appended together and
            // signed together: ts=<millis>&detectId=42.
            String ts = "ts=" + System.currentTimeMillis() + (TextUtils.isEmpty(detectIdStr) ? "" : "&" + detectIdStr);
            if (!url.contains(tsKey)) {
                if (url.contains("?")) {
                    url = url + "&" + ts;
                } else {
                    url = url + "?" + ts;
                }

                String sign = JsonPayloadEncoder.computeSignWithBody(ts, paramStr, chain.getRequest().getBody(), ResponseDispatcher.isOnline, ResponseDispatcher.src);
                LogUtil.log("xc", "HttpRpcInterceptor getSign =" + sign);
                requestBuilder.removeParam(signKey);
                ResponseDispatcher.addParam(requestBuilder, signKey, sign);
                url = ResponseDispatcher.finalizeUrl(url);
                requestBuilder.setUrl(url);
            }
        } else {
            //不加签时,detectId添加到url
            if (!url.contains(detectIdKey) && !TextUtils.isEmpty(detectIdStr)) {
                if (url.contains("?")) {
                    url = url + "&" + detectIdStr;
                } else {
                    url = url + "?" + detectIdStr;
                }
            }
            // Any sign param is removed, so unsigned requests go out without one.
            requestBuilder.removeParam(signKey);
            url = ResponseDispatcher.finalizeUrl(url);
            requestBuilder.setUrl(url);
        }

        LogUtil.log("xc", "HttpRpcInterceptor end url=" + url);
        return chain.proceed(requestBuilder.build());

    }

    /**
     * Returns -1 for an empty string, a null parse result or any parse failure, which is logged. A
     * parsed detectId of 0 is returned as is, and callers treat it the same as absent.
     */
    public final int parseDetectId(String paramStr) {
        if (TextUtils.isEmpty(paramStr)) {
            return -1;
        }
        try {
            AlgorithmCommonParams commonParams = JsonUtils.fromJson(paramStr, AlgorithmCommonParams.class);
            if (null != commonParams) {
                return commonParams.getDetectId();
            }
        } catch (Throwable e) {
            LogUtil.logError(logTag, "获取detectId异常:" + Log.getStackTraceString(e));
        }
        return -1;
    }

    /**
     * Parse target for the decoded sign segment, holding only detectId.
     */
    public static class AlgorithmCommonParams implements Serializable {
        private int detectId;

        public void setDetectId(int detectId) {
            this.detectId = detectId;
        }

        public int getDetectId() {
            return detectId;
        }
    }
}
