package com.Dornemex.Express.pojo

/**
 * Bridge call of a login made by the page: its data holds the token of the logged-in user.
 */
class DefaultLoginBridgeData : BaseBridgeData<DefaultLoginBridgeData.LoginData>() {

    class LoginData {
        var token: String? = null
    }
}
