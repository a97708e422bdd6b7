/*
 * Three states a page can be in: loading, success or failure.
 */
package com.Dornemex.Express.base.vb

/**
 * 页面状态
 */
enum class PageState {
    LOADING, SUCCESS, FAIL

}
