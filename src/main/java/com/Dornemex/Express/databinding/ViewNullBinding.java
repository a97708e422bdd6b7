/*
 * Wraps a layout whose LinearLayout root has no children the binding refers to, so only the root
 * is exposed. inflate creates it and bind casts it, and the only failures are a null root or one
 * that is not a LinearLayout.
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

public final class ViewNullBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ViewNullBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewNullBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; the caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewNullBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind gets the layout root rather than the parent.
        View root = inflater.inflate(R.layout.view_null, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewNullBinding bind(@NonNull View rootView) {
        // Gives a named exception for a null root before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a LinearLayout.
        return new ViewNullBinding((LinearLayout) rootView);
    }
}
