/*
 * Binds dialog_fragment_phone_auth to typed references. inflate builds the tree and passes its
 * root to bind, which finds four TextViews by ID and returns a binding or throws naming the first
 * absent one. The root is stored twice, once as the private root and once as the public layout
 * field, so both refer to the same ConstraintLayout.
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

public final class DialogFragmentPhoneAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvDialogSubTips;

  @NonNull
  public final TextView tvDialogTitleTips;

  @NonNull
  public final TextView tvUnAgree;

  /**
   * Same object as root. bind fills it by casting the root view, not by an ID lookup, so it never
   * causes a missing-view error.
   */
  @NonNull
  public final ConstraintLayout layout;

  private DialogFragmentPhoneAuthBinding(@NonNull ConstraintLayout root, @NonNull TextView tvAgree,
      @NonNull TextView tvDialogSubTips, @NonNull TextView tvDialogTitleTips,
      @NonNull TextView tvUnAgree, @NonNull ConstraintLayout layout) {
    this.root = root;
    this.tvAgree = tvAgree;
    this.tvDialogSubTips = tvDialogSubTips;
    this.tvDialogTitleTips = tvDialogTitleTips;
    this.tvUnAgree = tvUnAgree;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogFragmentPhoneAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, if given, only supplies layout parameters during inflation. Attaching happens through
   * parent.addView, so attachToParent true with a null parent throws NullPointerException.
   */
  @NonNull
  public static DialogFragmentPhoneAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_phone_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPhoneAuthBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds that child's ID.
    int id;
    missingId: {
      // findChildViewById returns null when rootView is not a ViewGroup, so a bare view fails here
      // on tv_agree with the missing-view error.
      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_dialog_sub_tips;
      TextView tvDialogSubTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSubTips == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title_tips;
      TextView tvDialogTitleTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitleTips == null) {
        break missingId;
      }

      id = R.id.tv_un_agree;
      TextView tvUnAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvUnAgree == null) {
        break missingId;
      }

      // The cast happens only after all four lookups succeed, so a root of another type gives
      // ClassCastException rather than the missing-view message.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new DialogFragmentPhoneAuthBinding((ConstraintLayout) rootView, tvAgree,
          tvDialogSubTips, tvDialogTitleTips, tvUnAgree, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
