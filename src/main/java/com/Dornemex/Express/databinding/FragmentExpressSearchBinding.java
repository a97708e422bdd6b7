/*
 * Binds the fragment_express_search layout to typed references so callers can reach its views
 * without repeated id lookups. The two inflate methods build the view tree and pass its root to
 * bind. bind looks up 29 child views by id, in a fixed order, and hands them with the root to the
 * private constructor. If a lookup fails, bind throws instead of returning a partly filled object.
 * Every instance therefore holds non-null references that never change after construction.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.DJEditText;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

/**
 * Holds the inflated root and one public final field per looked-up child view, so each instance
 * matches exactly one inflated tree.
 */
public final class FragmentExpressSearchBinding implements ViewBinding {
  /**
   * The root of the inflated layout, which bind casts to ConstraintLayout and getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is assigned once in the constructor and is non-null, because bind
   * refuses to build an instance while any lookup has returned null.
   */
  @NonNull
  public final QMUIRoundButton btnSearch;

  @NonNull
  public final ConstraintLayout clCompanyIcon;

  @NonNull
  public final ConstraintLayout clPhoneImport;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final DJEditText etExpressNumber;

  @NonNull
  public final DJEditText etRemark;

  @NonNull
  public final ImageView imageView41;

  @NonNull
  public final ImageView imageView43;

  @NonNull
  public final ImageView imageView63;

  @NonNull
  public final ImageView ivCompanyIcon;

  @NonNull
  public final ImageView ivOpenCamera;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final QMUIRadiusImageView ivRemarkImg;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat9;

  @NonNull
  public final QMUIRoundLinearLayout qllNumber;

  @NonNull
  public final QMUIRoundButton qrbImport;

  @NonNull
  public final QMUIRoundButton qrbPhoneImport;

  @NonNull
  public final ConstraintLayout qrlRemark;

  @NonNull
  public final TextView textView63;

  @NonNull
  public final TextView textView65;

  @NonNull
  public final TextView textView68;

  @NonNull
  public final TextView textView69;

  @NonNull
  public final TextView textView78;

  @NonNull
  public final TextView textView99;

  @NonNull
  public final TextView tvApi;

  @NonNull
  public final TextView tvBatchImport;

  @NonNull
  public final TextView tvBatchScan;

  @NonNull
  public final TextView tvExcelImport;

  @NonNull
  public final TextView tvUploadPic;

