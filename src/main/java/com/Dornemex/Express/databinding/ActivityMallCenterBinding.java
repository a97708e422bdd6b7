/*
 * Binds the activity_mall_center layout, whose top LinearLayout must contain a FrameLayout under
 * R.id.content_frame. inflate and inflateWithParent build the tree and then call bind, which
 * checks for that child and keeps it with the root; getRoot returns the LinearLayout.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ActivityMallCenterBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final FrameLayout contentFrame;

    private ActivityMallCenterBinding(@NonNull LinearLayout root, @NonNull FrameLayout contentFrame) {
        this.root = root;
        this.contentFrame = contentFrame;
    }

    @NonNull
    public static ActivityMallCenterBinding bind(@NonNull View rootView) {
        // The single required child; its ID is kept in id so the error path below can name it.
        int id = R.id.content_frame;
        FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
        if (contentFrame != null) {
            return new ActivityMallCenterBinding((LinearLayout) rootView, contentFrame);
        }

        // Reached only when content_frame is absent; the message carries the full resource name,
        // ending in :id/content_frame.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityMallCenterBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityMallCenterBinding inflateWithParent(@NonNull LayoutInflater layoutInflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return this layout's root; parent, when given, only
        // supplies LayoutParams until addView below.
        View root = layoutInflater.inflate(R.layout.activity_mall_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
