package com.Dornemex.Express.module.returnsent

import androidx.lifecycle.ViewModel

import com.Dornemex.Express.pojo.backgoods.ClipImageParamsData
import com.eltara.common.database.table.AddressBook

/**
 * State of the return-goods picture page: the picture (CLIP) and the address read from it.
 */
class UploadReturnGoodsPicViewModel : ViewModel() {
    private var clip: ClipImageParamsData? = null
    private var addressBook: AddressBook? = null

    fun getClip(): ClipImageParamsData? = clip

    fun setClip(clip: ClipImageParamsData?) {
        this.clip = clip
    }

    fun getAddressBook(): AddressBook? = addressBook

    fun setAddressBook(addressBook: AddressBook?) {
        this.addressBook = addressBook
    }
}
