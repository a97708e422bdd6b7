/*
 * Binds the fragment_designated_courier_order layout, whose root is a RelativeLayout holding a
 * confirm text view, a CardView menu, a RecyclerView, a MarqueeTextView and an included tips
 * block. bind looks up the five ids in order and stops at the first one missing, reporting it by
 * resource name. The rl_special_tips view is wrapped in its own ItemDesignatedSpecialTipsBinding
 * before the remaining lookups run. Both inflate overloads end by calling bind on the freshly
 * inflated root.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.MarqueeTextView;

public final class FragmentDesignatedCourierOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView commonConfirm;

  @NonNull
  public final CardView llBottomMenu;

  /**
   * Holds a binding over the rl_special_tips view; the view itself is not kept as a field here.
   */
  @NonNull
  public final ItemDesignatedSpecialTipsBinding rlSpecialTips;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final MarqueeTextView tvMarketStateTips;

  /**
   * Private, because bind is the only caller and it passes views it has already checked for null.
   */
  private FragmentDesignatedCourierOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView commonConfirm, @NonNull CardView llBottomMenu,
      @NonNull ItemDesignatedSpecialTipsBinding rlSpecialTips, @NonNull RecyclerView rvList,
      @NonNull MarqueeTextView tvMarketStateTips) {
    this.rootView = rootView;
    this.commonConfirm = commonConfirm;
    this.llBottomMenu = llBottomMenu;
    this.rlSpecialTips = rlSpecialTips;
    this.rvList = rvList;
    this.tvMarketStateTips = tvMarketStateTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDesignatedCourierOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDesignatedCourierOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attachToParent false gives the root layout params derived
    // from the parent and leaves the add to the check below.
    View root = inflater.inflate(R.layout.fragment_designated_courier_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDesignatedCourierOrderBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.common_confirm;
      TextView commonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (commonConfirm == null) {
        break missingId;
      }

      id = R.id.ll_bottom_menu;
      CardView llBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llBottomMenu == null) {
        break missingId;
      }

      id = R.id.rl_special_tips;
      View rlSpecialTips = ViewBindings.findChildViewById(rootView, id);
      if (rlSpecialTips == null) {
        break missingId;
      }
      // Built as soon as rl_special_tips is found. If rv_list or tv_market_state_tips is then
      // missing, this nested binding is dropped along with the thrown exception.
      ItemDesignatedSpecialTipsBinding binding_rlSpecialTips = ItemDesignatedSpecialTipsBinding.bind(rlSpecialTips);

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_market_state_tips;
      MarqueeTextView tvMarketStateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketStateTips == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all five
      // lookups have passed.
      return new FragmentDesignatedCourierOrderBinding((RelativeLayout) rootView, commonConfirm,
          llBottomMenu, binding_rlSpecialTips, rvList, tvMarketStateTips);
    }
    // id still holds the last value assigned before the break, for example R.id.ll_bottom_menu
    // when only the CardView is absent, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
