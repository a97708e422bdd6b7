/*
 * When a switch animation ends, it toggles the contact field between mobile and landline mode. The
 * EditText's tag holds the current mode, and each switch clears the text and updates the title,
 * the toggle label and the hint. The activity's phoneTextWatcher is attached on entering mobile
 * mode and removed on entering landline mode.
 */
package com.Dornemex.Express.module.returnsent

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import com.Dornemex.Express.R

/**
 * Switches the contact input between mobile and landline number when the animation ends
 */
class PhoneHintSwitchListener(private val activity: UploadReturnGoodsPicActivity): AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // A null tag reads as "null", so it, like any value other than "mobile", switches to
        // mobile mode.
        val type = activity.mBinding.etAddPhone.tag.toString()

        // Cleared before switching, so a number typed in one mode is not kept in the other.
        activity.mBinding.etAddPhone.setText("")
        if ("mobile" == type) {//座机动画切换
            activity.mBinding.etAddPhone.tag = "phone"
            activity.mBinding.tvContactTitle.text = "座机号"
            activity.mBinding.tvContactChange.setText(R.string.myaddress_add_exchange_mobile)
            activity.mBinding.etAddPhone.setHint(R.string.tv_hint_my_address_fixedphone)
            activity.mBinding.etAddPhone.removeTextChangedListener(activity.phoneTextWatcher)
        } else {//手机号动画切换
            activity.mBinding.tvContactTitle.text = "手机号"
            activity.mBinding.etAddPhone.tag = "mobile"
            activity.mBinding.etAddPhone.setHint(R.string.tv_hint_my_address_phone)
            activity.mBinding.tvContactChange.setText(R.string.my_address_addexchange_phone)
            activity.mBinding.etAddPhone.addTextChangedListener(activity.phoneTextWatcher)
        }
    }
}
