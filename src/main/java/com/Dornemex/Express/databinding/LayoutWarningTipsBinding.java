/*
 * Binds a warning tips layout whose LinearLayout root holds one TextView for the tip text. The
 * root is exposed twice, as getRoot() and as the container field, and both are the same object.
 * bind finds only tv_warning_tips below the root, so that is the only child that can cause the
 * missing-view exception.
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

public final class LayoutWarningTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tips;

  private LayoutWarningTipsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView tips) {
    this.rootView = rootView;
    this.container = container;
    this.tips = tips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWarningTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWarningTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true with a null parent fails at addView, since only the explicit addView attaches
    // the root.
    View root = inflater.inflate(R.layout.layout_warning_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWarningTipsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Casting the root needs no ID. id is still unassigned at this point, which is allowed
      // because the only break comes after the assignment below.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_warning_tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      return new LayoutWarningTipsBinding((LinearLayout) rootView, container, tips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
