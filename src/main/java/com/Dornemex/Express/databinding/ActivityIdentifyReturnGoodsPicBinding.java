/*
 * View binding for the activity_identify_return_goods_pic layout, whose ConstraintLayout root
 * holds buttons, edit texts, image views, rounded frame layouts, a RecyclerView and a
 * LoadingLayout. bind searches the root for twenty-seven child ids one by one, stops at the first
 * that is absent and throws a NullPointerException naming it. Otherwise it passes every found
 * view, plus the root as contentLayout, to the private constructor. inflate creates the layout
 * from the resource and feeds its root to bind.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.CustomRoundImageView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;

import ezy.ui.layout.LoadingLayout;

/**
 * Holds final references to the root and twenty-eight views, each set once in the constructor and
 * non-null whenever the instance comes from bind.
 */
public final class ActivityIdentifyReturnGoodsPicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundButton btCommit;

  @NonNull
  public final QMUIRoundButton btReUpload;

  /**
   * Not a separate child: bind assigns the root itself here, so this equals rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EditText etExpressNumber;

  @NonNull
  public final EditText etRemark;

  /**
   * Found by the fl_address_content id; its declared type is LinearLayoutCompat, so the layout
   * must use that class for this id or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat flAddressContent;

  @NonNull
  public final QMUIRoundFrameLayout flExamplePicContent;

  @NonNull
  public final QMUIRoundFrameLayout flPicContent;

  @NonNull
  public final QMUIRoundFrameLayout flTitleIndex1;

  @NonNull
  public final QMUIRoundFrameLayout flTitleIndex2;

  @NonNull
  public final ImageButton ibTitleBack;

  @NonNull
  public final ImageView imageView42;

  @NonNull
  public final ImageView ivExamplePic;

  @NonNull
  public final CustomRoundImageView ivPic;

  @NonNull
  public final QMUIRadiusImageView ivRemarkImg;

  @NonNull
  public final LinearLayoutCompat llContactContent;

  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final LinearLayoutCompat llThumbnail;

  @NonNull
  public final LinearLayoutCompat llTitleBar;

  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final QMUIRadiusImageView qriThumbnail;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Found by rv_back_platform; the binding only exposes it and sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvBackPlatform;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvStep1Title;

  @NonNull
  public final TextView tvStep2Title;

  @NonNull
  public final TextView tvTitleText;

  /**
   * Private, so the only way to get an instance is through bind, which has already verified every
   * argument.
   */
  private ActivityIdentifyReturnGoodsPicBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton btCommit, @NonNull QMUIRoundButton btReUpload,
      @NonNull ConstraintLayout contentLayout, @NonNull EditText etExpressNumber,
      @NonNull EditText etRemark, @NonNull LinearLayoutCompat flAddressContent,
      @NonNull QMUIRoundFrameLayout flExamplePicContent,
      @NonNull QMUIRoundFrameLayout flPicContent, @NonNull QMUIRoundFrameLayout flTitleIndex1,
      @NonNull QMUIRoundFrameLayout flTitleIndex2, @NonNull ImageButton ibTitleBack,
      @NonNull ImageView imageView42, @NonNull ImageView ivExamplePic,
      @NonNull CustomRoundImageView ivPic, @NonNull QMUIRadiusImageView ivRemarkImg,
      @NonNull LinearLayoutCompat llContactContent, @NonNull LinearLayoutCompat llContent,
      @NonNull LinearLayoutCompat llThumbnail, @NonNull LinearLayoutCompat llTitleBar,
      @NonNull LoadingLayout loading, @NonNull QMUIRadiusImageView qriThumbnail,
      @NonNull RelativeLayout rlTitle, @NonNull RecyclerView rvBackPlatform,
      @NonNull TextView tvNameTitle, @NonNull TextView tvRemark, @NonNull TextView tvStep1Title,
      @NonNull TextView tvStep2Title, @NonNull TextView tvTitleText) {
    this.rootView = rootView;
    this.btCommit = btCommit;
    this.btReUpload = btReUpload;
    this.contentLayout = contentLayout;
    this.etExpressNumber = etExpressNumber;
    this.etRemark = etRemark;
    this.flAddressContent = flAddressContent;
    this.flExamplePicContent = flExamplePicContent;
    this.flPicContent = flPicContent;
    this.flTitleIndex1 = flTitleIndex1;
    this.flTitleIndex2 = flTitleIndex2;
    this.ibTitleBack = ibTitleBack;
    this.imageView42 = imageView42;
    this.ivExamplePic = ivExamplePic;
    this.ivPic = ivPic;
    this.ivRemarkImg = ivRemarkImg;
    this.llContactContent = llContactContent;
    this.llContent = llContent;
    this.llThumbnail = llThumbnail;
    this.llTitleBar = llTitleBar;
    this.loading = loading;
    this.qriThumbnail = qriThumbnail;
    this.rlTitle = rlTitle;
    this.rvBackPlatform = rvBackPlatform;
    this.tvNameTitle = tvNameTitle;
    this.tvRemark = tvRemark;
    this.tvStep1Title = tvStep1Title;
    this.tvStep2Title = tvStep2Title;
    this.tvTitleText = tvTitleText;
  }

  /**
   * Returns the ConstraintLayout the binding was built from, for use with setContentView or as a
   * child view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentifyReturnGoodsPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentifyReturnGoodsPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; attachToParent is honored by the addView below, keeping root the
    // layout's own root for bind.
    View root = inflater.inflate(R.layout.activity_identify_return_goods_pic, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the inflated activity_identify_return_goods_pic root; any other view either
   * lacks an id, causing the named exception, or fails a typed cast.
   */
  @NonNull
  public static ActivityIdentifyReturnGoodsPicBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Labeled block: every failed lookup breaks here, skipping the return and falling through to
    // the throw with id still set to the missing view.
    missingId: {
      // Lookups follow the order of the fields, so if both buttons are missing only bt_commit is
      // reported.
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

      // No lookup is needed for the root; a root that is not a ConstraintLayout throws
      // ClassCastException here, after the two buttons were already found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.et_express_number;
      EditText etExpressNumber = ViewBindings.findChildViewById(rootView, id);
      if (etExpressNumber == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.fl_address_content;
      LinearLayoutCompat flAddressContent = ViewBindings.findChildViewById(rootView, id);
      if (flAddressContent == null) {
        break missingId;
      }

      id = R.id.fl_example_pic_content;
      QMUIRoundFrameLayout flExamplePicContent = ViewBindings.findChildViewById(rootView, id);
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

      // Searched like every other id; its absence aborts binding the same way.
      id = R.id.imageView42;
      ImageView imageView42 = ViewBindings.findChildViewById(rootView, id);
      if (imageView42 == null) {
        break missingId;
      }

      id = R.id.iv_example_pic;
      ImageView ivExamplePic = ViewBindings.findChildViewById(rootView, id);
      if (ivExamplePic == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      CustomRoundImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_remark_img;
      QMUIRadiusImageView ivRemarkImg = ViewBindings.findChildViewById(rootView, id);
      if (ivRemarkImg == null) {
        break missingId;
      }

      id = R.id.ll_contact_content;
      LinearLayoutCompat llContactContent = ViewBindings.findChildViewById(rootView, id);
      if (llContactContent == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayoutCompat llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_thumbnail;
      LinearLayoutCompat llThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (llThumbnail == null) {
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

      // qri_thumbnail is looked up separately from ll_thumbnail, and both must be present.
      id = R.id.qri_thumbnail;
      QMUIRadiusImageView qriThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (qriThumbnail == null) {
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

      id = R.id.tv_name_title;
      TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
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

      // rootView is cast a second time for the root field; it is the same object already held as
      // contentLayout.
      return new ActivityIdentifyReturnGoodsPicBinding((ConstraintLayout) rootView, btCommit,
          btReUpload, contentLayout, etExpressNumber, etRemark, flAddressContent,
          flExamplePicContent, flPicContent, flTitleIndex1, flTitleIndex2, ibTitleBack, imageView42,
          ivExamplePic, ivPic, ivRemarkImg, llContactContent, llContent, llThumbnail, llTitleBar,
          loading, qriThumbnail, rlTitle, rvBackPlatform, tvNameTitle, tvRemark, tvStep1Title,
          tvStep2Title, tvTitleText);
    }
    // getResourceName yields a package:id/entry string, so the message names the first absent
    // view, e.g. the tv_title_text entry if only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
