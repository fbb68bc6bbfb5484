package callback;

import com.eidlink.idocr.sdk.bean.EidlinkResult;

/**
 * The course of one ID-card read: it starts, then ends in a result or a failure code; a signed
 * result also reports its content and signature.
 */
public interface ReadCallback {
    void onStart();

    void onSuccess(EidlinkResult result);

    void onFailed(int code);

    void onSignSuccess(String content, String sign);
}
