/*
 * Binds a ConstraintLayout-rooted layout holding an icon and two text views, and exposes them as
 * final fields. The inflate overloads build the view tree and pass it to bind, which resolves
 * three children by id and throws on the first one that is missing. The root is exposed twice,
 * through getRoot() and as contentLayout, and both refer to one object.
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

public final class TipsViewNewQueryResultBinding implements ViewBinding {
    /**
     * Returned by getRoot; the same object as contentLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not a separate child: bind assigns the root here, so changes made through this field apply
     * to the whole inflated view.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    private TipsViewNewQueryResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull ImageView statusIcon,
            @NonNull TextView subtitleText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.statusIcon = statusIcon;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TipsViewNewQueryResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; the caller attaches getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TipsViewNewQueryResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout's root, which bind casts;
        // attaching is done explicitly afterwards.
        View root = inflater.inflate(R.layout.tips_view_new_query_result, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TipsViewNewQueryResultBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id for the error below.
        int id;
        // Each failed lookup leaves id set to the missing view and jumps past the return to the
        // throw.
        missingId: {
            id = R.id.imageView3;
            ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }

            // The root is reused here with no lookup, so this step sets no id and cannot raise the
            // missing-view error, only a ClassCastException when the root is not a
            // ConstraintLayout.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.textView5;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.textView6;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The arguments follow the constructor's order (root, contentLayout, statusIcon,
            // subtitleText, titleText), which is not the order of the lookups above.
            return new TipsViewNewQueryResultBinding((ConstraintLayout) rootView, contentLayout,
                    statusIcon, subtitleText, titleText);
        }
        // Converts the id left by the failed lookup into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
