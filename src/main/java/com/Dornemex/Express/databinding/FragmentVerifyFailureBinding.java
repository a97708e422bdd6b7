/*
 * Binds the fragment_verify_failure layout, a ConstraintLayout holding two text views used as
 * buttons, an image view and a text view, to final public fields. inflate creates the tree and
 * passes it to bind. bind looks up the four children by id in declaration order and constructs the
 * binding only if all are present. At the first missing child it throws a NullPointerException
 * carrying that child's resource name.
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

public final class FragmentVerifyFailureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnGrey;

  @NonNull
  public final TextView btnOrange;

  @NonNull
  public final ImageView ivFailureEmoj;

  @NonNull
  public final TextView tvVerifyFailureReason;

  private FragmentVerifyFailureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnGrey, @NonNull TextView btnOrange, @NonNull ImageView ivFailureEmoj,
      @NonNull TextView tvVerifyFailureReason) {
    this.rootView = rootView;
    this.btnGrey = btnGrey;
    this.btnOrange = btnOrange;
    this.ivFailureEmoj = ivFailureEmoj;
    this.tvVerifyFailureReason = tvVerifyFailureReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyFailureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means no container supplies layout parameters, so the root's own
    // layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. A non-null parent only provides layout
    // parameters, and the addView below runs for attachToParent true, failing if parent is null.
    View root = inflater.inflate(R.layout.fragment_verify_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyFailureBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The first failed lookup breaks out of this labelled block. If iv_failure_emoj is missing,
    // btn_grey and btn_orange are already found, id stays at iv_failure_emoj, and
    // tv_verify_failure_reason is never checked.
    missingId: {
      id = R.id.btn_grey;
      TextView btnGrey = ViewBindings.findChildViewById(rootView, id);
      if (btnGrey == null) {
        break missingId;
      }

      id = R.id.btn_orange;
      TextView btnOrange = ViewBindings.findChildViewById(rootView, id);
      if (btnOrange == null) {
        break missingId;
      }

      id = R.id.iv_failure_emoj;
      ImageView ivFailureEmoj = ViewBindings.findChildViewById(rootView, id);
      if (ivFailureEmoj == null) {
        break missingId;
      }

      id = R.id.tv_verify_failure_reason;
      TextView tvVerifyFailureReason = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyFailureReason == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is unchecked, so a root of another type throws a
      // ClassCastException once all four children are found.
      return new FragmentVerifyFailureBinding((ConstraintLayout) rootView, btnGrey, btnOrange,
          ivFailureEmoj, tvVerifyFailureReason);
    }
    // The message names the missing view by its fully qualified resource name, not by its numeric
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
