/*
 * Used as a callback that takes an optional address book, it ends the upload activity with
 * RESULT_OK and an Intent whose extras, the clip and the address book, are read from the
 * activity's view model.
 */
package com.Dornemex.Express.module.returnsent

import android.app.Activity
import android.content.Intent

import com.eltara.common.database.table.AddressBook

/**
* Handle address book select result
*/
class AddressPickedHandler(private val activity: UploadReturnGoodsPicActivity) : ((AddressBook?) -> Unit) {
    override fun invoke(addressBook: AddressBook?) {
        onAddressSelected(addressBook)
    }

    private fun onAddressSelected(addressBook: AddressBook?) {
        activity.setResult(
            Activity.RESULT_OK,
            Intent()
                .putExtra(
                    "CLIP",
                    activity.viewModel.getClip()
                )
                .putExtra(
                    "address_book",
                    activity.viewModel.getAddressBook()
                )
        )
        // Finish only after setResult, so that the caller receives these extras.
        activity.finish()
    }
}
