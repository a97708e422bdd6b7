/*
 * Ties the views of the dialog_fragment_dispatch_goods_and_mark_info_new layout to typed final
 * fields, so callers can reach each one without their own findViewById calls. Callers get an
 * instance from either inflate method, which inflates the layout and passes its root to bind, or
 * by calling bind on a root they inflated themselves. bind looks up all fifty ids in a fixed
 * order, stops at the first one that yields no view, and throws a NullPointerException naming that
 * id. Only when every lookup succeeds does it call the private constructor to store the views. The
 * instance holds no other state, and getRoot hands back the top-level view for the caller to
 * attach or show.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.google.android.material.imageview.ShapeableImageView;
import com.eltara.widgets.DJEditText;
import com.kyleduo.switchbutton.SwitchButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DialogFragmentDispatchGoodsAndMarkInfoNewBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout. bind casts the view it was given to LinearLayoutCompat
   * before storing it here, and getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The field has the same name as its type. Java tells the two apart by context, so later
   * declarations in this class that use QMUIRoundButton as a type still compile.
   */
  @NonNull
  public final QMUIRoundButton QMUIRoundButton;

  @NonNull
  public final ConstraintLayout clGoodsHint;

  @NonNull
  public final ConstraintLayout clVolumnWeightHint;

  @NonNull
  public final ConstraintLayout clWeight;

  @NonNull
  public final ConstraintLayout clWeightHint;

  @NonNull
  public final EditText etExtraThings;

  /**
   * Typed as DJEditText rather than EditText, so callers get that class's own API with no cast.
   * bind's lookup must find a view of this class under et_goods_name.
   */
  @NonNull
  public final DJEditText etGoodsName;

  @NonNull
  public final EditText etHeight;

  @NonNull
  public final EditText etInputWeight;

  @NonNull
  public final EditText etLength;

  @NonNull
  public final EditText etVolumnWeight;

  @NonNull
  public final EditText etWidth;

  /**
   * Both fl-prefixed fields are RecyclerViews; the lookup checks the declared type, not the
   * prefix.
   */
  @NonNull
  public final RecyclerView flCommentItem;

  @NonNull
  public final RecyclerView flGoodsItem;

  @NonNull
  public final ImageView imageView53;

  @NonNull
  public final ImageView ivClearText;

  @NonNull
  public final ImageView ivDelPhoto;

  /**
   * ShapeableImageView, unlike the plain ImageView fields, so callers can use its shape API
   * directly.
   */
  @NonNull
  public final ShapeableImageView ivGoods;

  @NonNull
  public final ImageView ivGoodsPhoto;

  @NonNull
  public final ShapeableImageView ivUpgradeBg;

  @NonNull
  public final ImageView ivVolumnWeightHintClose;

  @NonNull
  public final ImageView ivWeightHintClose;

  @NonNull
  public final LinearLayoutCompat llGoodsHintList;

  /**
   * A LinearLayout found under the root by id. It is a separate object from rootView, even though
   * the names look alike.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayoutCompat llVolumn;

  @NonNull
  public final LinearLayoutCompat llVolumnSwitch;

  @NonNull
  public final LinearLayoutCompat llVolumnWeight;

  @NonNull
  public final QMUIRoundButton qrbVolumnWeightHint;

  @NonNull
  public final QMUIRoundButton qrbWeightHint;

  /**
   * Declared as ConstraintLayout despite its rl prefix; rlRemarkContent below is the only
   * RelativeLayout.
   */
  @NonNull
  public final ConstraintLayout rlInputGoods;

  @NonNull
  public final RelativeLayout rlRemarkContent;

  @NonNull
  public final SwitchButton switchViewSetting;

  @NonNull
  public final TextView textView82;

  @NonNull
  public final TextView textView83;

  @NonNull
  public final TextView textView84;

  @NonNull
  public final TextView tvCommentTitle;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvExpectWeightLabel;

  @NonNull
  public final TextView tvGoodsHint;

  @NonNull
  public final TextView tvGoodsInfoLabel;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvNumberText;

  @NonNull
  public final TextView tvSomethingNotExpress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWeightUnit;

  /**
   * These five fields are typed as plain View. Callers get only the View API unless they cast.
   */
  @NonNull
  public final View view5;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewFill;

  @NonNull
  public final View viewWeightAdjustDecrease;

  @NonNull
  public final View viewWeightAdjustIncrease;

  /**
   * Private, so bind is the only way to build an instance. No argument is checked here; bind has
   * already proved each one non-null. The arguments are positional and many share a type: the call
   * in bind must list them in exactly this order. Swapping two TextViews would still compile and
   * quietly bind the wrong fields.
   */
  private DialogFragmentDispatchGoodsAndMarkInfoNewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull QMUIRoundButton QMUIRoundButton, @NonNull ConstraintLayout clGoodsHint,
      @NonNull ConstraintLayout clVolumnWeightHint, @NonNull ConstraintLayout clWeight,
      @NonNull ConstraintLayout clWeightHint, @NonNull EditText etExtraThings,
      @NonNull DJEditText etGoodsName, @NonNull EditText etHeight, @NonNull EditText etInputWeight,
      @NonNull EditText etLength, @NonNull EditText etVolumnWeight, @NonNull EditText etWidth,
      @NonNull RecyclerView flCommentItem, @NonNull RecyclerView flGoodsItem,
      @NonNull ImageView imageView53, @NonNull ImageView ivClearText,
      @NonNull ImageView ivDelPhoto, @NonNull ShapeableImageView ivGoods,
      @NonNull ImageView ivGoodsPhoto, @NonNull ShapeableImageView ivUpgradeBg,
      @NonNull ImageView ivVolumnWeightHintClose, @NonNull ImageView ivWeightHintClose,
      @NonNull LinearLayoutCompat llGoodsHintList, @NonNull LinearLayout llRoot,
      @NonNull LinearLayoutCompat llVolumn, @NonNull LinearLayoutCompat llVolumnSwitch,
      @NonNull LinearLayoutCompat llVolumnWeight, @NonNull QMUIRoundButton qrbVolumnWeightHint,
      @NonNull QMUIRoundButton qrbWeightHint, @NonNull ConstraintLayout rlInputGoods,
      @NonNull RelativeLayout rlRemarkContent, @NonNull SwitchButton switchViewSetting,
      @NonNull TextView textView82, @NonNull TextView textView83, @NonNull TextView textView84,
      @NonNull TextView tvCommentTitle, @NonNull TextView tvDone,
      @NonNull TextView tvExpectWeightLabel, @NonNull TextView tvGoodsHint,
      @NonNull TextView tvGoodsInfoLabel, @NonNull TextView tvHint, @NonNull TextView tvNumberText,
      @NonNull TextView tvSomethingNotExpress, @NonNull TextView tvTitle,
      @NonNull TextView tvWeightUnit, @NonNull View view5, @NonNull View viewBg,
      @NonNull View viewFill, @NonNull View viewWeightAdjustDecrease,
      @NonNull View viewWeightAdjustIncrease) {
    this.rootView = rootView;
    this.QMUIRoundButton = QMUIRoundButton;
    this.clGoodsHint = clGoodsHint;
    this.clVolumnWeightHint = clVolumnWeightHint;
    this.clWeight = clWeight;
    this.clWeightHint = clWeightHint;
    this.etExtraThings = etExtraThings;
    this.etGoodsName = etGoodsName;
    this.etHeight = etHeight;
    this.etInputWeight = etInputWeight;
    this.etLength = etLength;
    this.etVolumnWeight = etVolumnWeight;
    this.etWidth = etWidth;
    this.flCommentItem = flCommentItem;
    this.flGoodsItem = flGoodsItem;
    this.imageView53 = imageView53;
    this.ivClearText = ivClearText;
    this.ivDelPhoto = ivDelPhoto;
    this.ivGoods = ivGoods;
    this.ivGoodsPhoto = ivGoodsPhoto;
    this.ivUpgradeBg = ivUpgradeBg;
    this.ivVolumnWeightHintClose = ivVolumnWeightHintClose;
    this.ivWeightHintClose = ivWeightHintClose;
    this.llGoodsHintList = llGoodsHintList;
    this.llRoot = llRoot;
    this.llVolumn = llVolumn;
    this.llVolumnSwitch = llVolumnSwitch;
    this.llVolumnWeight = llVolumnWeight;
    this.qrbVolumnWeightHint = qrbVolumnWeightHint;
    this.qrbWeightHint = qrbWeightHint;
    this.rlInputGoods = rlInputGoods;
    this.rlRemarkContent = rlRemarkContent;
    this.switchViewSetting = switchViewSetting;
    this.textView82 = textView82;
    this.textView83 = textView83;
    this.textView84 = textView84;
    this.tvCommentTitle = tvCommentTitle;
    this.tvDone = tvDone;
    this.tvExpectWeightLabel = tvExpectWeightLabel;
    this.tvGoodsHint = tvGoodsHint;
    this.tvGoodsInfoLabel = tvGoodsInfoLabel;
    this.tvHint = tvHint;
    this.tvNumberText = tvNumberText;
    this.tvSomethingNotExpress = tvSomethingNotExpress;
    this.tvTitle = tvTitle;
    this.tvWeightUnit = tvWeightUnit;
    this.view5 = view5;
    this.viewBg = viewBg;
    this.viewFill = viewFill;
    this.viewWeightAdjustDecrease = viewWeightAdjustDecrease;
    this.viewWeightAdjustIncrease = viewWeightAdjustIncrease;
  }

  /**
   * Returns the same rootView object on every call. The binding neither creates copies nor
   * detaches the view.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. Without a parent, LayoutInflater builds no
   * LayoutParams for the root, so the root's own layout_* attributes take effect only once a
   * container adds it.
   */
  @NonNull
  public static DialogFragmentDispatchGoodsAndMarkInfoNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent needs a non-null parent. If it is true and parent is null, parent.addView
   * throws a NullPointerException.
   */
  @NonNull
  public static DialogFragmentDispatchGoodsAndMarkInfoNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. Passing parent still lets the inflater build
    // LayoutParams that suit it, and inflate returns the layout's own root rather than the parent,
    // which is the view bind expects.
    View root = inflater.inflate(R.layout.dialog_fragment_dispatch_goods_and_mark_info_new, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflating, so the root is added exactly once and keeps its
      // parent-derived LayoutParams.
      parent.addView(root);
    }
    // bind runs after addView. If a required id is missing, the exception comes after the root is
    // already a child of parent.
    return bind(root);
  }

  /**
   * Works for a root from either inflate method or one the caller inflated. Needing every id to
   * resolve means a layout variant without any of these views fails here, not later at the point
   * of use.
   */
  @NonNull
  public static DialogFragmentDispatchGoodsAndMarkInfoNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block gives one exit for every failed lookup. A break jumps past the block to
    // the error code, while the success path returns from inside the block, so the code after it
    // runs only on failure.
    missingId: {
      id = R.id.QMUIRoundButton;
      // findChildViewById is generic, and its type is inferred from this assignment. If a view
      // with this id exists but has another class, the assignment fails with a ClassCastException
      // rather than returning null and taking the missing-id path.
      QMUIRoundButton QMUIRoundButton = ViewBindings.findChildViewById(rootView, id);
      if (QMUIRoundButton == null) {
        // The first missing view ends the search, so only one id is ever reported. For example, if
        // both cl_weight and tv_done are absent, the message names only cl_weight, because it is
        // checked earlier.
        break missingId;
      }

      id = R.id.cl_goods_hint;
      ConstraintLayout clGoodsHint = ViewBindings.findChildViewById(rootView, id);
      if (clGoodsHint == null) {
        break missingId;
      }

      id = R.id.cl_volumn_weight_hint;
      ConstraintLayout clVolumnWeightHint = ViewBindings.findChildViewById(rootView, id);
      if (clVolumnWeightHint == null) {
        break missingId;
      }

      id = R.id.cl_weight;
      ConstraintLayout clWeight = ViewBindings.findChildViewById(rootView, id);
      if (clWeight == null) {
        break missingId;
      }

      id = R.id.cl_weight_hint;
      ConstraintLayout clWeightHint = ViewBindings.findChildViewById(rootView, id);
      if (clWeightHint == null) {
        break missingId;
      }

      id = R.id.et_extra_things;
      EditText etExtraThings = ViewBindings.findChildViewById(rootView, id);
      if (etExtraThings == null) {
        break missingId;
      }

      id = R.id.et_goods_name;
      // Same lookup, but the inferred target is DJEditText. A plain EditText under et_goods_name
      // would fail the cast here.
      DJEditText etGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (etGoodsName == null) {
        break missingId;
      }

      id = R.id.et_height;
      EditText etHeight = ViewBindings.findChildViewById(rootView, id);
      if (etHeight == null) {
        break missingId;
      }

      id = R.id.et_input_weight;
      EditText etInputWeight = ViewBindings.findChildViewById(rootView, id);
      if (etInputWeight == null) {
        break missingId;
      }

      id = R.id.et_length;
      EditText etLength = ViewBindings.findChildViewById(rootView, id);
      if (etLength == null) {
        break missingId;
      }

      id = R.id.et_volumn_weight;
      EditText etVolumnWeight = ViewBindings.findChildViewById(rootView, id);
      if (etVolumnWeight == null) {
        break missingId;
      }

      id = R.id.et_width;
      EditText etWidth = ViewBindings.findChildViewById(rootView, id);
      if (etWidth == null) {
        break missingId;
      }

      id = R.id.fl_comment_item;
      RecyclerView flCommentItem = ViewBindings.findChildViewById(rootView, id);
      if (flCommentItem == null) {
        break missingId;
      }

      id = R.id.fl_goods_item;
      RecyclerView flGoodsItem = ViewBindings.findChildViewById(rootView, id);
      if (flGoodsItem == null) {
        break missingId;
      }

      id = R.id.imageView53;
      ImageView imageView53 = ViewBindings.findChildViewById(rootView, id);
      if (imageView53 == null) {
        break missingId;
      }

      id = R.id.iv_clear_text;
      ImageView ivClearText = ViewBindings.findChildViewById(rootView, id);
      if (ivClearText == null) {
        break missingId;
      }

      id = R.id.iv_del_photo;
      ImageView ivDelPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivDelPhoto == null) {
        break missingId;
      }

      id = R.id.iv_goods;
      ShapeableImageView ivGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.iv_goods_photo;
      ImageView ivGoodsPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsPhoto == null) {
        break missingId;
      }

      id = R.id.iv_upgrade_bg;
      ShapeableImageView ivUpgradeBg = ViewBindings.findChildViewById(rootView, id);
      if (ivUpgradeBg == null) {
        break missingId;
      }

      id = R.id.iv_volumn_weight_hint_close;
      ImageView ivVolumnWeightHintClose = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumnWeightHintClose == null) {
        break missingId;
      }

      id = R.id.iv_weight_hint_close;
      ImageView ivWeightHintClose = ViewBindings.findChildViewById(rootView, id);
      if (ivWeightHintClose == null) {
        break missingId;
      }

      id = R.id.ll_goods_hint_list;
      LinearLayoutCompat llGoodsHintList = ViewBindings.findChildViewById(rootView, id);
      if (llGoodsHintList == null) {
        break missingId;
      }

      id = R.id.ll_root;
      // Searched for among the root's descendants like the others. A root view that itself carries
      // ll_root does not satisfy this lookup.
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.ll_volumn;
      LinearLayoutCompat llVolumn = ViewBindings.findChildViewById(rootView, id);
      if (llVolumn == null) {
        break missingId;
      }

      id = R.id.ll_volumn_switch;
      LinearLayoutCompat llVolumnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llVolumnSwitch == null) {
        break missingId;
      }

      id = R.id.ll_volumn_weight;
      LinearLayoutCompat llVolumnWeight = ViewBindings.findChildViewById(rootView, id);
      if (llVolumnWeight == null) {
        break missingId;
      }

      id = R.id.qrb_volumn_weight_hint;
      QMUIRoundButton qrbVolumnWeightHint = ViewBindings.findChildViewById(rootView, id);
      if (qrbVolumnWeightHint == null) {
        break missingId;
      }

      id = R.id.qrb_weight_hint;
      QMUIRoundButton qrbWeightHint = ViewBindings.findChildViewById(rootView, id);
      if (qrbWeightHint == null) {
        break missingId;
      }

      id = R.id.rl_input_goods;
      ConstraintLayout rlInputGoods = ViewBindings.findChildViewById(rootView, id);
      if (rlInputGoods == null) {
        break missingId;
      }

      id = R.id.rl_remark_content;
      RelativeLayout rlRemarkContent = ViewBindings.findChildViewById(rootView, id);
      if (rlRemarkContent == null) {
        break missingId;
      }

      id = R.id.switch_view_setting;
      // The inferred type is SwitchButton, so the layout must declare that widget class under
      // switch_view_setting.
      SwitchButton switchViewSetting = ViewBindings.findChildViewById(rootView, id);
      if (switchViewSetting == null) {
        break missingId;
      }

      id = R.id.textView82;
      TextView textView82 = ViewBindings.findChildViewById(rootView, id);
      if (textView82 == null) {
        break missingId;
      }

      id = R.id.textView83;
      TextView textView83 = ViewBindings.findChildViewById(rootView, id);
      if (textView83 == null) {
        break missingId;
      }

      id = R.id.textView84;
      TextView textView84 = ViewBindings.findChildViewById(rootView, id);
      if (textView84 == null) {
        break missingId;
      }

      id = R.id.tv_comment_title;
      TextView tvCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTitle == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_expect_weight_label;
      TextView tvExpectWeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvExpectWeightLabel == null) {
        break missingId;
      }

      id = R.id.tv_goods_hint;
      TextView tvGoodsHint = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsHint == null) {
        break missingId;
      }

      id = R.id.tv_goods_info_label;
      TextView tvGoodsInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsInfoLabel == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_number_text;
      TextView tvNumberText = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberText == null) {
        break missingId;
      }

      id = R.id.tv_something_not_express;
      TextView tvSomethingNotExpress = ViewBindings.findChildViewById(rootView, id);
      if (tvSomethingNotExpress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_weight_unit;
      TextView tvWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightUnit == null) {
        break missingId;
      }

      id = R.id.view5;
      // Typed as View, so any view class with this id passes. Only a missing id can fail here.
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_fill;
      View viewFill = ViewBindings.findChildViewById(rootView, id);
      if (viewFill == null) {
        break missingId;
      }

      id = R.id.view_weight_adjust_decrease;
      View viewWeightAdjustDecrease = ViewBindings.findChildViewById(rootView, id);
      if (viewWeightAdjustDecrease == null) {
        break missingId;
      }

      id = R.id.view_weight_adjust_increase;
      // Last of the fifty checks. Reaching the return below means every field has a non-null view.
      View viewWeightAdjustIncrease = ViewBindings.findChildViewById(rootView, id);
      if (viewWeightAdjustIncrease == null) {
        break missingId;
      }

      // The cast of rootView happens only after all lookups succeed. A root of another class
      // throws a ClassCastException here, not the missing-id error. The argument order must match
      // the constructor's parameter list one for one.
      return new DialogFragmentDispatchGoodsAndMarkInfoNewBinding((LinearLayoutCompat) rootView,
          QMUIRoundButton, clGoodsHint, clVolumnWeightHint, clWeight, clWeightHint, etExtraThings,
          etGoodsName, etHeight, etInputWeight, etLength, etVolumnWeight, etWidth, flCommentItem,
          flGoodsItem, imageView53, ivClearText, ivDelPhoto, ivGoods, ivGoodsPhoto, ivUpgradeBg,
          ivVolumnWeightHintClose, ivWeightHintClose, llGoodsHintList, llRoot, llVolumn,
          llVolumnSwitch, llVolumnWeight, qrbVolumnWeightHint, qrbWeightHint, rlInputGoods,
          rlRemarkContent, switchViewSetting, textView82, textView83, textView84, tvCommentTitle,
          tvDone, tvExpectWeightLabel, tvGoodsHint, tvGoodsInfoLabel, tvHint, tvNumberText,
          tvSomethingNotExpress, tvTitle, tvWeightUnit, view5, viewBg, viewFill,
          viewWeightAdjustDecrease, viewWeightAdjustIncrease);
    }
    // id still holds the value of the lookup that failed, because each step assigns it just before
    // searching. getResourceName turns it into the package:type/entry form, such as an entry
    // ending in id/tv_done. An id the resources cannot resolve would throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absence as a NullPointerException whose message carries the resolved resource
    // name, so the faulty layout entry can be found from the stack trace alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
