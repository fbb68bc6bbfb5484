package api;

import android.content.Intent;
import android.nfc.Tag;

import callback.ReadCallback;
import callback.ReadRequest;

/**
 * The reader that init hands back: it reads ID cards and is released when done.
 */
public interface InitResult {

    void readIdCard(ReadRequest request, ReadCallback readCallback);

    void readIdCardByTag(Tag tag, ReadCallback readCallback);

    void readIdCardByIntent(Intent intent, ReadCallback readCallback);

    void release();
}
