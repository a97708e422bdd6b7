/*
 * Binds the dispatch_order_exp_number layout, a RelativeLayout root with two ImageViews and two
 * TextViews. inflate hands the new tree to bind, which looks up iv_copy_btn, iv_exp_label,
 * tv_cun_gen and tv_exp_number in that order. bind throws naming the first id it does not find;
 * otherwise it builds an instance whose four fields are all non-null.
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

import com.Dornemex.Express.R;

public final class DispatchOrderExpNumberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * copyButton maps to iv_copy_btn; the other fields follow the names of their ids.
   */
  @NonNull
  public final ImageView copyButton;

  @NonNull
  public final ImageView expLabel;

  @NonNull
  public final TextView cunGen;

  @NonNull
  public final TextView expNumber;

  private DispatchOrderExpNumberBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView copyButton, @NonNull ImageView expLabel, @NonNull TextView cunGen,
      @NonNull TextView expNumber) {
    this.rootView = rootView;
    this.copyButton = copyButton;
    this.expLabel = expLabel;
    this.cunGen = cunGen;
    this.expNumber = expNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchOrderExpNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchOrderExpNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call never attaches; the manual addView keeps the returned View as the layout
    // root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dispatch_order_exp_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchOrderExpNumberBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // If both tv_cun_gen and tv_exp_number are missing, only tv_cun_gen is reported, because the
    // block exits at the first failed lookup.
    missingId: {
      id = R.id.iv_copy_btn;
      ImageView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.iv_exp_label;
      ImageView expLabel = ViewBindings.findChildViewById(rootView, id);
      if (expLabel == null) {
        break missingId;
      }

      id = R.id.tv_cun_gen;
      TextView cunGen = ViewBindings.findChildViewById(rootView, id);
      if (cunGen == null) {
        break missingId;
      }

      id = R.id.tv_exp_number;
      TextView expNumber = ViewBindings.findChildViewById(rootView, id);
      if (expNumber == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new DispatchOrderExpNumberBinding((RelativeLayout) rootView, copyButton, expLabel,
          cunGen, expNumber);
    }
    // id still holds the value from the lookup that broke out of the block, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
