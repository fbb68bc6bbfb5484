/*
 * A frame view that follows its assistant's status through its visibility and keeps a weak link to
 * the presenter bound to it.
 */
package com.didi.map.sdk.assistant.orange.sug;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.didi.map.sdk.assistant.orange.BaseOrangePresenter;
import com.didi.map.sdk.assistant.orange.StatusListener;

import java.lang.ref.WeakReference;

/**
 * The assistant's floating icon over the keyboard: it is shown while its assistant listens
 * (status STATUS_LISTENING) and hidden otherwise.
 */
public class FloatOrangeView extends FrameLayout implements StatusListener {
    public static final int STATUS_LISTENING = 100;

    /**
     * The link is weak so the view does not keep the presenter alive, and it is null until
     * bindPresenter runs.
     */
    private WeakReference<BaseOrangePresenter> presenterRef;

    public FloatOrangeView(Context context, Bundle params) {
        super(context);
    }

    @Override
    public void bindPresenter(BaseOrangePresenter presenter) {
        presenterRef = new WeakReference<>(presenter);
    }

    public BaseOrangePresenter getPresenter() {
        // Returns null before binding, or once the presenter has been collected.
        return presenterRef == null ? null : presenterRef.get();
    }

    @Override
    public void setStatus(int status) {
        // It uses INVISIBLE, not GONE, so the hidden icon keeps its layout space.
        setVisibility(status == STATUS_LISTENING ? VISIBLE : INVISIBLE);
    }
}
