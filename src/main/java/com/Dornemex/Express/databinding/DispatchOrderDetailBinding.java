/*
 * Binds the dispatch_order_detail layout, a FrameLayout root holding an included address section,
 * a TextView and a ViewStub. bind looks up common_order_address and wraps it in
 * CommonOrderAddressBinding. It then finds tv_wechat_score_order and view_stub_order_info,
 * throwing with the first id it cannot find.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class DispatchOrderDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is a nested binding rather than a View, so the included layout's children are reached
   * through commonOrderAddress.
   */
  @NonNull
  public final CommonOrderAddressBinding commonOrderAddress;

  @NonNull
  public final TextView wechatScoreOrder;

  /**
   * Refers to the stub itself; once the stub is inflated, Android replaces it in the hierarchy, so
   * this reference does not point at the displayed content.
   */
  @NonNull
  public final ViewStub infoStub;

  private DispatchOrderDetailBinding(@NonNull FrameLayout rootView,
      @NonNull CommonOrderAddressBinding commonOrderAddress,
      @NonNull TextView wechatScoreOrder, @NonNull ViewStub infoStub) {
    this.rootView = rootView;
    this.commonOrderAddress = commonOrderAddress;
    this.wechatScoreOrder = wechatScoreOrder;
    this.infoStub = infoStub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false; attaching is done by hand below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dispatch_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchOrderDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.common_order_address;
      View commonOrderAddress = ViewBindings.findChildViewById(rootView, id);
      if (commonOrderAddress == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything it throws is raised before
      // tv_wechat_score_order is checked.
      CommonOrderAddressBinding binding_commonOrderAddress = CommonOrderAddressBinding.bind(commonOrderAddress);

      id = R.id.tv_wechat_score_order;
      TextView wechatScoreOrder = ViewBindings.findChildViewById(rootView, id);
      if (wechatScoreOrder == null) {
        break missingId;
      }

      id = R.id.view_stub_order_info;
      // Found like any other view, which only works while the stub has not yet been inflated,
      // since inflation takes it out of the tree.
      ViewStub infoStub = ViewBindings.findChildViewById(rootView, id);
      if (infoStub == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new DispatchOrderDetailBinding((FrameLayout) rootView, binding_commonOrderAddress,
          wechatScoreOrder, infoStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
