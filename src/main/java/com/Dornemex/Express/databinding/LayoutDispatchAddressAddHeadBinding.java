/*
 * Binds the views of the layout_dispatch_address_add_head layout to typed final fields, so callers
 * can reach them without doing their own lookups. Callers use inflate, which builds the view tree
 * and passes its root to bind, or they call bind directly on a root inflated elsewhere. bind looks
 * up each required child by resource ID and stops at the first one that is absent, reporting it by
 * name. Only when every child is found does it build the object through the private constructor.
 * After that, the fields and getRoot return the same view instances, and nothing reassigns them.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.DJEditText;

/**
 * Implements ViewBinding, so code holding any binding can reach this layout's top view through
 * getRoot without knowing the concrete class.
 */
public final class LayoutDispatchAddressAddHeadBinding implements ViewBinding {
  /**
   * The inflated top view, kept private and exposed only through getRoot; bind casts it to
   * ConstraintLayout, so a layout whose root is another type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnLocate;

  @NonNull
  public final CheckBox cbSaveAddressBook;

  @NonNull
  public final DJEditText etAddAddressDetail;

  @NonNull
  public final DJEditText etAddName;

  @NonNull
  public final DJEditText etAddPhone;

  @NonNull
  public final DJEditText etPasteContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView ivMyaddressAlbum;

  @NonNull
  public final ImageView ivMyaddressPicReconginze;

  @NonNull
  public final ConstraintLayout llAddressDetail;

  @NonNull
  public final LinearLayout llExchangeMobilePhone;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayoutCompat llMapLocation;

  @NonNull
  public final ConstraintLayout llName;

  @NonNull
  public final LinearLayout llOtherWayGetAddress;

  @NonNull
  public final LinearLayout llPasteContent;

  @NonNull
  public final ConstraintLayout llXzqName;

  /**
   * Holds the same object as rootView under a public name, because the child search in bind never
   * matches the root itself; callers can use either this field or getRoot.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final TextView tvAddAddressArea;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvContactLabel;

  @NonNull
  public final TextView tvDetailLabel;

  @NonNull
  public final TextView tvExchangeMobileOrPhone;

  @NonNull
  public final TextView tvHistoryTitle;

  @NonNull
  public final TextView tvIntelligentRecognition;

  @NonNull
  public final TextView tvRecongnizeAgain;

  @NonNull
  public final TextView tvWhoWant;

  @NonNull
  public final View viewLin2;

  @NonNull
  public final View viewLin3;

  @NonNull
  public final View viewLin4;

  @NonNull
  public final View viewLin5;

  @NonNull
  public final View viewLine1;

  /**
   * Private, so the only way to get an instance is through bind or inflate, which guarantee every
   * argument was found; the constructor only stores references and checks nothing itself.
   */
  private LayoutDispatchAddressAddHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnLocate, @NonNull CheckBox cbSaveAddressBook,
      @NonNull DJEditText etAddAddressDetail, @NonNull DJEditText etAddName,
      @NonNull DJEditText etAddPhone, @NonNull DJEditText etPasteContent,
      @NonNull ImageView ivClose, @NonNull TextView ivMyaddressAlbum,
      @NonNull ImageView ivMyaddressPicReconginze, @NonNull ConstraintLayout llAddressDetail,
      @NonNull LinearLayout llExchangeMobilePhone, @NonNull LinearLayout llLocation,
      @NonNull LinearLayoutCompat llMapLocation, @NonNull ConstraintLayout llName,
      @NonNull LinearLayout llOtherWayGetAddress, @NonNull LinearLayout llPasteContent,
      @NonNull ConstraintLayout llXzqName, @NonNull ConstraintLayout rootContainer,
      @NonNull TextView textView19, @NonNull TextView textView35, @NonNull TextView tvAddAddressArea,
      @NonNull TextView tvAddress, @NonNull TextView tvClear, @NonNull TextView tvContactLabel,
      @NonNull TextView tvDetailLabel, @NonNull TextView tvExchangeMobileOrPhone,
      @NonNull TextView tvHistoryTitle, @NonNull TextView tvIntelligentRecognition,
      @NonNull TextView tvRecongnizeAgain, @NonNull TextView tvWhoWant, @NonNull View viewLin2,
      @NonNull View viewLin3, @NonNull View viewLin4, @NonNull View viewLin5,
      @NonNull View viewLine1) {
    this.rootView = rootView;
    this.btnLocate = btnLocate;
    this.cbSaveAddressBook = cbSaveAddressBook;
    this.etAddAddressDetail = etAddAddressDetail;
    this.etAddName = etAddName;
    this.etAddPhone = etAddPhone;
    this.etPasteContent = etPasteContent;
    this.ivClose = ivClose;
    this.ivMyaddressAlbum = ivMyaddressAlbum;
    this.ivMyaddressPicReconginze = ivMyaddressPicReconginze;
    this.llAddressDetail = llAddressDetail;
    this.llExchangeMobilePhone = llExchangeMobilePhone;
    this.llLocation = llLocation;
    this.llMapLocation = llMapLocation;
    this.llName = llName;
    this.llOtherWayGetAddress = llOtherWayGetAddress;
    this.llPasteContent = llPasteContent;
    this.llXzqName = llXzqName;
    this.rootContainer = rootContainer;
    this.textView19 = textView19;
    this.textView35 = textView35;
    this.tvAddAddressArea = tvAddAddressArea;
    this.tvAddress = tvAddress;
    this.tvClear = tvClear;
    this.tvContactLabel = tvContactLabel;
    this.tvDetailLabel = tvDetailLabel;
    this.tvExchangeMobileOrPhone = tvExchangeMobileOrPhone;
    this.tvHistoryTitle = tvHistoryTitle;
    this.tvIntelligentRecognition = tvIntelligentRecognition;
    this.tvRecongnizeAgain = tvRecongnizeAgain;
    this.tvWhoWant = tvWhoWant;
    this.viewLin2 = viewLin2;
    this.viewLin3 = viewLin3;
    this.viewLin4 = viewLin4;
    this.viewLin5 = viewLin5;
    this.viewLine1 = viewLine1;
  }

  /**
   * Returns the top view narrowed to ConstraintLayout, which the covariant return type allows
   * while still satisfying ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires a ConstraintLayout root holding every listed ID among its descendants; on success it
   * returns a binding over that existing tree, without inflating or copying any views.
   */
  @NonNull
  public static LayoutDispatchAddressAddHeadBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID being looked
    // up, which the error message then names.
    int id;
    // Each lookup assigns id first and breaks out of this block when the view is absent, so
    // control reaches the error path only on a miss, and the return inside the block runs only
    // when every lookup succeeded. For example, if btn_locate is found but cb_save_addresbook is
    // not, the second check breaks with id set to R.id.cb_save_addresbook and the message names
    // that ID; later IDs are not searched.
    missingId: {
      id = R.id.btn_locate;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches; the result is then cast to the variable's declared type, so a
      // view of another class under this ID fails with a ClassCastException rather than a null.
      ImageView btnLocate = ViewBindings.findChildViewById(rootView, id);
      if (btnLocate == null) {
        break missingId;
      }

      id = R.id.cb_save_addresbook;
      CheckBox cbSaveAddressBook = ViewBindings.findChildViewById(rootView, id);
      if (cbSaveAddressBook == null) {
        break missingId;
      }

      id = R.id.et_add_address_detail;
      DJEditText etAddAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (etAddAddressDetail == null) {
        break missingId;
      }

      id = R.id.et_add_name;
      DJEditText etAddName = ViewBindings.findChildViewById(rootView, id);
      if (etAddName == null) {
        break missingId;
      }

      id = R.id.et_add_phone;
      DJEditText etAddPhone = ViewBindings.findChildViewById(rootView, id);
      if (etAddPhone == null) {
        break missingId;
      }

      id = R.id.et_paste_content;
      DJEditText etPasteContent = ViewBindings.findChildViewById(rootView, id);
      if (etPasteContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_myaddress_album;
      TextView ivMyaddressAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivMyaddressAlbum == null) {
        break missingId;
      }

      id = R.id.iv_myaddress_pic_reconginze;
      ImageView ivMyaddressPicReconginze = ViewBindings.findChildViewById(rootView, id);
      if (ivMyaddressPicReconginze == null) {
        break missingId;
      }

      id = R.id.ll_address_detail;
      ConstraintLayout llAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (llAddressDetail == null) {
        break missingId;
      }

      id = R.id.ll_exchange_mobile_phone;
      LinearLayout llExchangeMobilePhone = ViewBindings.findChildViewById(rootView, id);
      if (llExchangeMobilePhone == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.ll_map_location;
      LinearLayoutCompat llMapLocation = ViewBindings.findChildViewById(rootView, id);
      if (llMapLocation == null) {
        break missingId;
      }

      id = R.id.ll_name;
      ConstraintLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_other_way_get_address;
      LinearLayout llOtherWayGetAddress = ViewBindings.findChildViewById(rootView, id);
      if (llOtherWayGetAddress == null) {
        break missingId;
      }

      id = R.id.ll_paste_content;
      LinearLayout llPasteContent = ViewBindings.findChildViewById(rootView, id);
      if (llPasteContent == null) {
        break missingId;
      }

      id = R.id.ll_xzq_name;
      ConstraintLayout llXzqName = ViewBindings.findChildViewById(rootView, id);
      if (llXzqName == null) {
        break missingId;
      }

      // The root is taken as its own field by a cast rather than by a search; because the cast
      // sits here, it runs only after the lookups above succeed, so a missing earlier ID is
      // reported before a wrong root type.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView35;
      TextView textView35 = ViewBindings.findChildViewById(rootView, id);
      if (textView35 == null) {
        break missingId;
      }

      id = R.id.tv_add_address_area;
      TextView tvAddAddressArea = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAddressArea == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_contact_label;
      TextView tvContactLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvContactLabel == null) {
        break missingId;
      }

      id = R.id.tv_detail_label;
      TextView tvDetailLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailLabel == null) {
        break missingId;
      }

      id = R.id.tv_exchange_mobile_or_phone;
      TextView tvExchangeMobileOrPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeMobileOrPhone == null) {
        break missingId;
      }

      id = R.id.tv_history_title;
      TextView tvHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryTitle == null) {
        break missingId;
      }

      id = R.id.tv_intelligent_recognition;
      TextView tvIntelligentRecognition = ViewBindings.findChildViewById(rootView, id);
      if (tvIntelligentRecognition == null) {
        break missingId;
      }

      id = R.id.tv_recongnize_again;
      TextView tvRecongnizeAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvRecongnizeAgain == null) {
        break missingId;
      }

      id = R.id.tv_who_want;
      TextView tvWhoWant = ViewBindings.findChildViewById(rootView, id);
      if (tvWhoWant == null) {
        break missingId;
      }

      id = R.id.view_lin2;
      View viewLin2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLin2 == null) {
        break missingId;
      }

      id = R.id.view_lin3;
      View viewLin3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLin3 == null) {
        break missingId;
      }

      id = R.id.view_lin4;
      View viewLin4 = ViewBindings.findChildViewById(rootView, id);
      if (viewLin4 == null) {
        break missingId;
      }

      id = R.id.view_lin5;
      View viewLin5 = ViewBindings.findChildViewById(rootView, id);
      if (viewLin5 == null) {
        break missingId;
      }

      // Last check; once it passes, every child argument below is known to be non-null.
      id = R.id.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      // rootView is cast again for the first constructor argument, and rootContainer is the same
      // object, so both fields refer to one view.
      return new LayoutDispatchAddressAddHeadBinding((ConstraintLayout) rootView, btnLocate,
          cbSaveAddressBook, etAddAddressDetail, etAddName, etAddPhone, etPasteContent, ivClose,
          ivMyaddressAlbum, ivMyaddressPicReconginze, llAddressDetail, llExchangeMobilePhone,
          llLocation, llMapLocation, llName, llOtherWayGetAddress, llPasteContent, llXzqName,
          rootContainer, textView19, textView35, tvAddAddressArea, tvAddress, tvClear,
          tvContactLabel, tvDetailLabel, tvExchangeMobileOrPhone, tvHistoryTitle,
          tvIntelligentRecognition, tvRecongnizeAgain, tvWhoWant, viewLin2, viewLin3, viewLin4,
          viewLin5, viewLine1);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package-qualified name, so the message reads like "Missing required view with ID:
    // <package>:id/<name>" rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks a required view fail at bind time, not later at
    // first field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutDispatchAddressAddHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container and the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDispatchAddressAddHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach and adds the view separately below, so inflate returns the
    // inflated root rather than the parent, while a non-null parent still supplies layout params
    // for the root.
    View root = inflater.inflate(R.layout.layout_dispatch_address_add_head, parent, false);
    // When attachToParent is true, parent must be non-null; the view is appended as the parent's
    // last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws while the root is already in the parent.
    return bind(root);
  }
}
