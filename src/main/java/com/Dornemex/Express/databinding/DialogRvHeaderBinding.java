/*
 * Binds the dialog_rv_header layout (an image view, a KdCircleImageView, two text views and a
 * plain View under a ConstraintLayout root) to public final fields. Every instance goes through
 * bind, which resolves the five children in order and only then runs the private constructor. Each
 * field is therefore non-null for the life of the binding.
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
import com.eltara.widgets.KdCircleImageView;

public final class DialogRvHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChooseLabel;

  @NonNull
  public final KdCircleImageView ivDispatchLogo;

  @NonNull
  public final TextView tvDispatchName;

  @NonNull
  public final TextView tvSuportCompanyNotice;

  /**
   * Bound as a bare View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewSep;

  private DialogRvHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivChooseLabel, @NonNull KdCircleImageView ivDispatchLogo,
      @NonNull TextView tvDispatchName, @NonNull TextView tvSuportCompanyNotice,
      @NonNull View viewSep) {
    this.rootView = rootView;
    this.ivChooseLabel = ivChooseLabel;
    this.ivDispatchLogo = ivDispatchLogo;
    this.tvDispatchName = tvDispatchName;
    this.tvSuportCompanyNotice = tvSuportCompanyNotice;
    this.viewSep = viewSep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRvHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRvHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation rather than by the inflater, so bind always gets
    // the layout root; a true flag with a null parent throws from addView.
    View root = inflater.inflate(R.layout.dialog_rv_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRvHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_choose_label;
      ImageView ivChooseLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseLabel == null) {
        break missingId;
      }

      id = R.id.iv_dispatch_logo;
      // The generic lookup casts to KdCircleImageView on assignment, so the layout must use that
      // class for iv_dispatch_logo or this line throws a ClassCastException.
      KdCircleImageView ivDispatchLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivDispatchLogo == null) {
        break missingId;
      }

      id = R.id.tv_dispatch_name;
      TextView tvDispatchName = ViewBindings.findChildViewById(rootView, id);
      if (tvDispatchName == null) {
        break missingId;
      }

      id = R.id.tv_suport_company_notice;
      TextView tvSuportCompanyNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvSuportCompanyNotice == null) {
        break missingId;
      }

      id = R.id.view_sep;
      View viewSep = ViewBindings.findChildViewById(rootView, id);
      if (viewSep == null) {
        break missingId;
      }

      return new DialogRvHeaderBinding((ConstraintLayout) rootView, ivChooseLabel, ivDispatchLogo,
          tvDispatchName, tvSuportCompanyNotice, viewSep);
    }
    // If, for example, tv_dispatch_name is the first absent view, id still holds its value here
    // and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
