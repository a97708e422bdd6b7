/*
 * Binds the views of the fragment_city_sent_feed_detail layout into typed fields. inflate builds
 * the view tree and always hands its root to bind, which looks up each required child by id and
 * passes all of them to the private constructor. Every instance therefore holds non-null
 * references that are fixed at creation. When a child is absent, bind throws a
 * NullPointerException naming the first id it could not find.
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

public final class FragmentCitySentFeedDetailBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose RelativeLayout return type lets callers use
   * the root without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvPayByWechat;

  @NonNull
  public final TextView tvPayFeedRule;

  private FragmentCitySentFeedDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingLayout loading, @NonNull RecyclerView rvList,
      @NonNull TextView tvPayByWechat, @NonNull TextView tvPayFeedRule) {
    this.rootView = rootView;
    this.loading = loading;
    this.rvList = rvList;
    this.tvPayByWechat = tvPayByWechat;
    this.tvPayFeedRule = tvPayFeedRule;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCitySentFeedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCitySentFeedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params for the root,
    // while attaching is done separately below; passing true with a null parent makes addView
    // throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_city_sent_feed_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCitySentFeedDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run in field order and stop at the first null, so when several views are missing,
    // for example rv_list and tv_pay_feed_rule, the message names rv_list only.
    missingId: {
      id = R.id.loading;
      LoadingLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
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

      id = R.id.tv_pay_feed_rule;
      TextView tvPayFeedRule = ViewBindings.findChildViewById(rootView, id);
      if (tvPayFeedRule == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type raises a
      // ClassCastException here rather than the missing-view error.
      return new FragmentCitySentFeedDetailBinding((RelativeLayout) rootView, loading, rvList,
          tvPayByWechat, tvPayFeedRule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
