/*
 * Binds the item layout it inflates into typed fields. Either inflate overload builds the tree and
 * passes it to bind. bind casts the root, then finds five child views by id and stops with an
 * exception naming the first id it cannot find. The root appears twice, as the private rootView
 * and as the public layout field.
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

public final class LayoutAlipayItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind casts the root once for this field and again for the
   * constructor's first argument.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * Bound from id imageView59 and typed ImageView, so the view under that id must be an ImageView
   * or a subclass.
   */
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView aliPayOnlineImage;

  @NonNull
  public final TextView aliPayOnlineText;

  @NonNull
  public final TextView openAlipayText;

  @NonNull
  public final TextView tipsText;

  private LayoutAlipayItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView iconImage,
      @NonNull ImageView aliPayOnlineImage, @NonNull TextView aliPayOnlineText,
      @NonNull TextView openAlipayText, @NonNull TextView tipsText) {
    this.rootView = rootView;
    this.layout = layout;
    this.iconImage = iconImage;
    this.aliPayOnlineImage = aliPayOnlineImage;
    this.aliPayOnlineText = aliPayOnlineText;
    this.openAlipayText = openAlipayText;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlipayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlipayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams. Attaching happens below through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_alipay_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlipayItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when children are also missing.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.imageView59;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of id. If both iv_ali_pay_online and tv_tips were
      // absent, the error would name iv_ali_pay_online.
      id = R.id.iv_ali_pay_online;
      ImageView aliPayOnlineImage = ViewBindings.findChildViewById(rootView, id);
      if (aliPayOnlineImage == null) {
        break missingId;
      }

      id = R.id.tv_ali_pay_online;
      TextView aliPayOnlineText = ViewBindings.findChildViewById(rootView, id);
      if (aliPayOnlineText == null) {
        break missingId;
      }

      id = R.id.tv_open_alipay;
      TextView openAlipayText = ViewBindings.findChildViewById(rootView, id);
      if (openAlipayText == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      return new LayoutAlipayItemBinding((ConstraintLayout) rootView, layout, iconImage,
          aliPayOnlineImage, aliPayOnlineText, openAlipayText, tipsText);
    }
    // Converts the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
