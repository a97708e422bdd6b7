/*
 * Request message extending BaseSendReqMsgInfo with a weight string fixed at construction.
 */
package com.Dornemex.Express.pojo.ai

class QueryPriceReqMsg ( weight: String) :
    BaseSendReqMsgInfo() {

     val weight: String = weight
}
