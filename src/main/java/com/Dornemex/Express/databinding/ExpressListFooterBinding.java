/*
 * Binds the express_list_footer layout, a LinearLayout root with two required TextViews stored as
 * numText and sinaText. Inflation always ends in bind, which resolves tv_num and then tv_sina and
 * throws if either is absent.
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

public final class ExpressListFooterBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView numText;

  @NonNull
  public final TextView sinaText;

  private ExpressListFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView numText,
      @NonNull TextView sinaText) {
    this.rootView = rootView;
    this.numText = numText;
    this.sinaText = sinaText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpressListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because attaching would make it return the parent rather than
    // the footer root. attachToParent instead triggers addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.express_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressListFooterBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tv_num;
      TextView numText = ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

      // tv_num was found by this point, so a failure here reports tv_sina as the missing resource.
      id = R.id.tv_sina;
      TextView sinaText = ViewBindings.findChildViewById(rootView, id);
      if (sinaText == null) {
        break missingId;
      }

      return new ExpressListFooterBinding((LinearLayout) rootView, numText, sinaText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
