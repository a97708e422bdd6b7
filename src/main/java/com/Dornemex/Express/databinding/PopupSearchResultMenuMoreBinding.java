/*
 * Binds popup_search_result_menu_more: a RelativeLayout root, also exposed as container, with four
 * TextViews, a LinearLayout and two plain Views found by id. bind walks the seven required ids in
 * field order and stops at the first null lookup. It turns that id into a resource name for a
 * NullPointerException. The inflate overloads only build the tree and forward it to bind.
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

public final class PopupSearchResultMenuMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView qianshou;

  @NonNull
  public final TextView zhiding;

  @NonNull
  public final LinearLayout popupMore;

  /**
   * Typed as plain View, so any view class under popu_more_divider_1 is accepted without a
   * narrower cast; the same holds for divider2.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  /**
   * Same object as rootView, taken from a cast of the root rather than from an id lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView delete;

  private PopupSearchResultMenuMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView qianshou, @NonNull TextView zhiding, @NonNull LinearLayout popupMore,
      @NonNull View divider1, @NonNull View divider2, @NonNull RelativeLayout container,
      @NonNull TextView cancel, @NonNull TextView delete) {
    this.rootView = rootView;
    this.qianshou = qianshou;
    this.zhiding = zhiding;
    this.popupMore = popupMore;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.container = container;
    this.cancel = cancel;
    this.delete = delete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSearchResultMenuMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSearchResultMenuMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with the parent used only for layout params. When attachToParent is true
    // the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.popup_search_result_menu_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSearchResultMenuMoreBinding bind(@NonNull View rootView) {
    // Always set to the id being looked up, so the code after the labeled block can report which
    // view was missing.
    int id;
    missingId: {
      id = R.id.btn_qianshou;
      TextView qianshou = ViewBindings.findChildViewById(rootView, id);
      if (qianshou == null) {
        break missingId;
      }

      id = R.id.btn_zhiding;
      TextView zhiding = ViewBindings.findChildViewById(rootView, id);
      if (zhiding == null) {
        break missingId;
      }

      id = R.id.layout_popup_more;
      LinearLayout popupMore = ViewBindings.findChildViewById(rootView, id);
      if (popupMore == null) {
        break missingId;
      }

      id = R.id.popu_more_divider_1;
      // ViewBindings.findChildViewById searches below the root, so an id carried by the root
      // itself never satisfies one of these lookups.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.popu_more_divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      // No id is involved, so a wrong root type surfaces as ClassCastException here, after five
      // successful lookups.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      return new PopupSearchResultMenuMoreBinding((RelativeLayout) rootView, qianshou, zhiding,
          popupMore, divider1, divider2, container, cancel, delete);
    }
    // Example: with btn_qianshou and btn_zhiding found but layout_popup_more missing, id is
    // R.id.layout_popup_more. The later lookups never run, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
