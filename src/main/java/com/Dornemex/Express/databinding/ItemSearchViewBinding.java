/*
 * Maps the item_search_view layout to typed fields: two AppCompatTextView children, one TextView,
 * one plain View and the root ConstraintLayout. Callers either inflate the layout through the
 * overloads or bind an existing root, and both paths end in bind. bind looks up the four children
 * in order and constructs the binding only after every lookup succeeds. The constructor is
 * private, so bind is the only way an instance is made and no field is ever null.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ItemSearchViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as AppCompatTextView, so a view of another class under tv_exp_company_name fails at
     * the typed assignment in bind with ClassCastException.
     */
    @NonNull
    public final AppCompatTextView tvExpCompanyName;

    @NonNull
    public final TextView tvExpLabel;

    @NonNull
    public final AppCompatTextView tvExpNumber;

    @NonNull
    public final View view;

    private ItemSearchViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView tvExpCompanyName, @NonNull TextView tvExpLabel,
            @NonNull AppCompatTextView tvExpNumber, @NonNull View view) {
        this.rootView = rootView;
        this.tvExpCompanyName = tvExpCompanyName;
        this.tvExpLabel = tvExpLabel;
        this.tvExpNumber = tvExpNumber;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Getting back the item root rather than the parent depends on inflating with false; the
        // explicit addView then attaches it when asked and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_search_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchViewBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.tv_exp_company_name;
            AppCompatTextView tvExpCompanyName = ViewBindings.findChildViewById(rootView, id);
            if (tvExpCompanyName == null) {
                break missingId;
            }

            id = R.id.tv_exp_label;
            TextView tvExpLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvExpLabel == null) {
                break missingId;
            }

            id = R.id.tv_exp_number;
            AppCompatTextView tvExpNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvExpNumber == null) {
                break missingId;
            }

            // The plain View is looked up last, so if both tv_exp_number and view are missing the
            // message names only tv_exp_number.
            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The root cast comes after all lookups, so a missing child is reported before a wrong
            // root type would be.
            return new ItemSearchViewBinding((ConstraintLayout) rootView, tvExpCompanyName,
                    tvExpLabel, tvExpNumber, view);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
