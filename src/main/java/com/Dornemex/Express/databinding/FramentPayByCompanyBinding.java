/*
 * Binds the views of frament_pay_by_company: two text inputs and a radio group with two radio
 * buttons. inflate loads the layout and calls bind, which finds each required child by id and
 * throws an exception naming the first one missing. getRoot returns the root LinearLayout.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class FramentPayByCompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etYourCompany;

  @NonNull
  public final EditText etYourDepartment;

  /**
   * The group and both buttons are looked up independently from the root, since findChildViewById
   * searches the whole subtree; nothing here checks that the buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup radioGroupPayMode;

  @NonNull
  public final RadioButton rbtnMonthly;

  @NonNull
  public final RadioButton rbtnPayDaofu;

  private FramentPayByCompanyBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etYourCompany, @NonNull EditText etYourDepartment,
      @NonNull RadioGroup radioGroupPayMode, @NonNull RadioButton rbtnMonthly,
      @NonNull RadioButton rbtnPayDaofu) {
    this.rootView = rootView;
    this.etYourCompany = etYourCompany;
    this.etYourDepartment = etYourDepartment;
    this.radioGroupPayMode = radioGroupPayMode;
    this.rbtnMonthly = rbtnMonthly;
    this.rbtnPayDaofu = rbtnPayDaofu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FramentPayByCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FramentPayByCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; the attach, if
    // requested, happens next.
    View root = inflater.inflate(R.layout.frament_pay_by_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FramentPayByCompanyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // If et_your_department and rbtn_monthly are both missing, id is R.id.et_your_department at
    // the break, so only that view appears in the message.
    missingId: {
      id = R.id.et_your_company;
      // The generic lookup casts to the declared type at this assignment, so a view with this id
      // that is not an EditText throws ClassCastException instead of being treated as missing.
      EditText etYourCompany = ViewBindings.findChildViewById(rootView, id);
      if (etYourCompany == null) {
        break missingId;
      }

      id = R.id.et_your_department;
      EditText etYourDepartment = ViewBindings.findChildViewById(rootView, id);
      if (etYourDepartment == null) {
        break missingId;
      }

      id = R.id.radio_group_pay_mode;
      RadioGroup radioGroupPayMode = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupPayMode == null) {
        break missingId;
      }

      id = R.id.rbtn_monthly;
      RadioButton rbtnMonthly = ViewBindings.findChildViewById(rootView, id);
      if (rbtnMonthly == null) {
        break missingId;
      }

      id = R.id.rbtn_pay_daofu;
      RadioButton rbtnPayDaofu = ViewBindings.findChildViewById(rootView, id);
      if (rbtnPayDaofu == null) {
        break missingId;
      }

      return new FramentPayByCompanyBinding((LinearLayout) rootView, etYourCompany, etYourDepartment,
          radioGroupPayMode, rbtnMonthly, rbtnPayDaofu);
    }
    // Runs only after a break, with id naming the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
