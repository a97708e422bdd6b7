/*
 * When an animation ends, switches the contact field between mobile and landline entry. The
 * EditText's tag holds the current mode.
 */
package com.Dornemex.Express.module.returnsent

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import com.Dornemex.Express.R

class PhoneTypeAnimatorListener(private val mActivity: UploadReturnGoodsPicActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        val oldTag = mActivity.mBinding.etAddPhone.tag.toString()
        // The field is cleared before the mode changes, so a number typed in one mode never
        // carries over to the other.
        mActivity.mBinding.etAddPhone.setText("")
        // Only the tag "mobile" switches to landline; any other tag, including "phone", switches
        // to mobile.
        if ("mobile" == oldTag) {
            mActivity.mBinding.etAddPhone.setTag("phone")
            mActivity.mBinding.tvContactTitle.setText("座机号")
            mActivity.mBinding.tvContactChange.setText(R.string.myaddress_add_exchange_mobile)
            mActivity.mBinding.etAddPhone.setHint(R.string.tv_hint_my_address_fixedphone)
            // The phone watcher is attached only in mobile mode, so landline numbers never pass
            // through it.
            mActivity.mBinding.etAddPhone.removeTextChangedListener(mActivity.phoneTextWatcher)
        } else {
            mActivity.mBinding.tvContactTitle.setText("手机号")
            mActivity.mBinding.etAddPhone.setTag("mobile")
            mActivity.mBinding.etAddPhone.setHint(R.string.tv_hint_my_address_phone)
            mActivity.mBinding.tvContactChange.setText(R.string.my_address_addexchange_phone)
            mActivity.mBinding.etAddPhone.addTextChangedListener(mActivity.phoneTextWatcher)
        }
    }
}
