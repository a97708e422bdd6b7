/*
 * Binds the dialog_system_push layout, whose RelativeLayout root must contain one TextView under
 * tv_open_push. inflate builds the tree and passes its root to bind, which looks up that single
 * view and throws a NullPointerException naming tv_open_push if it is absent.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class DialogSystemPushBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView pushText;

  /**
   * Called only from bind after the lookup succeeded, so pushText is never null.
   */
  private DialogSystemPushBinding(@NonNull RelativeLayout rootView, @NonNull TextView pushText) {
    this.rootView = rootView;
    this.pushText = pushText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSystemPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it after
   * inflating without attaching.
   */
  @NonNull
  public static DialogSystemPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_system_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSystemPushBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.tv_open_push;
      TextView pushText = ViewBindings.findChildViewById(rootView, id);
      if (pushText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogSystemPushBinding((RelativeLayout) rootView, pushText);
    }
    // Reached only when tv_open_push was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
