// Stand-in for the login SDK's listener types: the hooks the app hands to login through
// ListenerManager. The login pages that would call them are not rebuilt here.
package com.didi.unifylogin.listener;

public interface LoginListeners {
    interface LoginListener {
    }

    interface LoginJumpListener {
    }

    interface LoginOutListener {
    }

    interface TokenListener {
    }

    interface BizLoginListener {
    }

    interface GuidePermissionsDelegate {
    }

    interface LoadingViewListener {
    }

    interface FaceListener {
    }

    interface LoginInterceptor {
    }

    interface ExtraInfoListener {
    }

    interface LoginBaseActivityDelegate {
    }

    interface CancelAccFinishListener {
    }

    interface WebViewListener {
    }

    interface VerifyCodeListener {
    }

    interface SetCellListener {
    }

    interface ModifyPasswordListener {
    }

    interface GetParamsListener {
    }

    interface RefreshTicketInvalidListener {
    }

    interface PrivacyListener {
    }

    interface GlobalizationListener {
    }

    interface LocationListener {
    }

    interface MultiFactorListener {
    }

    interface ModifyEmailListener {
    }

    interface WhatsAppListener {
    }

    interface CustomStateFragment {
    }
}
