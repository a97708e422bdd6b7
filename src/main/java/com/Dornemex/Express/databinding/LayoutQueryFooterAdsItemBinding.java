/*
 * Binds the ads footer item layout, whose root is itself the ImageView, so no child lookup is
 * done. Both inflate overloads end in bind, and the binding's getRoot() and ivImg return the same
 * view object.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Dornemex.Express.R;

public final class LayoutQueryFooterAdsItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivImg;

  private LayoutQueryFooterAdsItemBinding(@NonNull ImageView rootView, @NonNull ImageView ivImg) {
    this.rootView = rootView;
    this.ivImg = ivImg;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated view gets no parent layout params and is not attached anywhere.
   */
  @NonNull
  public static LayoutQueryFooterAdsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQueryFooterAdsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_query_footer_ads_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQueryFooterAdsItemBinding bind(@NonNull View rootView) {
    // This null check is one of two ways bind can fail. A root that is not an ImageView throws
    // ClassCastException on the next line.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ivImg is the root itself, so it and getRoot() always refer to one object.
    ImageView ivImg = (ImageView) rootView;

    return new LayoutQueryFooterAdsItemBinding((ImageView) rootView, ivImg);
  }
}
