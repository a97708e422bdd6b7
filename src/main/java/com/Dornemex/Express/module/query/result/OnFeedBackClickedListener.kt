/*
 * Listener interface with one no-argument method, called when feedback is clicked.
 */
package com.Dornemex.Express.module.query.result

interface OnFeedBackClickedListener {
    fun onFeedBackClicked()
}
