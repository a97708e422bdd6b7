/*
 * Gives typed access to six child views of the dialog_confirm_exchange_good layout. Either inflate
 * overload builds the view tree and passes its root to bind, which can also be called on a tree
 * inflated elsewhere. bind resolves every required child before it constructs the instance, so any
 * binding that exists holds no missing view.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class DialogConfirmExchangeGoodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Button btnGetGood;

  @NonNull
  public final ImageView ivExchangeGood;

  @NonNull
  public final TextView tvCancelExchange;

  @NonNull
  public final TextView tvExchangeGoodTitle;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewClose;

  /**
   * Private, so instances come only from bind after all six lookups succeed; it stores the
   * references without checking them again.
   */
  private DialogConfirmExchangeGoodBinding(@NonNull RelativeLayout root,
      @NonNull Button btnGetGood, @NonNull ImageView ivExchangeGood,
      @NonNull TextView tvCancelExchange, @NonNull TextView tvExchangeGoodTitle,
      @NonNull View viewBg, @NonNull View viewClose) {
    this.root = root;
    this.btnGetGood = btnGetGood;
    this.ivExchangeGood = ivExchangeGood;
    this.tvCancelExchange = tvCancelExchange;
    this.tvExchangeGoodTitle = tvExchangeGoodTitle;
    this.viewBg = viewBg;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogConfirmExchangeGoodBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no container to apply to, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmExchangeGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root layout params from parent but still
    // returns the root itself; passing true would return parent, and bind would then search and
    // cast the wrong view. If attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.dialog_confirm_exchange_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmExchangeGoodBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_get_good;
      Button btnGetGood = ViewBindings.findChildViewById(rootView, id);
      if (btnGetGood == null) {
        break missingId;
      }

      id = R.id.iv_exchange_good;
      ImageView ivExchangeGood = ViewBindings.findChildViewById(rootView, id);
      if (ivExchangeGood == null) {
        break missingId;
      }

      id = R.id.tv_cancel_exchange;
      TextView tvCancelExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelExchange == null) {
        break missingId;
      }

      id = R.id.tv_exchange_good_title;
      TextView tvExchangeGoodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeGoodTitle == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_close;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; any other root type makes this
      // throw ClassCastException.
      return new DialogConfirmExchangeGoodBinding((RelativeLayout) rootView, btnGetGood,
          ivExchangeGood, tvCancelExchange, tvExchangeGoodTitle, viewBg, viewClose);
    }
    // Reached only by a break, so id is the first one in lookup order that had no match; if only
    // view_close is absent, the message ends with a name of the form package:id/view_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
