/*
 * Holds typed references to the views of the binding-phone fragment layout, whose root is a
 * ConstraintLayout. inflate builds R.layout.fragment_my_binding_phone, optionally adds it to a
 * parent, and passes the root to bind. bind reuses the root as constraintLayout and looks up four
 * required descendants by id. If any of them is absent, bind throws a NullPointerException
 * carrying that id's resource name instead of returning a binding.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import ezy.ui.layout.LoadingLayout;

public final class FragmentMyBindingPhoneBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the same object as rootView, because bind stores the cast root here.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * This is a descendant found by id, not the root.
     */
    @NonNull
    public final LoadingLayout loading;

    @NonNull
    public final QMUIRoundButton qrbAddPhone;

    @NonNull
    public final RecyclerView rlPhone;

    @NonNull
    public final AppCompatTextView tvHint;

    private FragmentMyBindingPhoneBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintLayout, @NonNull LoadingLayout loading,
            @NonNull QMUIRoundButton qrbAddPhone, @NonNull RecyclerView rlPhone,
            @NonNull AppCompatTextView tvHint) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.loading = loading;
        this.qrbAddPhone = qrbAddPhone;
        this.rlPhone = rlPhone;
        this.tvHint = tvHint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyBindingPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyBindingPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching. parent only lends layout params, and the
        // addView below attaches when asked.
        View root = inflater.inflate(R.layout.fragment_my_binding_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyBindingPhoneBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out with its id.
        int id;
        missingId: {
            // The root is cast before any lookup. A root of another type therefore fails with
            // ClassCastException before any id is checked.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

            id = R.id.loading;
            // Null means no descendant carries this id, or the root has no children to search.
            LoadingLayout loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.qrb_add_phone;
            QMUIRoundButton qrbAddPhone = ViewBindings.findChildViewById(rootView, id);
            if (qrbAddPhone == null) {
                break missingId;
            }

            id = R.id.rl_phone;
            RecyclerView rlPhone = ViewBindings.findChildViewById(rootView, id);
            if (rlPhone == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            AppCompatTextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            // Every lookup has succeeded by this point, so each constructor argument is non-null.
            return new FragmentMyBindingPhoneBinding((ConstraintLayout) rootView, constraintLayout,
                    loading, qrbAddPhone, rlPhone, tvHint);
        }
        // id holds the lookup that failed. For example, if only the list is missing, the message
        // names R.id.rl_phone.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
