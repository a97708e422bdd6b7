/*
 * Wraps a value so that getContentIfNotHandled returns it only once, while peekContent always
 * returns it.
 */
package com.Dornemex.Express.api.result

open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }
    fun peekContent(): T = content
}
