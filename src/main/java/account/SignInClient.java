package account;

import com.huawei.hmf.tasks.k_2;

/**
 * This class provides the method for signing in {@link AuthAccount}, adding and removing
 * listeners for authorization status changes
 */
public interface SignInClient {

    /**
     * Sign in the current {@link AuthAccount}.
     *
     * @param isForceLogin whether the sign-in is forced
     */
    k_2<AuthTokenInfo> signIn(boolean isForceLogin);

    /**
     * Sign in the current {@link AuthAccount} silently.
     */
    k_2<AuthTokenInfo> signInSilently();

    /**
     * Add a listener to monitor authorization status changes.
     */
    void addAuthStateListener(AuthStateListener authStateListener);

    /**
     * Remove a listener to monitor authorization status changes.
     */
    void removeAuthStateListener(AuthStateListener authStateListener);

    /**
     * Uid for the account this client signs in, alongside the token tasks from signIn and
     * signInSilently.
     */
    String getUid();
}
