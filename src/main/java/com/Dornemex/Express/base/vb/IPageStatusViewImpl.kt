/*
 * Implements the four page-status calls with empty bodies, so calling them has no effect.
 */
package com.Dornemex.Express.base.vb

class IPageStatusViewImpl : IPageStatusView {
    override fun showEmptyView() {
    }

    override fun showErrorView(error: String) {
    }

    override fun showContentView() {
    }

    override fun showLoadingView(isShow: Boolean) {
    }
}
