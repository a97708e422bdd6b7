/*
 * Callback for buying by id, subscribing with optional start/end times, and countdown end.
 */
package com.Dornemex.Express.module.sendingwelfare

interface SendingWelfareCallback {
    fun buy(id: String, hint: String)
    fun subscribeNotice(id: String,startTime: Long?,endTime: Long?)

    fun countdownFinish()
}