  /**
   * The constructor is private, so bind is the only way in and every instance has passed all the
   * null checks. The arguments are positional, so swapping two of the same type, such as
   * textView63 and textView65, would still compile but would point those fields at the wrong
   * views.
   */
  private FragmentExpressSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton btnSearch, @NonNull ConstraintLayout clCompanyIcon,
      @NonNull ConstraintLayout clPhoneImport, @NonNull ConstraintLayout clTop,
      @NonNull DJEditText etExpressNumber, @NonNull DJEditText etRemark,
      @NonNull ImageView imageView41, @NonNull ImageView imageView43, @NonNull ImageView imageView63,
      @NonNull ImageView ivCompanyIcon, @NonNull ImageView ivOpenCamera,
      @NonNull ImageView ivPicture, @NonNull QMUIRadiusImageView ivRemarkImg,
      @NonNull LinearLayoutCompat linearLayoutCompat9, @NonNull QMUIRoundLinearLayout qllNumber,
      @NonNull QMUIRoundButton qrbImport, @NonNull QMUIRoundButton qrbPhoneImport,
      @NonNull ConstraintLayout qrlRemark, @NonNull TextView textView63,
      @NonNull TextView textView65, @NonNull TextView textView68, @NonNull TextView textView69,
      @NonNull TextView textView78, @NonNull TextView textView99, @NonNull TextView tvApi,
      @NonNull TextView tvBatchImport, @NonNull TextView tvBatchScan,
      @NonNull TextView tvExcelImport, @NonNull TextView tvUploadPic) {
    // The assignments only copy the arguments. Their order has no effect, but each name has to
    // match its parameter exactly.
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.clCompanyIcon = clCompanyIcon;
    this.clPhoneImport = clPhoneImport;
    this.clTop = clTop;
    this.etExpressNumber = etExpressNumber;
    this.etRemark = etRemark;
    this.imageView41 = imageView41;
    this.imageView43 = imageView43;
    this.imageView63 = imageView63;
    this.ivCompanyIcon = ivCompanyIcon;
    this.ivOpenCamera = ivOpenCamera;
    this.ivPicture = ivPicture;
    this.ivRemarkImg = ivRemarkImg;
    this.linearLayoutCompat9 = linearLayoutCompat9;
    this.qllNumber = qllNumber;
    this.qrbImport = qrbImport;
    this.qrbPhoneImport = qrbPhoneImport;
    this.qrlRemark = qrlRemark;
    this.textView63 = textView63;
    this.textView65 = textView65;
    this.textView68 = textView68;
    this.textView69 = textView69;
    this.textView78 = textView78;
    this.textView99 = textView99;
    this.tvApi = tvApi;
    this.tvBatchImport = tvBatchImport;
    this.tvBatchScan = tvBatchScan;
    this.tvExcelImport = tvExcelImport;
    this.tvUploadPic = tvUploadPic;
  }

  /**
   * Returns the same root object on every call. This is the view a caller places on screen; the
   * fields point into its subtree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the layout's root is inflated without parent-derived layout
   * params and is not attached anywhere.
   */
  @NonNull
  public static FragmentExpressSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added to it by hand.
   */
  @NonNull
  public static FragmentExpressSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is wanted. Passing parent still lets
    // the inflater apply the root's layout params from that parent. The explicit addView below
    // then does the attaching, so the root itself stays available to pass to bind.
    View root = inflater.inflate(R.layout.fragment_express_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a failed lookup throws with the root already added to
    // the parent.
    return bind(root);
  }

  /**
   * Requires rootView to be the root of this layout, or at least a ConstraintLayout that contains
   * every id below. Otherwise it throws NullPointerException for the first missing id, or
   * ClassCastException at construction.
   */
  @NonNull
  public static FragmentExpressSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Each step writes its id before searching, so a break leaves id holding the view that was not
    // found. For example, if btn_search, cl_company_icon and cl_phone_import are found but cl_top
    // is not, id is R.id.cl_top when control leaves the block.
    missingId: {
      id = R.id.btn_search;
      // The lookup searches the views beneath rootView for the id. The result type comes from the
      // local's declared type, so a view of another class under this id throws ClassCastException
      // here rather than breaking out.
      QMUIRoundButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.cl_company_icon;
      ConstraintLayout clCompanyIcon = ViewBindings.findChildViewById(rootView, id);
      if (clCompanyIcon == null) {
        break missingId;
      }

      id = R.id.cl_phone_import;
      ConstraintLayout clPhoneImport = ViewBindings.findChildViewById(rootView, id);
      if (clPhoneImport == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      // The remark and express-number inputs are checked in the same way. A null result for either
      // stops binding before any later id is tried.
      id = R.id.et_express_number;
      DJEditText etExpressNumber = ViewBindings.findChildViewById(rootView, id);
      if (etExpressNumber == null) {
        break missingId;
      }

      id = R.id.et_remark;
      DJEditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.imageView41;
      ImageView imageView41 = ViewBindings.findChildViewById(rootView, id);
      if (imageView41 == null) {
        break missingId;
      }

      id = R.id.imageView43;
      ImageView imageView43 = ViewBindings.findChildViewById(rootView, id);
      if (imageView43 == null) {
        break missingId;
      }

      id = R.id.imageView63;
      ImageView imageView63 = ViewBindings.findChildViewById(rootView, id);
      if (imageView63 == null) {
        break missingId;
      }

      id = R.id.iv_company_icon;
      ImageView ivCompanyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCompanyIcon == null) {
        break missingId;
      }

      id = R.id.iv_open_camera;
      ImageView ivOpenCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenCamera == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.iv_remark_img;
      // The declared type is QMUIRadiusImageView, so the layout must use that class, or a subclass
      // of it, under iv_remark_img.
      QMUIRadiusImageView ivRemarkImg = ViewBindings.findChildViewById(rootView, id);
      if (ivRemarkImg == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat9;
      LinearLayoutCompat linearLayoutCompat9 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat9 == null) {
        break missingId;
      }

      id = R.id.qll_number;
      QMUIRoundLinearLayout qllNumber = ViewBindings.findChildViewById(rootView, id);
      if (qllNumber == null) {
        break missingId;
      }

      id = R.id.qrb_import;
      QMUIRoundButton qrbImport = ViewBindings.findChildViewById(rootView, id);
      if (qrbImport == null) {
        break missingId;
      }

      id = R.id.qrb_phone_import;
      QMUIRoundButton qrbPhoneImport = ViewBindings.findChildViewById(rootView, id);
      if (qrbPhoneImport == null) {
        break missingId;
      }

      // The field is named like a library round layout but is typed as ConstraintLayout, so the
      // layout must supply a ConstraintLayout or subclass here.
      id = R.id.qrl_remark;
      ConstraintLayout qrlRemark = ViewBindings.findChildViewById(rootView, id);
      if (qrlRemark == null) {
        break missingId;
      }

      id = R.id.textView63;
      TextView textView63 = ViewBindings.findChildViewById(rootView, id);
      if (textView63 == null) {
        break missingId;
      }

      id = R.id.textView65;
      TextView textView65 = ViewBindings.findChildViewById(rootView, id);
      if (textView65 == null) {
        break missingId;
      }

      id = R.id.textView68;
      TextView textView68 = ViewBindings.findChildViewById(rootView, id);
      if (textView68 == null) {
        break missingId;
      }

      id = R.id.textView69;
      TextView textView69 = ViewBindings.findChildViewById(rootView, id);
      if (textView69 == null) {
        break missingId;
      }

      id = R.id.textView78;
      TextView textView78 = ViewBindings.findChildViewById(rootView, id);
      if (textView78 == null) {
        break missingId;
      }

      id = R.id.textView99;
      TextView textView99 = ViewBindings.findChildViewById(rootView, id);
      if (textView99 == null) {
        break missingId;
      }

      id = R.id.tv_api;
      TextView tvApi = ViewBindings.findChildViewById(rootView, id);
      if (tvApi == null) {
        break missingId;
      }

      id = R.id.tv_batch_import;
      TextView tvBatchImport = ViewBindings.findChildViewById(rootView, id);
      if (tvBatchImport == null) {
        break missingId;
      }

      id = R.id.tv_batch_scan;
      TextView tvBatchScan = ViewBindings.findChildViewById(rootView, id);
      if (tvBatchScan == null) {
        break missingId;
      }

      id = R.id.tv_excel_import;
      TextView tvExcelImport = ViewBindings.findChildViewById(rootView, id);
      if (tvExcelImport == null) {
        break missingId;
      }

      // This is the last lookup. Control reaches the constructor only when all 29 lookups have
      // returned non-null.
      id = R.id.tv_upload_pic;
      TextView tvUploadPic = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadPic == null) {
        break missingId;
      }

      // The cast is only reached after every lookup succeeds. A root that is not a
      // ConstraintLayout fails here, after the search has already found all the views.
      return new FragmentExpressSearchBinding((ConstraintLayout) rootView, btnSearch,
          clCompanyIcon, clPhoneImport, clTop, etExpressNumber, etRemark, imageView41, imageView43,
          imageView63, ivCompanyIcon, ivOpenCamera, ivPicture, ivRemarkImg, linearLayoutCompat9,
          qllNumber, qrbImport, qrbPhoneImport, qrlRemark, textView63, textView65, textView68,
          textView69, textView78, textView99, tvApi, tvBatchImport, tvBatchScan, tvExcelImport,
          tvUploadPic);
    }
    // Turns the numeric id back into its full resource name, in package:type/entry form, so the
    // error names the layout entry rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps bind's @NonNull contract. The message names
    // only the first missing view, even if later ones are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
