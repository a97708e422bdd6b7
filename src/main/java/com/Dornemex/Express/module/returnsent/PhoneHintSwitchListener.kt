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
        val type = activity.mBinding.phoneInput.tag.toString()

        activity.mBinding.phoneInput.setText("")
        // A missing tag reads as "null", so it falls to the mobile branch. Clearing first keeps a
        // number typed in one format out of the other.
        if ("mobile" == type) {//座机动画切换
            activity.mBinding.phoneInput.tag = "phone"
            activity.mBinding.contactTitleText.text = "座机号"
            activity.mBinding.contactChangeText.setText(R.string.myaddress_add_exchange_mobile)
            activity.mBinding.phoneInput.setHint(R.string.tv_hint_my_address_fixedphone)
            // The watcher runs only in mobile mode, so the landline branch removes it.
            activity.mBinding.phoneInput.removeTextChangedListener(activity.PhoneWatcher)
        } else {//手机号动画切换
            activity.mBinding.contactTitleText.text = "手机号"
            activity.mBinding.phoneInput.tag = "mobile"
            activity.mBinding.phoneInput.setHint(R.string.tv_hint_my_address_phone)
            activity.mBinding.contactChangeText.setText(R.string.my_address_addexchange_phone)
            activity.mBinding.phoneInput.addTextChangedListener(activity.PhoneWatcher)
        }
    }
}
