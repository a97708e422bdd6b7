/*
 * Animates a lazy list to its last item when the observed page list has at least one entry, then
 * writes a debug log line.
 */
package com.Dornemex.Express.compose.ai

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import com.Dornemex.Express.pojo.ai.AllBody
import com.Dornemex.Express.pojo.ai.BasePageDataInfo
import com.eltara.utils.log.LogUtils
class ScrollToBottomEffect(
    private val items: State<List<BasePageDataInfo<AllBody>>?>,
    private val listState: LazyListState,
    private val activity: AiActivity
)
{
    suspend fun scrollToBottom()
    {
        items.value.let { list ->
            list?.takeIf { it.isNotEmpty() }?.let {
                listState.animateScrollToItem(it.size -1)
                // animateScrollToItem suspends until the animation ends, so this log line runs
                // after the scroll finishes.
                LogUtils.debug(activity.TAG, " -------scrollToBottomFlag")
            }
        }
    }
}
