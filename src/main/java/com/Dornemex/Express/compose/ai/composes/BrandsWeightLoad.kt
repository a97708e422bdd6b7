package com.Dornemex.Express.compose.ai.composes

import androidx.compose.runtime.MutableState
import com.Dornemex.Express.pojo.ai.BrandData

/**
 * The weight presets of a brand card (BrandsSelectTwoAction, BrandsSelectThreeAction): the selected weight, and the
 * brands priced again for a preset weight. The typed weight (flagState) is cleared, as a preset replaces it.
 */
fun readSelectedWeight(selectedWeight: MutableState<String>): String = selectedWeight.value

fun writeSelectedWeight(selectedWeight: MutableState<String>, weight: String) {
    selectedWeight.value = weight
}

fun loadBrandsWeightTwo(brandsState: MutableState<Any?>, selectedWeight: MutableState<String>, flagState: MutableState<Any?>) =
    loadBrandsWeight("2", brandsState, selectedWeight, flagState)

fun loadBrandsWeightThree(brandsState: MutableState<Any?>, selectedWeight: MutableState<String>, flagState: MutableState<Any?>) =
    loadBrandsWeight("3", brandsState, selectedWeight, flagState)

private fun loadBrandsWeight(weight: String, brandsState: MutableState<Any?>, selectedWeight: MutableState<String>,
                             flagState: MutableState<Any?>) {
    flagState.value = ""
    val brands = (brandsState.value as? List<*>)?.filterIsInstance<BrandData>()?.map { "\"${it.com}\"" }?.joinToString(", ")
    if (brands.isNullOrEmpty()) return
    brandsViewModel.getBrandsMsg(brands, "1", "$weight#0") { result ->
        // a later preset may have been chosen meanwhile: only the current one's answer is shown
        if (selectedWeight.value == weight) brandsState.value = result
    }
}
