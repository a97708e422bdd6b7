/*
 * Binds one item_time_path row: a status ImageView, two plain Views for the lines, three
 * TextViews, and the ConstraintLayout root, which is exposed a second time as layout. inflate
 * inflates the layout, optionally adds it to a parent and then calls bind. bind checks the six
 * child ids in a fixed order and throws with the resource name of the first absent one. It passes
 * rootView both as the private root and as layout.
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

public final class ItemTimePathBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView statusImage;

    @NonNull
    public final View lineBottom;

    @NonNull
    public final View lineTop;

    /**
     * This is not a child: bind assigns rootView cast to ConstraintLayout, so layout and getRoot()
     * are the same object.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView expressState;

    @NonNull
    public final TextView time;

    private ItemTimePathBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView statusImage,
            @NonNull View lineBottom, @NonNull View lineTop, @NonNull ConstraintLayout layout,
            @NonNull TextView date, @NonNull TextView expressState, @NonNull TextView time) {
        this.rootLayout = rootLayout;
        this.statusImage = statusImage;
        this.lineBottom = lineBottom;
        this.lineTop = lineTop;
        this.layout = layout;
        this.date = date;
        this.expressState = expressState;
        this.time = time;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemTimePathBinding inflate(@NonNull LayoutInflater inflater) {
        return ItemTimePathBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTimePathBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root the parent's layout params while
        // leaving the actual add to the branch below.
        View root = inflater.inflate(R.layout.item_time_path, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // unchecked.
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemTimePathBinding.bind(root);
    }

    @NonNull
    public static ItemTimePathBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Each check stores its id first, so the break reports the earliest absent view in this
        // order; a second absent view further down goes unreported.
        missingId: {
            id = R.id.img_status;
            ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
            if (statusImage == null) {
                break missingId;
            }

            id = R.id.line_bottom;
            View lineBottom = ViewBindings.findChildViewById(rootView, id);
            if (lineBottom == null) {
                break missingId;
            }

            id = R.id.line_top;
            View lineTop = ViewBindings.findChildViewById(rootView, id);
            if (lineTop == null) {
                break missingId;
            }

            // This cast sits between the line_top and tv_date lookups. A root that is not a
            // ConstraintLayout therefore passes the first three lookups and throws
            // ClassCastException before tv_date is checked.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = R.id.tv_date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.tv_express_state;
            TextView expressState = ViewBindings.findChildViewById(rootView, id);
            if (expressState == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            // rootView is cast again for the root field; it is the same object already stored in
            // layout.
            return new ItemTimePathBinding((ConstraintLayout) rootView, statusImage, lineBottom,
                    lineTop, layout, date, expressState, time);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
