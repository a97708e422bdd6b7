/*
 * Request message extending BaseSendReqMsgInfo with an ImageReqMsgBody as its read-only body.
 */
package com.Dornemex.Express.pojo.ai

class SendImageReqMsg(imageMsgBody : ImageReqMsgBody) : BaseSendReqMsgInfo(){


   val body: ImageReqMsgBody = imageMsgBody

}
