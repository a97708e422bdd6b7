/*
 * Binds the activity_market_comment_detail layout, which has no required child views: bind just
 * casts the given view to LinearLayout and keeps it as root, and the inflate methods build the
 * tree before calling bind.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Dornemex.Express.R;

public final class ActivityMarketCommentDetailBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    private ActivityMarketCommentDetailBinding(@NonNull LinearLayout root) {
        this.root = root;
    }

    @NonNull
    public static ActivityMarketCommentDetailBinding bind(@NonNull View rootView) {
        // With no child lookups that could fail, this explicit check is the only guard in bind,
        // and it reports a null rootView by the parameter's name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No IDs are checked, so any LinearLayout is accepted; a view of another class fails here
        // with ClassCastException.
        return new ActivityMarketCommentDetailBinding((LinearLayout) rootView);
    }

    @NonNull
    public static ActivityMarketCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ActivityMarketCommentDetailBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and added by hand below, so a null parent with
        // attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.activity_market_comment_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
