/*
 * Checks a sender AddressBook and hands the callback either the same book or null when it is
 * rejected. validateAddress calls validateAddressWithDialog with the landline dialog turned on,
 * and validateAddressStrict repeats that check with an optional overseas-address rejection. Any
 * dialog is shown before the callback runs, and no state is kept between calls.
 */
package com.Dornemex.Express.module.dispatch.model

import androidx.fragment.app.FragmentActivity

import com.Dornemex.Express.interfaces.SuccessCallback
import com.Dornemex.Express.module.address.AddressUtils
import com.Dornemex.Express.module.dialog.CommonDialogs
import com.eltara.common.database.table.AddressBook

/**
 * 发件地址验证工具类
 */
object SendAddressHelper {

    /**
     * 验证发件人地址
     * 如果手机号为座机号，则拦截地址
     *
     * @param activity 当前Activity，用于显示弹框
     * @param book 地址对象
     * @param gotXzq 未使用
     * @param callBack 回调，传入验证通过的地址，如果验证失败则传入null
     */
    @JvmStatic
    fun validateAddress(
        activity: FragmentActivity?,
        book: AddressBook?,
        gotXzq: String?,
        callBack: SuccessCallback<AddressBook>?
    ) {
        // 默认显示座机号码不支持的弹框
        validateAddressWithDialog(activity, book, gotXzq, true, callBack)
    }

    /**
     * Same outcome as validateAddress, but the caller chooses whether the landline dialog appears;
     * gotXzq is not read here.
     */
    @JvmStatic
    fun validateAddressWithDialog(
        activity: FragmentActivity?,
        book: AddressBook?,
        gotXzq: String?,
        needShowNotTelephoneDialog: Boolean,
        callBack: SuccessCallback<AddressBook>?
    ) {
        var validatedAddress = book

        // When the completeness check fails, the phone check is skipped and the book reaches the
        // callback unchanged.
        if (AddressUtils.isAddressBookComplete(book)) {
            // 检查手机号是否有效（非座机号码）
            if (!AddressUtils.hasValidPhone(book)) {
                if (needShowNotTelephoneDialog) {
                    CommonDialogs.showLandlinePhoneUnsupported(activity)
                }
                // Null is the rejection signal; the dialog flag changes only what the user sees,
                // not this result.
                validatedAddress = null
            }
        }

        callBack?.callBack(validatedAddress)
    }

    /**
     * 严格验证地址（使用 SuccessCallback 回调）
     *
     * 严格模式特点：
     * - 在基础验证基础上，可额外检查港澳地区地址
     * - 港澳地区地址直接拒绝
     *
     * 验证流程：
     * 1. 检查地址信息是否完整
     * 2. 检查手机号是否为座机
     * 3. 检查是否为港澳地区地址（直接拒绝）
     *
     * @param activity 当前Activity，用于显示弹框
     * @param book 地址对象
     * @param needShowNotTelephoneDialog 是否需要显示座机号码不支持的弹框
     * @param needCheckInvalidAddress 是否检查港澳地址
     * @param callBack 回调，传入验证通过的地址，如果验证失败则传入null
     */
    @JvmStatic
    fun validateAddressStrict(
        activity: FragmentActivity?,
        book: AddressBook?,
        needShowNotTelephoneDialog: Boolean,
        needCheckInvalidAddress: Boolean = false,
        callBack: SuccessCallback<AddressBook>?
    ) {
        var validatedAddress = book

        if (AddressUtils.isAddressBookComplete(book)) {
            if (!AddressUtils.hasValidPhone(book)) {
                if (needShowNotTelephoneDialog) {
                    CommonDialogs.showLandlinePhoneUnsupported(activity)
                }
                validatedAddress = null
            } else if (AddressUtils.isOverseasBook(book) && needCheckInvalidAddress){
                CommonDialogs.showHongKongMacaoUnsupported(activity)
                validatedAddress = null
            }
        }

        // The callback runs on both acceptance and rejection, so callers must handle null.
        callBack?.callBack(validatedAddress)
    }
}
