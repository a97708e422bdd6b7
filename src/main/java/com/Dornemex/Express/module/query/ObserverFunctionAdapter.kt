/*
 * Adapts a plain function into a LiveData Observer that forwards each new value to it. Equality
 * and hashing rest on the wrapped function, so two wrappers of the same function compare equal and
 * hash alike.
 */
package com.Dornemex.Express.module.query

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer wrapping a function; equal to any other wrapper of the same function.
internal class ObserverFunctionAdapter(private val function: (Any?)->Unit): Observer<Any?>, FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        // The other object must be both an Observer and a FunctionAdapter; anything else,
        // including null, is unequal.
        return if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
    }

    override fun hashCode(): Int {
        // Hashes the same delegate that equals compares, so equal wrappers get equal hashes.
        return functionDelegate.hashCode()
    }
}
