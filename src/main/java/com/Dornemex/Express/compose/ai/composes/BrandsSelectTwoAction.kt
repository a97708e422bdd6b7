/*
 * Callable handler that moves the shared weight to "2" and then launches the weight-two brand load
 * in the given scope.
 */
package com.Dornemex.Express.compose.ai.composes

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BrandsSelectTwoAction(
    private val scope: CoroutineScope,
    private val selectedWeight: MutableState<String>,
    private val brandsState: MutableState<Any?>,
    private val flagState: MutableState<Any?>
) : () -> Unit {
    override fun invoke() {
        // An unchanged selection exits here and starts no load.
        if (readSelectedWeight(selectedWeight) == "2") return
        writeSelectedWeight(selectedWeight, "2")
        scope.launch { loadBrandsWeightTwo(brandsState, selectedWeight, flagState) }
    }
}
