/*
 * Binds the common_search_item layout: a RelativeLayout root holding one search TextView. inflate
 * creates the tree and can attach it to a parent first. bind reuses the root as contentLayout and
 * looks up the text by ID, throwing a NullPointerException naming that ID if it is missing.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class CommonSearchItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Refers to the same view as getRoot(); bind fills it with the cast root.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final TextView searchText;

    private CommonSearchItemBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout contentLayout, @NonNull TextView searchText) {
        this.rootLayout = rootView;
        this.contentLayout = contentLayout;
        this.searchText = searchText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CommonSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Pass attachToParent as true only with a non-null parent, because the root is then added with
     * parent.addView.
     */
    @NonNull
    public static CommonSearchItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.common_search_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonSearchItemBinding bind(@NonNull View rootView) {
                int id;
missingId: {
            // This cast comes before id is assigned, but it cannot break out of the block. The
            // only break follows the tv_search lookup, so id is always set when the throw runs.
            RelativeLayout contentLayout = (RelativeLayout) rootView;
            id = R.id.tv_search;
            TextView searchText = ViewBindings.findChildViewById(rootView, id);
            if (searchText == null) {
                break missingId;
            }

            return new CommonSearchItemBinding((RelativeLayout) rootView, contentLayout, searchText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
