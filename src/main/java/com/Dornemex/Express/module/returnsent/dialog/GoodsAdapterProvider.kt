/*
 * Supplies a new GoodsAdapter on each call through one shared provider instance.
 */
package com.Dornemex.Express.module.returnsent.dialog

import com.Dornemex.Express.module.dispatch.adapter.GoodsAdapter

/**
 * 托寄物信息 Adapter
 */
internal class GoodsAdapterProvider private constructor() : () -> GoodsAdapter {
    override operator fun invoke(): GoodsAdapter {
        // Each call builds a new adapter over its own empty list, so separate calls never share
        // items.
        return GoodsAdapter(ArrayList())
    }

    companion object {
        val instance = GoodsAdapterProvider()
    }
}
