package t5;

import v5.AssistantAccount;

/**
 * Posted on EventBus when the assistant's account has been fetched.
 */
public class AccountEvent {
    public final AssistantAccount account;

    public AccountEvent(AssistantAccount account) {
        this.account = account;
    }
}
