/*
 * Wraps the layout_bill_list_header tree, rooted in a ConstraintLayout, in typed fields for a
 * divider, two images, a label and the root itself. inflate builds the tree and passes it to bind,
 * which looks up four descendants by id and throws on the first one missing. layoutContent is not
 * looked up: it is the root cast to ConstraintLayout, so it and getRoot return the same object.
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

public final class LayoutBillListHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final ImageView imageView4;

    @NonNull
    public final ImageView ivClosePushNotify;

    @NonNull
    public final ConstraintLayout layoutContent;

    @NonNull
    public final TextView pushLabel;

    private LayoutBillListHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull View dividerTop, @NonNull ImageView imageView4,
            @NonNull ImageView ivClosePushNotify, @NonNull ConstraintLayout layoutContent,
            @NonNull TextView pushLabel) {
        this.rootView = rootView;
        this.dividerTop = dividerTop;
        this.imageView4 = imageView4;
        this.ivClosePushNotify = ivClosePushNotify;
        this.layoutContent = layoutContent;
        this.pushLabel = pushLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBillListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBillListHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent serves only to build the root's layout parameters.
        View root = inflater.inflate(R.layout.layout_bill_list_header, parent, false);
        // Attaching requires a non-null parent; otherwise addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBillListHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in the order divider_top, imageView4, iv_close_push_notify, push_label,
            // and the first null stops the block with id set to that view's id.
            id = R.id.divider_top;
            View dividerTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerTop == null) {
                break missingId;
            }

            id = R.id.imageView4;
            ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
            if (imageView4 == null) {
                break missingId;
            }

            id = R.id.iv_close_push_notify;
            ImageView ivClosePushNotify = ViewBindings.findChildViewById(rootView, id);
            if (ivClosePushNotify == null) {
                break missingId;
            }

            // The root is cast between the iv_close_push_notify and push_label lookups. A root of
            // the wrong class throws ClassCastException only after the first three views were
            // found, and a missing divider_top is still reported as a missing view first.
            ConstraintLayout layoutContent = (ConstraintLayout) rootView;

            id = R.id.push_label;
            TextView pushLabel = ViewBindings.findChildViewById(rootView, id);
            if (pushLabel == null) {
                break missingId;
            }

            return new LayoutBillListHeaderBinding((ConstraintLayout) rootView, dividerTop,
                    imageView4, ivClosePushNotify, layoutContent, pushLabel);
        }
        // Only a break reaches this point; the message carries the full resource name of the id
        // that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
