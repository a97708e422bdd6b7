/*
 * Inflates the designated-courier order detail layout and keeps its ConstraintLayout root plus
 * thirty-one named child views as final fields, so callers reach them without repeated id lookups.
 * Both inflate overloads end in bind. bind looks up every child by id in a fixed order. It then
 * either builds the binding through the private constructor or throws, naming the first id it
 * could not find. getRoot returns exactly the view that bind received, so the binding and the
 * inflated hierarchy always describe the same views.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.market.view.DesignatedCourierOrderDetailItem;
import com.eltara.widgets.SplitView;

/**
 * Every field is final and non-null by construction, because bind refuses to call the constructor
 * unless each lookup succeeded.
 */
public final class LayoutDesignatedCourierOrderDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; typed as ConstraintLayout because bind casts
   * the passed view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBottomLeft;

  @NonNull
  public final Button btnBottomMiddle;

  @NonNull
  public final Button btnBottomRight;

  /**
   * The eight DesignatedCourierOrderDetailItem fields hold custom views from the market module,
   * bound exactly like plain widgets by id under the root.
   */
  @NonNull
  public final DesignatedCourierOrderDetailItem dcodiCompany;

  @NonNull
  public final DesignatedCourierOrderDetailItem dcodiGoods;

  @NonNull
  public final DesignatedCourierOrderDetailItem dcodiOrderNumber;

  @NonNull
  public final DesignatedCourierOrderDetailItem dcodiOrderTime;

  @NonNull
  public final DesignatedCourierOrderDetailItem dcodiOrderType;

  @NonNull
  public final DesignatedCourierOrderDetailItem dcodiPayType;

  @NonNull
  public final DesignatedCourierOrderDetailItem dcodiRemark;

  @NonNull
  public final DesignatedCourierOrderDetailItem dcodiValins;

  @NonNull
  public final ImageView ivRec;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final LinearLayout llContract;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final SplitView svSplit;

  @NonNull
  public final TextView tvExpNumber;

  @NonNull
  public final TextView tvExpNumberCopy;

  @NonNull
  public final TextView tvJdSendApplyRefund;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvOrderInfoHint;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRecAddress;

  @NonNull
  public final TextView tvRecName;

  @NonNull
  public final TextView tvRecPhone;

  @NonNull
  public final TextView tvSendAddress;

  @NonNull
  public final TextView tvSendName;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLineDetail;

  /**
   * Private so that only bind can create instances, which guarantees every argument was found in
   * the hierarchy before it is stored.
   */
  private LayoutDesignatedCourierOrderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBottomLeft, @NonNull Button btnBottomMiddle, @NonNull Button btnBottomRight,
      @NonNull DesignatedCourierOrderDetailItem dcodiCompany,
      @NonNull DesignatedCourierOrderDetailItem dcodiGoods,
      @NonNull DesignatedCourierOrderDetailItem dcodiOrderNumber,
      @NonNull DesignatedCourierOrderDetailItem dcodiOrderTime,
      @NonNull DesignatedCourierOrderDetailItem dcodiOrderType,
      @NonNull DesignatedCourierOrderDetailItem dcodiPayType,
      @NonNull DesignatedCourierOrderDetailItem dcodiRemark,
      @NonNull DesignatedCourierOrderDetailItem dcodiValins, @NonNull ImageView ivRec,
      @NonNull ImageView ivSend, @NonNull LinearLayout llContract, @NonNull LinearLayout llDetail,
      @NonNull SplitView svSplit, @NonNull TextView tvExpNumber, @NonNull TextView tvExpNumberCopy,
      @NonNull TextView tvJdSendApplyRefund, @NonNull TextView tvNumber,
      @NonNull TextView tvOrderInfoHint, @NonNull TextView tvPhone,
      @NonNull TextView tvRecAddress, @NonNull TextView tvRecName, @NonNull TextView tvRecPhone,
      @NonNull TextView tvSendAddress, @NonNull TextView tvSendName, @NonNull TextView tvSwitch,
      @NonNull View viewLine, @NonNull View viewLine1, @NonNull View viewLineDetail) {
    this.rootView = rootView;
    this.btnBottomLeft = btnBottomLeft;
    this.btnBottomMiddle = btnBottomMiddle;
    this.btnBottomRight = btnBottomRight;
    this.dcodiCompany = dcodiCompany;
    this.dcodiGoods = dcodiGoods;
    this.dcodiOrderNumber = dcodiOrderNumber;
    this.dcodiOrderTime = dcodiOrderTime;
    this.dcodiOrderType = dcodiOrderType;
    this.dcodiPayType = dcodiPayType;
    this.dcodiRemark = dcodiRemark;
    this.dcodiValins = dcodiValins;
    this.ivRec = ivRec;
    this.ivSend = ivSend;
    this.llContract = llContract;
    this.llDetail = llDetail;
    this.svSplit = svSplit;
    this.tvExpNumber = tvExpNumber;
    this.tvExpNumberCopy = tvExpNumberCopy;
    this.tvJdSendApplyRefund = tvJdSendApplyRefund;
    this.tvNumber = tvNumber;
    this.tvOrderInfoHint = tvOrderInfoHint;
    this.tvPhone = tvPhone;
    this.tvRecAddress = tvRecAddress;
    this.tvRecName = tvRecName;
    this.tvRecPhone = tvRecPhone;
    this.tvSendAddress = tvSendAddress;
    this.tvSendName = tvSendName;
    this.tvSwitch = tvSwitch;
    this.viewLine = viewLine;
    this.viewLine1 = viewLine1;
    this.viewLineDetail = viewLineDetail;
  }

  /**
   * Satisfies ViewBinding; the returned view is the outermost element of the layout, the one a
   * caller adds to a window or container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params declared on the root in XML are not applied and the
   * root stays detached until the caller adds getRoot somewhere.
   */
  @NonNull
  public static LayoutDesignatedCourierOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDesignatedCourierOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout params be built for that
    // parent, while inflate still returns the layout's own root rather than the parent; attaching
    // is done explicitly below.
    View root = inflater.inflate(R.layout.layout_designated_courier_order_detail, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, and the lookups search only below root, so the result is
    // the same whether or not the view was attached.
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout, including one embedded in a larger screen;
   * the view must be a ConstraintLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static LayoutDesignatedCourierOrderDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id in id before searching, so a null result breaks out with id still
    // naming the failing view; for example, if btn_bottom_right is absent, the two buttons before
    // it were found and the message names btn_bottom_right.
    missingId: {
      id = R.id.btn_bottom_left;
      // findChildViewById searches the children of rootView and returns null, rather than
      // throwing, when no view has the id.
      Button btnBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnBottomLeft == null) {
        break missingId;
      }

      id = R.id.btn_bottom_middle;
      Button btnBottomMiddle = ViewBindings.findChildViewById(rootView, id);
      if (btnBottomMiddle == null) {
        break missingId;
      }

      id = R.id.btn_bottom_right;
      Button btnBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (btnBottomRight == null) {
        break missingId;
      }

      // The result is assigned to the field's type with no check, so a view that has this id but
      // another class fails with ClassCastException instead of the missing-view error.
      id = R.id.dcodi_company;
      DesignatedCourierOrderDetailItem dcodiCompany = ViewBindings.findChildViewById(rootView, id);
      if (dcodiCompany == null) {
        break missingId;
      }

      id = R.id.dcodi_goods;
      DesignatedCourierOrderDetailItem dcodiGoods = ViewBindings.findChildViewById(rootView, id);
      if (dcodiGoods == null) {
        break missingId;
      }

      id = R.id.dcodi_order_number;
      DesignatedCourierOrderDetailItem dcodiOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (dcodiOrderNumber == null) {
        break missingId;
      }

      id = R.id.dcodi_order_time;
      DesignatedCourierOrderDetailItem dcodiOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (dcodiOrderTime == null) {
        break missingId;
      }

      id = R.id.dcodi_order_type;
      DesignatedCourierOrderDetailItem dcodiOrderType = ViewBindings.findChildViewById(rootView, id);
      if (dcodiOrderType == null) {
        break missingId;
      }

      id = R.id.dcodi_pay_type;
      DesignatedCourierOrderDetailItem dcodiPayType = ViewBindings.findChildViewById(rootView, id);
      if (dcodiPayType == null) {
        break missingId;
      }

      id = R.id.dcodi_remark;
      DesignatedCourierOrderDetailItem dcodiRemark = ViewBindings.findChildViewById(rootView, id);
      if (dcodiRemark == null) {
        break missingId;
      }

      id = R.id.dcodi_valins;
      DesignatedCourierOrderDetailItem dcodiValins = ViewBindings.findChildViewById(rootView, id);
      if (dcodiValins == null) {
        break missingId;
      }

      id = R.id.iv_rec;
      ImageView ivRec = ViewBindings.findChildViewById(rootView, id);
      if (ivRec == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.ll_contract;
      LinearLayout llContract = ViewBindings.findChildViewById(rootView, id);
      if (llContract == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      LinearLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.sv_split;
      SplitView svSplit = ViewBindings.findChildViewById(rootView, id);
      if (svSplit == null) {
        break missingId;
      }

      id = R.id.tv_exp_number;
      TextView tvExpNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvExpNumber == null) {
        break missingId;
      }

      id = R.id.tv_exp_number_copy;
      TextView tvExpNumberCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvExpNumberCopy == null) {
        break missingId;
      }

      id = R.id.tv_jd_send_apply_refund;
      TextView tvJdSendApplyRefund = ViewBindings.findChildViewById(rootView, id);
      if (tvJdSendApplyRefund == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_order_info_hint;
      TextView tvOrderInfoHint = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderInfoHint == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_rec_address;
      TextView tvRecAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvRecAddress == null) {
        break missingId;
      }

      id = R.id.tv_rec_name;
      TextView tvRecName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecName == null) {
        break missingId;
      }

      id = R.id.tv_rec_phone;
      TextView tvRecPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvRecPhone == null) {
        break missingId;
      }

      id = R.id.tv_send_address;
      TextView tvSendAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSendAddress == null) {
        break missingId;
      }

      id = R.id.tv_send_name;
      TextView tvSendName = ViewBindings.findChildViewById(rootView, id);
      if (tvSendName == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line_detail;
      View viewLineDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewLineDetail == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups succeeded; the argument order must match the
      // constructor exactly, because many neighbouring parameters share a type and a swap would
      // compile but wire the wrong view.
      return new LayoutDesignatedCourierOrderDetailBinding((ConstraintLayout) rootView,
          btnBottomLeft, btnBottomMiddle, btnBottomRight, dcodiCompany, dcodiGoods, dcodiOrderNumber,
          dcodiOrderTime, dcodiOrderType, dcodiPayType, dcodiRemark, dcodiValins, ivRec, ivSend,
          llContract, llDetail, svSplit, tvExpNumber, tvExpNumberCopy, tvJdSendApplyRefund,
          tvNumber, tvOrderInfoHint, tvPhone, tvRecAddress, tvRecName, tvRecPhone, tvSendAddress,
          tvSendName, tvSwitch, viewLine, viewLine1, viewLineDetail);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, so the message names the layout id that is absent rather than a bare integer.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
