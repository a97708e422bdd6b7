/*
 * Binds the express_result_footer layout: a LinearLayout root, exposed a second time as
 * contentView, plus a RelativeLayout, a TextView and a plain View found by id. bind resolves the
 * three children in order and builds the binding only when all exist; both inflate overloads route
 * through bind.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ExpressResultFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView. bind fills it from the root rather than from a lookup, so it can
   * never be missing.
   */
  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final RelativeLayout pullDownLayout;

  @NonNull
  public final TextView loadMoreText;

  /**
   * Bound to view_tianchong_kongbai and typed only as View, so any widget type in the layout
   * satisfies the lookup.
   */
  @NonNull
  public final View fillerView;

  private ExpressResultFooterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentView, @NonNull RelativeLayout pullDownLayout,
      @NonNull TextView loadMoreText, @NonNull View fillerView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.pullDownLayout = pullDownLayout;
    this.loadMoreText = loadMoreText;
    this.fillerView = fillerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpressResultFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressResultFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.express_result_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressResultFooterBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before the children are searched.
      LinearLayout contentView = (LinearLayout) rootView;

      // Lookups go pull-down layout, load-more text, filler view. If the text is missing, the
      // filler view is never searched and the message names tv_pull_down_load_more.
      id = R.id.rlayout_pull_down;
      RelativeLayout pullDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullDownLayout == null) {
        break missingId;
      }

      id = R.id.tv_pull_down_load_more;
      TextView loadMoreText = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreText == null) {
        break missingId;
      }

      id = R.id.view_tianchong_kongbai;
      View fillerView = ViewBindings.findChildViewById(rootView, id);
      if (fillerView == null) {
        break missingId;
      }

      return new ExpressResultFooterBinding((LinearLayout) rootView, contentView, pullDownLayout,
          loadMoreText, fillerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
