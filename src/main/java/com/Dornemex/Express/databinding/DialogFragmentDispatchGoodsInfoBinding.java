/*
 * Wraps the view tree inflated from the dialog_fragment_dispatch_goods_info layout in one object
 * whose final fields hold its required children, each typed with its concrete widget class. Both
 * inflate methods inflate the layout and pass the root to bind. bind looks up every child id and
 * either builds the object through the private constructor or throws. Because bind is the only
 * path to the constructor, every field is set once and is never null on a returned instance. The
 * root must be a ConstraintLayout, since bind casts it to one.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.eltara.widgets.flowlayout.FlowLayout;
import com.eltara.widgets.flowlayout.SupportMaxLineFlowLayout;
import com.kyleduo.switchbutton.SwitchButton;

public final class DialogFragmentDispatchGoodsInfoBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, held as a ConstraintLayout; getRoot exposes it and
   * nothing reassigns it.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Each public field refers to a descendant of root found by its resource id in bind; a returned
   * binding always has all of them, because bind throws before construction when any one is
   * missing.
   */
  @NonNull
  public final CheckBox cbValinsAgreeProtocol;

  @NonNull
  public final DJEditText etGoodsName;

  @NonNull
  public final EditText etInputWeight;

  @NonNull
  public final DJEditText etValins;

  @NonNull
  public final SupportMaxLineFlowLayout flGoodsItem;

  @NonNull
  public final FlowLayout flGoodsSubItem;

  @NonNull
  public final ImageView ivDelPhoto;

  @NonNull
  public final ImageView ivGoodsPhoto;

  @NonNull
  public final RadioGroup radioGroupPayMode;

  @NonNull
  public final RadioButton rbtnBaojia;

  @NonNull
  public final RadioButton rbtnBubaojia;

  @NonNull
  public final RelativeLayout rlBatchSet;

  @NonNull
  public final RelativeLayout rlGoodsPhoto;

  @NonNull
  public final RelativeLayout rlInputGoods;

  @NonNull
  public final RelativeLayout rlValins;

  @NonNull
  public final SwitchButton switchViewBatchSet;

  @NonNull
  public final TextView tvBatchSetGoods;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvExpectWeightLabel;

  @NonNull
  public final TextView tvExpectWeightTips;

  @NonNull
  public final TextView tvGoodsInfoLabel;

  @NonNull
  public final TextView tvGoodsTakePhoto;

  @NonNull
  public final TextView tvInputNo;

  @NonNull
  public final TextView tvSomethingNotExpress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValinsLabel;

  @NonNull
  public final TextView tvValinsLabelTips;

  @NonNull
  public final TextView tvValinsPay;

  @NonNull
  public final TextView tvWeightUnit;

  @NonNull
  public final View viewValinsSep;

  @NonNull
  public final ImageView viewWeightAdjustDecrease;

  @NonNull
  public final ImageView viewWeightAdjustIncrease;

  /**
   * Private so that only bind can create a binding. The argument order must match the order in
   * which bind passes the looked-up views. Many parameters share a type, such as the TextView
   * ones, so swapping two would still compile and would silently wire fields to the wrong views.
   */
  private DialogFragmentDispatchGoodsInfoBinding(@NonNull ConstraintLayout root,
      @NonNull CheckBox cbValinsAgreeProtocol, @NonNull DJEditText etGoodsName,
      @NonNull EditText etInputWeight, @NonNull DJEditText etValins,
      @NonNull SupportMaxLineFlowLayout flGoodsItem, @NonNull FlowLayout flGoodsSubItem,
      @NonNull ImageView ivDelPhoto, @NonNull ImageView ivGoodsPhoto,
      @NonNull RadioGroup radioGroupPayMode, @NonNull RadioButton rbtnBaojia,
      @NonNull RadioButton rbtnBubaojia, @NonNull RelativeLayout rlBatchSet,
      @NonNull RelativeLayout rlGoodsPhoto, @NonNull RelativeLayout rlInputGoods,
      @NonNull RelativeLayout rlValins, @NonNull SwitchButton switchViewBatchSet,
      @NonNull TextView tvBatchSetGoods, @NonNull TextView tvDone,
      @NonNull TextView tvExpectWeightLabel, @NonNull TextView tvExpectWeightTips,
      @NonNull TextView tvGoodsInfoLabel, @NonNull TextView tvGoodsTakePhoto,
      @NonNull TextView tvInputNo, @NonNull TextView tvSomethingNotExpress,
      @NonNull TextView tvTitle, @NonNull TextView tvValinsLabel,
      @NonNull TextView tvValinsLabelTips, @NonNull TextView tvValinsPay,
      @NonNull TextView tvWeightUnit, @NonNull View viewValinsSep,
      @NonNull ImageView viewWeightAdjustDecrease, @NonNull ImageView viewWeightAdjustIncrease) {
    // Plain assignments with no checks, because bind has already rejected every null before
    // calling here.
    this.root = root;
    this.cbValinsAgreeProtocol = cbValinsAgreeProtocol;
    this.etGoodsName = etGoodsName;
    this.etInputWeight = etInputWeight;
    this.etValins = etValins;
    this.flGoodsItem = flGoodsItem;
    this.flGoodsSubItem = flGoodsSubItem;
    this.ivDelPhoto = ivDelPhoto;
    this.ivGoodsPhoto = ivGoodsPhoto;
    this.radioGroupPayMode = radioGroupPayMode;
    this.rbtnBaojia = rbtnBaojia;
    this.rbtnBubaojia = rbtnBubaojia;
    this.rlBatchSet = rlBatchSet;
    this.rlGoodsPhoto = rlGoodsPhoto;
    this.rlInputGoods = rlInputGoods;
    this.rlValins = rlValins;
    this.switchViewBatchSet = switchViewBatchSet;
    this.tvBatchSetGoods = tvBatchSetGoods;
    this.tvDone = tvDone;
    this.tvExpectWeightLabel = tvExpectWeightLabel;
    this.tvExpectWeightTips = tvExpectWeightTips;
    this.tvGoodsInfoLabel = tvGoodsInfoLabel;
    this.tvGoodsTakePhoto = tvGoodsTakePhoto;
    this.tvInputNo = tvInputNo;
    this.tvSomethingNotExpress = tvSomethingNotExpress;
    this.tvTitle = tvTitle;
    this.tvValinsLabel = tvValinsLabel;
    this.tvValinsLabelTips = tvValinsLabelTips;
    this.tvValinsPay = tvValinsPay;
    this.tvWeightUnit = tvWeightUnit;
    this.viewValinsSep = viewValinsSep;
    this.viewWeightAdjustDecrease = viewWeightAdjustDecrease;
    this.viewWeightAdjustIncrease = viewWeightAdjustIncrease;
  }

  /**
   * Returns the root given to bind, typed as ConstraintLayout rather than View so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and no attachment, so the inflater has no container from which to
   * build the root's layout params; callers that need those should use the three-argument form.
   */
  @NonNull
  public static DialogFragmentDispatchGoodsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, since addView is then
   * called on it directly.
   */
  @NonNull
  public static DialogFragmentDispatchGoodsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true the inflater would return parent instead of the
    // inflated layout, and bind needs the layout's own root. Passing parent still lets the
    // inflater create layout params suited to that container.
    View root = inflater.inflate(R.layout.dialog_fragment_dispatch_goods_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing, the view is already attached to parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static DialogFragmentDispatchGoodsInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Java has no goto, so a labeled block does the job: each failed lookup breaks out to the
    // throw below, while a full pass reaches the return inside the block, so code after the block
    // runs only on failure.
    missingId: {
      // id is rewritten before every lookup so that, at a break, it still holds the id that just
      // failed. For example, if et_goods_name is absent, the check on cb_valins_agree_protocol
      // passes, id becomes R.id.et_goods_name, and that name is what the exception reports.
      id = R.id.cb_valins_agree_protocol;
      // findChildViewById searches rootView's descendants and returns null when nothing matches;
      // its generic result is cast to the local's declared type at this assignment.
      CheckBox cbValinsAgreeProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbValinsAgreeProtocol == null) {
        break missingId;
      }

      id = R.id.et_goods_name;
      // If et_goods_name names a view that is not a DJEditText, this assignment throws
      // ClassCastException rather than taking the missing-id path.
      DJEditText etGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (etGoodsName == null) {
        break missingId;
      }

      id = R.id.et_input_weight;
      EditText etInputWeight = ViewBindings.findChildViewById(rootView, id);
      if (etInputWeight == null) {
        break missingId;
      }

      id = R.id.et_valins;
      DJEditText etValins = ViewBindings.findChildViewById(rootView, id);
      if (etValins == null) {
        break missingId;
      }

      id = R.id.fl_goods_item;
      SupportMaxLineFlowLayout flGoodsItem = ViewBindings.findChildViewById(rootView, id);
      if (flGoodsItem == null) {
        break missingId;
      }

      id = R.id.fl_goods_sub_item;
      FlowLayout flGoodsSubItem = ViewBindings.findChildViewById(rootView, id);
      if (flGoodsSubItem == null) {
        break missingId;
      }

      id = R.id.iv_del_photo;
      ImageView ivDelPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivDelPhoto == null) {
        break missingId;
      }

      id = R.id.iv_goods_photo;
      ImageView ivGoodsPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsPhoto == null) {
        break missingId;
      }

      id = R.id.radio_group_pay_mode;
      RadioGroup radioGroupPayMode = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupPayMode == null) {
        break missingId;
      }

      // The two radio buttons are looked up from rootView like every other view, not from
      // radioGroupPayMode, so bind does not check that they sit inside that group.
      id = R.id.rbtn_baojia;
      RadioButton rbtnBaojia = ViewBindings.findChildViewById(rootView, id);
      if (rbtnBaojia == null) {
        break missingId;
      }

      id = R.id.rbtn_bubaojia;
      RadioButton rbtnBubaojia = ViewBindings.findChildViewById(rootView, id);
      if (rbtnBubaojia == null) {
        break missingId;
      }

      id = R.id.rl_batch_set;
      RelativeLayout rlBatchSet = ViewBindings.findChildViewById(rootView, id);
      if (rlBatchSet == null) {
        break missingId;
      }

      id = R.id.rl_goods_photo;
      RelativeLayout rlGoodsPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rlGoodsPhoto == null) {
        break missingId;
      }

      id = R.id.rl_input_goods;
      RelativeLayout rlInputGoods = ViewBindings.findChildViewById(rootView, id);
      if (rlInputGoods == null) {
        break missingId;
      }

      id = R.id.rl_valins;
      RelativeLayout rlValins = ViewBindings.findChildViewById(rootView, id);
      if (rlValins == null) {
        break missingId;
      }

      id = R.id.switch_view_batch_set;
      SwitchButton switchViewBatchSet = ViewBindings.findChildViewById(rootView, id);
      if (switchViewBatchSet == null) {
        break missingId;
      }

      id = R.id.tv_batch_set_goods;
      TextView tvBatchSetGoods = ViewBindings.findChildViewById(rootView, id);
      if (tvBatchSetGoods == null) {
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

      id = R.id.tv_expect_weight_tips;
      TextView tvExpectWeightTips = ViewBindings.findChildViewById(rootView, id);
      if (tvExpectWeightTips == null) {
        break missingId;
      }

      id = R.id.tv_goods_info_label;
      TextView tvGoodsInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsInfoLabel == null) {
        break missingId;
      }

      id = R.id.tv_goods_take_photo;
      TextView tvGoodsTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsTakePhoto == null) {
        break missingId;
      }

      id = R.id.tv_input_no;
      TextView tvInputNo = ViewBindings.findChildViewById(rootView, id);
      if (tvInputNo == null) {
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

      id = R.id.tv_valins_label;
      TextView tvValinsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvValinsLabel == null) {
        break missingId;
      }

      id = R.id.tv_valins_label_tips;
      TextView tvValinsLabelTips = ViewBindings.findChildViewById(rootView, id);
      if (tvValinsLabelTips == null) {
        break missingId;
      }

      id = R.id.tv_valins_pay;
      TextView tvValinsPay = ViewBindings.findChildViewById(rootView, id);
      if (tvValinsPay == null) {
        break missingId;
      }

      id = R.id.tv_weight_unit;
      TextView tvWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightUnit == null) {
        break missingId;
      }

      // Typed as plain View, so a view of any class under view_valins_sep satisfies this lookup.
      id = R.id.view_valins_sep;
      View viewValinsSep = ViewBindings.findChildViewById(rootView, id);
      if (viewValinsSep == null) {
        break missingId;
      }

      // Lookups run in field order, so when several ids are missing, only the earliest in this
      // sequence is named; the two weight-adjust views are checked last.
      id = R.id.view_weight_adjust_decrease;
      ImageView viewWeightAdjustDecrease = ViewBindings.findChildViewById(rootView, id);
      if (viewWeightAdjustDecrease == null) {
        break missingId;
      }

      id = R.id.view_weight_adjust_increase;
      ImageView viewWeightAdjustIncrease = ViewBindings.findChildViewById(rootView, id);
      if (viewWeightAdjustIncrease == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires rootView to be a
      // ConstraintLayout and throws ClassCastException otherwise, after all the child lookups have
      // already run.
      return new DialogFragmentDispatchGoodsInfoBinding((ConstraintLayout) rootView,
          cbValinsAgreeProtocol, etGoodsName, etInputWeight, etValins, flGoodsItem, flGoodsSubItem,
          ivDelPhoto, ivGoodsPhoto, radioGroupPayMode, rbtnBaojia, rbtnBubaojia, rlBatchSet,
          rlGoodsPhoto, rlInputGoods, rlValins, switchViewBatchSet, tvBatchSetGoods, tvDone,
          tvExpectWeightLabel, tvExpectWeightTips, tvGoodsInfoLabel, tvGoodsTakePhoto, tvInputNo,
          tvSomethingNotExpress, tvTitle, tvValinsLabel, tvValinsLabelTips, tvValinsPay,
          tvWeightUnit, viewValinsSep, viewWeightAdjustDecrease, viewWeightAdjustIncrease);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows the layout id's text rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view therefore surfaces here as a NullPointerException that carries the resource
    // name, rather than as a later null dereference through one of the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
