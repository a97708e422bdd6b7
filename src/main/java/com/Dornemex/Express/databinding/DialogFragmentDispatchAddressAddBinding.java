/*
 * Binds the views of the dialog_fragment_dispatch_address_add layout to typed, final fields, so
 * callers reach each widget without their own findViewById calls. Callers obtain an instance
 * through inflate or bind, and both paths end in bind. bind looks up every required child by
 * resource id in a fixed order and stops at the first one that is absent. The private constructor
 * then only stores the views it is given, and getRoot hands back the ConstraintLayout the layout
 * was inflated into.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.DJEditText;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Each instance holds 28 child views plus the root, all found once at bind time, so the fields
 * point at the same View objects for as long as that view hierarchy lives.
 */
public final class DialogFragmentDispatchAddressAddBinding implements ViewBinding {
  /**
   * Private because getRoot exposes it with its narrowed ConstraintLayout type, and the
   * ViewBinding interface requires that accessor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnLocate;

  @NonNull
  public final ImageView btnPick;

  /**
   * DJEditText comes from an outside widget library, so bind can only assign it when the view
   * inflated under et_add_address_detail really is of that class.
   */
  @NonNull
  public final DJEditText etAddAddressDetail;

  @NonNull
  public final DJEditText etAddName;

  @NonNull
  public final DJEditText etAddPhone;

  @NonNull
  public final DJEditText etPasteContent;

  @NonNull
  public final FrameLayout flRvListContainer;

  @NonNull
  public final ImageView ivMyaddressPicReconginze;

  @NonNull
  public final ImageView ivMyaddressVoice;

  @NonNull
  public final LinearLayout llAddressDetail;

  @NonNull
  public final LinearLayout llExchangeMobilePhone;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llOtherWayGetAddress;

  @NonNull
  public final LinearLayout llXzqName;

  @NonNull
  public final RecyclerView rcvPoiList;

  @NonNull
  public final RelativeLayout rlPasteContent;

  @NonNull
  public final View sepContact;

  @NonNull
  public final View sepName;

  @NonNull
  public final View sepPaste;

  @NonNull
  public final View sepXzq;

  /**
   * SwitchButton comes from an outside library; the layout must declare this exact class under
   * switch_view_save, or the typed assignment in bind fails.
   */
  @NonNull
  public final SwitchButton switchViewSave;

  @NonNull
  public final TextView tvAddAddressArea;

  @NonNull
  public final TextView tvContactLabel;

  @NonNull
  public final TextView tvExchangeMobileOrPhone;

  @NonNull
  public final TextView tvRecongnizeAgain;

  @NonNull
  public final TextView tvSaveAddress;

