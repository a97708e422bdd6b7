/*
 * Binds the common_layout_add_address layout: a LinearLayout root holding the add-address
 * TextView. The inflate overloads create the view and call bind, which resolves the child by id
 * and throws if the layout lacks it, so a binding is only built once that child has been found.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class CommonLayoutAddAddressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final TextView addAddressText;

    private CommonLayoutAddAddressBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layout, @NonNull TextView addAddressText) {
        this.rootView = rootView;
        this.layout = layout;
        this.addAddressText = addAddressText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonLayoutAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonLayoutAddAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.common_layout_add_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonLayoutAddAddressBinding bind(@NonNull View rootView) {
        // Leaving the block early means the view with the current id is missing.
        int id;
        // Every successful path returns from inside this block; falling out of it after a break
        // reaches the code that reports id.
        missingId: {
            // The root is also exposed as layout; a root that is not a LinearLayout fails this
            // cast before any lookup.
            LinearLayout layout = (LinearLayout) rootView;

            id = R.id.tv_address_add;
            TextView addAddressText = ViewBindings.findChildViewById(rootView, id);
            if (addAddressText == null) {
                break missingId;
            }

            return new CommonLayoutAddAddressBinding((LinearLayout) rootView, layout,
                    addAddressText);
        }
        // getResourceName gives the full name of the missing id, which includes the entry
        // tv_address_add when this child is absent, so the message points at the layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
