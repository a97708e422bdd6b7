/*
 * Wraps the dialog_open_notification layout in a binding with four TextView fields. inflate
 * creates the layout and passes its root to bind. bind finds textView78, textView79, tv_dismiss
 * and tv_open in that order. The first one missing ends the search with a NullPointerException
 * naming its id; otherwise the root, cast to ConstraintLayout, and the four views form a fixed
 * instance.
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

public final class DialogOpenNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView78;

  @NonNull
  public final TextView textView79;

  @NonNull
  public final TextView tvDismiss;

  @NonNull
  public final TextView tvOpen;

  private DialogOpenNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView78, @NonNull TextView textView79, @NonNull TextView tvDismiss,
      @NonNull TextView tvOpen) {
    this.rootView = rootView;
    this.textView78 = textView78;
    this.textView79 = textView79;
    this.tvDismiss = tvDismiss;
    this.tvOpen = tvOpen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout params, while false defers attaching to the addView
    // below. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_open_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenNotificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is not found.
    int id;
    // id is set before each lookup, so a break leaves it holding the first absent view's id. For
    // example, if only tv_open is absent, the message names tv_open.
    missingId: {
      id = R.id.textView78;
      TextView textView78 = ViewBindings.findChildViewById(rootView, id);
      if (textView78 == null) {
        break missingId;
      }

      id = R.id.textView79;
      TextView textView79 = ViewBindings.findChildViewById(rootView, id);
      if (textView79 == null) {
        break missingId;
      }

      id = R.id.tv_dismiss;
      TextView tvDismiss = ViewBindings.findChildViewById(rootView, id);
      if (tvDismiss == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      // Runs only when all four views were found; the root must be a ConstraintLayout or this cast
      // throws ClassCastException.
      return new DialogOpenNotificationBinding((ConstraintLayout) rootView, textView78, textView79,
          tvDismiss, tvOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
