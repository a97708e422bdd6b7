/*
 * Gives typed access to the fragment_dispatch_billing_detail layout: a RelativeLayout root with a
 * LoadingLayout, a RecyclerView and two TextViews. inflate builds the view tree and calls bind.
 * bind looks up each child by id in a fixed order and either returns a full binding or throws,
 * naming the first id it could not find.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

import ezy.ui.layout.LoadingLayout;

public final class FragmentDispatchBillingDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Found through R.id.loading, an id whose name differs from the field's, so renaming that id
   * means changing bind.
   */
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvPayByWechat;

  @NonNull
  public final TextView tvTips;

  private FragmentDispatchBillingDetailBinding(@NonNull RelativeLayout rootLayout,
      @NonNull LoadingLayout loadingLayout, @NonNull RecyclerView rvList,
      @NonNull TextView tvPayByWechat, @NonNull TextView tvTips) {
    this.rootLayout = rootLayout;
    this.loadingLayout = loadingLayout;
    this.rvList = rvList;
    this.tvPayByWechat = tvPayByWechat;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentDispatchBillingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDispatchBillingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false so bind receives the inflated root. Attaching happens separately
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dispatch_billing_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDispatchBillingDetailBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in this order, so when several children are missing the error reports loading
      // first.
      id = R.id.loading;
      LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_pay_by_wechat;
      TextView tvPayByWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvPayByWechat == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root of another type throws
      // ClassCastException here.
      return new FragmentDispatchBillingDetailBinding((RelativeLayout) rootView, loadingLayout,
          rvList, tvPayByWechat, tvTips);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
