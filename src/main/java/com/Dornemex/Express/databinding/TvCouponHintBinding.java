/*
 * Wraps a layout whose root is a single TextView and exposes that view both as the root and as
 * hintText. inflate builds the view and bind casts it. With no child lookups, the only failures
 * are a null root or a root that is not a TextView.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Dornemex.Express.R;

public final class TvCouponHintBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * The same object as the root, so setting text here changes the whole inflated view.
     */
    @NonNull
    public final TextView hintText;

    private TvCouponHintBinding(@NonNull TextView rootView, @NonNull TextView hintText) {
        this.rootView = rootView;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TvCouponHintBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent; the caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TvCouponHintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tv_coupon_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TvCouponHintBinding bind(@NonNull View rootView) {
        // The explicit check yields a named exception instead of failing later at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a TextView; the one view then fills both
        // fields.
        TextView view = (TextView) rootView;
        return new TvCouponHintBinding(view, view);
    }
}
