/*
 * Binds the listview_footer_gridview layout: an image view, a RecyclerView, a RelativeLayout with
 * a text view, and the root exposed as container. inflate creates the tree and hands its root to
 * bind. bind checks four child ids in order and returns a fully populated binding or throws naming
 * the first missing one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ListviewFooterGridviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowUpIcon;

  /**
   * Filled from rcl_goods_recommand; the view under that id must be a RecyclerView.
   */
  @NonNull
  public final RecyclerView goodsRecommendList;

  /**
   * The root itself, so it equals the value getRoot returns.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout pullUpLayout;

  @NonNull
  public final TextView loadMoreText;

  private ListviewFooterGridviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowUpIcon, @NonNull RecyclerView goodsRecommendList,
      @NonNull RelativeLayout container, @NonNull RelativeLayout pullUpLayout,
      @NonNull TextView loadMoreText) {
    this.rootView = rootView;
    this.arrowUpIcon = arrowUpIcon;
    this.goodsRecommendList = goodsRecommendList;
    this.container = container;
    this.pullUpLayout = pullUpLayout;
    this.loadMoreText = loadMoreText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewFooterGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewFooterGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root rather than parent depends on this false; parent, if given,
    // supplies layout params.
    View root = inflater.inflate(R.layout.listview_footer_gridview, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewFooterGridviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_arrow_up;
      ImageView arrowUpIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowUpIcon == null) {
        break missingId;
      }

      id = R.id.rcl_goods_recommand;
      RecyclerView goodsRecommendList = ViewBindings.findChildViewById(rootView, id);
      if (goodsRecommendList == null) {
        break missingId;
      }

      // Placed after two lookups: if iv_arrow_up or rcl_goods_recommand is missing, the named-id
      // error fires before this cast can fail on a root that is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.rlayout_pull_up;
      RelativeLayout pullUpLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullUpLayout == null) {
        break missingId;
      }

      // Last lookup; the constructor runs only after it succeeds, so it never receives a null.
      id = R.id.tv_pull_up_load_more;
      TextView loadMoreText = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreText == null) {
        break missingId;
      }

      return new ListviewFooterGridviewBinding((RelativeLayout) rootView, arrowUpIcon,
          goodsRecommendList, container, pullUpLayout, loadMoreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
