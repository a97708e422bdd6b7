/*
 * Binds the dispatch_order_pay_final layout, a FrameLayout root holding three TextViews. inflate
 * passes the new tree to bind, which finds tv_pay_final, tv_pay_final_detail and
 * tv_pay_final_title in that order. It throws on the first one missing, so payFinal,
 * payFinalDetail and payFinalTitle are never null on a built instance.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class DispatchOrderPayFinalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView payFinal;

  @NonNull
  public final TextView payFinalDetail;

  @NonNull
  public final TextView payFinalTitle;

  /**
   * Stores the views only; every check is done in bind.
   */
  private DispatchOrderPayFinalBinding(@NonNull FrameLayout rootView, @NonNull TextView payFinal,
      @NonNull TextView payFinalDetail, @NonNull TextView payFinalTitle) {
    this.rootView = rootView;
    this.payFinal = payFinal;
    this.payFinalDetail = payFinalDetail;
    this.payFinalTitle = payFinalTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchOrderPayFinalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchOrderPayFinalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call does not attach; when attachToParent is true, parent must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.dispatch_order_pay_final, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchOrderPayFinalBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // If tv_pay_final_title alone is missing, the first two lookups succeed and the message names
    // tv_pay_final_title.
    missingId: {
      id = R.id.tv_pay_final;
      TextView payFinal = ViewBindings.findChildViewById(rootView, id);
      if (payFinal == null) {
        break missingId;
      }

      id = R.id.tv_pay_final_detail;
      TextView payFinalDetail = ViewBindings.findChildViewById(rootView, id);
      if (payFinalDetail == null) {
        break missingId;
      }

      id = R.id.tv_pay_final_title;
      TextView payFinalTitle = ViewBindings.findChildViewById(rootView, id);
      if (payFinalTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a FrameLayout.
      return new DispatchOrderPayFinalBinding((FrameLayout) rootView, payFinal, payFinalDetail,
          payFinalTitle);
    }
    // Reached only by a break out of the block; getResourceName gives the full resource name of
    // the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
