package com.Dornemex.Express.module.login.quicklogin;

import androidx.fragment.app.FragmentActivity;

/**
 * Login entry for pages that need a logged-in user. Every form goes through LoginEntry, which
 * opens the one-tap login when it is enabled and the SMS-code login otherwise.
 */
public class QuickLoginHelper {

    private QuickLoginHelper() {
    }

    public static void startLogin(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        LoginEntry.login(activity);
    }

    public static void startLogin(FragmentActivity activity, String loginSource) {
        if (activity == null) {
            return;
        }
        LoginEntry.login(activity, loginSource);
    }

    public static void start(FragmentActivity activity) {
        startLogin(activity);
    }

    public static void login(FragmentActivity activity) {
        startLogin(activity);
    }

    public static void launch(FragmentActivity activity) {
        startLogin(activity);
    }

    public static void showQuickLogin(FragmentActivity activity) {
        startLogin(activity);
    }

    public static void goToLogin(FragmentActivity activity) {
        startLogin(activity);
    }
}
