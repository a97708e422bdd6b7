/*
 * Binds a RelativeLayout-rooted title bar holding back, close and refresh image views and a title
 * text. inflate builds the tree and hands it to bind. bind finds the four children by id in a
 * fixed order and throws an exception naming the first one missing. The root is also exposed as
 * contentLayout, and instances hold only these references.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class TitleWebBarBinding implements ViewBinding {
    /**
     * Returned by getRoot; the same object as contentLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView backButton;

    /**
     * Assigned the root in bind rather than a looked-up child, so it spans the whole bar.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final ImageView refreshButton;

    @NonNull
    public final TextView titleText;

    /**
     * Parameters are positional, and contentLayout comes after the three image views, so a caller
     * must match this order exactly.
     */
    private TitleWebBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
            @NonNull ImageView closeButton, @NonNull ImageView refreshButton,
            @NonNull RelativeLayout contentLayout, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.refreshButton = refreshButton;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleWebBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller places getRoot() in a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleWebBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the bar's own root for bind to cast.
        View root = inflater.inflate(R.layout.title_web_bar, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleWebBarBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id for the error below.
        int id;
        // Every failed lookup breaks out here with id naming the missing view.
        missingId: {
            id = R.id.iv_back;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.iv_refresh_page;
            ImageView refreshButton = ViewBindings.findChildViewById(rootView, id);
            if (refreshButton == null) {
                break missingId;
            }

            // Needs no id check; it fails only with ClassCastException when the root is not a
            // RelativeLayout.
            RelativeLayout contentLayout = (RelativeLayout) rootView;

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is passed both as rootView and, through contentLayout, a second time.
            return new TitleWebBarBinding((RelativeLayout) rootView, backButton, closeButton,
                    refreshButton, contentLayout, titleText);
        }
        // Builds the readable resource name of the id that failed for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
