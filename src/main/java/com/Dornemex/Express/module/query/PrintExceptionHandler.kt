/*
 * Coroutine exception handler that prints the stack trace of each exception passed to it and does
 * nothing more.
 */
package com.Dornemex.Express.module.query

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * The parameter's type has only one value, CoroutineExceptionHandler.Key, the key under which
 * coroutines look up their handler.
 */
internal class PrintExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }

}
