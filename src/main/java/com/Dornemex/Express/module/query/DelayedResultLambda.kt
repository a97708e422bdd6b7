package com.Dornemex.Express.module.query

import kotlinx.coroutines.delay

// Waits five seconds, then reports true.
internal suspend fun delayedResult() = delay(5000L).let { true }
