/*
 * Inflates one layout resource, or takes an already inflated view tree, and resolves each required
 * child view by id into a final typed field so callers can reach it without repeated lookups.
 * Control runs from either inflate overload to bind, which performs every lookup and only then
 * calls the private constructor, so an instance exists only when all lookups succeeded. The root
 * must be a ConstraintLayout, and it is exposed twice: through getRoot and through the
 * constraintLayout field. A missing child stops binding with a NullPointerException that names
 * that child's resource.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.CustomRoundImageView;
import com.eltara.widgets.DJEditText;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

import ezy.ui.layout.LoadingLayout;

public final class ActivityUploadReturnPicLayoutBinding implements ViewBinding {
  /**
   * The inflated or supplied root; getRoot hands out this same object, so a caller that adds it to
   * a window or parent places the whole bound tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundButton btCommit;

  @NonNull
  public final QMUIRoundButton btReUpload;

  /**
   * Not looked up by id: bind casts the root itself, so this field and rootView always refer to
   * one object.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final DJEditText etAddAddressDetail;

  @NonNull
  public final DJEditText etAddName;

  @NonNull
  public final DJEditText etAddPhone;

  @NonNull
  public final LinearLayoutCompat flAddressContent;

  @NonNull
  public final FrameLayout flBig;

  @NonNull
  public final ConstraintLayout flExamplePicContent;

  @NonNull
  public final QMUIRoundFrameLayout flPicContent;

  @NonNull
  public final QMUIRoundFrameLayout flTitleIndex1;

  @NonNull
  public final QMUIRoundFrameLayout flTitleIndex2;

  @NonNull
  public final ImageButton ibTitleBack;

  @NonNull
  public final ImageView ivBig;

  @NonNull
  public final ImageView ivBigImage;

  @NonNull
  public final ImageView ivExamplePic;

  @NonNull
  public final CustomRoundImageView ivPic;

  @NonNull
  public final LinearLayoutCompat llContactContent;

  @NonNull
  public final LinearLayoutCompat llTitleBar;

  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final QMUIRoundRelativeLayout qrrTop;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvBackPlatform;

  @NonNull
  public final TextView tvAddArea;

  @NonNull
  public final TextView tvAddressTitle;

  @NonNull
  public final TextView tvAreaTitle;

  @NonNull
  public final TextView tvBig;

  @NonNull
  public final TextView tvContactChange;

  @NonNull
  public final TextView tvContactTitle;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final TextView tvStep1Tip;

  @NonNull
  public final TextView tvStep1Title;

  @NonNull
  public final TextView tvStep2Title;

  @NonNull
  public final TextView tvTitleText;

  /**
   * Only reachable through bind, which has already checked that every argument is a non-null view
   * found in the same tree; the constructor just stores them and does no checking of its own.
   */
  private ActivityUploadReturnPicLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton btCommit, @NonNull QMUIRoundButton btReUpload,
      @NonNull ConstraintLayout constraintLayout, @NonNull DJEditText etAddAddressDetail,
      @NonNull DJEditText etAddName, @NonNull DJEditText etAddPhone,
      @NonNull LinearLayoutCompat flAddressContent, @NonNull FrameLayout flBig,
      @NonNull ConstraintLayout flExamplePicContent,
      @NonNull QMUIRoundFrameLayout flPicContent,
      @NonNull QMUIRoundFrameLayout flTitleIndex1,
      @NonNull QMUIRoundFrameLayout flTitleIndex2, @NonNull ImageButton ibTitleBack,
      @NonNull ImageView ivBig, @NonNull ImageView ivBigImage, @NonNull ImageView ivExamplePic,
      @NonNull CustomRoundImageView ivPic, @NonNull LinearLayoutCompat llContactContent,
      @NonNull LinearLayoutCompat llTitleBar, @NonNull LoadingLayout loading,
      @NonNull NestedScrollView nsv, @NonNull QMUIRoundRelativeLayout qrrTop,
      @NonNull RelativeLayout rlTitle, @NonNull RecyclerView rvBackPlatform,
      @NonNull TextView tvAddArea, @NonNull TextView tvAddressTitle,
      @NonNull TextView tvAreaTitle, @NonNull TextView tvBig,
      @NonNull TextView tvContactChange, @NonNull TextView tvContactTitle,
      @NonNull TextView tvNameTitle, @NonNull TextView tvStep1Tip, @NonNull TextView tvStep1Title,
      @NonNull TextView tvStep2Title, @NonNull TextView tvTitleText) {
    this.rootView = rootView;
    this.btCommit = btCommit;
    this.btReUpload = btReUpload;
    this.constraintLayout = constraintLayout;
    this.etAddAddressDetail = etAddAddressDetail;
    this.etAddName = etAddName;
    this.etAddPhone = etAddPhone;
    this.flAddressContent = flAddressContent;
    this.flBig = flBig;
    this.flExamplePicContent = flExamplePicContent;
    this.flPicContent = flPicContent;
    this.flTitleIndex1 = flTitleIndex1;
    this.flTitleIndex2 = flTitleIndex2;
    this.ibTitleBack = ibTitleBack;
    this.ivBig = ivBig;
    this.ivBigImage = ivBigImage;
    this.ivExamplePic = ivExamplePic;
    this.ivPic = ivPic;
    this.llContactContent = llContactContent;
    this.llTitleBar = llTitleBar;
    this.loading = loading;
    this.nsv = nsv;
    this.qrrTop = qrrTop;
    this.rlTitle = rlTitle;
    this.rvBackPlatform = rvBackPlatform;
    this.tvAddArea = tvAddArea;
    this.tvAddressTitle = tvAddressTitle;
    this.tvAreaTitle = tvAreaTitle;
    this.tvBig = tvBig;
    this.tvContactChange = tvContactChange;
    this.tvContactTitle = tvContactTitle;
    this.tvNameTitle = tvNameTitle;
    this.tvStep1Tip = tvStep1Tip;
    this.tvStep1Title = tvStep1Title;
    this.tvStep2Title = tvStep2Title;
    this.tvTitleText = tvTitleText;
  }

  /**
   * Returns the root stored at construction, typed as ConstraintLayout rather than plain View, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent
   * until someone adds it to one.
   */
  @NonNull
  public static ActivityUploadReturnPicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only while inflating, and attachment, if asked for, is done separately by
   * addView, so the returned binding's root is always the inflated view and never the parent. When
   * attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ActivityUploadReturnPicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still lets the
    // root's layout attributes be applied.
    View root = inflater.inflate(R.layout.activity_upload_return_pic_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The attached and unattached paths end in the same bind call, so lookups and the missing-view
    // error behave the same either way.
    return bind(root);
  }

  /**
   * Works on any view whose tree matches the layout, not only one from inflate. Each lookup first
   * stores its id in id, then breaks out of the labelled block on null, so reaching the return
   * means every lookup passed. Lookups run in a fixed order, so when several children are missing
   * only the first in that order is reported.
   */
  @NonNull
  public static ActivityUploadReturnPicLayoutBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing child can be reported by name.
    int id;
    missingId: {
      // For example, if only tv_step1_tip is absent, every earlier lookup succeeds, id is set to
      // R.id.tv_step1_tip, the find returns null, and the break jumps to the error path with that
      // id still held.
      id = R.id.bt_commit;
      QMUIRoundButton btCommit = ViewBindings.findChildViewById(rootView, id);
      if (btCommit == null) {
        break missingId;
      }

      id = R.id.bt_re_upload;
      QMUIRoundButton btReUpload = ViewBindings.findChildViewById(rootView, id);
      if (btReUpload == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a passed view that is not a ConstraintLayout
      // throws ClassCastException; because the cast comes after the first two lookups, a missing
      // bt_commit or bt_re_upload is reported before a wrong root class.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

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

      id = R.id.fl_address_content;
      LinearLayoutCompat flAddressContent = ViewBindings.findChildViewById(rootView, id);
      if (flAddressContent == null) {
        break missingId;
      }

      id = R.id.fl_big;
      FrameLayout flBig = ViewBindings.findChildViewById(rootView, id);
      if (flBig == null) {
        break missingId;
      }

      id = R.id.fl_example_pic_content;
      ConstraintLayout flExamplePicContent = ViewBindings.findChildViewById(rootView, id);
      if (flExamplePicContent == null) {
        break missingId;
      }

      id = R.id.fl_pic_content;
      QMUIRoundFrameLayout flPicContent = ViewBindings.findChildViewById(rootView, id);
      if (flPicContent == null) {
        break missingId;
      }

      id = R.id.fl_title_index_1;
      QMUIRoundFrameLayout flTitleIndex1 = ViewBindings.findChildViewById(rootView, id);
      if (flTitleIndex1 == null) {
        break missingId;
      }

      id = R.id.fl_title_index_2;
      QMUIRoundFrameLayout flTitleIndex2 = ViewBindings.findChildViewById(rootView, id);
      if (flTitleIndex2 == null) {
        break missingId;
      }

      id = R.id.ib_title_back;
      ImageButton ibTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (ibTitleBack == null) {
        break missingId;
      }

      id = R.id.iv_big;
      ImageView ivBig = ViewBindings.findChildViewById(rootView, id);
      if (ivBig == null) {
        break missingId;
      }

      id = R.id.iv_big_image;
      ImageView ivBigImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBigImage == null) {
        break missingId;
      }

      id = R.id.iv_example_pic;
      ImageView ivExamplePic = ViewBindings.findChildViewById(rootView, id);
      if (ivExamplePic == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      // The local's declared type fixes the type that the generic findChildViewById returns, so a
      // view of an unrelated class under this id fails the assignment with ClassCastException
      // rather than yielding null.
      CustomRoundImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ll_contact_content;
      LinearLayoutCompat llContactContent = ViewBindings.findChildViewById(rootView, id);
      if (llContactContent == null) {
        break missingId;
      }

      id = R.id.ll_title_bar;
      LinearLayoutCompat llTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (llTitleBar == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.qrr_top;
      QMUIRoundRelativeLayout qrrTop = ViewBindings.findChildViewById(rootView, id);
      if (qrrTop == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_back_platform;
      RecyclerView rvBackPlatform = ViewBindings.findChildViewById(rootView, id);
      if (rvBackPlatform == null) {
        break missingId;
      }

      id = R.id.tv_add_area;
      TextView tvAddArea = ViewBindings.findChildViewById(rootView, id);
      if (tvAddArea == null) {
        break missingId;
      }

      id = R.id.tv_address_title;
      TextView tvAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_area_title;
      TextView tvAreaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaTitle == null) {
        break missingId;
      }

      id = R.id.tv_big;
      TextView tvBig = ViewBindings.findChildViewById(rootView, id);
      if (tvBig == null) {
        break missingId;
      }

      id = R.id.tv_contact_change;
      TextView tvContactChange = ViewBindings.findChildViewById(rootView, id);
      if (tvContactChange == null) {
        break missingId;
      }

      id = R.id.tv_contact_title;
      TextView tvContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContactTitle == null) {
        break missingId;
      }

      id = R.id.tv_name_title;
      TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_step1_tip;
      TextView tvStep1Tip = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1Tip == null) {
        break missingId;
      }

      id = R.id.tv_step1_title;
      TextView tvStep1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1Title == null) {
        break missingId;
      }

      id = R.id.tv_step2_title;
      TextView tvStep2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2Title == null) {
        break missingId;
      }

      id = R.id.tv_title_text;
      TextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }

      // constraintLayout is passed twice, once as the root and once for the constraintLayout
      // field. The other arguments follow the constructor's parameter order, so swapping two of
      // the same type would still compile but bind the wrong views.
      return new ActivityUploadReturnPicLayoutBinding(constraintLayout, btCommit, btReUpload,
          constraintLayout, etAddAddressDetail, etAddName, etAddPhone, flAddressContent, flBig,
          flExamplePicContent, flPicContent, flTitleIndex1, flTitleIndex2, ibTitleBack, ivBig,
          ivBigImage, ivExamplePic, ivPic, llContactContent, llTitleBar, loading, nsv, qrrTop,
          rlTitle, rvBackPlatform, tvAddArea, tvAddressTitle, tvAreaTitle, tvBig,
          tvContactChange, tvContactTitle, tvNameTitle, tvStep1Tip, tvStep1Title, tvStep2Title,
          tvTitleText);
    }
    // Reached only by a break. id still holds the failing lookup's id, and getResourceName turns
    // it into the full package:type/entry name, ending for example in id/tv_step1_tip.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null keeps the @NonNull result promise, so a tree
    // lacking any required child fails at bind time instead of at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
