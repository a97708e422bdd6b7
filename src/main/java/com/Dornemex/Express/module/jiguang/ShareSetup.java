package com.Dornemex.Express.module.jiguang;

import android.content.Context;

import cn.jiguang.api.utils.JCollectionAuth;

/**
 * First step of the share SDK start: the user has agreed to the privacy terms, so the SDK may
 * collect what it needs.
 */
public class ShareSetup {

    private ShareSetup() {
    }

    public static void setup(Context context) {
        JCollectionAuth.setAuth(context, true);
    }
}
