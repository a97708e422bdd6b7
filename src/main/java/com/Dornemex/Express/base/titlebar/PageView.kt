/*
 * Page-state callbacks; the defaults allow argument-free loading and error calls.
 */
package com.Dornemex.Express.base.titlebar

interface PageView {

    fun showLoadingView(isShow: Boolean = true)

    fun showEmpty()

    fun showContent()

    fun showErrorView(error: String = "")

}
