package com.Dornemex.Express.module.login.quicklogin

import androidx.fragment.app.FragmentActivity
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean

/**
 * A quick login through WeChat whose result (the WeChat account) goes to onThirdPlatformLogin.
 */
abstract class QuickLoginActionImpl(activity: FragmentActivity) : WeChatLogin(activity) {

    abstract fun onThirdPlatformLogin(bean: ThirdPlatformBean)

    override fun onPlatformInfoCallBack(thirdPlatformBean: ThirdPlatformBean) {
        onThirdPlatformLogin(thirdPlatformBean)
    }

    fun start() {
        onWeChatLogin()
    }
}
