/*
 * Holds typed references to the children of one item_special_courier tree: five ImageViews, one
 * LinearLayout, two RelativeLayouts and two TextViews. It also holds an
 * ItemCourierOperactionBinding built from the rl_courier_operaction subtree. inflate inflates the
 * layout, optionally adds it to a parent and calls bind. bind checks eleven ids in a fixed order
 * and builds the nested binding as soon as its subtree is found. It throws with the resource name
 * of the first id it cannot find. The root is cast to LinearLayout only after every lookup has
 * succeeded.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ItemSpecialCourierBinding implements ViewBinding {

    /**
     * Returned by getRoot; it is the rootView passed to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageView cardBg;

    @NonNull
    public final ImageView cardBgMask;

    @NonNull
    public final ImageView collectCourierMenu;

    @NonNull
    public final ImageView unactIcon;

    @NonNull
    public final ImageView wishSentLogo;

    @NonNull
    public final LinearLayout comList;

    @NonNull
    public final RelativeLayout cardBgLayout;

    @NonNull
    public final RelativeLayout courierMenuLayout;

    /**
     * Holds the binding object built from the rl_courier_operaction subtree, not the subtree View
     * itself.
     */
    @NonNull
    public final ItemCourierOperactionBinding operactionBinding;

    @NonNull
    public final TextView benefits;

    @NonNull
    public final TextView deleteCourierInactive;

    private ItemSpecialCourierBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView cardBg,
            @NonNull ImageView cardBgMask, @NonNull ImageView collectCourierMenu, @NonNull ImageView unactIcon,
            @NonNull ImageView wishSentLogo, @NonNull LinearLayout comList, @NonNull RelativeLayout cardBgLayout,
            @NonNull RelativeLayout courierMenuLayout, @NonNull ItemCourierOperactionBinding operactionBinding,
            @NonNull TextView benefits, @NonNull TextView deleteCourierInactive) {
        this.rootLayout = rootLayout;
        this.cardBg = cardBg;
        this.cardBgMask = cardBgMask;
        this.collectCourierMenu = collectCourierMenu;
        this.unactIcon = unactIcon;
        this.wishSentLogo = wishSentLogo;
        this.comList = comList;
        this.cardBgLayout = cardBgLayout;
        this.courierMenuLayout = courierMenuLayout;
        this.operactionBinding = operactionBinding;
        this.benefits = benefits;
        this.deleteCourierInactive = deleteCourierInactive;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemSpecialCourierBinding inflate(@NonNull LayoutInflater inflater) {
        return ItemSpecialCourierBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSpecialCourierBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the root take the parent's layout
        // params; adding it is left to the explicit addView below.
        View root = inflater.inflate(R.layout.item_special_courier, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // unchecked.
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemSpecialCourierBinding.bind(root);
    }

    @NonNull
    public static ItemSpecialCourierBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // id always holds the id being checked, so a break reports the earliest absent view in
        // this order even if later ones are also absent.
        missingId: {
            id = R.id.iv_card_bg;
            ImageView cardBg = ViewBindings.findChildViewById(rootView, id);
            if (cardBg == null) {
                break missingId;
            }

            id = R.id.iv_card_bg_mask;
            ImageView cardBgMask = ViewBindings.findChildViewById(rootView, id);
            if (cardBgMask == null) {
                break missingId;
            }

            id = R.id.iv_collect_courier_menu;
            ImageView collectCourierMenu = ViewBindings.findChildViewById(rootView, id);
            if (collectCourierMenu == null) {
                break missingId;
            }

            id = R.id.iv_unact;
            ImageView unactIcon = ViewBindings.findChildViewById(rootView, id);
            if (unactIcon == null) {
                break missingId;
            }

            id = R.id.iv_wish_sent_logo;
            ImageView wishSentLogo = ViewBindings.findChildViewById(rootView, id);
            if (wishSentLogo == null) {
                break missingId;
            }

            id = R.id.ll_com_list;
            LinearLayout comList = ViewBindings.findChildViewById(rootView, id);
            if (comList == null) {
                break missingId;
            }

            id = R.id.rl_card_bg;
            RelativeLayout cardBgLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardBgLayout == null) {
                break missingId;
            }

            id = R.id.rl_courier_menu;
            RelativeLayout courierMenuLayout = ViewBindings.findChildViewById(rootView, id);
            if (courierMenuLayout == null) {
                break missingId;
            }

            id = R.id.rl_courier_operaction;
            // This is fetched as a plain View because it is only handed to
            // ItemCourierOperactionBinding.bind. Any exception that call throws leaves this method
            // directly instead of going through the missing-id message below.
            View operactionBinding = ViewBindings.findChildViewById(rootView, id);
            if (operactionBinding == null) {
                break missingId;
            }
            // The nested bind runs before tv_benefits and tv_delete_courier_inactive are checked,
            // so a failure inside it surfaces first even when those two ids are also absent.
            ItemCourierOperactionBinding binding_operactionBinding = ItemCourierOperactionBinding.bind(operactionBinding);

            id = R.id.tv_benefits;
            TextView benefits = ViewBindings.findChildViewById(rootView, id);
            if (benefits == null) {
                break missingId;
            }

            id = R.id.tv_delete_courier_inactive;
            TextView deleteCourierInactive = ViewBindings.findChildViewById(rootView, id);
            if (deleteCourierInactive == null) {
                break missingId;
            }

            // The LinearLayout cast comes last, so a root of another type passes every lookup and
            // only then fails here with ClassCastException.
            return new ItemSpecialCourierBinding((LinearLayout) rootView, cardBg, cardBgMask, collectCourierMenu,
                    unactIcon, wishSentLogo, comList, cardBgLayout, courierMenuLayout, binding_operactionBinding,
                    benefits, deleteCourierInactive);
        }
        // getResourceName converts the id held at the break into its package:type/name string for
        // the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
