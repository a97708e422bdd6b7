/*
 * Unwraps each observed Event and calls the callback only when getContentIfNotHandled returns
 * non-null content.
 */
package com.Dornemex.Express.api.result

import androidx.lifecycle.Observer
import com.Dornemex.Express.api.result.Event

class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {

    override fun onChanged(event: Event<T>) {
        event.getContentIfNotHandled()?.let {
            onEventUnhandledContent(it)
        }
    }

}
