/*
 * Binds the fragment_fee_rule layout, whose ConstraintLayout root holds a guideline, a linear
 * layout and four text views, each kept in a public field. The inflate overloads create the view
 * tree and pass its root to bind. bind resolves the six children in the same order as the fields
 * and builds the binding only when all of them exist. Otherwise it throws with the first missing
 * ID.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class FragmentFeeRuleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A Guideline draws nothing, yet bind still requires it: a layout without R.id.guide makes
     * bind throw before any text view is checked.
     */
    @NonNull
    public final Guideline guide;

    @NonNull
    public final LinearLayout linearLayout3;

    @NonNull
    public final TextView textView10;

    @NonNull
    public final TextView textView14;

    @NonNull
    public final TextView textView15;

    @NonNull
    public final TextView textView16;

    /**
     * Only bind calls this, after every lookup has succeeded, so no field is ever null.
     */
    private FragmentFeeRuleBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guide,
            @NonNull LinearLayout linearLayout3, @NonNull TextView textView10,
            @NonNull TextView textView14, @NonNull TextView textView15,
            @NonNull TextView textView16) {
        this.rootView = rootView;
        this.guide = guide;
        this.linearLayout3 = linearLayout3;
        this.textView10 = textView10;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFeeRuleBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with no parent, so the root keeps no container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFeeRuleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params, and attaching is done separately, so the
        // returned view is always the fee-rule root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_fee_rule, parent, false);
        // A true attachToParent requires a non-null parent; addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFeeRuleBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID so a missing view can be named in the exception.
        int id;
        // The first failed lookup jumps past the return with id still set to that view. For
        // example, a missing textView14 stops the search before textView15 and textView16 are
        // looked up.
        missingId: {
            id = R.id.guide;
            Guideline guide = ViewBindings.findChildViewById(rootView, id);
            if (guide == null) {
                break missingId;
            }

            id = R.id.linearLayout3;
            LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout3 == null) {
                break missingId;
            }

            id = R.id.textView10;
            TextView textView10 = ViewBindings.findChildViewById(rootView, id);
            if (textView10 == null) {
                break missingId;
            }

            id = R.id.textView14;
            TextView textView14 = ViewBindings.findChildViewById(rootView, id);
            if (textView14 == null) {
                break missingId;
            }

            id = R.id.textView15;
            TextView textView15 = ViewBindings.findChildViewById(rootView, id);
            if (textView15 == null) {
                break missingId;
            }

            id = R.id.textView16;
            TextView textView16 = ViewBindings.findChildViewById(rootView, id);
            if (textView16 == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, so a different root type fails with
            // ClassCastException after all six children were found.
            return new FragmentFeeRuleBinding((ConstraintLayout) rootView, guide, linearLayout3,
                    textView10, textView14, textView15, textView16);
        }
        // For example, a missing guideline is reported as "com.Dornemex.Express:id/guide".
        String missingId = rootView.getResources().getResourceName(id);
        // Any missing child is reported as a NullPointerException carrying its resource name,
        // never as a null binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
