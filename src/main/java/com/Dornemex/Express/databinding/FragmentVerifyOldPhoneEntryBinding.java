/*
 * Binds the fragment_verify_old_phone_entry layout, whose root is a RelativeLayout, to final
 * fields for two text views used as yes and no buttons and two text views for question text.
 * inflate creates the tree and passes it to bind. bind finds the four children by id in
 * declaration order and constructs the binding only when all are found. Otherwise it throws a
 * NullPointerException carrying the missing child's resource name.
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

public final class FragmentVerifyOldPhoneEntryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnNo;

  @NonNull
  public final TextView btnYes;

  @NonNull
  public final TextView tvVerifyQuestionDetail;

  @NonNull
  public final TextView tvVerifyQuestionTips;

  private FragmentVerifyOldPhoneEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnNo, @NonNull TextView btnYes,
      @NonNull TextView tvVerifyQuestionDetail, @NonNull TextView tvVerifyQuestionTips) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.tvVerifyQuestionDetail = tvVerifyQuestionDetail;
    this.tvVerifyQuestionTips = tvVerifyQuestionTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyOldPhoneEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container supplies layout parameters, so the root's own layout
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyOldPhoneEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view. A non-null parent only provides layout parameters,
    // and the addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_verify_old_phone_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyOldPhoneEntryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each null lookup breaks out of this block with id still set to the view just searched. For
    // example, a missing btn_yes is reported after btn_no is found, and neither question text view
    // is looked up.
    missingId: {
      id = R.id.btn_no;
      TextView btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      TextView btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.tv_verify_question_detail;
      TextView tvVerifyQuestionDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyQuestionDetail == null) {
        break missingId;
      }

      id = R.id.tv_verify_question_tips;
      TextView tvVerifyQuestionTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyQuestionTips == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check, so a root of another type throws a
      // ClassCastException once all four children are found.
      return new FragmentVerifyOldPhoneEntryBinding((RelativeLayout) rootView, btnNo, btnYes,
          tvVerifyQuestionDetail, tvVerifyQuestionTips);
    }
    // The fully qualified resource name makes the message point at the exact view missing from the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
