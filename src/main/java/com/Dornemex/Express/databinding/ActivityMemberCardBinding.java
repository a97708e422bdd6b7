/*
 * Binds the activity_member_card layout: its top LinearLayout must hold a FrameLayout under
 * R.id.content_frame. The inflate methods create the tree and call bind, which finds that
 * FrameLayout, throws a named error if it is absent, and otherwise keeps it with the root for
 * getRoot.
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

public final class ActivityMemberCardBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final FrameLayout contentFrame;

    private ActivityMemberCardBinding(@NonNull LinearLayout root, @NonNull FrameLayout contentFrame) {
        this.root = root;
        this.contentFrame = contentFrame;
    }

    @NonNull
    public static ActivityMemberCardBinding bind(@NonNull View rootView) {
        int id = R.id.content_frame;
        // A FrameLayout lookup; a view under content_frame of another class fails with
        // ClassCastException at this assignment rather than going down the missing-view path.
        FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
        if (contentFrame != null) {
            // The root cast to LinearLayout happens only after the child is found.
            return new ActivityMemberCardBinding((LinearLayout) rootView, contentFrame);
        }

        // id still holds R.id.content_frame, the only ID this bind checks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityMemberCardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityMemberCardBinding inflateWithParent(@NonNull LayoutInflater layoutInflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_member_card, parent, false);
        // Passing attachToParent as true with a null parent throws NullPointerException at
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
