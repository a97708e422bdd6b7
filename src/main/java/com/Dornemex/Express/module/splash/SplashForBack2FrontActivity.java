/*
 * Same splash screen, but its presenter is built with the back-to-front flag true.
 */
package com.Dornemex.Express.module.splash;

public class SplashForBack2FrontActivity extends SplashActivity {

    @Override
    protected boolean isBackToFront() {
        return true;
    }
}
