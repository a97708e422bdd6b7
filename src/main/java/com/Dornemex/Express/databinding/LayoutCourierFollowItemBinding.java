/*
 * Binds the four child views of layout_courier_follow_item under a LinearLayout root: one
 * KdCircleImageView and three TextViews. inflate passes the inflated root to bind, which looks the
 * ids up in order and throws a NullPointerException naming the first one absent.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.KdCircleImageView;

public final class LayoutCourierFollowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a KdCircleImageView at iv_courier_follower_logo; any other view class there makes bind
   * fail with ClassCastException at the lookup.
   */
  @NonNull
  public final KdCircleImageView ivCourierFollowerLogo;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCourierName;

  @NonNull
  public final TextView tvTime;

  private LayoutCourierFollowItemBinding(@NonNull LinearLayout rootView,
      @NonNull KdCircleImageView ivCourierFollowerLogo, @NonNull TextView tvContent,
      @NonNull TextView tvCourierName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivCourierFollowerLogo = ivCourierFollowerLogo;
    this.tvContent = tvContent;
    this.tvCourierName = tvCourierName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCourierFollowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true, then adds the root itself,
   * so parent must be non-null in that case.
   */
  @NonNull
  public static LayoutCourierFollowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_courier_follow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCourierFollowItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported below.
    int id;
    // A null lookup breaks out with id left at the failing value; with tv_content and tv_time both
    // missing, only tv_content is named because it is checked first.
    missingId: {
      id = R.id.iv_courier_follower_logo;
      KdCircleImageView ivCourierFollowerLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCourierFollowerLogo == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_courier_name;
      TextView tvCourierName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourierName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all four lookups succeed, so a root of another
      // class fails here with ClassCastException.
      return new LayoutCourierFollowItemBinding((LinearLayout) rootView, ivCourierFollowerLogo,
          tvContent, tvCourierName, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
