/*
 * Binds the manager-conversion layout: a ConstraintLayout root containing a single TextView
 * reachable as tvRightNow. Both inflate overloads end in bind, so the lookup and its failure path
 * are shared by every construction route.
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

public final class LayoutManagerConversionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvRightNow;

  private LayoutManagerConversionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvRightNow) {
    this.rootView = rootView;
    this.tvRightNow = tvRightNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutManagerConversionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no parent-derived layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutManagerConversionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_manager_conversion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutManagerConversionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump past the return while id still holds the id that
    // failed, which is then turned into its resource name, such as "<package>:id/tv_right_now",
    // for the NullPointerException message.
    missingId: {
      id = R.id.tv_right_now;
      TextView tvRightNow = ViewBindings.findChildViewById(rootView, id);
      if (tvRightNow == null) {
        break missingId;
      }

      return new LayoutManagerConversionBinding((ConstraintLayout) rootView, tvRightNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
