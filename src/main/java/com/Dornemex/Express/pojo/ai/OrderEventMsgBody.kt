/*
 * Wraps one mutable message id, which is an empty string when omitted.
 */
package com.Dornemex.Express.pojo.ai

class OrderEventMsgBody(
     var msgid: String = ""
) {
}
