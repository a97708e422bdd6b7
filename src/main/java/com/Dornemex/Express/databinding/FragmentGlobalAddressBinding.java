/*
 * Gives typed access to every view in the fragment_global_address layout, so callers need no
 * findViewById calls of their own. inflate builds the layout and hands its root to bind. bind
 * looks up each child view by resource id and stops with a NullPointerException naming the first
 * id it cannot find. Only when every lookup succeeds does it call the private constructor with the
 * full set. An instance holds nothing but final references into one inflated view tree, and those
 * references stay valid only as long as that tree does.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.scrollview.FlexibleScrollView;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Implementing ViewBinding makes getRoot the contract method, so generic code can take any binding
 * and reach its root view without knowing the layout.
 */
public final class FragmentGlobalAddressBinding implements ViewBinding {
  /**
   * This is the same object passed to bind, narrowed to ConstraintLayout. It is private because
   * callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnContactPick;

  @NonNull
  public final FlexibleScrollView content;

  /**
   * Unlike the other input fields, this one is typed as a plain EditText, so only EditText methods
   * are available on it.
   */
  @NonNull
  public final EditText etAddAddressOuterDetail;

  @NonNull
  public final DJEditText etCompany;

  @NonNull
  public final DJEditText etContact;

  @NonNull
  public final DJEditText etEmail;

  @NonNull
  public final DJEditText etInputCity;

  @NonNull
  public final DJEditText etName;

  @NonNull
  public final DJEditText etPostCode;

  @NonNull
  public final DJEditText etTaxNumber;

  @NonNull
  public final ImageView ivChooseCity;

  @NonNull
  public final ImageView ivChooseCountry;

  /**
   * This field is typed as a ConstraintLayout. bind narrows whatever view carries
   * ll_address_detail to that type when it assigns it.
   */
  @NonNull
  public final ConstraintLayout llAddressDetail;

  /**
   * The radio group and its two buttons are bound as three separate fields. Each button is found
   * by its own id, not through the group.
   */
  @NonNull
  public final RadioGroup radioGroupTypeContact;

  @NonNull
  public final RadioButton rbtnCompany;

  @NonNull
  public final RadioButton rbtnPersonal;

  @NonNull
  public final RelativeLayout rlChooseCity;

  @NonNull
  public final RelativeLayout rlChooseCountry;

  @NonNull
  public final RelativeLayout rlCompany;

  @NonNull
  public final RelativeLayout rlContact;

  @NonNull
  public final RelativeLayout rlContactType;

  @NonNull
  public final RelativeLayout rlEmail;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final RelativeLayout rlPostCode;

  @NonNull
  public final RelativeLayout rlTaxNumber;

  /**
   * The toggle comes from the kyleduo SwitchButton library, so its checked-state API is that
   * library's, not the platform Switch's.
   */
  @NonNull
  public final SwitchButton switchViewSave;

  @NonNull
  public final TextView tvChooseCity;

  @NonNull
  public final TextView tvChooseCityLabel;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvContactAreaNumber;

  @NonNull
  public final TextView tvContactLabel;

  @NonNull
  public final TextView tvContactType;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvCountryLabel;

  @NonNull
  public final TextView tvDetailLabel;

  @NonNull
  public final TextView tvDetailNumber;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvMatchTips;

  @NonNull
  public final TextView tvNameLabel;

  @NonNull
  public final TextView tvPostCodeLabel;

  @NonNull
  public final TextView tvSaveAddressLabel;

  @NonNull
  public final TextView tvSaveOuterAddress;

  @NonNull
  public final TextView tvTaxNumber;

  @NonNull
  public final TextView tvWarningTips;

  /**
   * Declared as a plain View, so whatever view class carries view_city_line in the layout
   * satisfies the lookup without a narrowing cast.
   */
  @NonNull
  public final View viewCityLine;

