/*
 * Binds the dialog_base_new layout: a ConstraintLayout root holding two close icons and an inner
 * ConstraintLayout container. inflate creates the tree and passes it to bind. bind casts the root,
 * exposes it both as getRoot and as rootLayout, and looks up the three children by id. It throws
 * with the name of the first id not found.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class DialogBaseNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView bottomCloseIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ConstraintLayout viewContainer;

  private DialogBaseNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView bottomCloseIcon,
      @NonNull ImageView closeIcon, @NonNull ConstraintLayout viewContainer) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.bottomCloseIcon = bottomCloseIcon;
    this.closeIcon = closeIcon;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout with no parent, so it is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. addView below does so only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_base_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when children are also missing. rootLayout and rootView end up as
      // the same object.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.iv_bottom_close_dialog;
      ImageView bottomCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomCloseIcon == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // view_container is checked last. A layout lacking only this view still passes both icon
      // checks before failing here.
      id = R.id.view_container;
      ConstraintLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      return new DialogBaseNewBinding((ConstraintLayout) rootView, rootLayout, bottomCloseIcon,
          closeIcon, viewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
