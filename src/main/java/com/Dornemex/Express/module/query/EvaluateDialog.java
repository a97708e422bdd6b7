/*
 * Shows a fixed-size rating dialog with three choices, each of which closes the dialog. "Very
 * good" opens this app's store listing, the complaint choice opens feedback, and cancel only
 * closes. The view is built in onCreateView from generated view binding, and the base class's
 * getLayoutId and updateDialogLayout hooks supply the layout and the window size.
 */
package com.Dornemex.Express.module.query;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.databinding.DialogEvaluateBinding;
import com.Dornemex.Express.util.AppUtils;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import com.Dornemex.Express.module.feedback.FeedbackNavigator;

public class EvaluateDialog  extends BaseDialogFragment {

    /**
     * Set in onCreateView. Its root is the view this fragment returns, so the click listeners
     * below are bound to the views that are actually shown.
     */
    private DialogEvaluateBinding binding;

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_evaluate;
    }

    @Override
    public void updateDialogLayout() {
        // Fixes the window at 325dp by 375dp, converted to pixels, then applies the base class's
        // gravity to the same window attributes.
        getDialog().getWindow().setLayout(DensityUtils.dp2px(325), DensityUtils.dp2px(375));
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = getGravity();
        getDialog().getWindow().setAttributes(params);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before inflation so the dialog window is set up before any content is attached.
        setupDialogWindow();
        binding = DialogEvaluateBinding.inflate(LayoutInflater.from(activity), container, false);
        binding.veryGoodView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a market URI for this app's own package name, the common Android way of
                // asking a store app to show the app's page.
                Uri uri = Uri.parse("market://details?id=" + AppUtils.getPackageName(AppContext.getContext()));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Starts the store only if some activity can handle the URI. Either way the dialog
                // is dismissed, so a device with no store app just closes the dialog.
                if (intent.resolveActivity(AppContext.getContext().getPackageManager()) != null) {
                    startActivity(intent);
                }
                dismiss();
            }
        });
        binding.complaintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackNavigator.openFeedback(activity);
                dismiss();
            }
        });
        binding.cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return binding.getRoot();
    }


}
