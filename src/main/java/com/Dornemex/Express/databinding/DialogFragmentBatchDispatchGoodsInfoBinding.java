/*
 * Gives typed access to the child views of the dialog_fragment_batch_dispatch_goods_info layout,
 * so callers need not look each one up themselves. A caller either inflates the layout through one
 * of the two inflate methods, which both end in bind, or passes an already inflated root straight
 * to bind. bind looks up every required id under the root in a fixed order and builds the object
 * only when all of them are present. When an id is absent it throws an exception that names that
 * id. After construction the object only holds final references and keeps no other state.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Every field is final and set once by the private constructor, so a binding never points at a
 * different view later. For another inflated tree, create a new binding through bind.
 */
public final class DialogFragmentBatchDispatchGoodsInfoBinding implements ViewBinding {
  /**
   * Kept private so callers reach it only through getRoot, as the ViewBinding contract expects.
   * Its type is LinearLayoutCompat because bind casts the root it receives to that class.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * This field has the same simple name as its type. Where a type is expected, Java still reads
   * the name as the type, so the later declarations compile. In an expression the name means this
   * field, so fully qualify the class if its static members are ever needed here.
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
   * This is the only text field that is not a plain EditText. The view under et_goods_name must be
   * a DJEditText or a subclass of it, or the assignment in bind throws ClassCastException.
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

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayoutCompat llVolumn;

  @NonNull
  public final LinearLayoutCompat llVolumnWeight;

  @NonNull
  public final QMUIRoundButton qrbVolumnWeightHint;

  @NonNull
  public final QMUIRoundButton qrbWeightHint;

  @NonNull
  public final ConstraintLayout rlInputGoods;

  @NonNull
  public final RelativeLayout rlRemarkContent;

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
   * Held as a plain View, like viewBg, viewFill and the two weight-adjust views below. Only base
   * View methods such as visibility and click listeners are available without a cast.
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

  private DialogFragmentBatchDispatchGoodsInfoBinding(@NonNull LinearLayoutCompat rootView,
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
      @NonNull LinearLayoutCompat llVolumn, @NonNull LinearLayoutCompat llVolumnWeight,
      @NonNull QMUIRoundButton qrbVolumnWeightHint, @NonNull QMUIRoundButton qrbWeightHint,
      @NonNull ConstraintLayout rlInputGoods, @NonNull RelativeLayout rlRemarkContent,
      @NonNull TextView textView82, @NonNull TextView textView83, @NonNull TextView textView84,
      @NonNull TextView tvCommentTitle, @NonNull TextView tvDone,
      @NonNull TextView tvExpectWeightLabel, @NonNull TextView tvGoodsHint,
      @NonNull TextView tvGoodsInfoLabel, @NonNull TextView tvHint,
      @NonNull TextView tvNumberText, @NonNull TextView tvSomethingNotExpress,
      @NonNull TextView tvTitle, @NonNull TextView tvWeightUnit, @NonNull View view5,
      @NonNull View viewBg, @NonNull View viewFill, @NonNull View viewWeightAdjustDecrease,
      @NonNull View viewWeightAdjustIncrease) {
    // The constructor only stores references. No view is configured here, so listeners, text and
    // visibility are left to the caller.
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
    this.llVolumnWeight = llVolumnWeight;
    this.qrbVolumnWeightHint = qrbVolumnWeightHint;
    this.qrbWeightHint = qrbWeightHint;
    this.rlInputGoods = rlInputGoods;
    this.rlRemarkContent = rlRemarkContent;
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

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentBatchDispatchGoodsInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and never attaches. Without a parent, LayoutInflater has nothing to build
    // layout params from, so the root's layout_ attributes are not applied until the view is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentBatchDispatchGoodsInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_batch_dispatch_goods_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. So if an id is missing, the exception comes after the root has
    // already been added to parent, and the caller must remove it if that matters.
    return bind(root);
  }

  @NonNull
  public static DialogFragmentBatchDispatchGoodsInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      // The lookups run in this fixed order. Reordering changes which id is reported when several
      // are missing, but not whether binding succeeds.
      id = R.id.QMUIRoundButton;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // Its result is cast to the declared type on assignment, so a view of the wrong class under
      // this id throws ClassCastException instead of reaching the missing-view message.
      QMUIRoundButton QMUIRoundButton = ViewBindings.findChildViewById(rootView, id);
      if (QMUIRoundButton == null) {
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

      // Both lists are typed RecyclerView, so the layout must declare RecyclerView, or a subclass,
      // under these ids or the cast fails.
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

      // This is a nested view with id ll_root, separate from the rootView argument. The root
      // itself can never satisfy these lookups because the search starts at its children.
      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.ll_volumn;
      LinearLayoutCompat llVolumn = ViewBindings.findChildViewById(rootView, id);
      if (llVolumn == null) {
        break missingId;
      }

      id = R.id.ll_volumn_weight;
      LinearLayoutCompat llVolumnWeight = ViewBindings.findChildViewById(rootView, id);
      if (llVolumnWeight == null) {
        break missingId;
      }

      // The field QMUIRoundButton and this local share that name. Here the name sits where a type
      // is expected, so it still means the button class, not the variable declared above.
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

      // This is the last check. Any view added to the layout and wanted here needs its own lookup
      // and null check before the constructor call.
      id = R.id.view_weight_adjust_increase;
      View viewWeightAdjustIncrease = ViewBindings.findChildViewById(rootView, id);
      if (viewWeightAdjustIncrease == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast of rootView throws
      // ClassCastException if the layout root is not a LinearLayoutCompat. Arguments must follow
      // the constructor parameters one for one; many share a type, such as the EditText and
      // TextView groups, so a swap would still compile and bind the wrong views.
      return new DialogFragmentBatchDispatchGoodsInfoBinding((LinearLayoutCompat) rootView,
          QMUIRoundButton, clGoodsHint, clVolumnWeightHint, clWeight, clWeightHint, etExtraThings,
          etGoodsName, etHeight, etInputWeight, etLength, etVolumnWeight, etWidth, flCommentItem,
          flGoodsItem, imageView53, ivClearText, ivDelPhoto, ivGoods, ivGoodsPhoto, ivUpgradeBg,
          ivVolumnWeightHintClose, ivWeightHintClose, llGoodsHintList, llRoot, llVolumn,
          llVolumnWeight, qrbVolumnWeightHint, qrbWeightHint, rlInputGoods, rlRemarkContent,
          textView82, textView83, textView84, tvCommentTitle, tvDone, tvExpectWeightLabel,
          tvGoodsHint, tvGoodsInfoLabel, tvHint, tvNumberText, tvSomethingNotExpress, tvTitle,
          tvWeightUnit, view5, viewBg, viewFill, viewWeightAdjustDecrease, viewWeightAdjustIncrease);
    }
    // Runs only after a break, when id holds the id that failed. getResourceName turns it into the
    // package:type/entry form, which makes the message readable without looking up the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no caller ever receives a partly filled binding whose non-null fields
    // could hold null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
