/*
 * Binds the query header layout, a RelativeLayout root holding a QueryRefreshHeaderView and a
 * message TextView. Both inflate overloads end in bind. bind looks up the two ids in order and
 * builds the binding only when both are found. Otherwise it throws a NullPointerException carrying
 * the resource name of the first missing id.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.refreshheader.QueryRefreshHeaderView;

public final class LayoutQueryExpressHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as QueryRefreshHeaderView, so bind's assignment fails with ClassCastException if the
   * view with iv_refresh_img is another class.
   */
  @NonNull
  public final QueryRefreshHeaderView refreshImg;

  @NonNull
  public final TextView messageTips;

  private LayoutQueryExpressHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull QueryRefreshHeaderView refreshImg, @NonNull TextView messageTips) {
    this.rootView = rootView;
    this.refreshImg = refreshImg;
    this.messageTips = messageTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQueryExpressHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQueryExpressHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, which bind needs. Attaching
    // is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_query_express_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQueryExpressHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_refresh_img;
      QueryRefreshHeaderView refreshImg = ViewBindings.findChildViewById(rootView, id);
      if (refreshImg == null) {
        break missingId;
      }

      id = R.id.tv_message_tips;
      TextView messageTips = ViewBindings.findChildViewById(rootView, id);
      if (messageTips == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a RelativeLayout.
      return new LayoutQueryExpressHeaderBinding((RelativeLayout) rootView, refreshImg,
          messageTips);
    }
    // For example, if iv_refresh_img is found but tv_message_tips is not, id was last set to
    // tv_message_tips, so the message ends in id/tv_message_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
