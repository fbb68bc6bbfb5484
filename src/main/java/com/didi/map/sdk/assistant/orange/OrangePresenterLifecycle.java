package com.didi.map.sdk.assistant.orange;

import android.os.Bundle;

/**
 * The life of an in-page voice assistant (the "Orange") as its page drives it.
 */
public interface OrangePresenterLifecycle {
    void onCreate(CreateParams createParams);

    void onDestroy();

    void onPause();

    void onResume();

    void onShow();

    void onHide();

    boolean isInitialized();

    void stopVoiceSession();

    void attachStatusListener(StatusListener statusListener);

    int getStatus();

    boolean attachKeyboardView(Bundle params);
}
