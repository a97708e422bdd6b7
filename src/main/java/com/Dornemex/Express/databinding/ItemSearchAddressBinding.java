/*
 * Wraps the item_search_address layout so callers reach its three text views through typed fields
 * instead of repeated lookups. Either inflate overload builds the layout and hands the root to
 * bind. bind finds each child by id and requires all three. It returns a binding whose getRoot is
 * the ConstraintLayout at the top of the layout, and a missing child ends in a
 * NullPointerException naming its id.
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

public final class ItemSearchAddressBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * All fields are final and set only in the private constructor, and bind is the only caller,
     * so every field is non-null once a binding exists.
     */
    @NonNull
    public final TextView tvBuildingName;

    @NonNull
    public final TextView tvCurrentLocationLabel;

    @NonNull
    public final TextView tvStreetInfo;

    private ItemSearchAddressBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvBuildingName, @NonNull TextView tvCurrentLocationLabel,
            @NonNull TextView tvStreetInfo) {
        this.rootView = rootView;
        this.tvBuildingName = tvBuildingName;
        this.tvCurrentLocationLabel = tvCurrentLocationLabel;
        this.tvStreetInfo = tvStreetInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a parent and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false makes LayoutInflater return the layout's own root rather than the
        // parent, while a given parent still supplies layout params; attaching is done separately
        // below and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_search_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchAddressBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.tv_building_name;
            TextView tvBuildingName = ViewBindings.findChildViewById(rootView, id);
            if (tvBuildingName == null) {
                break missingId;
            }

            id = R.id.tv_current_location_label;
            TextView tvCurrentLocationLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentLocationLabel == null) {
                break missingId;
            }

            id = R.id.tv_street_info;
            TextView tvStreetInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvStreetInfo == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound root is not a ConstraintLayout; it
            // runs only after all three lookups succeed.
            return new ItemSearchAddressBinding((ConstraintLayout) rootView, tvBuildingName,
                    tvCurrentLocationLabel, tvStreetInfo);
        }
        // Suppose tv_building_name is found but tv_current_location_label is not: id keeps the
        // label's value, the tv_street_info lookup is skipped, and this message names the label.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
