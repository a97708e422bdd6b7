/*
 * Binds activity_commodityinfomation, whose LinearLayout root holds a single RecyclerView exposed
 * as rclGoodsRecommend. inflate creates the tree and bind finds the list by the id
 * rcl_goods_recommand, throwing with that id's resource name if it is absent.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ActivityCommodityinfomationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rclGoodsRecommend;

  private ActivityCommodityinfomationBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rclGoodsRecommend) {
    this.rootView = rootView;
    this.rclGoodsRecommend = rclGoodsRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommodityinfomationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. The root is added before bind checks for the
   * list, so if bind throws, the view remains attached.
   */
  @NonNull
  public static ActivityCommodityinfomationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_commodityinfomation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommodityinfomationBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // The field is spelled rclGoodsRecommend but the lookup uses rcl_goods_recommand, so the
      // layout must carry the id as spelled here.
      id = R.id.rcl_goods_recommand;
      RecyclerView rclGoodsRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rclGoodsRecommend == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new ActivityCommodityinfomationBinding((LinearLayout) rootView, rclGoodsRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
