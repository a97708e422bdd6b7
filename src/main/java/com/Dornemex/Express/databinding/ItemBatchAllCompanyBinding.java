/*
 * Binds the item_batch_all_company layout, rooted in a ConstraintLayout, and exposes seventeen
 * typed child views: a RecyclerView for prices, two nested ConstraintLayouts, two images, a logo,
 * a flow layout, text fields and two divider views. inflate creates the view and optionally
 * attaches it before delegating to bind, while code already holding an inflated view can call bind
 * directly. bind looks up the children one at a time in a fixed order and builds the object only
 * after all are found, so every public field is non-null and final.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.KdCircleImageView;
import com.eltara.widgets.flowlayout.SupportMaxLineFlowLayout;

public final class ItemBatchAllCompanyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KdCircleImageView companyLogo;

  @NonNull
  public final ConstraintLayout companyContent;

  /**
   * Found under the ID constraintLayout4, so the field name and the ID differ.
   */
  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final ImageView arrowMore;

  @NonNull
  public final ImageView selectState;

  /**
   * Found under the ID rl_price.
   */
  @NonNull
  public final RecyclerView priceList;

  /**
   * Found under the ID smfl_service_type.
   */
  @NonNull
  public final SupportMaxLineFlowLayout serviceTypes;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView avgTime;

  @NonNull
  public final TextView companyName;

  /**
   * Found under the ID tv_frist_price, which is spelled differently from this field, so a search
   * for the field name will not find the ID.
   */
  @NonNull
  public final TextView firstPrice;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView originPrice;

  @NonNull
  public final TextView viewAll;

  @NonNull
  public final View bottomLine;

  /**
   * Found under view_container_bottom_line, which is separate from the view_bottom_line behind
   * bottomLine.
   */
  @NonNull
  public final View containerBottomLine;

  /**
   * Private, so instances are created through bind, which has already checked each argument; the
   * parameters follow the same order as the lookups there.
   */
  private ItemBatchAllCompanyBinding(@NonNull ConstraintLayout rootView,
      @NonNull KdCircleImageView companyLogo, @NonNull ConstraintLayout companyContent,
      @NonNull ConstraintLayout innerLayout, @NonNull ImageView arrowMore,
      @NonNull ImageView selectState, @NonNull RecyclerView priceList,
      @NonNull SupportMaxLineFlowLayout serviceTypes, @NonNull TextView textView25,
      @NonNull TextView avgTime, @NonNull TextView companyName, @NonNull TextView firstPrice,
      @NonNull TextView hint, @NonNull TextView label, @NonNull TextView originPrice,
      @NonNull TextView viewAll, @NonNull View bottomLine, @NonNull View containerBottomLine) {
    this.rootView = rootView;
    this.companyLogo = companyLogo;
    this.companyContent = companyContent;
    this.innerLayout = innerLayout;
    this.arrowMore = arrowMore;
    this.selectState = selectState;
    this.priceList = priceList;
    this.serviceTypes = serviceTypes;
    this.textView25 = textView25;
    this.avgTime = avgTime;
    this.companyName = companyName;
    this.firstPrice = firstPrice;
    this.hint = hint;
    this.label = label;
    this.originPrice = originPrice;
    this.viewAll = viewAll;
    this.bottomLine = bottomLine;
    this.containerBottomLine = containerBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBatchAllCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBatchAllCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root rather than parent, while parent
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.item_batch_all_company, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBatchAllCompanyBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that failed;
    // because the lookups run in this order, only the first missing ID is reported even if several
    // are absent. For example, if tv_hint is missing but the eleven views before it exist, the
    // block exits at that check and the message ends with the resource name of tv_hint.
    missingId: {
      id = R.id.civ_company_logo;
      KdCircleImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.cl_company_content;
      ConstraintLayout companyContent = ViewBindings.findChildViewById(rootView, id);
      if (companyContent == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.iv_arrow_more;
      ImageView arrowMore = ViewBindings.findChildViewById(rootView, id);
      if (arrowMore == null) {
        break missingId;
      }

      id = R.id.iv_select_state;
      ImageView selectState = ViewBindings.findChildViewById(rootView, id);
      if (selectState == null) {
        break missingId;
      }

      id = R.id.rl_price;
      RecyclerView priceList = ViewBindings.findChildViewById(rootView, id);
      if (priceList == null) {
        break missingId;
      }

      id = R.id.smfl_service_type;
      SupportMaxLineFlowLayout serviceTypes = ViewBindings.findChildViewById(rootView, id);
      if (serviceTypes == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.tv_avg_time;
      TextView avgTime = ViewBindings.findChildViewById(rootView, id);
      if (avgTime == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.tv_frist_price;
      TextView firstPrice = ViewBindings.findChildViewById(rootView, id);
      if (firstPrice == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView originPrice = ViewBindings.findChildViewById(rootView, id);
      if (originPrice == null) {
        break missingId;
      }

      id = R.id.tv_view_all;
      TextView viewAll = ViewBindings.findChildViewById(rootView, id);
      if (viewAll == null) {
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

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, for example when
      // bind is given a view from another layout.
      return new ItemBatchAllCompanyBinding((ConstraintLayout) rootView, companyLogo,
          companyContent, innerLayout, arrowMore, selectState, priceList, serviceTypes, textView25,
          avgTime, companyName, firstPrice, hint, label, originPrice, viewAll, bottomLine,
          containerBottomLine);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry form; the method
    // throws instead of returning null, which keeps its @NonNull return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
