/*
 * Hands out a newly built SearchHelper on each call, through one shared, privately constructed
 * provider instance.
 */
package com.Dornemex.Express.module.returnsent.dialog

import com.eltara.widgets.search.SearchHelper

/**
 * 搜索控件
 */
internal class SearchViewProvider private constructor() : () -> SearchHelper {
    override fun invoke(): SearchHelper {
        return SearchHelper()
    }

    companion object {
        val instance = SearchViewProvider()
    }
}
