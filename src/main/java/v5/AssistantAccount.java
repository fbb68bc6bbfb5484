package v5;

/**
 * The driver's voice-assistant account as the server gives it.
 */
public class AssistantAccount {
    public String accountId;
    public String nickname;
    public int status;
}