  private FragmentGlobalAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnContactPick, @NonNull FlexibleScrollView content,
      @NonNull EditText etAddAddressOuterDetail, @NonNull DJEditText etCompany,
      @NonNull DJEditText etContact, @NonNull DJEditText etEmail, @NonNull DJEditText etInputCity,
      @NonNull DJEditText etName, @NonNull DJEditText etPostCode, @NonNull DJEditText etTaxNumber,
      @NonNull ImageView ivChooseCity, @NonNull ImageView ivChooseCountry,
      @NonNull ConstraintLayout llAddressDetail, @NonNull RadioGroup radioGroupTypeContact,
      @NonNull RadioButton rbtnCompany, @NonNull RadioButton rbtnPersonal,
      @NonNull RelativeLayout rlChooseCity, @NonNull RelativeLayout rlChooseCountry,
      @NonNull RelativeLayout rlCompany, @NonNull RelativeLayout rlContact,
      @NonNull RelativeLayout rlContactType, @NonNull RelativeLayout rlEmail,
      @NonNull RelativeLayout rlName, @NonNull RelativeLayout rlPostCode,
      @NonNull RelativeLayout rlTaxNumber, @NonNull SwitchButton switchViewSave,
      @NonNull TextView tvChooseCity, @NonNull TextView tvChooseCityLabel,
      @NonNull TextView tvCompany, @NonNull TextView tvContactAreaNumber,
      @NonNull TextView tvContactLabel, @NonNull TextView tvContactType,
      @NonNull TextView tvCountry, @NonNull TextView tvCountryLabel,
      @NonNull TextView tvDetailLabel, @NonNull TextView tvDetailNumber, @NonNull TextView tvEmail,
      @NonNull TextView tvMatchTips, @NonNull TextView tvNameLabel,
      @NonNull TextView tvPostCodeLabel, @NonNull TextView tvSaveAddressLabel,
      @NonNull TextView tvSaveOuterAddress, @NonNull TextView tvTaxNumber,
      @NonNull TextView tvWarningTips, @NonNull View viewCityLine) {
    // Each assignment only stores a reference, so their order does not matter. Every field is
    // final and set exactly once here.
    this.rootView = rootView;
    this.btnContactPick = btnContactPick;
    this.content = content;
    this.etAddAddressOuterDetail = etAddAddressOuterDetail;
    this.etCompany = etCompany;
    this.etContact = etContact;
    this.etEmail = etEmail;
    this.etInputCity = etInputCity;
    this.etName = etName;
    this.etPostCode = etPostCode;
    this.etTaxNumber = etTaxNumber;
    this.ivChooseCity = ivChooseCity;
    this.ivChooseCountry = ivChooseCountry;
    this.llAddressDetail = llAddressDetail;
    this.radioGroupTypeContact = radioGroupTypeContact;
    this.rbtnCompany = rbtnCompany;
    this.rbtnPersonal = rbtnPersonal;
    this.rlChooseCity = rlChooseCity;
    this.rlChooseCountry = rlChooseCountry;
    this.rlCompany = rlCompany;
    this.rlContact = rlContact;
    this.rlContactType = rlContactType;
    this.rlEmail = rlEmail;
    this.rlName = rlName;
    this.rlPostCode = rlPostCode;
    this.rlTaxNumber = rlTaxNumber;
    this.switchViewSave = switchViewSave;
    this.tvChooseCity = tvChooseCity;
    this.tvChooseCityLabel = tvChooseCityLabel;
    this.tvCompany = tvCompany;
    this.tvContactAreaNumber = tvContactAreaNumber;
    this.tvContactLabel = tvContactLabel;
    this.tvContactType = tvContactType;
    this.tvCountry = tvCountry;
    this.tvCountryLabel = tvCountryLabel;
    this.tvDetailLabel = tvDetailLabel;
    this.tvDetailNumber = tvDetailNumber;
    this.tvEmail = tvEmail;
    this.tvMatchTips = tvMatchTips;
    this.tvNameLabel = tvNameLabel;
    this.tvPostCodeLabel = tvPostCodeLabel;
    this.tvSaveAddressLabel = tvSaveAddressLabel;
    this.tvSaveOuterAddress = tvSaveOuterAddress;
    this.tvTaxNumber = tvTaxNumber;
    this.tvWarningTips = tvWarningTips;
    this.viewCityLine = viewCityLine;
  }

  /**
   * Returns the root that bind received, not a copy. Callers usually return it from onCreateView
   * or pass it to setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root comes back detached. Without a parent, the root's
   * own layout_* attributes are not turned into LayoutParams until some container adds it.
   */
  @NonNull
  public static FragmentGlobalAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGlobalAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. With attach set
    // to true, LayoutInflater.inflate returns the parent instead of the inflated root, and bind
    // needs the root. The parent is still passed so the root gets LayoutParams generated by that
    // parent type.
    View root = inflater.inflate(R.layout.fragment_global_address, parent, false);
    // Attaching is done by hand after inflating, which keeps the returned value the layout's root.
    // A true attachToParent needs a non-null parent here, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind validates the tree in both paths. When attaching was requested, the root is already in
    // the parent when validation runs.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, including one inflated elsewhere. The tree must
   * contain every id below with a compatible type, and the root must be a ConstraintLayout.
   */
  @NonNull
  public static FragmentGlobalAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id in id before searching. A break out of this labeled block
    // therefore leaves id holding the first resource id that was missing, and the code after the
    // block reports it.
    missingId: {
      // The lookups run in field order, so when several views are missing the earliest one decides
      // the message. For example, with et_name and tv_email both absent, the report names et_name
      // because its check comes first.
      id = R.id.btn_contact_pick;
      // findChildViewById is generic, so the assignment inserts a cast to ImageView. A view that
      // exists under this id but has a different class fails with a ClassCastException, not
      // through the null branch.
      ImageView btnContactPick = ViewBindings.findChildViewById(rootView, id);
      if (btnContactPick == null) {
        break missingId;
      }

      // The scroll container is checked like any other child. A layout variant without it
      // therefore fails binding outright rather than binding with a null field.
      id = R.id.content;
      FlexibleScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.et_add_address_outer_detail;
      EditText etAddAddressOuterDetail = ViewBindings.findChildViewById(rootView, id);
      if (etAddAddressOuterDetail == null) {
        break missingId;
      }

      id = R.id.et_company;
      DJEditText etCompany = ViewBindings.findChildViewById(rootView, id);
      if (etCompany == null) {
        break missingId;
      }

      id = R.id.et_contact;
      DJEditText etContact = ViewBindings.findChildViewById(rootView, id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.et_email;
      DJEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      // The city has both a typed input field and a choose row (rl_choose_city, tv_choose_city).
      // All of them are required, so a layout must contain both or bind fails.
      id = R.id.et_input_city;
      DJEditText etInputCity = ViewBindings.findChildViewById(rootView, id);
      if (etInputCity == null) {
        break missingId;
      }

      id = R.id.et_name;
      DJEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_post_code;
      DJEditText etPostCode = ViewBindings.findChildViewById(rootView, id);
      if (etPostCode == null) {
        break missingId;
      }

      id = R.id.et_tax_number;
      DJEditText etTaxNumber = ViewBindings.findChildViewById(rootView, id);
      if (etTaxNumber == null) {
        break missingId;
      }

      id = R.id.iv_choose_city;
      ImageView ivChooseCity = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseCity == null) {
        break missingId;
      }

      id = R.id.iv_choose_country;
      ImageView ivChooseCountry = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseCountry == null) {
        break missingId;
      }

      id = R.id.ll_address_detail;
      ConstraintLayout llAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (llAddressDetail == null) {
        break missingId;
      }

      // The group is required on its own, separate from its buttons. A layout holding only the two
      // buttons would still stop here.
      id = R.id.radio_group_type_contact;
      RadioGroup radioGroupTypeContact = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupTypeContact == null) {
        break missingId;
      }

      id = R.id.rbtn_company;
      RadioButton rbtnCompany = ViewBindings.findChildViewById(rootView, id);
      if (rbtnCompany == null) {
        break missingId;
      }

      id = R.id.rbtn_personal;
      RadioButton rbtnPersonal = ViewBindings.findChildViewById(rootView, id);
      if (rbtnPersonal == null) {
        break missingId;
      }

      id = R.id.rl_choose_city;
      RelativeLayout rlChooseCity = ViewBindings.findChildViewById(rootView, id);
      if (rlChooseCity == null) {
        break missingId;
      }

      id = R.id.rl_choose_country;
      RelativeLayout rlChooseCountry = ViewBindings.findChildViewById(rootView, id);
      if (rlChooseCountry == null) {
        break missingId;
      }

      id = R.id.rl_company;
      RelativeLayout rlCompany = ViewBindings.findChildViewById(rootView, id);
      if (rlCompany == null) {
        break missingId;
      }

      id = R.id.rl_contact;
      RelativeLayout rlContact = ViewBindings.findChildViewById(rootView, id);
      if (rlContact == null) {
        break missingId;
      }

      id = R.id.rl_contact_type;
      RelativeLayout rlContactType = ViewBindings.findChildViewById(rootView, id);
      if (rlContactType == null) {
        break missingId;
      }

      id = R.id.rl_email;
      RelativeLayout rlEmail = ViewBindings.findChildViewById(rootView, id);
      if (rlEmail == null) {
        break missingId;
      }

      id = R.id.rl_name;
      RelativeLayout rlName = ViewBindings.findChildViewById(rootView, id);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.rl_post_code;
      RelativeLayout rlPostCode = ViewBindings.findChildViewById(rootView, id);
      if (rlPostCode == null) {
        break missingId;
      }

      id = R.id.rl_tax_number;
      RelativeLayout rlTaxNumber = ViewBindings.findChildViewById(rootView, id);
      if (rlTaxNumber == null) {
        break missingId;
      }

      // The cast to the library SwitchButton means a platform Switch placed under switch_view_save
      // would throw a ClassCastException instead of binding.
      id = R.id.switch_view_save;
      SwitchButton switchViewSave = ViewBindings.findChildViewById(rootView, id);
      if (switchViewSave == null) {
        break missingId;
      }

      id = R.id.tv_choose_city;
      TextView tvChooseCity = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseCity == null) {
        break missingId;
      }

      id = R.id.tv_choose_city_label;
      TextView tvChooseCityLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseCityLabel == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_contact_area_number;
      TextView tvContactAreaNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvContactAreaNumber == null) {
        break missingId;
      }

      id = R.id.tv_contact_label;
      TextView tvContactLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvContactLabel == null) {
        break missingId;
      }

      id = R.id.tv_contact_type;
      TextView tvContactType = ViewBindings.findChildViewById(rootView, id);
      if (tvContactType == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_country_label;
      TextView tvCountryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryLabel == null) {
        break missingId;
      }

      id = R.id.tv_detail_label;
      TextView tvDetailLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailLabel == null) {
        break missingId;
      }

      id = R.id.tv_detail_number;
      TextView tvDetailNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailNumber == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      // Tip and warning texts are required too, even if they are usually hidden. Visibility does
      // not matter to the lookup, only whether the view exists in the tree.
      id = R.id.tv_match_tips;
      TextView tvMatchTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchTips == null) {
        break missingId;
      }

      id = R.id.tv_name_label;
      TextView tvNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_post_code_label;
      TextView tvPostCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPostCodeLabel == null) {
        break missingId;
      }

      id = R.id.tv_save_address_label;
      TextView tvSaveAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveAddressLabel == null) {
        break missingId;
      }

      id = R.id.tv_save_outer_address;
      TextView tvSaveOuterAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveOuterAddress == null) {
        break missingId;
      }

      id = R.id.tv_tax_number;
      TextView tvTaxNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxNumber == null) {
        break missingId;
      }

      id = R.id.tv_warning_tips;
      TextView tvWarningTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningTips == null) {
        break missingId;
      }

      // This is the last lookup. Because it is typed as View, only absence can make it fail.
      id = R.id.view_city_line;
      View viewCityLine = ViewBindings.findChildViewById(rootView, id);
      if (viewCityLine == null) {
        break missingId;
      }

      // Reached only after every lookup has found its view. The ConstraintLayout cast is the one
      // check made on the root itself, and it throws a ClassCastException if the tree was built
      // from a layout whose root is a different class.
      return new FragmentGlobalAddressBinding((ConstraintLayout) rootView, btnContactPick, content,
          etAddAddressOuterDetail, etCompany, etContact, etEmail, etInputCity, etName, etPostCode,
          etTaxNumber, ivChooseCity, ivChooseCountry, llAddressDetail, radioGroupTypeContact,
          rbtnCompany, rbtnPersonal, rlChooseCity, rlChooseCountry, rlCompany, rlContact,
          rlContactType, rlEmail, rlName, rlPostCode, rlTaxNumber, switchViewSave, tvChooseCity,
          tvChooseCityLabel, tvCompany, tvContactAreaNumber, tvContactLabel, tvContactType,
          tvCountry, tvCountryLabel, tvDetailLabel, tvDetailNumber, tvEmail, tvMatchTips,
          tvNameLabel, tvPostCodeLabel, tvSaveAddressLabel, tvSaveOuterAddress, tvTaxNumber,
          tvWarningTips, viewCityLine);
    }
    // Runs only after a break, so id is the missing view's id. getResourceName turns it into a
    // readable form such as package:id/tv_email, so the message names the view and not a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException. Callers that inflate this
    // layout normally get no chance to handle it: it shows a layout that does not match this
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
