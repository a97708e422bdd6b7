/*
 * Binds the views of the fragment_express_time_show_rule layout to typed fields so callers reach
 * them without repeated lookups. Either inflate overload creates the layout and hands its root to
 * bind. bind looks up six child views in a fixed order and either builds the binding or throws,
 * naming the first view it could not find. An instance only holds these references and keeps no
 * other state.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class FragmentExpressTimeShowRuleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView flagAddTime;

    @NonNull
    public final ImageView flagUpdateTime;

    @NonNull
    public final RelativeLayout rlShowAddTime;

    @NonNull
    public final RelativeLayout rlShowUpdateTime;

    @NonNull
    public final TextView tvAddTime;

    @NonNull
    public final TextView tvShowUpdateTime;

    /**
     * Private so that instances come only from bind, which has already checked every view against
     * null.
     */
    private FragmentExpressTimeShowRuleBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView flagAddTime, @NonNull ImageView flagUpdateTime,
            @NonNull RelativeLayout rlShowAddTime, @NonNull RelativeLayout rlShowUpdateTime,
            @NonNull TextView tvAddTime, @NonNull TextView tvShowUpdateTime) {
        this.rootView = rootView;
        this.flagAddTime = flagAddTime;
        this.flagUpdateTime = flagUpdateTime;
        this.rlShowAddTime = rlShowAddTime;
        this.rlShowUpdateTime = rlShowUpdateTime;
        this.tvAddTime = tvAddTime;
        this.tvShowUpdateTime = tvShowUpdateTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentExpressTimeShowRuleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentExpressTimeShowRuleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view by hand keeps root as the layout's own root. With true
        // the inflater would return the parent instead, and bind would search the wrong tree. The
        // parent is still used to build the root's layout params.
        View root = inflater.inflate(R.layout.fragment_express_time_show_rule, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentExpressTimeShowRuleBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID so a missing view can be named in the exception.
        int id;
        // Each lookup breaks out of this labelled block on the first null, leaving id on the
        // missing view, and only a full run reaches the return. If tv_add_time and
        // tv_show_update_time were both absent, the exception would name tv_add_time, because it
        // is checked first.
        missingId: {
            id = R.id.flag_add_time;
            ImageView flagAddTime = ViewBindings.findChildViewById(rootView, id);
            if (flagAddTime == null) {
                break missingId;
            }

            id = R.id.flag_update_time;
            ImageView flagUpdateTime = ViewBindings.findChildViewById(rootView, id);
            if (flagUpdateTime == null) {
                break missingId;
            }

            id = R.id.rl_show_add_time;
            RelativeLayout rlShowAddTime = ViewBindings.findChildViewById(rootView, id);
            if (rlShowAddTime == null) {
                break missingId;
            }

            id = R.id.rl_show_update_time;
            RelativeLayout rlShowUpdateTime = ViewBindings.findChildViewById(rootView, id);
            if (rlShowUpdateTime == null) {
                break missingId;
            }

            id = R.id.tv_add_time;
            TextView tvAddTime = ViewBindings.findChildViewById(rootView, id);
            if (tvAddTime == null) {
                break missingId;
            }

            id = R.id.tv_show_update_time;
            TextView tvShowUpdateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvShowUpdateTime == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here, after all six views were found.
            return new FragmentExpressTimeShowRuleBinding((ConstraintLayout) rootView, flagAddTime,
                    flagUpdateTime, rlShowAddTime, rlShowUpdateTime, tvAddTime, tvShowUpdateTime);
        }
        // The message names the view as "package:id/name", for example
        // "com.Dornemex.Express:id/flag_add_time".
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly bound instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
