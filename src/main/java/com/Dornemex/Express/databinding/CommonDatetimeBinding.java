/*
 * Wraps the common_datetime layout, whose root is a DatePicker, exposing it both as the root and
 * as the picker field. Both inflate overloads create the view and hand it to bind, which also
 * accepts a view inflated elsewhere.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Dornemex.Express.R;

public final class CommonDatetimeBinding implements ViewBinding {
    @NonNull
    private final DatePicker rootView;

    @NonNull
    public final DatePicker picker;

    private CommonDatetimeBinding(@NonNull DatePicker rootView, @NonNull DatePicker picker) {
        this.rootView = rootView;
        this.picker = picker;
    }

    @Override
    @NonNull
    public DatePicker getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonDatetimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonDatetimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; the parent only supplies layout
        // parameters, and addView below attaches when asked.
        View root = inflater.inflate(R.layout.common_datetime, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonDatetimeBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Root and picker are the same object, so a root of any other type fails this cast.
        DatePicker picker = (DatePicker) rootView;

        return new CommonDatetimeBinding((DatePicker) rootView, picker);
    }
}
