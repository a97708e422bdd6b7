/*
 * Gives typed access to the views of the adapter_shixiao_item layout: a RelativeLayout root
 * holding a KdCircleImageView, an ImageView and two TextViews. Both inflate overloads inflate
 * without attaching, add the root to the parent only when asked, and then call bind. bind finds
 * the four children by id in declared order and fails on the first one missing with a
 * NullPointerException naming that id. All fields are final and are set once by the private
 * constructor.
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

public final class AdapterShixiaoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final KdCircleImageView cirIvCompanyLogo;

  @NonNull
  public final ImageView ivShixiaoDetail;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvShixiaoSearchResult;

  /**
   * Private, so an instance exists only after bind has found all four views.
   */
  private AdapterShixiaoItemBinding(@NonNull RelativeLayout rootView,
      @NonNull KdCircleImageView cirIvCompanyLogo, @NonNull ImageView ivShixiaoDetail,
      @NonNull TextView tvCompanyName, @NonNull TextView tvShixiaoSearchResult) {
    this.rootView = rootView;
    this.cirIvCompanyLogo = cirIvCompanyLogo;
    this.ivShixiaoDetail = ivShixiaoDetail;
    this.tvCompanyName = tvCompanyName;
    this.tvShixiaoSearchResult = tvShixiaoSearchResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterShixiaoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterShixiaoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.adapter_shixiao_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterShixiaoItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run logo, detail icon, company name, then search result; with two views missing,
      // only the first in this order is reported.
      id = R.id.cirIv_company_logo;
      KdCircleImageView cirIvCompanyLogo = ViewBindings.findChildViewById(rootView, id);
      if (cirIvCompanyLogo == null) {
        break missingId;
      }

      id = R.id.iv_shixiao_detail;
      ImageView ivShixiaoDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivShixiaoDetail == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_shixiao_search_result;
      TextView tvShixiaoSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (tvShixiaoSearchResult == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout throws ClassCastException here.
      return new AdapterShixiaoItemBinding((RelativeLayout) rootView, cirIvCompanyLogo,
          ivShixiaoDetail, tvCompanyName, tvShixiaoSearchResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
