/*
 * Wraps the dialog_cash_out_help layout and exposes its ConstraintLayout root and five named child
 * views as final fields. Both inflate overloads end in bind, which finds every child by ID. bind
 * either returns a fully populated binding or throws, so no partly filled instance can exist.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class DialogCashOutHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLookUp;

  @NonNull
  public final TextView tvIKnow;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewSep;

  private DialogCashOutHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLookUp, @NonNull TextView tvIKnow, @NonNull TextView tvTips,
      @NonNull TextView tvTitle, @NonNull View viewSep) {
    this.rootView = rootView;
    this.ivLookUp = ivLookUp;
    this.tvIKnow = tvIKnow;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.viewSep = viewSep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCashOutHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCashOutHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so the parent only supplies layout
    // parameters and adding happens below on request. Passing attachToParent as true with a null
    // parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_cash_out_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCashOutHelpBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a break leaves it holding the first ID that was not
    // found. For example, if iv_look_up exists but tv_i_know does not, the remaining lookups are
    // skipped and the message names tv_i_know.
    missingId: {
      id = R.id.iv_look_up;
      ImageView ivLookUp = ViewBindings.findChildViewById(rootView, id);
      if (ivLookUp == null) {
        break missingId;
      }

      id = R.id.tv_i_know;
      TextView tvIKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvIKnow == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_sep;
      View viewSep = ViewBindings.findChildViewById(rootView, id);
      if (viewSep == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogCashOutHelpBinding((ConstraintLayout) rootView, ivLookUp, tvIKnow, tvTips,
          tvTitle, viewSep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
