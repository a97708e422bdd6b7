/*
 * Binds a smaller item layout with a ConstraintLayout root, giving the root again as container
 * plus two image views and two text views. inflate builds the tree from the layout resource,
 * attaches it only on request, and passes the root to bind. bind looks up four children in a fixed
 * order and throws an exception naming the first one absent. The binding is created only when all
 * four are present.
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

public final class LayoutWechatScoreItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself, so container and getRoot return the same view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageView48;

  @NonNull
  public final ImageView ivPayOnline;

  @NonNull
  public final TextView tvOpenWechat;

  @NonNull
  public final TextView tvTips;

  private LayoutWechatScoreItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView imageView48,
      @NonNull ImageView ivPayOnline, @NonNull TextView tvOpenWechat, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.container = container;
    this.imageView48 = imageView48;
    this.ivPayOnline = ivPayOnline;
    this.tvOpenWechat = tvOpenWechat;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWechatScoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent for addView. Inflation never attaches, so bind
   * always receives the layout's own root.
   */
  @NonNull
  public static LayoutWechatScoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_wechat_score_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWechatScoreItemBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast happens before any lookup, so a wrong root type fails immediately with a
      // ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.imageView48;
      // If only tv_tips were missing, three lookups would succeed, id would end as the tv_tips id,
      // and the message would name that view.
      ImageView imageView48 = ViewBindings.findChildViewById(rootView, id);
      if (imageView48 == null) {
        break missingId;
      }

      id = R.id.iv_pay_online;
      ImageView ivPayOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivPayOnline == null) {
        break missingId;
      }

      id = R.id.tv_open_wechat;
      TextView tvOpenWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenWechat == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Built only after all four lookups succeed; rootView fills both the root and container
      // parameters.
      return new LayoutWechatScoreItemBinding((ConstraintLayout) rootView, container, imageView48,
          ivPayOnline, tvOpenWechat, tvTips);
    }
    // Converts the id of the failed lookup into its resource name, which forms the message of the
    // NullPointerException thrown below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
