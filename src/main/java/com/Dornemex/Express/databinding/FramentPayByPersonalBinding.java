/*
 * Binds the views of frament_pay_by_personal, a LinearLayout with one radio group and two radio
 * buttons. inflate loads the layout and passes its root to bind. bind resolves the three children
 * in order and throws an exception naming the first one absent.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class FramentPayByPersonalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup radioGroupPayMode;

  @NonNull
  public final RadioButton rbtnPayDaofu;

  @NonNull
  public final RadioButton rbtnPayJifu;

  private FramentPayByPersonalBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup radioGroupPayMode, @NonNull RadioButton rbtnPayDaofu,
      @NonNull RadioButton rbtnPayJifu) {
    this.rootView = rootView;
    this.radioGroupPayMode = radioGroupPayMode;
    this.rbtnPayDaofu = rbtnPayDaofu;
    this.rbtnPayJifu = rbtnPayJifu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FramentPayByPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FramentPayByPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; the attach, if
    // requested, happens on the next line.
    View root = inflater.inflate(R.layout.frament_pay_by_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FramentPayByPersonalBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // With the group present and rbtn_pay_daofu absent, id stays R.id.rbtn_pay_daofu at the break,
    // and rbtn_pay_jifu is never looked up.
    missingId: {
      id = R.id.radio_group_pay_mode;
      RadioGroup radioGroupPayMode = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupPayMode == null) {
        break missingId;
      }

      id = R.id.rbtn_pay_daofu;
      RadioButton rbtnPayDaofu = ViewBindings.findChildViewById(rootView, id);
      if (rbtnPayDaofu == null) {
        break missingId;
      }

      id = R.id.rbtn_pay_jifu;
      RadioButton rbtnPayJifu = ViewBindings.findChildViewById(rootView, id);
      if (rbtnPayJifu == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type fails here with
      // ClassCastException only after all three children were found.
      return new FramentPayByPersonalBinding((LinearLayout) rootView, radioGroupPayMode,
          rbtnPayDaofu, rbtnPayJifu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
