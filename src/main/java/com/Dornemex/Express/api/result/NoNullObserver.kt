/*
 * Forwards each observed value to the handler and drops null values.
 */
package com.Dornemex.Express.api.result

import androidx.lifecycle.Observer

class NoNullObserver<T>(private val handle: (t: T) -> Unit) : Observer<T> {
    override fun onChanged(result: T) {
        if (result == null) return
        handle(result)
    }
}
