/*
 * Binds the fourteen required child views of the item_all_company layout to one holder object: a
 * logo, a content container, price and time texts, state images, a loading view, a flow layout and
 * two divider lines. The inflate methods inflate the item layout and hand its root to bind, and
 * bind can also be called on a root inflated elsewhere. bind looks up the children one by one,
 * stops at the first that is absent, and constructs the holder only when all fourteen are found,
 * so every public field is non-null for the holder's whole life.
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

/**
 * Holder for one inflated item; it keeps no state besides final view references, so an instance
 * stays tied to the root it was bound to.
 */
public final class ItemAllCompanyBinding implements ViewBinding {
  @NonNull
    private final ConstraintLayout root;

  @NonNull
    public final KdCircleImageView logoImage;

  /**
   * contentLayout is a ConstraintLayout nested inside the root and is found by id like the leaf
   * views; the root itself is kept separately in root.
   */
  @NonNull
    public final ConstraintLayout contentLayout;

  @NonNull
    public final ImageView arrowImage;

  @NonNull
    public final ImageView labelImage;

  @NonNull
    public final ImageView selectStateImage;

  @NonNull
    public final CircleLoadingView loadingView;

  @NonNull
    public final SupportMaxLineFlowLayout serviceTypeLayout;

  @NonNull
    public final TextView avgTimeText;

  @NonNull
    public final TextView companyNameText;

  @NonNull
    public final TextView costDetailText;

  @NonNull
    public final TextView costPriceText;

  @NonNull
    public final TextView totalPriceText;

  /**
   * bottomLine and containerBottomLine are typed as plain View, so bind accepts any view type at
   * those ids.
   */
  @NonNull
    public final View bottomLine;

  @NonNull
    public final View containerBottomLine;

  /**
   * bind is the only caller and passes the fourteen children in the same order it looks them up,
   * after the root.
   */
  private ItemAllCompanyBinding(@NonNull ConstraintLayout rootView,
      @NonNull KdCircleImageView logoImage, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView arrowImage, @NonNull ImageView labelImage,
      @NonNull ImageView selectStateImage, @NonNull CircleLoadingView loadingView,
      @NonNull SupportMaxLineFlowLayout serviceTypeLayout, @NonNull TextView avgTimeText,
      @NonNull TextView companyNameText, @NonNull TextView costDetailText,
      @NonNull TextView costPriceText, @NonNull TextView totalPriceText,
      @NonNull View bottomLine, @NonNull View containerBottomLine) {
    this.root = rootView;
    this.logoImage = logoImage;
    this.contentLayout = contentLayout;
    this.arrowImage = arrowImage;
    this.labelImage = labelImage;
    this.selectStateImage = selectStateImage;
    this.loadingView = loadingView;
    this.serviceTypeLayout = serviceTypeLayout;
    this.avgTimeText = avgTimeText;
    this.companyNameText = companyNameText;
    this.costDetailText = costDetailText;
    this.costPriceText = costPriceText;
    this.totalPriceText = totalPriceText;
    this.bottomLine = bottomLine;
    this.containerBottomLine = containerBottomLine;
  }

  @NonNull
    @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAllCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the item root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so that inflate returns the item root, which bind needs; a
    // given parent still provides layout params, and the root is added to it afterwards only when
    // asked.
    View root = inflater.inflate(R.layout.item_all_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllCompanyBinding bind(@NonNull View rootView) {
    int id;
    // The fourteen lookups run in declaration order, and each first stores its id, so a break
    // leaves id on the first missing view. Example: with every view present except tv_cost_detail,
    // nine lookups succeed, the tenth breaks, and the last four are never searched.
    missingId: {
      id = R.id.civ_company_logo;
      KdCircleImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.cl_company_content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_arrow_more;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.iv_label;
      ImageView labelImage = ViewBindings.findChildViewById(rootView, id);
      if (labelImage == null) {
        break missingId;
      }

      id = R.id.iv_select_state;
      ImageView selectStateImage = ViewBindings.findChildViewById(rootView, id);
      if (selectStateImage == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      CircleLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.smfl_service_type;
      SupportMaxLineFlowLayout serviceTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceTypeLayout == null) {
        break missingId;
      }

      id = R.id.tv_avg_time;
      TextView avgTimeText = ViewBindings.findChildViewById(rootView, id);
      if (avgTimeText == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView companyNameText = ViewBindings.findChildViewById(rootView, id);
      if (companyNameText == null) {
        break missingId;
      }

      id = R.id.tv_cost_detail;
      TextView costDetailText = ViewBindings.findChildViewById(rootView, id);
      if (costDetailText == null) {
        break missingId;
      }

      id = R.id.tv_cost_price;
      TextView costPriceText = ViewBindings.findChildViewById(rootView, id);
      if (costPriceText == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView totalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceText == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.view_container_bottom_line;
      View containerBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (containerBottomLine == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all children are found, so a root of
      // another type fails with ClassCastException once every id has resolved.
      return new ItemAllCompanyBinding((ConstraintLayout) rootView, logoImage, contentLayout,
          arrowImage, labelImage, selectStateImage, loadingView, serviceTypeLayout, avgTimeText,
          companyNameText, costDetailText, costPriceText, totalPriceText, bottomLine,
          containerBottomLine);
    }
    // getResourceName turns the stored id into a readable name for the message; the exception is a
    // NullPointerException even though no null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
