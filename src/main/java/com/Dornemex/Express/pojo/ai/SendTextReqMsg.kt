/*
 * Request message extending BaseSendReqMsgInfo with a TextReqMsgBody as its read-only body.
 */
package com.Dornemex.Express.pojo.ai

class SendTextReqMsg(imageMsgBody : TextReqMsgBody) : BaseSendReqMsgInfo(){

   val body: TextReqMsgBody = imageMsgBody

}
