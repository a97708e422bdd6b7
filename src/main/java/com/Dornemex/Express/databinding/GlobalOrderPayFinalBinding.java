/*
 * Binds global_order_pay_final, a FrameLayout root holding a title row as a LinearLayout and three
 * text views. inflate creates the tree without attaching it, and bind resolves every child by ID
 * in a fixed order. If a layout change renames or removes one of these IDs, the failure shows up
 * at the first bind with that ID's resource name, not as a null later.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class GlobalOrderPayFinalBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout llPayFinalTitle;

    @NonNull
    public final TextView tvPayFinal;

    @NonNull
    public final TextView tvPayFinalDetail;

    @NonNull
    public final TextView tvPayFinalTitle;

    private GlobalOrderPayFinalBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout llPayFinalTitle, @NonNull TextView tvPayFinal,
            @NonNull TextView tvPayFinalDetail, @NonNull TextView tvPayFinalTitle) {
        this.rootView = rootView;
        this.llPayFinalTitle = llPayFinalTitle;
        this.tvPayFinal = tvPayFinal;
        this.tvPayFinalDetail = tvPayFinalDetail;
        this.tvPayFinalTitle = tvPayFinalTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GlobalOrderPayFinalBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot build layout parameters for the root, so its layout_
        // attributes have no effect until it is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GlobalOrderPayFinalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.global_order_pay_final, parent, false);
        if (attachToParent) {
            // Attaching happens here rather than in the inflater; this throws NullPointerException
            // if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GlobalOrderPayFinalBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run as ll_pay_final_title, tv_pay_final, tv_pay_final_detail,
        // tv_pay_final_title. A break leaves id on the failing one, and the code after the block
        // reports it.
        missingId: {
            id = R.id.ll_pay_final_title;
            LinearLayout llPayFinalTitle = ViewBindings.findChildViewById(rootView, id);
            if (llPayFinalTitle == null) {
                break missingId;
            }

            id = R.id.tv_pay_final;
            TextView tvPayFinal = ViewBindings.findChildViewById(rootView, id);
            if (tvPayFinal == null) {
                break missingId;
            }

            id = R.id.tv_pay_final_detail;
            TextView tvPayFinalDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvPayFinalDetail == null) {
                break missingId;
            }

            id = R.id.tv_pay_final_title;
            TextView tvPayFinalTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPayFinalTitle == null) {
                break missingId;
            }

            // Reached only when all four children exist; the root must be a FrameLayout or the
            // cast throws ClassCastException.
            return new GlobalOrderPayFinalBinding((FrameLayout) rootView, llPayFinalTitle,
                    tvPayFinal, tvPayFinalDetail, tvPayFinalTitle);
        }
        // getResourceName yields the package:id/entry form; for example, a missing detail view
        // gives a message ending in id/tv_pay_final_detail.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
