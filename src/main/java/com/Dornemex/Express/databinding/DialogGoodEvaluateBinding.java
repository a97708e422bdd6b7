/*
 * Wraps the dialog_good_evaluate layout in an object holding direct references to its root
 * ConstraintLayout and six child views. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up each child by id in a fixed order and builds the instance only when every
 * one is found. Otherwise it throws a NullPointerException naming the first missing id. All fields
 * are final and set once in the private constructor, so a binding always reflects the tree it was
 * created from.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.XCRoundRectImageView;

public final class DialogGoodEvaluateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final XCRoundRectImageView ivUpgradeBg;

  @NonNull
  public final TextView textView77;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFeedBack;

  @NonNull
  public final TextView tvGood;

  private DialogGoodEvaluateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline11, @NonNull XCRoundRectImageView ivUpgradeBg,
      @NonNull TextView textView77, @NonNull TextView tvCancel, @NonNull TextView tvFeedBack,
      @NonNull TextView tvGood) {
    this.rootView = rootView;
    this.guideline11 = guideline11;
    this.ivUpgradeBg = ivUpgradeBg;
    this.textView77 = textView77;
    this.tvCancel = tvCancel;
    this.tvFeedBack = tvFeedBack;
    this.tvGood = tvGood;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoodEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false builds the tree without a parent's layout params and leaves it
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoodEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root instead of the parent, so
    // bind always receives the layout root. A non-null parent still supplies layout params, and
    // attaching is done afterwards by addView when requested.
    View root = inflater.inflate(R.layout.dialog_good_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoodEvaluateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.guideline11;
      Guideline guideline11 = ViewBindings.findChildViewById(rootView, id);
      if (guideline11 == null) {
        break missingId;
      }

      id = R.id.iv_upgrade_bg;
      XCRoundRectImageView ivUpgradeBg = ViewBindings.findChildViewById(rootView, id);
      if (ivUpgradeBg == null) {
        break missingId;
      }

      id = R.id.textView77;
      TextView textView77 = ViewBindings.findChildViewById(rootView, id);
      if (textView77 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_feed_back;
      TextView tvFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedBack == null) {
        break missingId;
      }

      id = R.id.tv_good;
      TextView tvGood = ViewBindings.findChildViewById(rootView, id);
      if (tvGood == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException even when every child exists.
      return new DialogGoodEvaluateBinding((ConstraintLayout) rootView, guideline11, ivUpgradeBg,
          textView77, tvCancel, tvFeedBack, tvGood);
    }
    // This is reached only through a break, so id holds the lookup that just failed. For example,
    // if iv_upgrade_bg is absent, the message names that id and not guideline11, which was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
