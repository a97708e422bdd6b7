/*
 * Enum pairing a test action with a numeric code and a mutable message.
 */
package com.Dornemex.Express.module.test

enum class ETest(code:Int, var message:String) {
    ModifyExpressTime(601, "修改本地数据库中物流信息")
}
