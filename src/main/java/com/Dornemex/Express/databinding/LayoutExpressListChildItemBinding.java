/*
 * Holds typed references to the seven named children of the child row in the express list, plus
 * its RelativeLayout root. The inflate overloads build the tree from
 * R.layout.layout_express_list_child_item and hand it to bind. bind resolves each ID in turn and
 * either returns a full instance or throws with the name of the first missing view. Several of the
 * IDs also appear in LayoutFavCompanyItemBinding, because all layouts share one R.id namespace.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.KdCircleImageView;

public final class LayoutExpressListChildItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView imgFav;

  @NonNull
  public final ImageView imgIsNew;

  @NonNull
  public final KdCircleImageView ivCompanyLogo;

  @NonNull
  public final RelativeLayout relativeContent;

  @NonNull
  public final TextView tvChildItemName;

  @NonNull
  public final TextView tvChildItemPhone;

  /**
   * This constructor is private and only reachable from bind, which guarantees that every argument
   * is non-null.
   */
  private LayoutExpressListChildItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomDivider, @NonNull ImageView imgFav, @NonNull ImageView imgIsNew,
      @NonNull KdCircleImageView ivCompanyLogo, @NonNull RelativeLayout relativeContent,
      @NonNull TextView tvChildItemName, @NonNull TextView tvChildItemPhone) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.imgFav = imgFav;
    this.imgIsNew = imgIsNew;
    this.ivCompanyLogo = ivCompanyLogo;
    this.relativeContent = relativeContent;
    this.tvChildItemName = tvChildItemName;
    this.tvChildItemPhone = tvChildItemPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpressListChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExpressListChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still passing parent keeps the item root as the return value, which is
    // what bind expects. The parent only lends its layout parameter type.
    View root = inflater.inflate(R.layout.layout_express_list_child_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExpressListChildItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // The first lookup that returns null breaks out of this block. id keeps the value assigned
    // just before it, so the error names the right view.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.img_fav;
      ImageView imgFav = ViewBindings.findChildViewById(rootView, id);
      if (imgFav == null) {
        break missingId;
      }

      // The imgIsNew field maps to R.id.img_isnew, which is spelled differently from the field.
      // LayoutFavCompanyItemBinding also looks up img_isnew, so removing the ID from this layout
      // alone still compiles and fails only here at runtime.
      id = R.id.img_isnew;
      ImageView imgIsNew = ViewBindings.findChildViewById(rootView, id);
      if (imgIsNew == null) {
        break missingId;
      }

      id = R.id.iv_company_logo;
      KdCircleImageView ivCompanyLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCompanyLogo == null) {
        break missingId;
      }

      id = R.id.relative_content;
      RelativeLayout relativeContent = ViewBindings.findChildViewById(rootView, id);
      if (relativeContent == null) {
        break missingId;
      }

      id = R.id.tv_child_item_name;
      TextView tvChildItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvChildItemName == null) {
        break missingId;
      }

      id = R.id.tv_child_item_phone;
      TextView tvChildItemPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvChildItemPhone == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null views.
      return new LayoutExpressListChildItemBinding((RelativeLayout) rootView, bottomDivider, imgFav,
          imgIsNew, ivCompanyLogo, relativeContent, tvChildItemName, tvChildItemPhone);
    }
    // Example: if tv_child_item_phone is missing, the six earlier lookups succeed and id still
    // equals R.id.tv_child_item_phone. The message then ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
