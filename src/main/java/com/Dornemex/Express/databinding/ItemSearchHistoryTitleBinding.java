/*
 * Binds the item_search_history_title layout, whose one required child is a text view, to a typed
 * field. The inflate overloads create the layout and pass its root to bind. bind checks for that
 * child directly, without the labeled block the other bindings use, since there is only one lookup
 * that can fail.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ItemSearchHistoryTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvHistoryTitle;

    private ItemSearchHistoryTitleBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvHistoryTitle) {
        this.rootView = rootView;
        this.tvHistoryTitle = tvHistoryTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchHistoryTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchHistoryTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the item root; when attachToParent is true it is
        // then added to parent, which must be non-null.
        View root = inflater.inflate(R.layout.item_search_history_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchHistoryTitleBinding bind(@NonNull View rootView) {
        int id = R.id.tv_history_title;
        TextView tvHistoryTitle = ViewBindings.findChildViewById(rootView, id);
        // A missing child throws NullPointerException with the full resource name in the
        // package:type/entry form that getResourceName gives, rather than returning a binding with
        // a null field.
        if (tvHistoryTitle == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast only after the child is found, so a wrong root type shows up as
        // ClassCastException here.
        return new ItemSearchHistoryTitleBinding((ConstraintLayout) rootView, tvHistoryTitle);
    }
}
