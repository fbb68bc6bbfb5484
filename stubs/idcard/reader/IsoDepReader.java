// Stand-in for the eID SDK's NFC reader: it opens the card over IsoDep and selects its eID
// application; decoding the card takes the eID service, which is not reachable here, so a read
// that gets that far ends in ERROR_SERVICE. Events go to IdCardCallback as the SDK sends them.
package idcard.reader;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import java.io.IOException;

import callback.ReadRequest;

public class IsoDepReader {
    public static final int ERROR_NO_CARD = -13010;
    public static final int ERROR_NOT_ID_CARD = -13011;
    public static final int ERROR_CARD_IO = -13012;
    public static final int ERROR_SERVICE = -13013;

    /** SELECT by name of the eID application. */
    private static final byte[] SELECT_EID = {0x00, (byte) 0xA4, 0x04, 0x00, 0x00};

    private static final IsoDepReader INSTANCE = new IsoDepReader();

    public static IsoDepReader getInstance() {
        return INSTANCE;
    }

    public void readTag(ReadRequest request, Tag tag) {
        IdCardCallback callback = new IdCardCallback();
        if (!EidlinkSession.getInstance().isInitialized()) {
            callback.onFailed(EidlinkSession.ERROR_NOT_INITIALIZED);
            return;
        }
        if (tag == null) {
            callback.onFailed(ERROR_NO_CARD);
            return;
        }
        IsoDep isoDep = IsoDep.get(tag);
        if (isoDep == null) {
            callback.onFailed(ERROR_NOT_ID_CARD);
            return;
        }
        callback.onStart();
        try {
            isoDep.connect();
            isoDep.transceive(SELECT_EID);
            callback.onApdu();
        } catch (IOException e) {
            callback.onFailed(ERROR_CARD_IO);
            return;
        } finally {
            try {
                isoDep.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
        callback.onFailed(ERROR_SERVICE);
    }
}
