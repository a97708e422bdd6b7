package com.Dornemex.Express.compose.ai.vm

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs only the last block handed to autoQuery within the wait time, e.g. a query after the user
 * stopped typing a weight.
 */
class Debouncer(private val scope: CoroutineScope, private val waitMillis: Long = 500L) {

    private var job: Job? = null

    fun autoQuery(block: () -> Unit) {
        job?.cancel()
        job = scope.launch {
            delay(waitMillis)
            block()
        }
    }
}
