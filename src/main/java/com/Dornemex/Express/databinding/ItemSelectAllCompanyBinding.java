/*
 * Binds the item_select_all_company layout to typed, non-null references for its fifteen child
 * views and its ConstraintLayout root. Either inflate overload builds the view tree and passes it
 * to bind, and bind can also wrap a tree that already exists. bind looks up each child id in a
 * fixed order and creates the binding only when every lookup succeeds; the root is cast rather
 * than looked up. After construction every reference is final and points into that one view tree.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.KdCircleImageView;
import com.eltara.widgets.express.CircleLoadingView;
import com.eltara.widgets.flowlayout.SupportMaxLineFlowLayout;

public final class ItemSelectAllCompanyBinding implements ViewBinding {
  /**
   * Holds the same object as clRoot; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KdCircleImageView civCompanyLogo;

  @NonNull
  public final ConstraintLayout clCompanyContent;

  @NonNull
  public final ConstraintLayout clCoupon;

  /**
   * The layout's root itself, not a child: bind casts rootView into this field, so clRoot and
   * getRoot() are the same view.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivSelectState;

  @NonNull
  public final CircleLoadingView pbLoading;

  @NonNull
  public final SupportMaxLineFlowLayout smflServiceType;

  @NonNull
  public final TextView tvAvgTime;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvCompanyVipLabel;

  @NonNull
  public final TextView tvCostCalculateDetail;

  @NonNull
  public final TextView tvCostDetail;

  @NonNull
  public final TextView tvCostPrice;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final View viewComBg;

  /**
   * Private, so instances come only from bind, which passes a view here only after finding it; the
   * constructor just stores the references.
   */
  private ItemSelectAllCompanyBinding(@NonNull ConstraintLayout rootView,
      @NonNull KdCircleImageView civCompanyLogo, @NonNull ConstraintLayout clCompanyContent,
      @NonNull ConstraintLayout clCoupon, @NonNull ConstraintLayout clRoot,
      @NonNull ImageView ivSelectState, @NonNull CircleLoadingView pbLoading,
      @NonNull SupportMaxLineFlowLayout smflServiceType, @NonNull TextView tvAvgTime,
      @NonNull TextView tvCompanyName, @NonNull TextView tvCompanyVipLabel,
      @NonNull TextView tvCostCalculateDetail, @NonNull TextView tvCostDetail,
      @NonNull TextView tvCostPrice, @NonNull TextView tvLabel, @NonNull TextView tvOriginPrice,
      @NonNull View viewComBg) {
    this.rootView = rootView;
    this.civCompanyLogo = civCompanyLogo;
    this.clCompanyContent = clCompanyContent;
    this.clCoupon = clCoupon;
    this.clRoot = clRoot;
    this.ivSelectState = ivSelectState;
    this.pbLoading = pbLoading;
    this.smflServiceType = smflServiceType;
    this.tvAvgTime = tvAvgTime;
    this.tvCompanyName = tvCompanyName;
    this.tvCompanyVipLabel = tvCompanyVipLabel;
    this.tvCostCalculateDetail = tvCostCalculateDetail;
    this.tvCostDetail = tvCostDetail;
    this.tvCostPrice = tvCostPrice;
    this.tvLabel = tvLabel;
    this.tvOriginPrice = tvOriginPrice;
    this.viewComBg = viewComBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML produce no layout
   * params on the returned root.
   */
  @NonNull
  public static ItemSelectAllCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false and then adds the root itself if asked. Passing
   * parent still lets the inflater build layout params from it. attachToParent true needs a
   * non-null parent, because parent.addView is called directly.
   */
  @NonNull
  public static ItemSelectAllCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_all_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in the order written, and the first one not found ends the method with a
   * NullPointerException that names it. For example, if both tv_cost_price and tv_label are
   * absent, only tv_cost_price is reported, because it is checked first.
   */
  @NonNull
  public static ItemSelectAllCompanyBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's id.
    int id;
    missingId: {
      id = R.id.civ_company_logo;
      // findChildViewById searches only the children of rootView and their subtrees, and returns
      // null when rootView is not a ViewGroup. A non-ViewGroup root therefore fails at this first
      // id.
      KdCircleImageView civCompanyLogo = ViewBindings.findChildViewById(rootView, id);
      if (civCompanyLogo == null) {
        break missingId;
      }

      id = R.id.cl_company_content;
      ConstraintLayout clCompanyContent = ViewBindings.findChildViewById(rootView, id);
      if (clCompanyContent == null) {
        break missingId;
      }

      id = R.id.cl_coupon;
      ConstraintLayout clCoupon = ViewBindings.findChildViewById(rootView, id);
      if (clCoupon == null) {
        break missingId;
      }

      // Taken by cast because the child search never matches rootView itself. A root of another
      // ViewGroup type passes the three lookups above and then throws ClassCastException here, not
      // the missing-view exception.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_select_state;
      ImageView ivSelectState = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectState == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      CircleLoadingView pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.smfl_service_type;
      SupportMaxLineFlowLayout smflServiceType = ViewBindings.findChildViewById(rootView, id);
      if (smflServiceType == null) {
        break missingId;
      }

      id = R.id.tv_avg_time;
      TextView tvAvgTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgTime == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_company_vip_label;
      TextView tvCompanyVipLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyVipLabel == null) {
        break missingId;
      }

      id = R.id.tv_cost_calculate_detail;
      TextView tvCostCalculateDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvCostCalculateDetail == null) {
        break missingId;
      }

      id = R.id.tv_cost_detail;
      TextView tvCostDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvCostDetail == null) {
        break missingId;
      }

      id = R.id.tv_cost_price;
      TextView tvCostPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCostPrice == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.view_com_bg;
      View viewComBg = ViewBindings.findChildViewById(rootView, id);
      if (viewComBg == null) {
        break missingId;
      }

      // rootView is cast again for the rootView field, so rootView and clRoot end up as one
      // object.
      return new ItemSelectAllCompanyBinding((ConstraintLayout) rootView, civCompanyLogo,
          clCompanyContent, clCoupon, clRoot, ivSelectState, pbLoading, smflServiceType, tvAvgTime,
          tvCompanyName, tvCompanyVipLabel, tvCostCalculateDetail, tvCostDetail, tvCostPrice,
          tvLabel, tvOriginPrice, viewComBg);
    }
    // Reached only through a break. id still holds the failed lookup, because each step sets id
    // before searching. getResourceName turns that id into a readable package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
