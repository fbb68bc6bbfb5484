/*
 * Forwards each reader SDK event (start, failure with a code, success with a result, APDU, signed
 * content) unchanged to the matching handle method on the shared IdCardReader singleton.
 */
package idcard.reader;

import com.eidlink.idocr.sdk.bean.EidlinkResult;

public class IdCardCallback {

    public void onFailed(int code) {
        IdCardReader.getInstance().handleFailure(code);
    }

    public void onStart() {
        IdCardReader.getInstance().handleStart();
    }

    public void onSuccess(EidlinkResult eidlinkResult) {
        IdCardReader.getInstance().handleSuccess(eidlinkResult);
    }

    public void onApdu() {
        IdCardReader.getInstance().handleApdu();
    }

    public void onSignSuccess(String content, String sign) {
        IdCardReader.getInstance().handleSignSuccess(content, sign);
    }
}
