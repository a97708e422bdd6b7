/*
 * Binds the shangpin info layout's image, name, info text and inner layout to fields. inflate
 * inflates the layout and hands the root to bind, which returns a binding only if every required
 * child ID is found and otherwise throws, naming the first missing one.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class CommonLayoutShangpinInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself rather than a child, so it is the same object as getRoot().
   */
  @NonNull
  public final LinearLayout llShangpinContainer;

  @NonNull
  public final ImageView ivGoodsImg;

  @NonNull
  public final LinearLayout layoutGoodsPicAndName;

  @NonNull
  public final TextView tvGoodsInfo;

  @NonNull
  public final TextView tvGoodsName;

  private CommonLayoutShangpinInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llShangpinContainer, @NonNull ImageView ivGoodsImg,
      @NonNull LinearLayout layoutGoodsPicAndName, @NonNull TextView tvGoodsInfo,
      @NonNull TextView tvGoodsName) {
    this.rootView = rootView;
    this.llShangpinContainer = llShangpinContainer;
    this.ivGoodsImg = ivGoodsImg;
    this.layoutGoodsPicAndName = layoutGoodsPicAndName;
    this.tvGoodsInfo = tvGoodsInfo;
    this.tvGoodsName = tvGoodsName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutShangpinInfoBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException before any missing ID can be reported.
    LinearLayout llShangpinContainer = (LinearLayout) rootView;
    int id;
    // Lookups run in the order iv_goods_img, layout_goods_pic_and_name, tv_goods_info,
    // tv_goods_name; the first absent one breaks out with id still set to it.
    missingId: {
      id = R.id.iv_goods_img;
      ImageView ivGoodsImg = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsImg == null) {
        break missingId;
      }

      id = R.id.layout_goods_pic_and_name;
      LinearLayout layoutGoodsPicAndName = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoodsPicAndName == null) {
        break missingId;
      }

      id = R.id.tv_goods_info;
      TextView tvGoodsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsInfo == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      return new CommonLayoutShangpinInfoBinding((LinearLayout) rootView, llShangpinContainer,
          ivGoodsImg, layoutGoodsPicAndName, tvGoodsInfo, tvGoodsName);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CommonLayoutShangpinInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutShangpinInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached through addView rather than by the inflater, so the inflater returns
    // the layout's own LinearLayout, which bind casts. parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.common_layout_shangpin_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
