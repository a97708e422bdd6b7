/*
 * Wraps a layout whose root is one TextView and exposes it both as the root and as clickArea.
 * inflate creates the view and bind casts it. No child lookups happen, so bind fails only on a
 * null root or a root of another type.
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

public final class ViewClickAreaBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * The same object as the root; listeners set here apply to the whole inflated view.
     */
    @NonNull
    public final TextView clickArea;

    private ViewClickAreaBinding(@NonNull TextView rootView, @NonNull TextView clickArea) {
        this.rootView = rootView;
        this.clickArea = clickArea;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewClickAreaBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; the caller attaches the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewClickAreaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_click_area, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewClickAreaBinding bind(@NonNull View rootView) {
        // Gives a named exception for a null root before the cast is tried.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the root is not a TextView; the one view then fills both
        // fields.
        TextView view = (TextView) rootView;
        return new ViewClickAreaBinding(view, view);
    }
}
