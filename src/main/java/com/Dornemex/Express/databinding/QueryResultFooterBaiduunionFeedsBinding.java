/*
 * Binds query_result_footer_baiduunion_feeds: a ConstraintLayout root, also exposed as container,
 * with two ImageViews and two TextViews found by id. bind casts the root first, then resolves
 * iv_ads_more, iv_ads_pic, tv_ads_label and tv_ads_title in order. It leaves the labeled block at
 * the first one missing, so the thrown message names that id. inflate only creates the view tree
 * and forwards it.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class QueryResultFooterBaiduunionFeedsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, filled from the cast at the start of bind.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView title;

  private QueryResultFooterBaiduunionFeedsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView moreIcon,
      @NonNull ImageView picture, @NonNull TextView label, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.moreIcon = moreIcon;
    this.picture = picture;
    this.label = label;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QueryResultFooterBaiduunionFeedsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QueryResultFooterBaiduunionFeedsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.query_result_footer_baiduunion_feeds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QueryResultFooterBaiduunionFeedsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast precedes every lookup, so a root of the wrong type throws ClassCastException
      // before any id is checked. id is still unset here, but no break can occur before it is
      // assigned.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_ads_more;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.iv_ads_pic;
      ImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.tv_ads_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.tv_ads_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new QueryResultFooterBaiduunionFeedsBinding((ConstraintLayout) rootView, container,
          moreIcon, picture, label, title);
    }
    // Example: if both images and tv_ads_label resolve but tv_ads_title does not, id is
    // R.id.tv_ads_title when the break happens, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
