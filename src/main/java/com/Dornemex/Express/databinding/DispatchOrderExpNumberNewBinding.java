/*
 * Binds the dispatch_order_exp_number_new layout, whose root is a QMUIRoundLinearLayout, to its
 * three TextViews. inflate either leaves the root detached or adds it to the given parent, then
 * calls bind. bind resolves the three views in turn and throws with the name of the first missing
 * id.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class DispatchOrderExpNumberNewBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final TextView copyText;

  @NonNull
  public final TextView expNumberText;

  @NonNull
  public final TextView logisticsText;

  private DispatchOrderExpNumberNewBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull TextView copyText, @NonNull TextView expNumberText,
      @NonNull TextView logisticsText) {
    this.rootView = rootView;
    this.copyText = copyText;
    this.expNumberText = expNumberText;
    this.logisticsText = logisticsText;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchOrderExpNumberNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchOrderExpNumberNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created against parent for its layout params but is not attached; the addView
    // that follows attaches it only when asked.
    View root = inflater.inflate(R.layout.dispatch_order_exp_number_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchOrderExpNumberNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The labeled block lets each failed lookup jump past the return with id already set, so one
    // throw serves all three checks. With tv_copy present and tv_exp_number missing, the error
    // names tv_exp_number.
    missingId: {
      id = R.id.tv_copy;
      TextView copyText = ViewBindings.findChildViewById(rootView, id);
      if (copyText == null) {
        break missingId;
      }

      id = R.id.tv_exp_number;
      TextView expNumberText = ViewBindings.findChildViewById(rootView, id);
      if (expNumberText == null) {
        break missingId;
      }

      id = R.id.tv_logistics;
      TextView logisticsText = ViewBindings.findChildViewById(rootView, id);
      if (logisticsText == null) {
        break missingId;
      }

      // Casting to QMUIRoundLinearLayout throws ClassCastException if the layout root is changed
      // to another type.
      return new DispatchOrderExpNumberNewBinding((QMUIRoundLinearLayout) rootView, copyText,
          expNumberText, logisticsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
