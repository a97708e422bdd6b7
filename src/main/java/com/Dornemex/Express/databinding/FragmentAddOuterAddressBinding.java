/*
 * Binds the fragment_add_outer_address layout, whose root is a FlexibleScrollView, to fifteen
 * typed fields covering the name, phone, postcode, province, city, area and detail inputs, the tag
 * row and the save-to-address-book controls. inflate creates the tree and passes it to bind. bind
 * casts the root and resolves each child id in a fixed order, throwing on the first one that is
 * absent. A successful bind hands every view to the private constructor, so all fields are
 * non-null and final.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.scrollview.FlexibleScrollView;

public final class FragmentAddOuterAddressBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as the public scrollView field.
   */
  @NonNull
  private final FlexibleScrollView rootScrollView;

  @NonNull
  public final ImageView outerPickButton;

  @NonNull
  public final CheckBox saveAddressBookCheckBox;

  /**
   * Not a separate child: bind fills it from the cast rootView, so it is identical to the root and
   * lets callers reach the scroll view without going through getRoot.
   */
  @NonNull
  public final FlexibleScrollView scrollView;

  @NonNull
  public final EditText detailEdit;

  @NonNull
  public final AppCompatEditText postcodeEdit;

  @NonNull
  public final AppCompatEditText nameEdit;

  @NonNull
  public final AppCompatEditText phoneEdit;

  @NonNull
  public final ImageView selectTagIcon;

  @NonNull
  public final RelativeLayout addTagLayout;

  @NonNull
  public final AppCompatEditText areaEdit;

  @NonNull
  public final AppCompatEditText cityEdit;

  @NonNull
  public final AppCompatEditText provinceEdit;

  @NonNull
  public final TextView addTagText;

  @NonNull
  public final TextView saveOuterAddressText;

  @NonNull
  public final TextView tagText;

  /**
   * Positional arguments with seven AppCompatEditTexts and three TextViews in a row; the call in
   * bind must match this order exactly, or inputs land in the wrong fields without any error.
   */
  private FragmentAddOuterAddressBinding(@NonNull FlexibleScrollView rootScrollView,
      @NonNull ImageView outerPickButton, @NonNull CheckBox saveAddressBookCheckBox,
      @NonNull FlexibleScrollView scrollView, @NonNull EditText detailEdit,
      @NonNull AppCompatEditText postcodeEdit, @NonNull AppCompatEditText nameEdit,
      @NonNull AppCompatEditText phoneEdit, @NonNull ImageView selectTagIcon,
      @NonNull RelativeLayout addTagLayout, @NonNull AppCompatEditText areaEdit,
      @NonNull AppCompatEditText cityEdit, @NonNull AppCompatEditText provinceEdit,
      @NonNull TextView addTagText, @NonNull TextView saveOuterAddressText,
      @NonNull TextView tagText) {
    this.rootScrollView = rootScrollView;
    this.outerPickButton = outerPickButton;
    this.saveAddressBookCheckBox = saveAddressBookCheckBox;
    this.scrollView = scrollView;
    this.detailEdit = detailEdit;
    this.postcodeEdit = postcodeEdit;
    this.nameEdit = nameEdit;
    this.phoneEdit = phoneEdit;
    this.selectTagIcon = selectTagIcon;
    this.addTagLayout = addTagLayout;
    this.areaEdit = areaEdit;
    this.cityEdit = cityEdit;
    this.provinceEdit = provinceEdit;
    this.addTagText = addTagText;
    this.saveOuterAddressText = saveOuterAddressText;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public FlexibleScrollView getRoot() {
    return rootScrollView;
  }

  @NonNull
  public static FragmentAddOuterAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent-generated LayoutParams from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddOuterAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root; attaching is done manually
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_outer_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddOuterAddressBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; any break leaves it pointing at the missing view for the
    // message after the block.
    missingId: {
      id = R.id.btn_outer_pick;
      ImageView outerPickButton = ViewBindings.findChildViewById(rootView, id);
      if (outerPickButton == null) {
        break missingId;
      }

      id = R.id.cb_save_outer_addresbook;
      CheckBox saveAddressBookCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (saveAddressBookCheckBox == null) {
        break missingId;
      }

      // This cast runs after the first two lookups but before the rest, so a
      // non-FlexibleScrollView root throws ClassCastException even when a later id is also
      // missing, while a missing btn_outer_pick or checkbox is reported first.
      FlexibleScrollView scrollView = (FlexibleScrollView) rootView;

      id = R.id.et_add_address_outer_detail;
      EditText detailEdit = ViewBindings.findChildViewById(rootView, id);
      if (detailEdit == null) {
        break missingId;
      }

      id = R.id.et_add_address_outer_postcode;
      AppCompatEditText postcodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (postcodeEdit == null) {
        break missingId;
      }

      id = R.id.et_add_outer_name;
      AppCompatEditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.et_add_outer_phone;
      AppCompatEditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.iv_select_tag;
      ImageView selectTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectTagIcon == null) {
        break missingId;
      }

      id = R.id.rl_add_tag;
      RelativeLayout addTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (addTagLayout == null) {
        break missingId;
      }

      // Declared as AppCompatEditText despite the id prefix; the generic lookup casts on
      // assignment, so a view of another class here throws ClassCastException rather than being
      // reported as missing.
      id = R.id.tv_add_address_outer_area;
      AppCompatEditText areaEdit = ViewBindings.findChildViewById(rootView, id);
      if (areaEdit == null) {
        break missingId;
      }

      id = R.id.tv_add_address_outer_city;
      AppCompatEditText cityEdit = ViewBindings.findChildViewById(rootView, id);
      if (cityEdit == null) {
        break missingId;
      }

      id = R.id.tv_add_address_outer_province;
      AppCompatEditText provinceEdit = ViewBindings.findChildViewById(rootView, id);
      if (provinceEdit == null) {
        break missingId;
      }

      id = R.id.tv_add_tag;
      TextView addTagText = ViewBindings.findChildViewById(rootView, id);
      if (addTagText == null) {
        break missingId;
      }

      id = R.id.tv_save_outer_address;
      TextView saveOuterAddressText = ViewBindings.findChildViewById(rootView, id);
      if (saveOuterAddressText == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      // Casts the same rootView a second time; it cannot fail here, because the earlier cast
      // already succeeded.
      return new FragmentAddOuterAddressBinding((FlexibleScrollView) rootView, outerPickButton,
          saveAddressBookCheckBox, scrollView, detailEdit, postcodeEdit, nameEdit, phoneEdit,
          selectTagIcon, addTagLayout, areaEdit, cityEdit, provinceEdit, addTagText,
          saveOuterAddressText, tagText);
    }
    // A missing tv_tag, for example, gives "Missing required view with ID: " followed by a name
    // ending in id/tv_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
