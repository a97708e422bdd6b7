/*
 * Returns a new BackPlatformAdapter backed by a fresh empty list on every call.
 */
package com.Dornemex.Express.module.returnsent

import com.Dornemex.Express.module.returnsent.adapter.BackPlatformAdapter

object BackPlatformAdapterFactory : () -> BackPlatformAdapter {
    override fun invoke(): BackPlatformAdapter {
        return BackPlatformAdapter(ArrayList())
    }

}
