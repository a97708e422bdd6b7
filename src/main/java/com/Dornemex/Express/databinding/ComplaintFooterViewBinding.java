/*
 * Binds the complaint_footer_view layout: a ConstraintLayout root with a DJEditText for the
 * complaint, plus count, special-tips and submit texts. inflate turns the layout into a view tree
 * and passes the root to bind, which looks up the four children in order. The first missing child
 * ends the lookup with a NullPointerException naming its ID. Otherwise the private constructor
 * stores the root and all four views.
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
import com.eltara.widgets.DJEditText;

public final class ComplaintFooterViewBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the layout root to ConstraintLayout, so any other root type
     * fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final DJEditText complaintEditText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView specialTipsText;

    @NonNull
    public final TextView submitText;

    /**
     * Only bind calls this. The three TextView parameters share a type, so their order must match
     * the order in which bind passes them.
     */
    private ComplaintFooterViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull DJEditText complaintEditText, @NonNull TextView countText,
            @NonNull TextView specialTipsText, @NonNull TextView submitText) {
        this.rootLayout = rootView;
        this.complaintEditText = complaintEditText;
        this.countText = countText;
        this.specialTipsText = specialTipsText;
        this.submitText = submitText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ComplaintFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComplaintFooterViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent lends layout params during inflation, but attaching is done by addView, so
        // attachToParent true with a null parent throws.
        View root = inflater.inflate(R.layout.complaint_footer_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComplaintFooterViewBinding bind(@NonNull View rootView) {
                int id;
missingId: {
            // Lookups run in the order et_complaint, tv_count, tv_special_tips,
            // tv_submit_complaint. When several are missing, the exception names the earliest one
            // in this order.
            id = R.id.et_complaint;
            DJEditText complaintEditText = ViewBindings.findChildViewById(rootView, id);
            if (complaintEditText == null) {
                break missingId;
            }
            id = R.id.tv_count;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }
            id = R.id.tv_special_tips;
            TextView specialTipsText = ViewBindings.findChildViewById(rootView, id);
            if (specialTipsText == null) {
                break missingId;
            }
            id = R.id.tv_submit_complaint;
            TextView submitText = ViewBindings.findChildViewById(rootView, id);
            if (submitText == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order. Swapping two of the TextViews
            // would still compile but would bind the wrong views.
            return new ComplaintFooterViewBinding((ConstraintLayout) rootView, complaintEditText,
                    countText, specialTipsText, submitText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
