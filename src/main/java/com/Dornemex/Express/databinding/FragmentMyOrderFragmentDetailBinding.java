/*
 * Keeps typed references to the forty child views of the fragment_my_order_fragment_detail layout
 * plus its LinearLayout root. Either inflate overload creates the view tree from that layout and
 * passes the root to bind. bind looks up every child by id in declaration order and builds the
 * instance through the private constructor only when all of them exist. Fields are final and set
 * once, so callers can read them without null checks. This class sets no text, images or
 * visibility, leaving all of that to the code holding the binding, and a missing view ends bind
 * with a NullPointerException naming the id.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.KdCircleImageView;

public final class FragmentMyOrderFragmentDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so the layout's top element
   * must be a LinearLayout or a subclass.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * 标记加单
   */
  @NonNull
  public final TextView btnAddBill;

  /**
   * Typed as TextView, like btnAddBill and btnUrge, so the layout may use a TextView or any
   * subclass at this id; any other view type fails the cast inside bind.
   */
  @NonNull
  public final TextView btnEvaluate;

  /**
   * 催单
   */
  @NonNull
  public final TextView btnUrge;

  /**
   * First of five status ImageViews; each has its own id and its own null check in bind, so all
   * five must be present.
   */
  @NonNull
  public final ImageView imgBillStatus;

  @NonNull
  public final ImageView imgCallStatus;

  @NonNull
  public final ImageView imgEvaluateStatus;

  @NonNull
  public final ImageView imgMessageStatus;

  @NonNull
  public final ImageView imgStatus;

  /**
   * ivBack and ivHeadImgRight are plain ImageViews; this binding attaches no click handling or
   * image to them.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHeadImgRight;

  /**
   * 快递公司logo
   */
  @NonNull
  public final KdCircleImageView ivOrderCompanyLogo;

  /**
   * layoutAction through layoutPackage are containers: five are LinearLayout and layoutOrderInfo
   * is a RelativeLayout, and each declared type must match the view found at its id.
   */
  @NonNull
  public final LinearLayout layoutAction;

  /**
   * 评价
   */
  @NonNull
  public final LinearLayout layoutEvaluate;

  @NonNull
  public final LinearLayout layoutMsgContent;

  @NonNull
  public final LinearLayout layoutOrderHeader;

  @NonNull
  public final RelativeLayout layoutOrderInfo;

  @NonNull
  public final LinearLayout layoutPackage;

  /**
   * 通话时间
   */
  @NonNull
  public final LinearLayout lvCallTime;

  /**
   * 短信
   */
  @NonNull
  public final LinearLayout lvMessageTime;

  /**
   * Grouped with lvCallTime and lvMessageTime by name only; bind looks each up separately and none
   * of them is optional.
   */
  @NonNull
  public final LinearLayout lvTime;

  /**
   * 头部标题栏
   */
  @NonNull
  public final RelativeLayout lyHeaderTitleNormal;

  /**
   * tvCallCourier, tvCallDate and tvCallTime form one of four TextView triples by name, alongside
   * the evaluate, message and ok sets; each member has its own id and its own lookup.
   */
  @NonNull
  public final TextView tvCallCourier;

  @NonNull
  public final TextView tvCallDate;

  @NonNull
  public final TextView tvCallTime;

  @NonNull
  public final TextView tvEvaluateContent;

  @NonNull
  public final TextView tvEvaluateDate;

  @NonNull
  public final TextView tvEvaluateTime;

  /**
   * 物流信息
   */
  @NonNull
  public final TextView tvExpressInfoTitle;

  /**
   * 短信
   */
  @NonNull
  public final TextView tvMessageCourier;

  @NonNull
  public final TextView tvMessageDate;

  @NonNull
  public final TextView tvMessageTime;

  @NonNull
  public final TextView tvOkContent;

  @NonNull
  public final TextView tvOkDate;

  @NonNull
  public final TextView tvOkTime;

  /**
   * 快递公司名称
   */
  @NonNull
  public final TextView tvOrderCompanyName;

  /**
   * tvOrderDetail, tvOrderLocation, tvOrderPhone and tvOrderTime are plain TextViews whose content
   * comes entirely from the binding's owner.
   */
  @NonNull
  public final TextView tvOrderDetail;

  @NonNull
  public final TextView tvOrderLocation;

  @NonNull
  public final TextView tvOrderPhone;

  @NonNull
  public final TextView tvOrderTime;

  /**
   * 头部标题
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after every argument passed its null check. The
   * parameter order must match the call at the end of bind exactly: many neighbours share a type,
   * so a swap would still compile and silently bind the wrong view.
   */
  private FragmentMyOrderFragmentDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAddBill, @NonNull TextView btnEvaluate, @NonNull TextView btnUrge,
      @NonNull ImageView imgBillStatus, @NonNull ImageView imgCallStatus,
      @NonNull ImageView imgEvaluateStatus, @NonNull ImageView imgMessageStatus,
      @NonNull ImageView imgStatus, @NonNull ImageView ivBack, @NonNull ImageView ivHeadImgRight,
      @NonNull KdCircleImageView ivOrderCompanyLogo, @NonNull LinearLayout layoutAction,
      @NonNull LinearLayout layoutEvaluate, @NonNull LinearLayout layoutMsgContent,
      @NonNull LinearLayout layoutOrderHeader, @NonNull RelativeLayout layoutOrderInfo,
      @NonNull LinearLayout layoutPackage, @NonNull LinearLayout lvCallTime,
      @NonNull LinearLayout lvMessageTime, @NonNull LinearLayout lvTime,
      @NonNull RelativeLayout lyHeaderTitleNormal, @NonNull TextView tvCallCourier,
      @NonNull TextView tvCallDate, @NonNull TextView tvCallTime,
      @NonNull TextView tvEvaluateContent, @NonNull TextView tvEvaluateDate,
      @NonNull TextView tvEvaluateTime, @NonNull TextView tvExpressInfoTitle,
      @NonNull TextView tvMessageCourier, @NonNull TextView tvMessageDate,
      @NonNull TextView tvMessageTime, @NonNull TextView tvOkContent, @NonNull TextView tvOkDate,
      @NonNull TextView tvOkTime, @NonNull TextView tvOrderCompanyName,
      @NonNull TextView tvOrderDetail, @NonNull TextView tvOrderLocation,
      @NonNull TextView tvOrderPhone, @NonNull TextView tvOrderTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAddBill = btnAddBill;
    this.btnEvaluate = btnEvaluate;
    this.btnUrge = btnUrge;
    this.imgBillStatus = imgBillStatus;
    this.imgCallStatus = imgCallStatus;
    this.imgEvaluateStatus = imgEvaluateStatus;
    this.imgMessageStatus = imgMessageStatus;
    this.imgStatus = imgStatus;
    this.ivBack = ivBack;
    this.ivHeadImgRight = ivHeadImgRight;
    this.ivOrderCompanyLogo = ivOrderCompanyLogo;
    this.layoutAction = layoutAction;
    this.layoutEvaluate = layoutEvaluate;
    this.layoutMsgContent = layoutMsgContent;
    this.layoutOrderHeader = layoutOrderHeader;
    this.layoutOrderInfo = layoutOrderInfo;
    this.layoutPackage = layoutPackage;
    this.lvCallTime = lvCallTime;
    this.lvMessageTime = lvMessageTime;
    this.lvTime = lvTime;
    this.lyHeaderTitleNormal = lyHeaderTitleNormal;
    this.tvCallCourier = tvCallCourier;
    this.tvCallDate = tvCallDate;
    this.tvCallTime = tvCallTime;
    this.tvEvaluateContent = tvEvaluateContent;
    this.tvEvaluateDate = tvEvaluateDate;
    this.tvEvaluateTime = tvEvaluateTime;
    this.tvExpressInfoTitle = tvExpressInfoTitle;
    this.tvMessageCourier = tvMessageCourier;
    this.tvMessageDate = tvMessageDate;
    this.tvMessageTime = tvMessageTime;
    this.tvOkContent = tvOkContent;
    this.tvOkDate = tvOkDate;
    this.tvOkTime = tvOkTime;
    this.tvOrderCompanyName = tvOrderCompanyName;
    this.tvOrderDetail = tvOrderDetail;
    this.tvOrderLocation = tvOrderLocation;
    this.tvOrderPhone = tvOrderPhone;
    this.tvOrderTime = tvOrderTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same root that bind received, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is inflated without layout params from any container and is
   * left unattached.
   */
  @NonNull
  public static FragmentMyOrderFragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyOrderFragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the call returns the layout's own root for bind; with
    // true it would return the parent. Attaching is then done by hand, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_order_fragment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyOrderFragmentDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error code below. Each step
    // assigns id before searching, so after a break id still holds the first absent view in this
    // order. For example, if btn_urge and tv_title were both missing, only btn_urge would be
    // reported.
    missingId: {
      id = R.id.btn_add_bill;
      TextView btnAddBill = ViewBindings.findChildViewById(rootView, id);
      if (btnAddBill == null) {
        break missingId;
      }

      id = R.id.btn_evaluate;
      TextView btnEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (btnEvaluate == null) {
        break missingId;
      }

      id = R.id.btn_urge;
      TextView btnUrge = ViewBindings.findChildViewById(rootView, id);
      if (btnUrge == null) {
        break missingId;
      }

      // The five status images are looked up back to back; absence of any one aborts the bind.
      id = R.id.img_bill_status;
      ImageView imgBillStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgBillStatus == null) {
        break missingId;
      }

      id = R.id.img_call_status;
      ImageView imgCallStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgCallStatus == null) {
        break missingId;
      }

      id = R.id.img_evaluate_status;
      ImageView imgEvaluateStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgEvaluateStatus == null) {
        break missingId;
      }

      id = R.id.img_message_status;
      ImageView imgMessageStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgMessageStatus == null) {
        break missingId;
      }

      id = R.id.img_status;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_head_img_right;
      ImageView ivHeadImgRight = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadImgRight == null) {
        break missingId;
      }

      // Cast to KdCircleImageView: an ordinary ImageView at this id would throw ClassCastException
      // here rather than the missing-view exception.
      id = R.id.iv_order_company_logo;
      KdCircleImageView ivOrderCompanyLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderCompanyLogo == null) {
        break missingId;
      }

      id = R.id.layout_action;
      LinearLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.layout_evaluate;
      LinearLayout layoutEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (layoutEvaluate == null) {
        break missingId;
      }

      id = R.id.layout_msg_content;
      LinearLayout layoutMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutMsgContent == null) {
        break missingId;
      }

      id = R.id.layout_order_header;
      LinearLayout layoutOrderHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderHeader == null) {
        break missingId;
      }

      // Fetched as RelativeLayout, unlike the LinearLayout containers around it; the field type
      // and the layout must agree.
      id = R.id.layout_order_info;
      RelativeLayout layoutOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderInfo == null) {
        break missingId;
      }

      id = R.id.layout_package;
      LinearLayout layoutPackage = ViewBindings.findChildViewById(rootView, id);
      if (layoutPackage == null) {
        break missingId;
      }

      id = R.id.lv_call_time;
      LinearLayout lvCallTime = ViewBindings.findChildViewById(rootView, id);
      if (lvCallTime == null) {
        break missingId;
      }

      id = R.id.lv_message_time;
      LinearLayout lvMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (lvMessageTime == null) {
        break missingId;
      }

      id = R.id.lv_time;
      LinearLayout lvTime = ViewBindings.findChildViewById(rootView, id);
      if (lvTime == null) {
        break missingId;
      }

      // Resolved directly as a RelativeLayout rather than wrapped in a nested binding class,
      // unlike the included header in the order list binding.
      id = R.id.ly_header_title_normal;
      RelativeLayout lyHeaderTitleNormal = ViewBindings.findChildViewById(rootView, id);
      if (lyHeaderTitleNormal == null) {
        break missingId;
      }

      id = R.id.tv_call_courier;
      TextView tvCallCourier = ViewBindings.findChildViewById(rootView, id);
      if (tvCallCourier == null) {
        break missingId;
      }

      id = R.id.tv_call_date;
      TextView tvCallDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCallDate == null) {
        break missingId;
      }

      id = R.id.tv_call_time;
      TextView tvCallTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCallTime == null) {
        break missingId;
      }

      id = R.id.tv_evaluate_content;
      TextView tvEvaluateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluateContent == null) {
        break missingId;
      }

      id = R.id.tv_evaluate_date;
      TextView tvEvaluateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluateDate == null) {
        break missingId;
      }

      id = R.id.tv_evaluate_time;
      TextView tvEvaluateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluateTime == null) {
        break missingId;
      }

      // From here to tv_title every lookup is a TextView, so the only failure besides a missing id
      // is a view of another type at one of these ids.
      id = R.id.tv_express_info_title;
      TextView tvExpressInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_message_courier;
      TextView tvMessageCourier = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageCourier == null) {
        break missingId;
      }

      id = R.id.tv_message_date;
      TextView tvMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageDate == null) {
        break missingId;
      }

      id = R.id.tv_message_time;
      TextView tvMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTime == null) {
        break missingId;
      }

      id = R.id.tv_ok_content;
      TextView tvOkContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOkContent == null) {
        break missingId;
      }

      id = R.id.tv_ok_date;
      TextView tvOkDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOkDate == null) {
        break missingId;
      }

      id = R.id.tv_ok_time;
      TextView tvOkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOkTime == null) {
        break missingId;
      }

      id = R.id.tv_order_company_name;
      TextView tvOrderCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_order_detail;
      TextView tvOrderDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetail == null) {
        break missingId;
      }

      id = R.id.tv_order_location;
      TextView tvOrderLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderLocation == null) {
        break missingId;
      }

      id = R.id.tv_order_phone;
      TextView tvOrderPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPhone == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      TextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      // Last lookup: tv_title is reported only when every earlier view was found.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all forty lookups succeeded; the cast to LinearLayout throws
      // ClassCastException if the root passed in is another type.
      return new FragmentMyOrderFragmentDetailBinding((LinearLayout) rootView, btnAddBill,
          btnEvaluate, btnUrge, imgBillStatus, imgCallStatus, imgEvaluateStatus, imgMessageStatus,
          imgStatus, ivBack, ivHeadImgRight, ivOrderCompanyLogo, layoutAction, layoutEvaluate,
          layoutMsgContent, layoutOrderHeader, layoutOrderInfo, layoutPackage, lvCallTime,
          lvMessageTime, lvTime, lyHeaderTitleNormal, tvCallCourier, tvCallDate, tvCallTime,
          tvEvaluateContent, tvEvaluateDate, tvEvaluateTime, tvExpressInfoTitle, tvMessageCourier,
          tvMessageDate, tvMessageTime, tvOkContent, tvOkDate, tvOkTime, tvOrderCompanyName,
          tvOrderDetail, tvOrderLocation, tvOrderPhone, tvOrderTime, tvTitle);
    }
    // getResourceName gives the package:type/entry form, so a missing tv_title yields a message
    // ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