  @NonNull
  public final TextView tvSaveAddressLabel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to build a binding is bind, which guarantees no argument is null.
   * Arguments are stored one-to-one into the fields of the same name, so their order must match
   * the call in bind.
   */
  private DialogFragmentDispatchAddressAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnLocate, @NonNull ImageView btnPick, @NonNull DJEditText etAddAddressDetail,
      @NonNull DJEditText etAddName, @NonNull DJEditText etAddPhone, @NonNull DJEditText etPasteContent,
      @NonNull FrameLayout flRvListContainer, @NonNull ImageView ivMyaddressPicReconginze,
      @NonNull ImageView ivMyaddressVoice, @NonNull LinearLayout llAddressDetail,
      @NonNull LinearLayout llExchangeMobilePhone, @NonNull LinearLayout llName,
      @NonNull LinearLayout llOtherWayGetAddress, @NonNull LinearLayout llXzqName,
      @NonNull RecyclerView rcvPoiList, @NonNull RelativeLayout rlPasteContent,
      @NonNull View sepContact, @NonNull View sepName, @NonNull View sepPaste, @NonNull View sepXzq,
      @NonNull SwitchButton switchViewSave, @NonNull TextView tvAddAddressArea,
      @NonNull TextView tvContactLabel, @NonNull TextView tvExchangeMobileOrPhone,
      @NonNull TextView tvRecongnizeAgain, @NonNull TextView tvSaveAddress,
      @NonNull TextView tvSaveAddressLabel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLocate = btnLocate;
    this.btnPick = btnPick;
    this.etAddAddressDetail = etAddAddressDetail;
    this.etAddName = etAddName;
    this.etAddPhone = etAddPhone;
    this.etPasteContent = etPasteContent;
    this.flRvListContainer = flRvListContainer;
    this.ivMyaddressPicReconginze = ivMyaddressPicReconginze;
    this.ivMyaddressVoice = ivMyaddressVoice;
    this.llAddressDetail = llAddressDetail;
    this.llExchangeMobilePhone = llExchangeMobilePhone;
    this.llName = llName;
    this.llOtherWayGetAddress = llOtherWayGetAddress;
    this.llXzqName = llXzqName;
    this.rcvPoiList = rcvPoiList;
    this.rlPasteContent = rlPasteContent;
    this.sepContact = sepContact;
    this.sepName = sepName;
    this.sepPaste = sepPaste;
    this.sepXzq = sepXzq;
    this.switchViewSave = switchViewSave;
    this.tvAddAddressArea = tvAddAddressArea;
    this.tvContactLabel = tvContactLabel;
    this.tvExchangeMobileOrPhone = tvExchangeMobileOrPhone;
    this.tvRecongnizeAgain = tvRecongnizeAgain;
    this.tvSaveAddress = tvSaveAddress;
    this.tvSaveAddressLabel = tvSaveAddressLabel;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns ConstraintLayout rather than View, a covariant override of ViewBinding.getRoot that
   * lets callers use it as a layout without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, which suits a dialog whose view is placed by the
   * fragment later. Without a parent, layout params from the root tag are not applied.
   */
  @NonNull
  public static DialogFragmentDispatchAddressAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build layout params for the root even when attachToParent
   * is false.
   */
  @NonNull
  public static DialogFragmentDispatchAddressAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, because with true the inflater would return the parent
    // instead of the new root, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.dialog_fragment_dispatch_address_add, parent, false);
    // Attaching by hand keeps the attach-or-not choice while still holding the real root. If
    // attachToParent is true but parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes an already inflated root, for example one built by a fragment, and fails fast if any of
   * the 28 required children is absent. The root must be a ConstraintLayout, or the cast at the
   * end throws ClassCastException.
   */
  @NonNull
  public static DialogFragmentDispatchAddressAddBinding bind(@NonNull View rootView) {
    // On the first missing view the block is left with its id still in "id".
    int id;
    // Lookups run in a fixed order, so only the first missing id is reported. If both btn_pick and
    // tv_title are absent, id still holds btn_pick when the block exits, and tv_title is never
    // checked.
    missingId: {
      id = R.id.btn_locate;
      // findChildViewById returns a generic type, so the compiler inserts a cast at each
      // assignment. A view of the wrong class under a right id throws ClassCastException here
      // rather than yielding null.
      ImageView btnLocate = ViewBindings.findChildViewById(rootView, id);
      if (btnLocate == null) {
        break missingId;
      }

      id = R.id.btn_pick;
      ImageView btnPick = ViewBindings.findChildViewById(rootView, id);
      if (btnPick == null) {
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

      id = R.id.fl_rv_list_container;
      FrameLayout flRvListContainer = ViewBindings.findChildViewById(rootView, id);
      if (flRvListContainer == null) {
        break missingId;
      }

      id = R.id.iv_myaddress_pic_reconginze;
      ImageView ivMyaddressPicReconginze = ViewBindings.findChildViewById(rootView, id);
      if (ivMyaddressPicReconginze == null) {
        break missingId;
      }

      id = R.id.iv_myaddress_voice;
      ImageView ivMyaddressVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivMyaddressVoice == null) {
        break missingId;
      }

      id = R.id.ll_address_detail;
      LinearLayout llAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (llAddressDetail == null) {
        break missingId;
      }

      id = R.id.ll_exchange_mobile_phone;
      LinearLayout llExchangeMobilePhone = ViewBindings.findChildViewById(rootView, id);
      if (llExchangeMobilePhone == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_other_way_get_address;
      LinearLayout llOtherWayGetAddress = ViewBindings.findChildViewById(rootView, id);
      if (llOtherWayGetAddress == null) {
        break missingId;
      }

      id = R.id.ll_xzq_name;
      LinearLayout llXzqName = ViewBindings.findChildViewById(rootView, id);
      if (llXzqName == null) {
        break missingId;
      }

      id = R.id.rcv_poi_list;
      RecyclerView rcvPoiList = ViewBindings.findChildViewById(rootView, id);
      if (rcvPoiList == null) {
        break missingId;
      }

      id = R.id.rl_paste_content;
      RelativeLayout rlPasteContent = ViewBindings.findChildViewById(rootView, id);
      if (rlPasteContent == null) {
        break missingId;
      }

      id = R.id.sep_contact;
      View sepContact = ViewBindings.findChildViewById(rootView, id);
      if (sepContact == null) {
        break missingId;
      }

      id = R.id.sep_name;
      View sepName = ViewBindings.findChildViewById(rootView, id);
      if (sepName == null) {
        break missingId;
      }

      id = R.id.sep_paste;
      View sepPaste = ViewBindings.findChildViewById(rootView, id);
      if (sepPaste == null) {
        break missingId;
      }

      id = R.id.sep_xzq;
      View sepXzq = ViewBindings.findChildViewById(rootView, id);
      if (sepXzq == null) {
        break missingId;
      }

      id = R.id.switch_view_save;
      SwitchButton switchViewSave = ViewBindings.findChildViewById(rootView, id);
      if (switchViewSave == null) {
        break missingId;
      }

      id = R.id.tv_add_address_area;
      TextView tvAddAddressArea = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAddressArea == null) {
        break missingId;
      }

      id = R.id.tv_contact_label;
      TextView tvContactLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvContactLabel == null) {
        break missingId;
      }

      id = R.id.tv_exchange_mobile_or_phone;
      TextView tvExchangeMobileOrPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeMobileOrPhone == null) {
        break missingId;
      }

      id = R.id.tv_recongnize_again;
      TextView tvRecongnizeAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvRecongnizeAgain == null) {
        break missingId;
      }

      id = R.id.tv_save_address;
      TextView tvSaveAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveAddress == null) {
        break missingId;
      }

      id = R.id.tv_save_address_label;
      TextView tvSaveAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveAddressLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all 28 lookups returned non-null views; the return leaves the method, so
      // the code after the block runs only on a break.
      return new DialogFragmentDispatchAddressAddBinding((ConstraintLayout) rootView, btnLocate,
          btnPick, etAddAddressDetail, etAddName, etAddPhone, etPasteContent, flRvListContainer,
          ivMyaddressPicReconginze, ivMyaddressVoice, llAddressDetail, llExchangeMobilePhone,
          llName, llOtherWayGetAddress, llXzqName, rcvPoiList, rlPasteContent, sepContact, sepName,
          sepPaste, sepXzq, switchViewSave, tvAddAddressArea, tvContactLabel,
          tvExchangeMobileOrPhone, tvRecongnizeAgain, tvSaveAddress, tvSaveAddressLabel, tvTitle);
    }
    // Turns the numeric id into its package:type/entry name so the message names the layout id,
    // not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, not a checked exception, so callers of bind and inflate are not
    // forced to catch it. A layout lacking a required view crashes at bind time rather than later
    // at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
