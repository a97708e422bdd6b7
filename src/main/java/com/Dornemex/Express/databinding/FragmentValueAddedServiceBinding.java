/*
 * Binds the fragment_value_added_service layout, whose root is a LinearLayout, to typed fields for
 * an EditText, a nested LinearLayout, a RadioGroup and two RadioButtons. inflate builds the tree
 * from the resource and hands it to bind. bind resolves the five children by id in a fixed order
 * and returns a binding only when all are found. The radio buttons are bound as fields of their
 * own, so callers reach them without going through the group.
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

public final class FragmentValueAddedServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMoney;

  /**
   * Found through findChildViewById like the other children, not taken from the root, even though
   * it has the same view type as the root.
   */
  @NonNull
  public final LinearLayout llSetMoney;

  @NonNull
  public final RadioGroup radioGroupPayMode;

  @NonNull
  public final RadioButton rbtnBaojia;

  @NonNull
  public final RadioButton rbtnBubaojia;

  private FragmentValueAddedServiceBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etMoney, @NonNull LinearLayout llSetMoney,
      @NonNull RadioGroup radioGroupPayMode, @NonNull RadioButton rbtnBaojia,
      @NonNull RadioButton rbtnBubaojia) {
    this.rootView = rootView;
    this.etMoney = etMoney;
    this.llSetMoney = llSetMoney;
    this.radioGroupPayMode = radioGroupPayMode;
    this.rbtnBaojia = rbtnBaojia;
    this.rbtnBubaojia = rbtnBubaojia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentValueAddedServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentValueAddedServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that a non-null parent only contributes layout
    // parameters. The view is added below only for attachToParent true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_value_added_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentValueAddedServiceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups stop at the first miss. If rbtn_baojia is absent, etMoney, llSetMoney and
    // radioGroupPayMode are found first, the break leaves id at rbtn_baojia, and rbtn_bubaojia is
    // never looked up.
    missingId: {
      id = R.id.et_money;
      EditText etMoney = ViewBindings.findChildViewById(rootView, id);
      if (etMoney == null) {
        break missingId;
      }

      id = R.id.ll_set_money;
      LinearLayout llSetMoney = ViewBindings.findChildViewById(rootView, id);
      if (llSetMoney == null) {
        break missingId;
      }

      id = R.id.radio_group_pay_mode;
      RadioGroup radioGroupPayMode = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupPayMode == null) {
        break missingId;
      }

      id = R.id.rbtn_baojia;
      RadioButton rbtnBaojia = ViewBindings.findChildViewById(rootView, id);
      if (rbtnBaojia == null) {
        break missingId;
      }

      id = R.id.rbtn_bubaojia;
      RadioButton rbtnBubaojia = ViewBindings.findChildViewById(rootView, id);
      if (rbtnBubaojia == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a root of another type throws a
      // ClassCastException after every child was found.
      return new FragmentValueAddedServiceBinding((LinearLayout) rootView, etMoney, llSetMoney,
          radioGroupPayMode, rbtnBaojia, rbtnBubaojia);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
