package account;

/**
 * Authorization status change listener,
 * using {@link AuthAccount#getState()} for authentication status change.
 */
public interface AuthStateListener {
    /**
     * Authentication status change callback.
     */
    void onStateChanged(AuthAccount oldAuthAccount);
}
