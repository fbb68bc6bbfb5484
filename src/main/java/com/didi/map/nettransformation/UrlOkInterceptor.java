/*
 * Rewrites the scheme of each outgoing OkHttp request: intercept rebuilds the request with its URL
 * passed through rewriteHttps, which turns https into http only while the remote toggle allows it.
 */
package com.didi.map.nettransformation;

import android.text.TextUtils;

import com.didichuxing.apollo.sdk.Apollo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UrlOkInterceptor implements Interceptor {
	
	public static final String HTTP_SCHEME = "http";
	public static final String HTTPS_SCHEME = "https";

	public static final String NET_TRANSFORM_SWITCH = "net_transform_https2http_v2";
	

	// Downgrades an https url to http when the remote switch is on.
	public static String rewriteHttps(String url) {
		if (!TextUtils.isEmpty(url) && url.length() >= 8) {
			boolean isEnable = Apollo.getToggle(NET_TRANSFORM_SWITCH).allow();
			if (isEnable && url.startsWith(HTTPS_SCHEME + "://")) {
				return url.replaceFirst(HTTPS_SCHEME, HTTP_SCHEME);
			}
		}
		return url;
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request request = chain.request();
		String url = request.url().toString();
		return chain.proceed(request.newBuilder().url(rewriteHttps(url)).build());
	}
}
