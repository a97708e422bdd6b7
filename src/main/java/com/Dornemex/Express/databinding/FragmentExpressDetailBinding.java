/*
 * Binds the fragment_express_detail layout, a RelativeLayout root, to twelve view fields plus a
 * nested LayoutHeaderTitleNormalBinding for the header. inflate loads the layout detached, adds it
 * to a parent only when asked, and passes it to bind, which resolves each id in order. The header
 * view is found by id like the others and then handed to LayoutHeaderTitleNormalBinding.bind, so
 * callers reach it through headerTitle. The first id with no view stops binding with a
 * NullPointerException naming that id.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.KdCircleImageView;

public final class FragmentExpressDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgTips;

  @NonNull
  public final LinearLayout layoutAvatar;

  @NonNull
  public final LinearLayout layoutNotice;

  /**
   * The view found at logo_view must be a KdCircleImageView, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final KdCircleImageView logoView;

  /**
   * Holds the binding object built from the view at ly_header_title_normal, not that view itself.
   */
  @NonNull
  public final LayoutHeaderTitleNormalBinding headerTitle;

  @NonNull
  public final RelativeLayout rvBottom;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvExpressSearch;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvScanLots;

  @NonNull
  public final TextView tvWebsite;

  private FragmentExpressDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgTips,
      @NonNull LinearLayout layoutAvatar, @NonNull LinearLayout layoutNotice,
      @NonNull KdCircleImageView logoView, @NonNull LayoutHeaderTitleNormalBinding headerTitle,
      @NonNull RelativeLayout rvBottom, @NonNull TextView tvCall, @NonNull TextView tvExpressSearch,
      @NonNull TextView tvName, @NonNull TextView tvNotice, @NonNull TextView tvPhone,
      @NonNull TextView tvScanLots, @NonNull TextView tvWebsite) {
    this.rootView = rootView;
    this.imgTips = imgTips;
    this.layoutAvatar = layoutAvatar;
    this.layoutNotice = layoutNotice;
    this.logoView = logoView;
    this.headerTitle = headerTitle;
    this.rvBottom = rvBottom;
    this.tvCall = tvCall;
    this.tvExpressSearch = tvExpressSearch;
    this.tvName = tvName;
    this.tvNotice = tvNotice;
    this.tvPhone = tvPhone;
    this.tvScanLots = tvScanLots;
    this.tvWebsite = tvWebsite;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExpressDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExpressDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root for bind. If
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_express_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExpressDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order, and only the first missing id is reported. For example, if both
      // img_tips and tv_website are absent, the message names img_tips.
      id = R.id.img_tips;
      ImageView imgTips = ViewBindings.findChildViewById(rootView, id);
      if (imgTips == null) {
        break missingId;
      }

      id = R.id.layout_avatar;
      LinearLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.layout_notice;
      LinearLayout layoutNotice = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotice == null) {
        break missingId;
      }

      id = R.id.logo_view;
      KdCircleImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.ly_header_title_normal;
      // Kept as a plain View because only its binding is stored. The null check comes first, so a
      // missing header is reported under ly_header_title_normal.
      View headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups, so it takes effect even when a later
      // id such as tv_website turns out to be missing.
      LayoutHeaderTitleNormalBinding binding_headerTitle =
          LayoutHeaderTitleNormalBinding.bind(headerTitle);

      id = R.id.rv_bottom;
      RelativeLayout rvBottom = ViewBindings.findChildViewById(rootView, id);
      if (rvBottom == null) {
        break missingId;
      }

      id = R.id.tv_call;
      TextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_express_search;
      TextView tvExpressSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressSearch == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_scan_lots;
      TextView tvScanLots = ViewBindings.findChildViewById(rootView, id);
      if (tvScanLots == null) {
        break missingId;
      }

      id = R.id.tv_website;
      TextView tvWebsite = ViewBindings.findChildViewById(rootView, id);
      if (tvWebsite == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. binding_headerTitle, not the raw header
      // view, fills the headerTitle slot.
      return new FragmentExpressDetailBinding((RelativeLayout) rootView, imgTips, layoutAvatar,
          layoutNotice, logoView, binding_headerTitle, rvBottom, tvCall, tvExpressSearch, tvName,
          tvNotice, tvPhone, tvScanLots, tvWebsite);
    }
    // The message gives the full resource name, for example package:id/tv_scan_lots, instead of
    // the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
