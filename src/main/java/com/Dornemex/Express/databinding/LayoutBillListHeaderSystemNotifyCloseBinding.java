/*
 * Wraps the layout_bill_list_header_system_notify_close tree, rooted in a RelativeLayout, in four
 * typed child views plus the root. inflate creates the tree and always passes it to bind. bind
 * looks up divider_top, iv_close_push_notify, iv_push_content and iv_push_whole in that order and
 * throws on the first one that is missing. rlContainer is the root cast to RelativeLayout, so it
 * and getRoot refer to the same object.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class LayoutBillListHeaderSystemNotifyCloseBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final ImageView ivClosePushNotify;

    @NonNull
    public final ImageView ivPushContent;

    @NonNull
    public final ImageView ivPushWhole;

    @NonNull
    public final RelativeLayout rlContainer;

    private LayoutBillListHeaderSystemNotifyCloseBinding(@NonNull RelativeLayout rootView,
            @NonNull View dividerTop, @NonNull ImageView ivClosePushNotify,
            @NonNull ImageView ivPushContent, @NonNull ImageView ivPushWhole,
            @NonNull RelativeLayout rlContainer) {
        this.rootView = rootView;
        this.dividerTop = dividerTop;
        this.ivClosePushNotify = ivClosePushNotify;
        this.ivPushContent = ivPushContent;
        this.ivPushWhole = ivPushWhole;
        this.rlContainer = rlContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBillListHeaderSystemNotifyCloseBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBillListHeaderSystemNotifyCloseBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters here; attachToRoot is always false, and
        // attachment follows through addView.
        View root = inflater.inflate(R.layout.layout_bill_list_header_system_notify_close, parent, false);
        // attachToParent true requires a non-null parent, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBillListHeaderSystemNotifyCloseBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Setting id before each lookup lets the failure path name the exact missing view.
            // With iv_push_content and iv_push_whole both absent, the message names
            // iv_push_content.
            id = R.id.divider_top;
            View dividerTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerTop == null) {
                break missingId;
            }

            id = R.id.iv_close_push_notify;
            ImageView ivClosePushNotify = ViewBindings.findChildViewById(rootView, id);
            if (ivClosePushNotify == null) {
                break missingId;
            }

            id = R.id.iv_push_content;
            ImageView ivPushContent = ViewBindings.findChildViewById(rootView, id);
            if (ivPushContent == null) {
                break missingId;
            }

            id = R.id.iv_push_whole;
            ImageView ivPushWhole = ViewBindings.findChildViewById(rootView, id);
            if (ivPushWhole == null) {
                break missingId;
            }

            // The cast comes after all four lookups, so missing views are reported before a wrong
            // root type would surface as ClassCastException.
            RelativeLayout rlContainer = (RelativeLayout) rootView;

            return new LayoutBillListHeaderSystemNotifyCloseBinding((RelativeLayout) rootView,
                    dividerTop, ivClosePushNotify, ivPushContent, ivPushWhole, rlContainer);
        }
        // Reached only through a break, with id still holding the id of the lookup that returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
