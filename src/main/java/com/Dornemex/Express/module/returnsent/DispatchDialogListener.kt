/*
 * Handles the buttons of a confirm dialog for one address book entry. Confirming sends the entry
 * on the event bus and closes the activity; cancelling restores the page.
 */
package com.Dornemex.Express.module.returnsent

import android.view.View

import com.Dornemex.Express.module.dialog.ConfirmDialog
import com.Dornemex.Express.pojo.ReturnSent2DispatchBean
import com.eltara.common.database.table.AddressBook

import org.greenrobot.eventbus.EventBus

class DispatchDialogListener(
    private val book: AddressBook,
    private val activity: UploadReturnGoodsPicActivity
) : ConfirmDialog.DialogButtonListener {
    override fun onConfirm() {
        val bean = ReturnSent2DispatchBean()
        bean.setRecBook(book)
        // Any subscriber to ReturnSent2DispatchBean on the default bus receives the book before
        // finish() runs.
        EventBus.getDefault().post(bean)
        activity.finish()

    }

    override fun onCancel() {
        activity.mBinding.qrrTop.visibility = View.VISIBLE
        activity.pageState.restore()
    }

}
