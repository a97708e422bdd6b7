/*
 * Binds the collapsed item_time_path_not_expanded row: its ConstraintLayout root, reachable
 * through both getRoot and layout, and one ImageView with id img_status. inflate inflates the
 * layout, optionally adds it to a parent and delegates to bind. bind looks up only that image and
 * throws NullPointerException with its resource name when it is absent.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ItemTimePathNotExpandedBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView statusImage;

    @NonNull
    public final ConstraintLayout layout;

    private ItemTimePathNotExpandedBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView statusImage, @NonNull ConstraintLayout layout) {
        this.rootLayout = rootLayout;
        this.statusImage = statusImage;
        this.layout = layout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemTimePathNotExpandedBinding inflate(@NonNull LayoutInflater inflater) {
        return ItemTimePathNotExpandedBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTimePathNotExpandedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false applies the parent's layout params without
        // attaching; the addView below does that and needs a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.item_time_path_not_expanded, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemTimePathNotExpandedBinding.bind(root);
    }

    @NonNull
    public static ItemTimePathNotExpandedBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.img_status;
            ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
            if (statusImage == null) {
                break missingId;
            }

            // The root cast follows the single lookup, so an absent img_status is reported even
            // when the root has the wrong type. On success, layout and the root field hold the
            // same object.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            return new ItemTimePathNotExpandedBinding((ConstraintLayout) rootView, statusImage,
                    layout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
