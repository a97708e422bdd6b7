/*
 * Binds the fragment_verify_new_phone_confirm layout, a ConstraintLayout holding two text views
 * used as buttons, an image view and two further text views, to final public fields. inflate
 * builds the tree from the resource and hands it to bind. bind looks up all five children by id in
 * a fixed order and returns a binding only when each one exists. Otherwise it throws a
 * NullPointerException naming the first id not found. The ids btn_grey and btn_orange are also
 * looked up in the verify-failure layout, but each binding searches only its own tree.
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

public final class FragmentVerifyNewPhoneConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnGrey;

  @NonNull
  public final TextView btnOrange;

  @NonNull
  public final ImageView ivEmoj;

  @NonNull
  public final TextView tvVerifyPhone;

  @NonNull
  public final TextView tvVerifyReason;

  private FragmentVerifyNewPhoneConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnGrey, @NonNull TextView btnOrange, @NonNull ImageView ivEmoj,
      @NonNull TextView tvVerifyPhone, @NonNull TextView tvVerifyReason) {
    this.rootView = rootView;
    this.btnGrey = btnGrey;
    this.btnOrange = btnOrange;
    this.ivEmoj = ivEmoj;
    this.tvVerifyPhone = tvVerifyPhone;
    this.tvVerifyReason = tvVerifyReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyNewPhoneConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyNewPhoneConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view while a non-null parent still sets
    // layout parameters. The explicit addView below handles attaching and fails if parent is null.
    View root = inflater.inflate(R.layout.fragment_verify_new_phone_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyNewPhoneConfirmBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups stop at the first miss. If both iv_emoj and tv_verify_reason are absent, the error
    // names iv_emoj, because the block is left there before tv_verify_reason is reached.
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

      id = R.id.iv_emoj;
      ImageView ivEmoj = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoj == null) {
        break missingId;
      }

      id = R.id.tv_verify_phone;
      TextView tvVerifyPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyPhone == null) {
        break missingId;
      }

      id = R.id.tv_verify_reason;
      TextView tvVerifyReason = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyReason == null) {
        break missingId;
      }

      // The root is cast only at construction, so a non-ConstraintLayout root throws a
      // ClassCastException after all five lookups succeed.
      return new FragmentVerifyNewPhoneConfirmBinding((ConstraintLayout) rootView, btnGrey,
          btnOrange, ivEmoj, tvVerifyPhone, tvVerifyReason);
    }
    // getResourceName converts the id held at the point of the break into its package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
