/*
 * Sends the face-auth presign and unsigned-query requests over RpcService and hands parsed results
 * to an AbsHttpCallback. sign and query each add request extras to the param object, then turn it
 * into a request map. That map is encrypted with a fresh key stored in a field when the remote
 * face encryption flag is on. Each flow then picks the matching plain or encrypted path and
 * decodes the reply with the stored key. The two flows mirror each other but keep separate key
 * fields, so a sign key and a query key never overwrite each other.
 */
package app.face;

import params.ParamConverter;

import android.content.Context;
import android.text.TextUtils;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.business.ApolloHolder;
import com.didi.security.diface.protocol.AuthCheckParam;
import com.didi.security.diface.protocol.AuthResult;
import com.didi.security.diface.protocol.AuthSynParam;
import com.didi.security.diface.protocol.AuthSyncResult;
import com.didichuxing.diface.utils.http.AbsHttpCallback;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import json.JsonParser;

import response.ResponseDecoder;

import api.ApiService;

import config.ServerConfig;

import device.DeviceInfo;

import sdk.SdkUtils;

import crypto.CryptoUtils;

public class FaceAuthApi
{
    /**
     * These paths are appended to ServerConfig.path; the _encrypt variants are chosen when
     * encryption is on, matching the enReq/key body.
     */
    public static final String signPath = "/dd_face_auth_sign";
    public static final String signEncryptPath = "/dd_face_auth_sign_encrypt";
    public static final String queryUnsignedPath = "/dd_face_auth_query_unsigned";
    public static final String queryUnsignedEncryptPath = "/dd_face_auth_query_unsigned_encrypt";

    private Context context;
    /**
     * Each field holds the key generated for the latest request of its kind, null when that
     * request went plain, and the response callback decodes with it.
     */
    private byte[] queryKey = null;
    private byte[] signKey = null;

    public FaceAuthApi(Context context)
    {
        // Keeps the application context rather than the one passed in, so the instance does not
        // hold a shorter-lived context; a null argument throws here.
        this.context = context.getApplicationContext();
    }

    /**
     * Builds the sign request body. With encryption on, the whole param object is serialized to
     * JSON, encrypted with a newly generated key, and sent as enReq alongside the encoded key;
     * otherwise the params go as a plain map. Either way signKey is updated for the response
     * decode.
     */
    public final Map<String, Object> encryptSignParams(AuthSynParam authSynParam)
    {
        Map<String, Object> parameters;
        if (ApolloHolder.isEncryptionEnabled(BIZ_TYPE.TYPE_FACE.toString())) {
            parameters = new HashMap<>();
            JSONObject jsonObject = ParamConverter.convertToJSONObject(authSynParam);
            signKey = CryptoUtils.generateKey();
            parameters.put("enReq", CryptoUtils.encrypt(jsonObject.toString(), signKey));
            parameters.put("key", CryptoUtils.encodeKey(signKey));
        }
        else {
            // Cleared so the decode in sign's callback receives null, the value the field uses to
            // mark a plain request.
            signKey = null;
            parameters = ParamConverter.convertToMap(authSynParam);
        }
        return parameters;
    }

    /**
     * Same scheme as encryptSignParams but for the query request, keeping its key in queryKey so
     * the sign key stays untouched.
     */
    public final Map<String, Object> encryptQueryParams(AuthCheckParam authCheckParam)
    {
        Map<String, Object> parameters;
        if (ApolloHolder.isEncryptionEnabled(BIZ_TYPE.TYPE_FACE.toString())) {
            parameters = new HashMap<>();
            JSONObject jsonObject = ParamConverter.convertToJSONObject(authCheckParam);
            queryKey = CryptoUtils.generateKey();
            parameters.put("enReq", CryptoUtils.encrypt(jsonObject.toString(), queryKey));
            parameters.put("key", CryptoUtils.encodeKey(queryKey));
        }
        else {
            queryKey = null;
            parameters = ParamConverter.convertToMap(authCheckParam);
        }
        return parameters;
    }

