/*
 * Request message extending BaseSendReqMsgInfo with an OwnerLinkmanReqBodyMsg as its read-only
 * body.
 */
package com.Dornemex.Express.pojo.ai

class SendOwnerLinkmanReqMsg(imageMsgBody : OwnerLinkmanReqBodyMsg) : BaseSendReqMsgInfo(){
    val body: OwnerLinkmanReqBodyMsg = imageMsgBody
}
