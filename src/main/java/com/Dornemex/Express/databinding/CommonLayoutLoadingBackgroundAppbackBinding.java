/*
 * Binds the common_layout_loading_background_appback layout, a LinearLayout root holding a
 * ProgressBar and a tips TextView, so callers reach them through typed fields. The inflate
 * overloads build the tree and delegate to bind; bind checks the progress bar first and the tips
 * text second, and returns a binding only when both are found. A missing child raises a
 * NullPointerException naming the first id that failed.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class CommonLayoutLoadingBackgroundAppbackBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView loadingTipsText;

    private CommonLayoutLoadingBackgroundAppbackBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layout, @NonNull ProgressBar progressBar,
            @NonNull TextView loadingTipsText) {
        this.rootView = rootView;
        this.layout = layout;
        this.progressBar = progressBar;
        this.loadingTipsText = loadingTipsText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonLayoutLoadingBackgroundAppbackBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonLayoutLoadingBackgroundAppbackBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so only its layout parameters are used;
        // attaching is left to the explicit addView below.
        View root = inflater.inflate(R.layout.common_layout_loading_background_appback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonLayoutLoadingBackgroundAppbackBinding bind(@NonNull View rootView) {
        // Leaving the block early means the view with the current id is missing.
        int id;
        missingId: {
            LinearLayout layout = (LinearLayout) rootView;

            // Lookup order decides the error: if both children were missing, the message would
            // name pb_loading, not tv_loading_tips.
            id = R.id.pb_loading;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // id is overwritten before this second lookup so that a failure here reports
            // tv_loading_tips rather than the progress bar's id.
            id = R.id.tv_loading_tips;
            TextView loadingTipsText = ViewBindings.findChildViewById(rootView, id);
            if (loadingTipsText == null) {
                break missingId;
            }

            return new CommonLayoutLoadingBackgroundAppbackBinding((LinearLayout) rootView, layout,
                    progressBar, loadingTipsText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
