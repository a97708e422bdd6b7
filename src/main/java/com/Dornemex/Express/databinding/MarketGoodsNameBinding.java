/*
 * Binds market_goods_name, a RelativeLayout holding an ImageView, a Material TabLayout, two
 * TextViews, two plain separator Views and an androidx ViewPager. inflate creates the tree and
 * optionally attaches it. bind then resolves the seven children by id, and the private constructor
 * stores them. The binding only holds references; nothing in this class links the tabs to the
 * pager or gives the pager content.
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
import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.R;
import com.google.android.material.tabs.TabLayout;

public final class MarketGoodsNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeDialogIcon;

  /**
   * bottomTabs and goodsPager are independent fields. Linking them, for example with
   * TabLayout.setupWithViewPager, has to be done outside this class.
   */
  @NonNull
  public final TabLayout bottomTabs;

  @NonNull
  public final TextView commentDone;

  @NonNull
  public final TextView commentTitle;

  @NonNull
  public final View separator;

  /**
   * separator and separator2 come from view_sep and view_sep2. Both are plain Views, so only their
   * position in the constructor call tells them apart.
   */
  @NonNull
  public final View separator2;

  @NonNull
  public final ViewPager goodsPager;

  private MarketGoodsNameBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeDialogIcon, @NonNull TabLayout bottomTabs,
      @NonNull TextView commentDone, @NonNull TextView commentTitle, @NonNull View separator,
      @NonNull View separator2, @NonNull ViewPager goodsPager) {
    this.rootView = rootView;
    this.closeDialogIcon = closeDialogIcon;
    this.bottomTabs = bottomTabs;
    this.commentDone = commentDone;
    this.commentTitle = commentTitle;
    this.separator = separator;
    this.separator2 = separator2;
    this.goodsPager = goodsPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketGoodsNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketGoodsNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so that the returned view is this layout's root,
    // which bind needs. Adding to the parent is a separate step.
    View root = inflater.inflate(R.layout.market_goods_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketGoodsNameBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource that was not found.
    int id;
    // Seven lookups run in the order below, and the first one not found ends the block with id set
    // to it. Example: if vp_goods is absent but the other six are present, the message names
    // vp_goods.
    missingId: {
      id = R.id.iv_close_comment_dialog;
      ImageView closeDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeDialogIcon == null) {
        break missingId;
      }

      id = R.id.tl_bottom_tab;
      TabLayout bottomTabs = ViewBindings.findChildViewById(rootView, id);
      if (bottomTabs == null) {
        break missingId;
      }

      id = R.id.tv_comment_done;
      TextView commentDone = ViewBindings.findChildViewById(rootView, id);
      if (commentDone == null) {
        break missingId;
      }

      id = R.id.tv_comment_title;
      TextView commentTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentTitle == null) {
        break missingId;
      }

      id = R.id.view_sep;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.view_sep2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.vp_goods;
      ViewPager goodsPager = ViewBindings.findChildViewById(rootView, id);
      if (goodsPager == null) {
        break missingId;
      }

      // Argument order must match the constructor. The two TextViews and the two separator Views
      // each share a type, so a swap would compile but bind the wrong views.
      return new MarketGoodsNameBinding((RelativeLayout) rootView, closeDialogIcon, bottomTabs,
          commentDone, commentTitle, separator, separator2, goodsPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as NullPointerException whose message holds the resource name
    // from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
