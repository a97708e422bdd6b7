/*
 * Wraps the inflated footer_more_mall_view layout so callers reach its image and name views as
 * typed fields instead of calling findViewById. inflate builds the view tree and passes it to
 * bind. bind resolves each child by id and builds the holder through the private constructor.
 * getRoot returns the top view, ready to add to a parent.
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

public final class FooterMoreMallViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView goodsImage;

  @NonNull
  public final TextView goodsName;

  private FooterMoreMallViewBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView goodsImage, @NonNull TextView goodsName) {
    this.rootLayout = rootLayout;
    this.goodsImage = goodsImage;
    this.goodsName = goodsName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FooterMoreMallViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterMoreMallViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params here; attaching happens below,
    // which means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.footer_more_mall_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterMoreMallViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being looked up, so breaking out of this block leaves the
    // missing view's id behind for the error message.
    missingId: {
      id = R.id.iv_mall_goods_image;
      ImageView goodsImage = ViewBindings.findChildViewById(rootView, id);
      if (goodsImage == null) {
        break missingId;
      }

      id = R.id.tv_mall_goods_name;
      TextView goodsName = ViewBindings.findChildViewById(rootView, id);
      if (goodsName == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view error.
      return new FooterMoreMallViewBinding((ConstraintLayout) rootView, goodsImage, goodsName);
    }
    // getResourceName turns the int id into a name of the form package:id/entry, so a missing name
    // view yields a message ending in id/tv_mall_goods_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
