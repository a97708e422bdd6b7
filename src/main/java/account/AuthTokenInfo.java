package account;

public interface AuthTokenInfo {

    /**
     * @return Authentication token of the currently signed in account in string format
     */
    String getAccessToken();

    /**
     * Issue, expiry and refresh times are plain longs whose unit the implementation sets.
     */
    long getIssuedTime();

    long getExpireTime();

    long getRefreshTime();
}
