/*
 * Holds typed references to the fourteen child views of the express item layout, plus its
 * RelativeLayout root. Both inflate overloads build the view tree from
 * R.layout.layout_express_item and pass it to bind. A caller can also call bind directly on a view
 * it inflated elsewhere. bind looks up each child by ID and either returns a filled instance or
 * throws, naming the first ID it could not find. An instance is only ever built by bind, so every
 * public field is non-null once the instance exists.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.eltara.widgets.express.CircleLoadingView;
import com.eltara.widgets.express.TimeLabelView;

public final class LayoutExpressItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View billListBottomDivider;

  @NonNull
  public final CheckBox checkBill;

  @NonNull
  public final ImageView imgBillNew;

  @NonNull
  public final ImageView imgBillStatus;

  @NonNull
  public final KdCircleImageView ivBillListCompanyLogo;

  @NonNull
  public final ImageView ivMenuMore;

  @NonNull
  public final LinearLayout layoutExpContent;

  @NonNull
  public final CircleLoadingView progressBar;

  @NonNull
  public final RelativeLayout relateLogo;

  @NonNull
  public final TimeLabelView timeLabel;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvExpNumber;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvStatusContent;

  /**
   * This constructor is private, so bind is the only way to build an instance. The constructor
   * only stores views that bind has already checked for null.
   */
  private LayoutExpressItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View billListBottomDivider, @NonNull CheckBox checkBill,
      @NonNull ImageView imgBillNew, @NonNull ImageView imgBillStatus,
      @NonNull KdCircleImageView ivBillListCompanyLogo, @NonNull ImageView ivMenuMore,
      @NonNull LinearLayout layoutExpContent, @NonNull CircleLoadingView progressBar,
      @NonNull RelativeLayout relateLogo, @NonNull TimeLabelView timeLabel, @NonNull View topDivider,
      @NonNull TextView tvExpNumber, @NonNull TextView tvRemark,
      @NonNull TextView tvStatusContent) {
    this.rootView = rootView;
    this.billListBottomDivider = billListBottomDivider;
    this.checkBill = checkBill;
    this.imgBillNew = imgBillNew;
    this.imgBillStatus = imgBillStatus;
    this.ivBillListCompanyLogo = ivBillListCompanyLogo;
    this.ivMenuMore = ivMenuMore;
    this.layoutExpContent = layoutExpContent;
    this.progressBar = progressBar;
    this.relateLogo = relateLogo;
    this.timeLabel = timeLabel;
    this.topDivider = topDivider;
    this.tvExpNumber = tvExpNumber;
    this.tvRemark = tvRemark;
    this.tvStatusContent = tvStatusContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters from the XML get no parent to be resolved
   * against. The caller must also add the returned root to a container itself.
   */
  @NonNull
  public static LayoutExpressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExpressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when a parent is given, so the parent only supplies
    // layout parameters. With true, the inflater would return the parent instead of the item root,
    // and bind would search the wrong view.
    View root = inflater.inflate(R.layout.layout_express_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind looks up the children in a fixed order, and the first null result jumps to the throw
   * below without searching the rest. Each lookup's result type is inferred from the variable it
   * is assigned to. A view found under the right ID but of another class therefore fails with a
   * ClassCastException at that assignment.
   */
  @NonNull
  public static LayoutExpressItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // Breaking out of this labeled block is the only way to reach the throw. When every lookup
    // succeeds, the method returns from inside the block.
    missingId: {
      id = R.id.bill_list_bottom_divider;
      View billListBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (billListBottomDivider == null) {
        break missingId;
      }

      id = R.id.check_bill;
      CheckBox checkBill = ViewBindings.findChildViewById(rootView, id);
      if (checkBill == null) {
        break missingId;
      }

      id = R.id.img_bill_new;
      ImageView imgBillNew = ViewBindings.findChildViewById(rootView, id);
      if (imgBillNew == null) {
        break missingId;
      }

      id = R.id.img_bill_status;
      ImageView imgBillStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgBillStatus == null) {
        break missingId;
      }

      id = R.id.iv_bill_list_company_logo;
      KdCircleImageView ivBillListCompanyLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBillListCompanyLogo == null) {
        break missingId;
      }

      id = R.id.iv_menu_more;
      ImageView ivMenuMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuMore == null) {
        break missingId;
      }

      id = R.id.layout_exp_content;
      LinearLayout layoutExpContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpContent == null) {
        break missingId;
      }

      // The progressBar field is bound to R.id.pb, not to an ID that matches its name. Look for pb
      // in the layout when moving or renaming this view.
      id = R.id.pb;
      CircleLoadingView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.relate_logo;
      RelativeLayout relateLogo = ViewBindings.findChildViewById(rootView, id);
      if (relateLogo == null) {
        break missingId;
      }

      id = R.id.time_label;
      TimeLabelView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tv_exp_number;
      TextView tvExpNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvExpNumber == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_status_content;
      TextView tvStatusContent = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusContent == null) {
        break missingId;
      }

      // The cast runs only after all fourteen children were found. A different root type therefore
      // surfaces here rather than in the lookups above.
      return new LayoutExpressItemBinding((RelativeLayout) rootView, billListBottomDivider,
          checkBill, imgBillNew, imgBillStatus, ivBillListCompanyLogo, ivMenuMore, layoutExpContent,
          progressBar, relateLogo, timeLabel, topDivider, tvExpNumber, tvRemark, tvStatusContent);
    }
    // Example: if img_bill_new is absent, id still holds R.id.img_bill_new when the break runs.
    // getResourceName then returns its full name in package:type/entry form, and that name ends up
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning, so a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
