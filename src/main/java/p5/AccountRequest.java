package p5;

/**
 * A request for the assistant's account: its type, the product and the account key.
 */
public class AccountRequest {
    public String requestType;
    public String productId;
    public String accKey;
}
