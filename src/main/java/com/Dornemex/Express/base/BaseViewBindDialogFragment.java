/*
 * Builds a dialog fragment's view from a ViewBinding instead of a layout id. onCreateView first
 * sets up the dialog window, then gets the binding from createBinding and passes its root to
 * initView before returning it. onDestroyView clears the binding, so it is only usable between
 * those two calls.
 */
package com.Dornemex.Express.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public abstract class BaseViewBindDialogFragment<VB extends ViewBinding> extends BaseDialogFragment {

    protected VB binding;

    protected abstract VB createBinding(LayoutInflater inflater, @Nullable ViewGroup container);

    @Override
    @Deprecated
    public int getLayoutId() {
        // Returns 0 because the view comes from createBinding and not from a layout resource.
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setupDialogWindow();
        binding = createBinding(inflater, container);
        initView(binding.getRoot(), savedInstanceState);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Set to null after the view is destroyed so the fragment does not keep the old view tree,
        // and later access sees null.
        binding = null;
    }
}
