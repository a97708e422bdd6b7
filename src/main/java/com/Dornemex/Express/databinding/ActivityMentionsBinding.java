/*
 * Binds the activity_mentions layout. bind looks up four TextViews and one LinearLayout by ID in a
 * fixed nested order and returns a binding holding all five only if each one exists. Otherwise it
 * throws a NullPointerException naming the first absent ID. inflate and inflateWithParent build
 * the tree and then call bind, and getRoot returns the top LinearLayout.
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

public final class ActivityMentionsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView btnCall;

    @NonNull
    public final TextView btnCopyPhone;

    @NonNull
    public final TextView btnSaveCourier;

    @NonNull
    public final LinearLayout tvBottom;

    @NonNull
    public final TextView tvCancel;

    private ActivityMentionsBinding(
            @NonNull LinearLayout root,
            @NonNull TextView btnCall,
            @NonNull TextView btnCopyPhone,
            @NonNull TextView btnSaveCourier,
            @NonNull LinearLayout tvBottom,
            @NonNull TextView tvCancel
    ) {
        this.root = root;
        this.btnCall = btnCall;
        this.btnCopyPhone = btnCopyPhone;
        this.btnSaveCourier = btnSaveCourier;
        this.tvBottom = tvBottom;
        this.tvCancel = tvCancel;
    }

    @NonNull
    public static ActivityMentionsBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so the throw after the chain can name it; the IDs are tried
        // as btn_call, btn_copy_phone, btn_save_courier, tv_bottom, tv_cancel.
        int id = R.id.btn_call;
        TextView btnCall = ViewBindings.findChildViewById(rootView, id);
        if (btnCall != null) {
            id = R.id.btn_copy_phone;
            TextView btnCopyPhone = ViewBindings.findChildViewById(rootView, id);
            if (btnCopyPhone != null) {
                id = R.id.btn_save_courier;
                TextView btnSaveCourier = ViewBindings.findChildViewById(rootView, id);
                if (btnSaveCourier != null) {
                    id = R.id.tv_bottom;
                    // This view is cast to LinearLayout, so a TextView or any other class under
                    // tv_bottom would fail here with ClassCastException.
                    LinearLayout tvBottom = ViewBindings.findChildViewById(rootView, id);
                    if (tvBottom != null) {
                        id = R.id.tv_cancel;
                        TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
                        if (tvCancel != null) {
                            // Reached only when all five were found; the root is cast to
                            // LinearLayout here.
                            return new ActivityMentionsBinding(
                                    (LinearLayout) rootView,
                                    btnCall,
                                    btnCopyPhone,
                                    btnSaveCourier,
                                    tvBottom,
                                    tvCancel
                            );
                        }
                    }
                }
            }
        }

        // Example: a layout missing only btn_save_courier stops after the third lookup and reports
        // that ID's full resource name; tv_bottom and tv_cancel are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityMentionsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityMentionsBinding inflateWithParent(@NonNull LayoutInflater layoutInflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and then added by hand, so the returned root is the
        // layout's own view; attachToParent true needs a non-null parent.
        View root = layoutInflater.inflate(R.layout.activity_mentions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
