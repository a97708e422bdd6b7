package com.Dornemex.Express.module.returnsent

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import com.Dornemex.Express.R

class PhoneTypeAnimatorListener(private val mActivity: UploadReturnGoodsPicActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // The tag holds the current input mode and must be set before this runs. Any value other
        // than "mobile" switches to mobile.
        val oldTag = mActivity.mBinding.phoneEdit.tag.toString()
        // The field is cleared so a number typed in one format does not carry into the other.
        mActivity.mBinding.phoneEdit.setText("")
        if ("mobile" == oldTag) {
            mActivity.mBinding.phoneEdit.setTag("phone")
            mActivity.mBinding.contactTitleText.setText("座机号")
            mActivity.mBinding.contactChangeText.setText(R.string.myaddress_add_exchange_mobile)
            mActivity.mBinding.phoneEdit.setHint(R.string.tv_hint_my_address_fixedphone)
            // The phone watcher applies only in mobile mode. It is removed here and added back
            // when switching to mobile.
            mActivity.mBinding.phoneEdit.removeTextChangedListener(mActivity.phoneTextWatcher)
        } else {
            mActivity.mBinding.contactTitleText.setText("手机号")
            mActivity.mBinding.phoneEdit.setTag("mobile")
            mActivity.mBinding.phoneEdit.setHint(R.string.tv_hint_my_address_phone)
            mActivity.mBinding.contactChangeText.setText(R.string.my_address_addexchange_phone)
            mActivity.mBinding.phoneEdit.addTextChangedListener(mActivity.phoneTextWatcher)
        }
    }
}
