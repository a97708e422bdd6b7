/*
 * Watches a lazy list's first visible index and asks the activity's view model to load more
 * history whenever it reaches zero.
 */
package com.Dornemex.Express.compose.ai

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow

class FirstItemObserver(
    private val listState: LazyListState,
    private val activity: AiActivity
)
{

    suspend fun observe()
    {
        // snapshotFlow skips equal consecutive values, so staying at index 0 triggers one load
        // until the index changes; observe suspends until its coroutine is cancelled.
        snapshotFlow { listState.firstVisibleItemIndex }.collect {

            if(it == 0)
            {
                activity.mAIViewModel.loadMoreHistory()
            }
        }
    }
}
