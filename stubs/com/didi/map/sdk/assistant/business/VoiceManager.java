// Stand-in for the voice assistant SDK's session manager: it keeps the id of the voice session in
// hand until it is stopped. Its voice data is part of the build, so prepareData has nothing to
// fetch and runs the callback on the main thread.
package com.didi.map.sdk.assistant.business;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class VoiceManager {
    private static final VoiceManager INSTANCE = new VoiceManager();

    public volatile String mCurSessionId;

    private VoiceManager() {
    }

    public static VoiceManager getInstance() {
        return INSTANCE;
    }

    /** Ends the voice session in hand, for the given reason. */
    public void stop(int reason) {
        mCurSessionId = null;
    }

    public void prepareData(Context context, Runnable onReady) {
        new Handler(Looper.getMainLooper()).post(onReady);
    }
}
