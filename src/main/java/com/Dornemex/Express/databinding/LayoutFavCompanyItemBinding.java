/*
 * Binds the six named children of the favorite company row, beneath a RelativeLayout root, to
 * typed fields. The inflate overloads create the tree from R.layout.layout_fav_company_item and
 * pass it to bind. bind looks up each ID in order and either returns a filled instance or throws,
 * naming the first missing view. Most of its IDs, such as bottom_divider and tv_child_item_name,
 * also appear in LayoutExpressListChildItemBinding, because resource IDs are shared across
 * layouts.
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

public final class LayoutFavCompanyItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView imgIsNew;

  /**
   * The logo is looked up under R.id.iv_express_company_logo, not the iv_company_logo ID used by
   * the child-row binding.
   */
  @NonNull
  public final KdCircleImageView ivExpressCompanyLogo;

  @NonNull
  public final RelativeLayout relativeContent;

  @NonNull
  public final TextView tvChildItemName;

  @NonNull
  public final TextView tvChildItemPhone;

  /**
   * This constructor is private and is called only from bind, which has already rejected null
   * views.
   */
  private LayoutFavCompanyItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomDivider, @NonNull ImageView imgIsNew,
      @NonNull KdCircleImageView ivExpressCompanyLogo, @NonNull RelativeLayout relativeContent,
      @NonNull TextView tvChildItemName, @NonNull TextView tvChildItemPhone) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.imgIsNew = imgIsNew;
    this.ivExpressCompanyLogo = ivExpressCompanyLogo;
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
  public static LayoutFavCompanyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFavCompanyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the return value is this row's root, which bind needs.
    View root = inflater.inflate(R.layout.layout_fav_company_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFavCompanyItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // img_isnew is shared with LayoutExpressListChildItemBinding. Dropping it from only this
      // layout still compiles, but bind then throws here at runtime.
      id = R.id.img_isnew;
      ImageView imgIsNew = ViewBindings.findChildViewById(rootView, id);
      if (imgIsNew == null) {
        break missingId;
      }

      id = R.id.iv_express_company_logo;
      KdCircleImageView ivExpressCompanyLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivExpressCompanyLogo == null) {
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

      // All six lookups succeeded, and the root cast is the last step that can still fail.
      return new LayoutFavCompanyItemBinding((RelativeLayout) rootView, bottomDivider, imgIsNew,
          ivExpressCompanyLogo, relativeContent, tvChildItemName, tvChildItemPhone);
    }
    // Example: if relative_content is missing, id holds R.id.relative_content after the three
    // earlier lookups pass, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
