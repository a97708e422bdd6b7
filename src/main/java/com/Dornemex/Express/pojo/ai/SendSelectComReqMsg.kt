/*
 * Request message extending BaseSendReqMsgInfo with a SelectBrandReqBody as its read-only body.
 */
package com.Dornemex.Express.pojo.ai

class SendSelectComReqMsg(imageMsgBody : SelectBrandReqBody) : BaseSendReqMsgInfo(){
    val body: SelectBrandReqBody = imageMsgBody
}
