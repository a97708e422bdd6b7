/*
 * Binds the item_member_privilege_layout layout, a LinearLayout root with three texts, to typed
 * fields. Inflation through either inflate overload funnels into bind, which can also be used on
 * an already inflated view. The container field is the root itself, taken by cast, while the three
 * texts are looked up by ID in order. The first missing text stops the binding with a
 * NullPointerException naming it.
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

public final class ItemMemberPrivilegeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvPrivilegeCom;

  @NonNull
  public final TextView tvPrivilegeCommonPrice;

  @NonNull
  public final TextView tvPrivilegeVipPrice;

  /**
   * Private; only bind creates instances, and rootView and container are always the same object.
   */
  private ItemMemberPrivilegeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView tvPrivilegeCom,
      @NonNull TextView tvPrivilegeCommonPrice, @NonNull TextView tvPrivilegeVipPrice) {
    this.rootView = rootView;
    this.container = container;
    this.tvPrivilegeCom = tvPrivilegeCom;
    this.tvPrivilegeCommonPrice = tvPrivilegeCommonPrice;
    this.tvPrivilegeVipPrice = tvPrivilegeVipPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberPrivilegeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberPrivilegeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching happens below, and it needs a
    // non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.item_member_privilege_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberPrivilegeLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // The root is reused as container instead of being searched for, because the ID lookups
      // search the root's descendants; a root that is not a LinearLayout fails here with
      // ClassCastException before any lookup.
      LinearLayout container = (LinearLayout) rootView;

      // From here id tracks the current lookup, so a break leaves it naming the missing text view.
      id = R.id.tv_privilege_com;
      TextView tvPrivilegeCom = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeCom == null) {
        break missingId;
      }

      id = R.id.tv_privilege_common_price;
      TextView tvPrivilegeCommonPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeCommonPrice == null) {
        break missingId;
      }

      id = R.id.tv_privilege_vip_price;
      TextView tvPrivilegeVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeVipPrice == null) {
        break missingId;
      }

      return new ItemMemberPrivilegeLayoutBinding((LinearLayout) rootView, container, tvPrivilegeCom,
          tvPrivilegeCommonPrice, tvPrivilegeVipPrice);
    }
    // Only reached through a break; the resource name of the missing ID becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
