/*
 * Binds the fragment_set_password layout, whose root is a LinearLayout. inflate creates the views,
 * and bind finds three required TextViews by ID and returns a binding holding them. If one is not
 * found, bind throws with the name of the first missing ID.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class FragmentSetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btn_confirm is bound as a TextView, so only TextView members are available on it without a
   * cast.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView tvBindPhoneTips;

  @NonNull
  public final TextView tvPageLabel;

  /**
   * Private; only bind calls it, after checking each view is non-null.
   */
  private FragmentSetPasswordBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm,
      @NonNull TextView tvBindPhoneTips, @NonNull TextView tvPageLabel) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.tvBindPhoneTips = tvBindPhoneTips;
    this.tvPageLabel = tvPageLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent by addView only when attachToParent is true. A null parent
   * therefore works only with attachToParent false.
   */
  @NonNull
  public static FragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetPasswordBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      // Checks run in the order btn_confirm, tv_bind_phone_tips, tv_page_label. The first one
      // missing stops the search and is the one reported.
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_bind_phone_tips;
      TextView tvBindPhoneTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBindPhoneTips == null) {
        break missingId;
      }

      id = R.id.tv_page_label;
      TextView tvPageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPageLabel == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws ClassCastException for any other root type.
      return new FragmentSetPasswordBinding((LinearLayout) rootView, btnConfirm, tvBindPhoneTips,
          tvPageLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
