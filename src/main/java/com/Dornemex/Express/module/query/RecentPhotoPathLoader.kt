/*
 * Gives the view model the album's most recent photo path, or null.
 */
package com.Dornemex.Express.module.query

import android.content.Context
import com.eltara.utils.files.AlbumUtils

internal fun IdentifyReturnGoodsPicViewModel.recentPhotoPath(context: Context): String? {
    return AlbumUtils.getRecentlyPhotoPath(context);
}
