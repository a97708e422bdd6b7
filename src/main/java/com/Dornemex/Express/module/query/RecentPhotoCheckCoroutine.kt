/*
 * Gets the most recent album photo path on the IO dispatcher. If there is one, it publishes the
 * path, then publishes true five seconds later.
 */
package com.Dornemex.Express.module.query

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun IdentifyReturnGoodsPicViewModel.recentPhotoCheck(context: Context)  {

    val pic = withContext(Dispatchers.IO) { recentPhotoPath(context) }
    if (pic != null) {
        photoPath.value = pic
        // delayedResult suspends for five seconds, so mutableLiveData gets true only after that
        // wait.
        mutableLiveData.value = withContext(Dispatchers.IO) { (delayedResult()) }
    }
}
