/*
 * Single-method listener called to start authorization for a SharePlatform.
 */
package com.Dornemex.Express.module.login.bindthird;

import com.Dornemex.Express.module.jiguang.SharePlatform;

public interface ThirdPartyAuthListener {

    void onAuth(SharePlatform sharePlatform);
}
