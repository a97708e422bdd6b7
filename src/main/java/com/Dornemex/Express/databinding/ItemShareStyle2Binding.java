/*
 * Holds typed references to the children of one item_share_style_2 tree: one ImageView, seven
 * TextViews, and the ConstraintLayout root, which is exposed twice. Callers either use inflate,
 * which inflates the layout, optionally adds it to a parent and then calls bind, or call bind on a
 * view they already have. bind looks up each required child by id in a fixed order. It throws with
 * the resource name of the first id it cannot find; otherwise it passes every reference to the
 * private constructor. All fields are final, so a binding stays tied to the one view tree it was
 * built from.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ItemShareStyle2Binding implements ViewBinding {

    /**
     * Returned by getRoot; bind always fills it with rootView itself, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * This is not a child lookup: bind assigns the same cast rootView here, so layout and
     * getRoot() are one object.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final ImageView startToEndIcon;

    @NonNull
    public final TextView createTime;

    @NonNull
    public final TextView endPlace;

    @NonNull
    public final TextView recPeopleName;

    @NonNull
    public final TextView sendPeopleName;

    @NonNull
    public final TextView startPlace;

    @NonNull
    public final TextView tabidName;

    @NonNull
    public final TextView title;

    private ItemShareStyle2Binding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout layout,
            @NonNull ImageView startToEndIcon, @NonNull TextView createTime, @NonNull TextView endPlace,
            @NonNull TextView recPeopleName, @NonNull TextView sendPeopleName, @NonNull TextView startPlace,
            @NonNull TextView tabidName, @NonNull TextView title) {
        this.rootLayout = rootLayout;
        this.layout = layout;
        this.startToEndIcon = startToEndIcon;
        this.createTime = createTime;
        this.endPlace = endPlace;
        this.recPeopleName = recPeopleName;
        this.sendPeopleName = sendPeopleName;
        this.startPlace = startPlace;
        this.tabidName = tabidName;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemShareStyle2Binding inflate(@NonNull LayoutInflater inflater) {
        return ItemShareStyle2Binding.inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShareStyle2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while attachToRoot is false lets LayoutInflater give the root the
        // parent's layout params without adding it; adding happens only in the branch below.
        View root = inflater.inflate(R.layout.item_share_style_2, parent, false);
        // With attachToParent true, parent must be non-null because addView is called on it
        // directly; the one-argument inflate passes null and false, so it never reaches this call.
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemShareStyle2Binding.bind(root);
    }

    @NonNull
    public static ItemShareStyle2Binding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Each lookup first stores its id in id, so a failed check carries exactly that id out of
        // the block; if several views are absent, only the earliest in this order is reported.
        missingId: {
            // This cast runs before any lookup, so a root that is not a ConstraintLayout fails
            // with ClassCastException rather than with a missing-id message.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = R.id.iv_start_2_end;
            ImageView startToEndIcon = ViewBindings.findChildViewById(rootView, id);
            if (startToEndIcon == null) {
                break missingId;
            }

            id = R.id.tv_create_time;
            TextView createTime = ViewBindings.findChildViewById(rootView, id);
            if (createTime == null) {
                break missingId;
            }

            id = R.id.tv_end_place;
            TextView endPlace = ViewBindings.findChildViewById(rootView, id);
            if (endPlace == null) {
                break missingId;
            }

            id = R.id.tv_rec_people_name;
            TextView recPeopleName = ViewBindings.findChildViewById(rootView, id);
            if (recPeopleName == null) {
                break missingId;
            }

            id = R.id.tv_send_people_name;
            TextView sendPeopleName = ViewBindings.findChildViewById(rootView, id);
            if (sendPeopleName == null) {
                break missingId;
            }

            id = R.id.tv_start_place;
            TextView startPlace = ViewBindings.findChildViewById(rootView, id);
            if (startPlace == null) {
                break missingId;
            }

            id = R.id.tv_tabid_name;
            TextView tabidName = ViewBindings.findChildViewById(rootView, id);
            if (tabidName == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ItemShareStyle2Binding((ConstraintLayout) rootView, layout, startToEndIcon, createTime,
                    endPlace, recPeopleName, sendPeopleName, startPlace, tabidName, title);
        }
        // getResourceName turns the numeric id into its package:type/name form for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
