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

    private final Bundle params;
    private WeakReference<BaseOrangePresenter> presenterRef;
    private int status = -1;

    public FloatOrangeView(Context context, Bundle params) {
        super(context);
        this.params = params;
    }

    @Override
    public void bindPresenter(BaseOrangePresenter presenter) {
        presenterRef = new WeakReference<>(presenter);
        status = presenter.getStatus();
    }

    public BaseOrangePresenter getPresenter() {
        return presenterRef == null ? null : presenterRef.get();
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
        setVisibility(status == STATUS_LISTENING ? VISIBLE : INVISIBLE);
    }

    public int getStatus() {
        return status;
    }
}
