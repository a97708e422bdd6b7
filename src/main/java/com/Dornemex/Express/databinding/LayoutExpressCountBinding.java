/*
 * Binds the layout_express_count layout, exposing its ConstraintLayout root and the single
 * required TextView tv_express_number_count. Both inflate overloads end in bind, which finds that
 * child and builds the binding only when it exists.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class LayoutExpressCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvExpressNumberCount;

  private LayoutExpressCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvExpressNumberCount) {
    this.rootView = rootView;
    this.tvExpressNumberCount = tvExpressNumberCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpressCountBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block has one exit on success; a missing child breaks out with id still set, and
    // the code after the block turns it into a named error.
    missingId: {
      id = R.id.tv_express_number_count;
      TextView tvExpressNumberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressNumberCount == null) {
        break missingId;
      }

      // This root cast comes after the lookup, so a missing child is reported before a wrong root
      // type.
      return new LayoutExpressCountBinding((ConstraintLayout) rootView, tvExpressNumberCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutExpressCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExpressCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by addView, so the returned
    // root is the inflated view and not the parent.
    View root = inflater.inflate(R.layout.layout_express_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
