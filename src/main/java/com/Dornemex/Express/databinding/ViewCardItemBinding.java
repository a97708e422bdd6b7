/*
 * Binds a CardView-rooted item holding a label image and two text views. The inflate overloads
 * create the view and pass it to bind. bind looks up the label, content and title by id in that
 * order and throws an exception naming the first one missing. Instances only hold the resulting
 * references.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ViewCardItemBinding implements ViewBinding {
    /**
     * Returned by getRoot; the CardView that bind received.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final ImageView labelImage;

    @NonNull
    public final TextView titleText;

    /**
     * The constructor takes the image before the two texts; bind passes arguments in this order.
     */
    private ViewCardItemBinding(@NonNull CardView rootView, @NonNull ImageView labelImage,
            @NonNull TextView contentText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.labelImage = labelImage;
        this.contentText = contentText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCardItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller adds getRoot() to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCardItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives the card itself rather than the parent.
        View root = inflater.inflate(R.layout.view_card_item, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCardItemBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id for the error below.
        int id;
        // Each failed lookup leaves id on the missing view and breaks to the throw below.
        missingId: {
            id = R.id.iv_box_label;
            ImageView labelImage = ViewBindings.findChildViewById(rootView, id);
            if (labelImage == null) {
                break missingId;
            }

            id = R.id.tv_box_content;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.tv_box_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a CardView.
            return new ViewCardItemBinding((CardView) rootView, labelImage, contentText, titleText);
        }
        // Resolves the failing id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
