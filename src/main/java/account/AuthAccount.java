/*
 * Defines an account view exposing its current sign-in state, one of four enum values, and its
 * token string.
 */
package account;

public interface AuthAccount {

    enum AuthState {
        /**
         * 登录
         */
        SIGNED_IN,
        /**
         * 更新AToken
         */
        TOKEN_UPDATED,
        /**
         * AToken过期
         */
        TOKEN_INVALID,
        /**
         * 未登录
         */
        SIGNED_OUT,
    }

    AuthAccount.AuthState getState();

    String getToken();
}
