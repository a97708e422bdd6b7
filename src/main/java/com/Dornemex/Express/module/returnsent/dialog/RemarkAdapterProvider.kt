/*
 * Supplies a new RemarkAdapter over an empty list on each call, through one shared provider
 * instance.
 */
package com.Dornemex.Express.module.returnsent.dialog

import com.Dornemex.Express.module.dispatch.adapter.RemarkAdapter

/**
 * 备注adapter
 */
internal class RemarkAdapterProvider private constructor() : () -> RemarkAdapter {
    override fun invoke(): RemarkAdapter {
        return RemarkAdapter(ArrayList())
    }

    companion object {
        val instance = RemarkAdapterProvider()
    }
}
