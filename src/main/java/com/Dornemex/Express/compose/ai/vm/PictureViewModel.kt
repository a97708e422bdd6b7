package com.Dornemex.Express.compose.ai.vm

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.Dornemex.Express.base.vb.BaseViewModel
import com.Dornemex.Express.pojo.ai.PictViewType

/**
 * Picture entries of the AI chat: a tap on the picture panel opens the system image picker.
 */
class PictureViewModel : BaseViewModel() {

    fun handlePictureClick(activity: FragmentActivity, fragmentManager: FragmentManager, pictViewType: PictViewType) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_PICK_IMAGE)
    }

    companion object {
        const val REQUEST_PICK_IMAGE = 0x1A1
    }
}
