/*
 * Binds the dialog_normal_evaluate layout: two texts, a guideline and a rounded image inside a
 * ConstraintLayout. inflate builds the view tree and passes its root to bind. bind requires each
 * of the four children by id, in a fixed order, and wraps them in an immutable holder. Any absent
 * child aborts binding with a NullPointerException naming the first missing id.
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

public final class DialogNormalEvaluateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final XCRoundRectImageView upgradeBgImage;

  @NonNull
  public final TextView cancelText;

  private DialogNormalEvaluateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView okButton, @NonNull Guideline guideline,
      @NonNull XCRoundRectImageView upgradeBgImage, @NonNull TextView cancelText) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.guideline = guideline;
    this.upgradeBgImage = upgradeBgImage;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNormalEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNormalEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own top view for bind; a true
    // attachToParent with a null parent throws in addView.
    View root = inflater.inflate(R.layout.dialog_normal_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNormalEvaluateBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // okButton is typed as TextView; a view of an incompatible class under btn_ok would cause a
      // ClassCastException on this assignment, not a missing-view error.
      id = R.id.btn_ok;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.guideline15;
      // The guideline is a layout helper, yet it is still a required child here: a layout without
      // guideline15 fails binding.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_upgrade_bg;
      XCRoundRectImageView upgradeBgImage = ViewBindings.findChildViewById(rootView, id);
      if (upgradeBgImage == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // Three TextView-typed or view-typed arguments sit in sequence, so their order must match
      // the constructor; the root cast assumes a ConstraintLayout.
      return new DialogNormalEvaluateBinding((ConstraintLayout) rootView, okButton, guideline,
          upgradeBgImage, cancelText);
    }
    // The reported name is the one for the lookup that broke out, since every later assignment to
    // id was skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
