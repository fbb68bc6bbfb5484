package callback;

import android.nfc.Tag;

/**
 * One ID-card read: the NFC tag of the card held to the phone.
 */
public class ReadRequest {
    public final Tag tag;

    public ReadRequest(Tag tag) {
        this.tag = tag;
    }
}