    public String getSignUrl()
    {
        // Reads the same encryption flag as encryptSignParams, so an encrypted body goes to the
        // _encrypt path and a plain map to the plain one.
        return SdkUtils.normalizeUrl(ServerConfig.path + (ApolloHolder.isEncryptionEnabled(BIZ_TYPE.TYPE_FACE.toString()) ? signEncryptPath : signPath));
    }

    /**
     * 预签
     */
    public void sign(AuthSynParam postParams, final AbsHttpCallback<AuthSyncResult> callback)
    {
        // Extras are added before encryptSignParams because that call builds the request body from
        // postParams.
        postParams.buildExtra("q", SdkUtils.getRequestId());
        postParams.buildExtra("sdkVersion", SdkUtils.getSdkVersion());
        // No separator is inserted: if getOsVersion returned "10" the value would be "Android10".
        postParams.buildExtra("clientOS", "Android" + DeviceInfo.getOsVersion());
        OneSdkParam oneSdkParam = SdkUtils.getOneSdkParam();
        // sessionId is sent only when a OneSdkParam is available; otherwise the key is simply
        // absent.
        if (oneSdkParam != null) {
            postParams.buildExtra("sessionId", oneSdkParam.oneId);
        }
        postParams.buildExtra("channel", "1");
        Map<String, Object> parameters = encryptSignParams(postParams);

        ApiService apiService = (new RpcServiceFactory(context)).newRpcService(ApiService.class, getSignUrl());
        apiService.invoke(parameters, null, new RpcService.Callback<String>()
        {
            @Override
            public void onFailure(IOException e)
            {
                // Code 1 marks a transport failure and carries the IOException message, which may
                // be null.
                callback.onFailed(1, e.getMessage());
            }

            @Override
            public void onSuccess(String response)
            {
                // signKey is read when the reply arrives, so it holds the key from the most recent
                // encryptSignParams call, or null for a plain request.
                String result = ResponseDecoder.decode(response, signKey);
                // A null or empty decoded body becomes code 2, keeping a bad server reply apart
                // from a network error (code 1).
                if(TextUtils.isEmpty(result)) {
                    callback.onFailed(2, "server error");
                }
                else {
                    callback.onSuccess((AuthSyncResult) JsonParser.fromJson(result, AuthSyncResult.class));
                }
            }
        });
    }

    public String getQueryUrl()
    {
        return SdkUtils.normalizeUrl(ServerConfig.path + (ApolloHolder.isEncryptionEnabled(BIZ_TYPE.TYPE_FACE.toString()) ? queryUnsignedEncryptPath : queryUnsignedPath));
    }

    /**
     * 查询
     */
    public void query(AuthCheckParam postParams, final AbsHttpCallback<AuthResult> callback)
    {
        // Same extras as sign, set before encryptQueryParams builds the body from postParams.
        postParams.buildExtra("q", SdkUtils.getRequestId());
        postParams.buildExtra("sdkVersion", SdkUtils.getSdkVersion());
        postParams.buildExtra("clientOS", "Android" + DeviceInfo.getOsVersion());
        OneSdkParam oneSdkParam = SdkUtils.getOneSdkParam();
        if (oneSdkParam != null) {
            postParams.buildExtra("sessionId", oneSdkParam.oneId);
        }
        postParams.buildExtra("channel", "1");
        Map<String, Object> parameters = encryptQueryParams(postParams);

        ApiService apiService = (new RpcServiceFactory(context)).newRpcService(ApiService.class, getQueryUrl());
        apiService.invoke(parameters, null, new RpcService.Callback<String>()
        {
            @Override
            public void onFailure(IOException e)
            {
                callback.onFailed(1, e.getMessage());
            }

            @Override
            public void onSuccess(String response)
            {
                // Decodes with queryKey, the key from the latest encryptQueryParams call, not
                // signKey.
                String result = ResponseDecoder.decode(response, queryKey);
                if(TextUtils.isEmpty(result)) {
                    callback.onFailed(2, "server error");
                }
                else {
                    callback.onSuccess((AuthResult) JsonParser.fromJson(result, AuthResult.class));
                }
            }
        });
    }
}
