/*
 * Keeps the driver's assistant account in one lazily made instance: sendRequest posts the
 * request's fields to the account API, stores the returned account and posts an AccountEvent on
 * the default EventBus. refreshAccount repeats the last request sent. Failed or error responses
 * leave the stored account untouched and post no event.
 */
package p5;

import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.core.NetRequestType;

import org.greenrobot.eventbus.EventBus;

import gd0.SessionHolder;
import t5.AccountEvent;
import v5.AssistantAccount;

/**
 * The driver's voice-assistant account: fetched from the app's server ("/assistant/account"),
 * kept, and announced with an AccountEvent on EventBus.
 */
public class AccountManager {
    public static final String API_ACCOUNT = "/assistant/account";
    private static volatile AccountManager instance;

    /**
     * Remembered by sendRequest so that refreshAccount can resend the same parameters.
     */
    private AccountRequest lastRequest;
    private volatile AssistantAccount account;

    /**
     * Double-checked locking: the volatile read skips the lock once the instance exists, and the
     * second check inside the lock stops two threads from each building one.
     */
    public static AccountManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    /** Whether the driver is signed in (the session has an account key). */
    public boolean checkLogin(Context context) {
        return !TextUtils.isEmpty(SessionHolder.getInstance().getUserInfo().getAccountKey());
    }

    public AssistantAccount getAccount() {
        return account;
    }

    public void sendRequest(AccountRequest request) {
        lastRequest = request;
        NetParam param = new NetParam.Builder()
                .setApi(API_ACCOUNT)
                .setRequestType(NetRequestType.POST)
                .addParam("request_type", request.requestType)
                .addParam("product_id", request.productId)
                .addParam("acc_key", request.accKey)
                .build();
        NetRequestManager.getInstance().request(param, new NetRequestCallback<AccountResponse>() {
            @Override
            public void onReceiveResponse(String id, AccountResponse response) {
                // Only errno 0 with non-null data replaces the account and fires the event.
                if (response != null && response.errno == 0 && response.data != null) {
                    account = response.data;
                    EventBus.getDefault().post(new AccountEvent(response.data));
                }
            }

            // Errors are dropped: the previous account stays and no event is posted.
            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
            }
        });
    }

    /** Fetches the account again with the last request; nothing before a first request. */
    public void refreshAccount() {
        if (lastRequest != null) {
            sendRequest(lastRequest);
        }
    }

    /**
     * Adds the account payload to the base response's fields, which is where errno is read from.
     */
    public static class AccountResponse extends BaseNetResponse {
        public AssistantAccount data;
    }
}
