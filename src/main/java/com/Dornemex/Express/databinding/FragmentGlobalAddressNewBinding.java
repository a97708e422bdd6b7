/*
 * Binds the views of the fragment_global_address_new layout to typed final fields, so callers
 * reach each view without repeating id lookups. A caller either inflates the layout through one of
 * the two inflate overloads or passes an already inflated root to bind. Both paths end in bind,
 * which finds each child by its resource id in a fixed order and hands them all to the private
 * constructor. If any id has no matching view, bind throws a NullPointerException that names that
 * id, so no partly filled object is ever returned. After construction the object holds only final
 * references and never changes; all mutable state lives in the view tree itself.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Implements ViewBinding so generic code can get the inflated tree through getRoot without knowing
 * this type. Every field is final and is set exactly once, by the constructor, from the views bind
 * found.
 */
public final class FragmentGlobalAddressNewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object that was passed to bind,
   * narrowed to ConstraintLayout by the cast there.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final FlexibleScrollView contentScrollView;

  /**
   * Declared as plain EditText, as identifyInput is, while most other text inputs here are
   * DJEditText. Members that exist only on DJEditText cannot be reached through these two fields
   * without a cast.
   */
  @NonNull
  public final EditText outerDetailInput;

  /**
   * The declared type must match the class of the view with this id in the layout, because the
   * generic lookup in bind casts the found view to the variable's type.
   */
  @NonNull
  public final DJEditText companyInput;

  @NonNull
  public final DJEditText contactInput;

  @NonNull
  public final DJEditText emailInput;

  @NonNull
  public final EditText identifyInput;

  @NonNull
  public final DJEditText cityInput;

  @NonNull
  public final DJEditText nameInput;

  @NonNull
  public final DJEditText postCodeInput;

  @NonNull
  public final DJEditText provinceInput;

  @NonNull
  public final DJEditText taxNumberInput;

  @NonNull
  public final FrameLayout warningTipsLayout;

  @NonNull
  public final ImageView chooseCityIcon;

  @NonNull
  public final ImageView chooseCountryIcon;

  @NonNull
  public final ConstraintLayout addressDetailLayout;

  @NonNull
  public final LinearLayout contactLabelLayout;

  /**
   * The group and the two radio buttons below are held as separate references. bind looks each one
   * up from rootView by its own id and never checks that the buttons sit inside the group.
   */
  @NonNull
  public final RadioGroup contactTypeGroup;

  @NonNull
  public final RadioButton companyRadio;

  @NonNull
  public final RadioButton personalRadio;

  @NonNull
  public final RelativeLayout chooseCityLayout;

  @NonNull
  public final RelativeLayout chooseCountryLayout;

  @NonNull
  public final RelativeLayout companyLayout;

  @NonNull
  public final RelativeLayout contactLayout;

  @NonNull
  public final RelativeLayout contactTypeLayout;

  @NonNull
  public final RelativeLayout emailLayout;

  @NonNull
  public final RelativeLayout identifyLayout;

  @NonNull
  public final RelativeLayout nameLayout;

  @NonNull
  public final RelativeLayout postCodeLayout;

  @NonNull
  public final RelativeLayout provinceLayout;

  @NonNull
  public final RelativeLayout taxNumberLayout;

  /**
   * Typed as the switch class from the imported third-party library, so its own methods are
   * available directly on this field.
   */
  @NonNull
  public final SwitchButton saveSwitch;

  @NonNull
  public final TextView chooseCityText;

  @NonNull
  public final TextView chooseCityLabel;

  @NonNull
  public final TextView companyText;

  @NonNull
  public final TextView contactAreaNumberText;

  @NonNull
  public final TextView contactLabelText;

  @NonNull
  public final TextView contactTypeText;

  @NonNull
  public final TextView countryText;

  @NonNull
  public final TextView countryLabel;

  @NonNull
  public final TextView detailLabel;

  @NonNull
  public final TextView detailNumberText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView identifyLabelText;

  @NonNull
  public final TextView matchTipsText;

  @NonNull
  public final TextView nameLabelText;

  @NonNull
  public final TextView postCodeLabelText;

  @NonNull
  public final TextView provinceLabelText;

  @NonNull
  public final TextView saveAddressLabelText;

  @NonNull
  public final TextView saveOuterAddressText;

  @NonNull
  public final TextView taxNumberText;

  @NonNull
  public final TextView warningTipsText;

  /**
   * Declared as plain View, so a view of any class with this id passes the lookup in bind. Only
   * View members are reachable through this field.
   */
  @NonNull
  public final View cityLineView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Many neighbouring parameters share a type, so swapping two of them would still compile but
   * would wire a field to the wrong view; the argument order in bind must match this list.
   */
  private FragmentGlobalAddressNewBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FlexibleScrollView contentScrollView, @NonNull EditText outerDetailInput,
      @NonNull DJEditText companyInput, @NonNull DJEditText contactInput,
      @NonNull DJEditText emailInput, @NonNull EditText identifyInput,
      @NonNull DJEditText cityInput, @NonNull DJEditText nameInput,
      @NonNull DJEditText postCodeInput, @NonNull DJEditText provinceInput,
      @NonNull DJEditText taxNumberInput, @NonNull FrameLayout warningTipsLayout,
      @NonNull ImageView chooseCityIcon, @NonNull ImageView chooseCountryIcon,
      @NonNull ConstraintLayout addressDetailLayout, @NonNull LinearLayout contactLabelLayout,
      @NonNull RadioGroup contactTypeGroup, @NonNull RadioButton companyRadio,
      @NonNull RadioButton personalRadio, @NonNull RelativeLayout chooseCityLayout,
      @NonNull RelativeLayout chooseCountryLayout, @NonNull RelativeLayout companyLayout,
      @NonNull RelativeLayout contactLayout, @NonNull RelativeLayout contactTypeLayout,
      @NonNull RelativeLayout emailLayout, @NonNull RelativeLayout identifyLayout,
      @NonNull RelativeLayout nameLayout, @NonNull RelativeLayout postCodeLayout,
      @NonNull RelativeLayout provinceLayout, @NonNull RelativeLayout taxNumberLayout,
      @NonNull SwitchButton saveSwitch, @NonNull TextView chooseCityText,
      @NonNull TextView chooseCityLabel, @NonNull TextView companyText,
      @NonNull TextView contactAreaNumberText, @NonNull TextView contactLabelText,
      @NonNull TextView contactTypeText, @NonNull TextView countryText,
      @NonNull TextView countryLabel, @NonNull TextView detailLabel,
      @NonNull TextView detailNumberText, @NonNull TextView emailText,
      @NonNull TextView identifyLabelText, @NonNull TextView matchTipsText,
      @NonNull TextView nameLabelText, @NonNull TextView postCodeLabelText,
      @NonNull TextView provinceLabelText, @NonNull TextView saveAddressLabelText,
      @NonNull TextView saveOuterAddressText, @NonNull TextView taxNumberText,
      @NonNull TextView warningTipsText, @NonNull View cityLineView) {
    // Each assignment stores the parameter of the same name. Nothing is copied, wrapped or
    // validated here.
    this.rootLayout = rootLayout;
    this.contentScrollView = contentScrollView;
    this.outerDetailInput = outerDetailInput;
    this.companyInput = companyInput;
    this.contactInput = contactInput;
    this.emailInput = emailInput;
    this.identifyInput = identifyInput;
    this.cityInput = cityInput;
    this.nameInput = nameInput;
    this.postCodeInput = postCodeInput;
    this.provinceInput = provinceInput;
    this.taxNumberInput = taxNumberInput;
    this.warningTipsLayout = warningTipsLayout;
    this.chooseCityIcon = chooseCityIcon;
    this.chooseCountryIcon = chooseCountryIcon;
    this.addressDetailLayout = addressDetailLayout;
    this.contactLabelLayout = contactLabelLayout;
    this.contactTypeGroup = contactTypeGroup;
    this.companyRadio = companyRadio;
    this.personalRadio = personalRadio;
    this.chooseCityLayout = chooseCityLayout;
    this.chooseCountryLayout = chooseCountryLayout;
    this.companyLayout = companyLayout;
    this.contactLayout = contactLayout;
    this.contactTypeLayout = contactTypeLayout;
    this.emailLayout = emailLayout;
    this.identifyLayout = identifyLayout;
    this.nameLayout = nameLayout;
    this.postCodeLayout = postCodeLayout;
    this.provinceLayout = provinceLayout;
    this.taxNumberLayout = taxNumberLayout;
    this.saveSwitch = saveSwitch;
    this.chooseCityText = chooseCityText;
    this.chooseCityLabel = chooseCityLabel;
    this.companyText = companyText;
    this.contactAreaNumberText = contactAreaNumberText;
    this.contactLabelText = contactLabelText;
    this.contactTypeText = contactTypeText;
    this.countryText = countryText;
    this.countryLabel = countryLabel;
    this.detailLabel = detailLabel;
    this.detailNumberText = detailNumberText;
    this.emailText = emailText;
    this.identifyLabelText = identifyLabelText;
    this.matchTipsText = matchTipsText;
    this.nameLabelText = nameLabelText;
    this.postCodeLabelText = postCodeLabelText;
    this.provinceLabelText = provinceLabelText;
    this.saveAddressLabelText = saveAddressLabelText;
    this.saveOuterAddressText = saveOuterAddressText;
    this.taxNumberText = taxNumberText;
    this.warningTipsText = warningTipsText;
    this.cityLineView = cityLineView;
  }

  /**
   * Returns the top view of the bound tree, the one to add to a window or parent. No lookup
   * happens here, and repeated calls return the same instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and without attaching. The root then gets no layout params from a
   * parent, so the caller must add it to a container later.
   */
  @NonNull
  public static FragmentGlobalAddressNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent, the root is built with layout params suited to that parent type.
   * Attaching is optional and is done by hand below.
   */
  @NonNull
  public static FragmentGlobalAddressNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When it attaches, it returns the parent instead
    // of the layout root, and bind would then search and cast the wrong view. Passing the parent
    // still lets the inflater create matching layout params; for example, a FrameLayout parent
    // gives the root FrameLayout.LayoutParams.
    View root = inflater.inflate(R.layout.fragment_global_address_new, parent, false);
    // Passing true requires a non-null parent; with a null parent the addView call throws
    // NullPointerException. The parameter is nullable only for the case where attachToParent is
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added. If a required view is missing, the exception is
    // thrown while the root is already a child of the parent, and it stays there.
    return bind(root);
  }

  /**
   * Accepts any tree inflated from this layout, including one inflated elsewhere. The root must be
   * a ConstraintLayout, because the constructor call casts it. That cast runs only after every
   * lookup has succeeded.
   */
  @NonNull
  public static FragmentGlobalAddressNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by its resource name.
    int id;
    // The labeled block works as a forward jump. The success path returns from inside it, so
    // control reaches the code after the block only through a break. At that point id still holds
    // the id whose lookup failed.
    missingId: {
      id = R.id.content;
      // findChildViewById searches the children of rootView and returns null when none of them has
      // the id. Its generic result is cast to the variable's declared type, so a view of an
      // unrelated class with this id throws ClassCastException rather than returning null.
      FlexibleScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        // The first missing view ends the whole method, and later ids are never checked. For
        // example, if both et_email and tv_email were absent, the message would name et_email,
        // because its lookup runs earlier.
        break missingId;
      }

      // Lookups run in alphabetical order of id name. A new lookup placed anywhere still works,
      // but its position decides which id is reported when several are missing.
      id = R.id.et_add_address_outer_detail;
      EditText outerDetailInput = ViewBindings.findChildViewById(rootView, id);
      if (outerDetailInput == null) {
        break missingId;
      }

      id = R.id.et_company;
      DJEditText companyInput = ViewBindings.findChildViewById(rootView, id);
      if (companyInput == null) {
        break missingId;
      }

      id = R.id.et_contact;
      DJEditText contactInput = ViewBindings.findChildViewById(rootView, id);
      if (contactInput == null) {
        break missingId;
      }

      id = R.id.et_email;
      DJEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.et_identify;
      EditText identifyInput = ViewBindings.findChildViewById(rootView, id);
      if (identifyInput == null) {
        break missingId;
      }

      id = R.id.et_input_city;
      DJEditText cityInput = ViewBindings.findChildViewById(rootView, id);
      if (cityInput == null) {
        break missingId;
      }

      id = R.id.et_name;
      DJEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.et_post_code;
      DJEditText postCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (postCodeInput == null) {
        break missingId;
      }

      id = R.id.et_province;
      DJEditText provinceInput = ViewBindings.findChildViewById(rootView, id);
      if (provinceInput == null) {
        break missingId;
      }

      id = R.id.et_tax_number;
      DJEditText taxNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (taxNumberInput == null) {
        break missingId;
      }

      id = R.id.fl_warning_tips;
      FrameLayout warningTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (warningTipsLayout == null) {
        break missingId;
      }

      id = R.id.iv_choose_city;
      ImageView chooseCityIcon = ViewBindings.findChildViewById(rootView, id);
      if (chooseCityIcon == null) {
        break missingId;
      }

      id = R.id.iv_choose_country;
      ImageView chooseCountryIcon = ViewBindings.findChildViewById(rootView, id);
      if (chooseCountryIcon == null) {
        break missingId;
      }

      id = R.id.ll_address_detail;
      ConstraintLayout addressDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressDetailLayout == null) {
        break missingId;
      }

      id = R.id.ll_contact_label;
      LinearLayout contactLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactLabelLayout == null) {
        break missingId;
      }

      id = R.id.radio_group_type_contact;
      // The group is found by its own id, the same way as every other view. Nothing here depends
      // on which button is checked or on the group's listeners.
      RadioGroup contactTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (contactTypeGroup == null) {
        break missingId;
      }

      id = R.id.rbtn_company;
      RadioButton companyRadio = ViewBindings.findChildViewById(rootView, id);
      if (companyRadio == null) {
        break missingId;
      }

      id = R.id.rbtn_personal;
      RadioButton personalRadio = ViewBindings.findChildViewById(rootView, id);
      if (personalRadio == null) {
        break missingId;
      }

      id = R.id.rl_choose_city;
      RelativeLayout chooseCityLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseCityLayout == null) {
        break missingId;
      }

      id = R.id.rl_choose_country;
      RelativeLayout chooseCountryLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseCountryLayout == null) {
        break missingId;
      }

      id = R.id.rl_company;
      RelativeLayout companyLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyLayout == null) {
        break missingId;
      }

      id = R.id.rl_contact;
      RelativeLayout contactLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactLayout == null) {
        break missingId;
      }

      id = R.id.rl_contact_type;
      RelativeLayout contactTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactTypeLayout == null) {
        break missingId;
      }

      id = R.id.rl_email;
      RelativeLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.rl_identify;
      RelativeLayout identifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (identifyLayout == null) {
        break missingId;
      }

      id = R.id.rl_name;
      RelativeLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.rl_post_code;
      RelativeLayout postCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (postCodeLayout == null) {
        break missingId;
      }

      id = R.id.rl_province;
      RelativeLayout provinceLayout = ViewBindings.findChildViewById(rootView, id);
      if (provinceLayout == null) {
        break missingId;
      }

      id = R.id.rl_tax_number;
      RelativeLayout taxNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (taxNumberLayout == null) {
        break missingId;
      }

      // A view with this id that is not the library's SwitchButton fails the cast in the lookup,
      // not the null check.
      id = R.id.switch_view_save;
      SwitchButton saveSwitch = ViewBindings.findChildViewById(rootView, id);
      if (saveSwitch == null) {
        break missingId;
      }

      id = R.id.tv_choose_city;
      TextView chooseCityText = ViewBindings.findChildViewById(rootView, id);
      if (chooseCityText == null) {
        break missingId;
      }

      id = R.id.tv_choose_city_label;
      TextView chooseCityLabel = ViewBindings.findChildViewById(rootView, id);
      if (chooseCityLabel == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView companyText = ViewBindings.findChildViewById(rootView, id);
      if (companyText == null) {
        break missingId;
      }

      id = R.id.tv_contact_area_number;
      TextView contactAreaNumberText = ViewBindings.findChildViewById(rootView, id);
      if (contactAreaNumberText == null) {
        break missingId;
      }

      id = R.id.tv_contact_label;
      TextView contactLabelText = ViewBindings.findChildViewById(rootView, id);
      if (contactLabelText == null) {
        break missingId;
      }

      id = R.id.tv_contact_type;
      TextView contactTypeText = ViewBindings.findChildViewById(rootView, id);
      if (contactTypeText == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView countryText = ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      id = R.id.tv_country_label;
      TextView countryLabel = ViewBindings.findChildViewById(rootView, id);
      if (countryLabel == null) {
        break missingId;
      }

      id = R.id.tv_detail_label;
      TextView detailLabel = ViewBindings.findChildViewById(rootView, id);
      if (detailLabel == null) {
        break missingId;
      }

      id = R.id.tv_detail_number;
      TextView detailNumberText = ViewBindings.findChildViewById(rootView, id);
      if (detailNumberText == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.tv_identify_label;
      TextView identifyLabelText = ViewBindings.findChildViewById(rootView, id);
      if (identifyLabelText == null) {
        break missingId;
      }

      id = R.id.tv_match_tips;
      TextView matchTipsText = ViewBindings.findChildViewById(rootView, id);
      if (matchTipsText == null) {
        break missingId;
      }

      id = R.id.tv_name_label;
      TextView nameLabelText = ViewBindings.findChildViewById(rootView, id);
      if (nameLabelText == null) {
        break missingId;
      }

      id = R.id.tv_post_code_label;
      TextView postCodeLabelText = ViewBindings.findChildViewById(rootView, id);
      if (postCodeLabelText == null) {
        break missingId;
      }

      id = R.id.tv_province_label;
      TextView provinceLabelText = ViewBindings.findChildViewById(rootView, id);
      if (provinceLabelText == null) {
        break missingId;
      }

      id = R.id.tv_save_address_label;
      TextView saveAddressLabelText = ViewBindings.findChildViewById(rootView, id);
      if (saveAddressLabelText == null) {
        break missingId;
      }

      id = R.id.tv_save_outer_address;
      TextView saveOuterAddressText = ViewBindings.findChildViewById(rootView, id);
      if (saveOuterAddressText == null) {
        break missingId;
      }

      id = R.id.tv_tax_number;
      TextView taxNumberText = ViewBindings.findChildViewById(rootView, id);
      if (taxNumberText == null) {
        break missingId;
      }

      id = R.id.tv_warning_tips;
      TextView warningTipsText = ViewBindings.findChildViewById(rootView, id);
      if (warningTipsText == null) {
        break missingId;
      }

      id = R.id.view_city_line;
      // This is the last lookup. Because the variable is a plain View, any class with this id
      // passes, so only a missing id can fail here.
      View cityLineView = ViewBindings.findChildViewById(rootView, id);
      if (cityLineView == null) {
        break missingId;
      }

      // All 52 child lookups have passed. The root is cast only now, so a wrong root class raises
      // ClassCastException instead of the missing-view exception. The argument order must match
      // the constructor's parameter list exactly.
      return new FragmentGlobalAddressNewBinding((ConstraintLayout) rootView, contentScrollView,
          outerDetailInput, companyInput, contactInput, emailInput, identifyInput, cityInput,
          nameInput, postCodeInput, provinceInput, taxNumberInput, warningTipsLayout,
          chooseCityIcon, chooseCountryIcon, addressDetailLayout, contactLabelLayout,
          contactTypeGroup, companyRadio, personalRadio, chooseCityLayout, chooseCountryLayout,
          companyLayout, contactLayout, contactTypeLayout, emailLayout, identifyLayout, nameLayout,
          postCodeLayout, provinceLayout, taxNumberLayout, saveSwitch, chooseCityText,
          chooseCityLabel, companyText, contactAreaNumberText, contactLabelText, contactTypeText,
          countryText, countryLabel, detailLabel, detailNumberText, emailText, identifyLabelText,
          matchTipsText, nameLabelText, postCodeLabelText, provinceLabelText, saveAddressLabelText,
          saveOuterAddressText, taxNumberText, warningTipsText, cityLineView);
    }
    // Turns the numeric id into its full resource name in the form package:id/entry, for example
    // one ending in id/et_email. This gives a readable message instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null. Callers that want to recover
    // from a layout mismatch must catch this type; the method's result itself is never null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
