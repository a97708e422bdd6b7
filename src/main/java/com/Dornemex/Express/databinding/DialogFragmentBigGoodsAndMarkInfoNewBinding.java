/*
 * Turns one dialog layout into an object that holds a typed reference to each view the dialog code
 * needs. The two inflate methods build the view tree and pass it to bind, or a caller can pass an
 * existing tree straight to bind. bind looks up each view id under the root in a fixed order and
 * stops at the first one that is absent, throwing a NullPointerException that names that id. On
 * success, the private constructor stores every view in a public final field and keeps the root
 * for getRoot. Past construction there is no logic or changing state, only the references set
 * once.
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

/**
 * Each public field points at a view in the layout and is never null once built, because bind
 * returns an instance only after every lookup has succeeded. Renaming or removing an id in the
 * layout makes bind throw at runtime; the code still compiles.
 */
public final class DialogFragmentBigGoodsAndMarkInfoNewBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and reached through getRoot. It is not llRoot, which
   * is a separate child found by its own id.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The field has the same name as its class. In a type position Java still reads the name as the
   * class, so other declarations such as qrbWeightHint keep compiling.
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
   * Held as DJEditText and not as a plain EditText, so callers can use that class's own members
   * without a cast.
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
   * Held as a RecyclerView, whatever its prefix suggests; the same goes for flGoodsItem below.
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
   * A child LinearLayout found by the id ll_root. It is a different view from the
   * LinearLayoutCompat returned by getRoot.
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
   * Held as a ConstraintLayout, as its declared type shows.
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
   * view5, viewBg, viewFill and the two weight-adjust views are held only as plain View, so
   * callers get just View members without a cast.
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
   * Private, so bind is the only way to get an instance. Its parameter order has to match the
   * argument list in bind exactly. Many parameters share a type, so two swapped TextViews would
   * still compile and would bind the wrong widgets.
   */
  private DialogFragmentBigGoodsAndMarkInfoNewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull QMUIRoundButton QMUIRoundButton, @NonNull ConstraintLayout clGoodsHint,
      @NonNull ConstraintLayout clVolumnWeightHint, @NonNull ConstraintLayout clWeight,
      @NonNull ConstraintLayout clWeightHint, @NonNull EditText etExtraThings,
      @NonNull DJEditText etGoodsName, @NonNull EditText etHeight, @NonNull EditText etInputWeight,
      @NonNull EditText etLength, @NonNull EditText etVolumnWeight, @NonNull EditText etWidth,
      @NonNull RecyclerView flCommentItem, @NonNull RecyclerView flGoodsItem,
      @NonNull ImageView imageView53, @NonNull ImageView ivClearText, @NonNull ImageView ivDelPhoto,
      @NonNull ShapeableImageView ivGoods, @NonNull ImageView ivGoodsPhoto,
      @NonNull ShapeableImageView ivUpgradeBg, @NonNull ImageView ivVolumnWeightHintClose,
      @NonNull ImageView ivWeightHintClose, @NonNull LinearLayoutCompat llGoodsHintList,
      @NonNull LinearLayout llRoot, @NonNull LinearLayoutCompat llVolumn,
      @NonNull LinearLayoutCompat llVolumnSwitch, @NonNull LinearLayoutCompat llVolumnWeight,
      @NonNull QMUIRoundButton qrbVolumnWeightHint, @NonNull QMUIRoundButton qrbWeightHint,
      @NonNull ConstraintLayout rlInputGoods, @NonNull RelativeLayout rlRemarkContent,
      @NonNull SwitchButton switchViewSetting, @NonNull TextView textView82,
      @NonNull TextView textView83, @NonNull TextView textView84, @NonNull TextView tvCommentTitle,
      @NonNull TextView tvDone, @NonNull TextView tvExpectWeightLabel,
      @NonNull TextView tvGoodsHint, @NonNull TextView tvGoodsInfoLabel, @NonNull TextView tvHint,
      @NonNull TextView tvNumberText, @NonNull TextView tvSomethingNotExpress,
      @NonNull TextView tvTitle, @NonNull TextView tvWeightUnit, @NonNull View view5,
      @NonNull View viewBg, @NonNull View viewFill, @NonNull View viewWeightAdjustDecrease,
      @NonNull View viewWeightAdjustIncrease) {
    // Plain assignments only. The views are neither checked nor copied here, because bind has
    // already rejected nulls.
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
   * Returns the same root instance on every call. A dialog can use it as its content view, and the
   * root is the view that inflate adds when it attaches.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching. With a null parent, LayoutInflater cannot create
   * layout params for the root from a parent, so the root's own size attributes in the layout are
   * not applied until something adds it to a container.
   */
  @NonNull
  public static DialogFragmentBigGoodsAndMarkInfoNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentBigGoodsAndMarkInfoNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when the caller asked for it, so that bind can run
    // on the returned tree itself. The parent is still passed so the inflater can give the root
    // layout params fit for that parent type.
    View root = inflater.inflate(R.layout.dialog_fragment_big_goods_and_mark_info_new, parent, false);
    // Attaching happens here, after inflation and before binding. If a required view is missing,
    // bind then throws while the root is already a child of the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, for example one already inflated by another
   * part of the code. The root passed in must be a LinearLayoutCompat, because the cast at the end
   * fails otherwise.
   */
  @NonNull
  public static DialogFragmentBigGoodsAndMarkInfoNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.QMUIRoundButton;
      // ViewBindings.findChildViewById returns null when the id is absent instead of throwing, and
      // each branch below checks for that null. From here on, the local name QMUIRoundButton is a
      // variable that hides the class name in expression positions.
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
      // The lookup's return type is inferred from the variable it is assigned to. If the view with
      // this id is of another class, the failure is a ClassCastException at this assignment, not
      // the missing-view error.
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
      // Same inferred cast as above, here to ShapeableImageView, so the layout must use that class
      // or a subclass for iv_goods.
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
      // ll_root is searched for under rootView like every other id, so the root itself is not what
      // this lookup returns.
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
      // The view with id switch_view_setting must be a SwitchButton or a subclass of it, by the
      // same inferred cast.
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

      // Last lookup. If several ids are missing at once, only the earliest one in this order is
      // reported. For example, with both tv_done and view_bg gone, the error names tv_done,
      // because its lookup comes first.
      id = R.id.view_weight_adjust_increase;
      View viewWeightAdjustIncrease = ViewBindings.findChildViewById(rootView, id);
      if (viewWeightAdjustIncrease == null) {
        break missingId;
      }

      // Reached only when all lookups found a view. The root is cast here, after the searches, so
      // a wrong root type shows up as a ClassCastException only once every child id has been
      // found.
      return new DialogFragmentBigGoodsAndMarkInfoNewBinding((LinearLayoutCompat) rootView,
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
    // id still holds the value set just before the failed lookup. getResourceName turns it into a
    // package:type/entry string, so a missing tv_done gives a message ending in id/tv_done. It
    // throws Resources.NotFoundException instead if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException, so code that calls bind or inflate
    // and wants to handle a layout mismatch has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
