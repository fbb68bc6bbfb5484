package com.didi.map.sdk.assistant.orange;

import android.view.ViewGroup;

import v5.PageConfig;

/**
 * What a page hands its assistant at creation: its voice control, its page settings and the
 * container the assistant draws in.
 */
public class CreateParams {
    private final VoiceControl voiceControl;
    private final PageConfig pageConfig;
    private final ViewGroup containerView;

    public CreateParams(VoiceControl voiceControl, PageConfig pageConfig, ViewGroup containerView) {
        this.voiceControl = voiceControl;
        this.pageConfig = pageConfig;
        this.containerView = containerView;
    }

    public VoiceControl getVoiceControl() {
        return voiceControl;
    }

    public PageConfig getPageConfig() {
        return pageConfig;
    }

    public ViewGroup getContainerView() {
        return containerView;
    }

    @Override
    public String toString() {
        return "CreateParams(" + pageConfig + ")";
    }
}
