/*
 * Supplies a new BackPlatformAdapter, built on an empty list, each time the factory object is
 * invoked.
 */
package com.Dornemex.Express.module.query

import com.Dornemex.Express.module.returnsent.adapter.BackPlatformAdapter

internal object BackPlatformAdapterFactory : () -> BackPlatformAdapter {

    override fun invoke(): BackPlatformAdapter {
        return BackPlatformAdapter(arrayListOf())
    }
}
