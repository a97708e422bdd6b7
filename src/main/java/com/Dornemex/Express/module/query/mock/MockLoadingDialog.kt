/*
 * Shows a dialog with an animated loading GIF, sized by a width ratio of 0.6 and closed by a touch
 * outside it.
 */
package com.Dornemex.Express.module.query.mock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.Dornemex.Express.R
import com.Dornemex.Express.base.BaseViewBindDialogFragment
import com.Dornemex.Express.databinding.DialogMockLoadingBinding
import com.bumptech.glide.Glide

class MockLoadingDialog : BaseViewBindDialogFragment<DialogMockLoadingBinding>() {

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        // Glide needs a Context. When the fragment is not attached, context is null and the GIF is
        // simply not loaded.
        context?.let {
            Glide.with(it).asGif().load(R.drawable.loading).into(binding.loadingImage)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = DialogMockLoadingBinding.inflate(inflater, container, false)

    override fun isCanceledOnTouchOutside() = true

    override fun getWidthRatio() = 0.6f


}
