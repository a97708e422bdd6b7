/*
 * Binds the fragment_add_city_send_address layout to sixteen typed child views plus its
 * ConstraintLayout root, covering name, contact and house inputs, the country, contact and name
 * rows, and their labels. inflate creates the view tree, optionally adds it to a parent, and hands
 * it to bind. bind looks up every required id in a fixed order and aborts with an exception naming
 * the first one that is absent. Only after all sixteen lookups succeed does it call the private
 * constructor, so a returned instance has every field set and none is ever reassigned.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.DJEditText;

public final class FragmentAddCitySendAddressBinding implements ViewBinding {
  /**
   * Same object that was passed to bind; it is kept private and exposed only through getRoot, as
   * the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView contactPickButton;

  @NonNull
  public final CheckBox saveAddressBookCheckBox;

  /**
   * The generic lookup casts on assignment, so a view with this id that is not a DJEditText throws
   * ClassCastException inside bind rather than being reported as missing.
   */
  @NonNull
  public final DJEditText contactEdit;

  @NonNull
  public final EditText houseEdit;

  @NonNull
  public final DJEditText nameEdit;

  @NonNull
  public final ImageView searchAddressIcon;

  @NonNull
  public final LinearLayout houseLayout;

  @NonNull
  public final RelativeLayout chooseCountryLayout;

  @NonNull
  public final RelativeLayout contactLayout;

  @NonNull
  public final RelativeLayout nameLayout;

  @NonNull
  public final TextView addTipsText;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final TextView contactLabel;

  @NonNull
  public final TextView detailAddressText;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView saveOuterAddressText;

  /**
   * Arguments are positional, and six of them are TextViews and three are RelativeLayouts, so the
   * call in bind must keep this exact order or views end up in the wrong fields without any error.
   */
  private FragmentAddCitySendAddressBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView contactPickButton, @NonNull CheckBox saveAddressBookCheckBox,
      @NonNull DJEditText contactEdit, @NonNull EditText houseEdit, @NonNull DJEditText nameEdit,
      @NonNull ImageView searchAddressIcon, @NonNull LinearLayout houseLayout,
      @NonNull RelativeLayout chooseCountryLayout, @NonNull RelativeLayout contactLayout,
      @NonNull RelativeLayout nameLayout, @NonNull TextView addTipsText,
      @NonNull TextView addressLabel, @NonNull TextView contactLabel,
      @NonNull TextView detailAddressText, @NonNull TextView nameLabel,
      @NonNull TextView saveOuterAddressText) {
    this.rootLayout = rootLayout;
    this.contactPickButton = contactPickButton;
    this.saveAddressBookCheckBox = saveAddressBookCheckBox;
    this.contactEdit = contactEdit;
    this.houseEdit = houseEdit;
    this.nameEdit = nameEdit;
    this.searchAddressIcon = searchAddressIcon;
    this.houseLayout = houseLayout;
    this.chooseCountryLayout = chooseCountryLayout;
    this.contactLayout = contactLayout;
    this.nameLayout = nameLayout;
    this.addTipsText = addTipsText;
    this.addressLabel = addressLabel;
    this.contactLabel = contactLabel;
    this.detailAddressText = detailAddressText;
    this.nameLabel = nameLabel;
    this.saveOuterAddressText = saveOuterAddressText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentAddCitySendAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams from a parent; use the
    // three-argument form when those attributes matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCitySendAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view manually keeps the returned root as
    // the inflated layout itself, not the parent; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_add_city_send_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddCitySendAddressBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to that view's id,
    // skipping the constructor call and reaching the throw below.
    missingId: {
      id = R.id.btn_contact_pick;
      ImageView contactPickButton = ViewBindings.findChildViewById(rootView, id);
      if (contactPickButton == null) {
        break missingId;
      }

      // Lookups stop at the first absent id, so if both btn_contact_pick and this checkbox are
      // missing, only btn_contact_pick is reported.
      id = R.id.cb_save_outer_addresbook;
      CheckBox saveAddressBookCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (saveAddressBookCheckBox == null) {
        break missingId;
      }

      id = R.id.et_contact;
      DJEditText contactEdit = ViewBindings.findChildViewById(rootView, id);
      if (contactEdit == null) {
        break missingId;
      }

      id = R.id.et_house;
      EditText houseEdit = ViewBindings.findChildViewById(rootView, id);
      if (houseEdit == null) {
        break missingId;
      }

      id = R.id.et_name;
      DJEditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.iv_search_address;
      ImageView searchAddressIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchAddressIcon == null) {
        break missingId;
      }

      id = R.id.ll_house;
      LinearLayout houseLayout = ViewBindings.findChildViewById(rootView, id);
      if (houseLayout == null) {
        break missingId;
      }

      id = R.id.rl_choose_country;
      RelativeLayout chooseCountryLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseCountryLayout == null) {
        break missingId;
      }

      id = R.id.rl_contact;
      RelativeLayout contactLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactLayout == null) {
        break missingId;
      }

      id = R.id.rl_name;
      RelativeLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.tv_add_tips;
      TextView addTipsText = ViewBindings.findChildViewById(rootView, id);
      if (addTipsText == null) {
        break missingId;
      }

      id = R.id.tv_address_label;
      TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.tv_contact_label;
      TextView contactLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactLabel == null) {
        break missingId;
      }

      id = R.id.tv_detail_address;
      TextView detailAddressText = ViewBindings.findChildViewById(rootView, id);
      if (detailAddressText == null) {
        break missingId;
      }

      id = R.id.tv_name_label;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.tv_save_outer_address;
      TextView saveOuterAddressText = ViewBindings.findChildViewById(rootView, id);
      if (saveOuterAddressText == null) {
        break missingId;
      }

      // The root cast happens only here, after every child is found; a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new FragmentAddCitySendAddressBinding((ConstraintLayout) rootView, contactPickButton,
          saveAddressBookCheckBox, contactEdit, houseEdit, nameEdit, searchAddressIcon,
          houseLayout, chooseCountryLayout, contactLayout, nameLayout, addTipsText, addressLabel,
          contactLabel, detailAddressText, nameLabel, saveOuterAddressText);
    }
    // For example, a layout lacking tv_name_label produces "Missing required view with ID: "
    // followed by a name of the form package:id/tv_name_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
