/*
 * Inflates or wraps a layout whose ConstraintLayout root holds an ImageView and a TextView, and
 * exposes those two children as final fields. Both inflate overloads end in bind. bind looks each
 * child up by resource id in a fixed order, then either builds the binding or throws an exception
 * that names the first id it could not find. An instance holds nothing beyond the view references
 * passed to its constructor.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class TipsViewCourierFilterBinding implements ViewBinding {
    /**
     * Returned by getRoot; the same object bind received, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final TextView textView3;

    private TipsViewCourierFilterBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView arrowImage, @NonNull TextView textView3) {
        this.rootView = rootView;
        this.arrowImage = arrowImage;
        this.textView3 = textView3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TipsViewCourierFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller must add getRoot() to a
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TipsViewCourierFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the layout's own root, which is what bind
        // expects; attaching happens separately below.
        View root = inflater.inflate(R.layout.tips_view_courier_filter, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TipsViewCourierFilterBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id for the error below.
        int id;
        // The labelled block gives a single exit: each failed lookup breaks out with id still set
        // to the view it was seeking, so the message below names that exact view.
        missingId: {
            id = R.id.image_jiantou;
            ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout.
            return new TipsViewCourierFilterBinding((ConstraintLayout) rootView, arrowImage,
                    textView3);
        }
        // getResourceName turns the numeric id into its readable resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
