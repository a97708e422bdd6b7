/*
 * Declares forced or silent sign-in, each returning a task that yields token info.
 */
package account;

import com.huawei.hmf.tasks.k_2;

public interface SilentSignInClient {

    k_2<AuthTokenInfo> signIn(boolean isForceLogin);

    k_2<AuthTokenInfo> signInSilently();
}
