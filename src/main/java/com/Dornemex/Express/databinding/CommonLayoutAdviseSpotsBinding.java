/*
 * Binds the common_layout_advise_spots layout: a RelativeLayout root with two divider views, a
 * FrameLayout container, close and question icons and a title text. The inflate overloads build
 * the view tree and hand it to bind, which looks up each child by id in a fixed order and
 * constructs the binding only after every lookup has succeeded. The first lookup that comes back
 * empty ends the search, and the resulting exception names that id.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class CommonLayoutAdviseSpotsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final View divider2;

    @NonNull
    public final RelativeLayout layout;

    @NonNull
    public final FrameLayout frameAdvise;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ImageView questionIcon;

    @NonNull
    public final TextView titleText;

    private CommonLayoutAdviseSpotsBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
            @NonNull View divider2, @NonNull RelativeLayout layout,
            @NonNull FrameLayout frameAdvise, @NonNull ImageView closeIcon,
            @NonNull ImageView questionIcon, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.divider = divider;
        this.divider2 = divider2;
        this.layout = layout;
        this.frameAdvise = frameAdvise;
        this.closeIcon = closeIcon;
        this.questionIcon = questionIcon;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonLayoutAdviseSpotsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonLayoutAdviseSpotsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to create fitting layout parameters; attaching waits for the
        // addView call below so it happens only when attachToParent is true.
        View root = inflater.inflate(R.layout.common_layout_advise_spots, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonLayoutAdviseSpotsBinding bind(@NonNull View rootView) {
        // Leaving the block early means the view with the current id is missing.
        int id;
        // Each break out of this block leaves id holding the lookup that failed, which is why id
        // is assigned just before each search.
        missingId: {
            // Dividers are bound as plain View, so any view type under these ids is accepted.
            id = R.id.common_layout_advise_divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.common_layout_advise_divider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            // The root is cast only after the divider lookups, so a missing divider is reported
            // before this cast is reached.
            RelativeLayout layout = (RelativeLayout) rootView;

            id = R.id.framelayout_advise;
            FrameLayout frameAdvise = ViewBindings.findChildViewById(rootView, id);
            if (frameAdvise == null) {
                break missingId;
            }

            id = R.id.iv_advise_close;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.iv_advise_question;
            ImageView questionIcon = ViewBindings.findChildViewById(rootView, id);
            if (questionIcon == null) {
                break missingId;
            }

            id = R.id.tv_advise_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new CommonLayoutAdviseSpotsBinding((RelativeLayout) rootView, divider, divider2,
                    layout, frameAdvise, closeIcon, questionIcon, titleText);
        }
        // Example: if both the close icon and the title are missing, the search stops at
        // iv_advise_close, so only that name appears in the message even though tv_advise_title is
        // absent too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
