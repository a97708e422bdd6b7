/*
 * Sends an optional address book entry to the activity's multi-address dialog, with two callbacks
 * that both end in confirmDispatch.
 */
package com.Dornemex.Express.module.returnsent

import com.eltara.common.database.table.AddressBook

class AddressBookHandler(private val activity: UploadReturnGoodsPicActivity) :
    ((AddressBook?) -> Unit) {
    override fun invoke(book: AddressBook?) {
        checkAddress(book)
    }

    private fun checkAddress(book: AddressBook?){
        // The region has its commas and spaces removed before the street address is appended, so
        // "A, B" plus "1 C Rd" gives "AB1 C Rd". A null book gives "".
        activity.addressCheckHelper.showMultiAddressDialog((book?.xzqName?.replace(",", "")?.replace(" ","") ?: "") + (book?.address ?: ""),
                true,
                activity::confirmDispatch,
                true,
                null,
                {
                    // Stores the chosen text and the comma-joined region in the view model's book,
                    // using "" for nulls, then dispatches.
                    value, choseText ->
                    activity.viewModel.getAddressBook()?.address = choseText ?: ""
                    activity.viewModel.getAddressBook()?.xzqName = value?.getXzq(",") ?: ""
                    activity.confirmDispatch()
                })

    }
}
