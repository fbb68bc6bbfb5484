// Stand-in for the login SDK's session: the signed-in user's product id and account key. No
// sign-in service runs here, so the app stays signed out (product 0, empty key) unless a test
// sets the session as the sign-in would.
package gd0;

public final class SessionHolder {
    private static final SessionHolder INSTANCE = new SessionHolder();
    private volatile UserInfo userInfo = new UserInfo(0, "");

    private SessionHolder() {
    }

    public static SessionHolder getInstance() {
        return INSTANCE;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /** The sign-in's result. */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public static final class UserInfo {
        private final int productId;
        private final String accountKey;

        public UserInfo(int productId, String accountKey) {
            this.productId = productId;
            this.accountKey = accountKey;
        }

        public int getProductId() {
            return productId;
        }

        public String getAccountKey() {
            return accountKey;
        }
    }
}
