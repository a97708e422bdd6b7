/*
 * Holds typed references to every view in the item_citysend_footer layout, so callers reach the
 * agreement checkbox, the two setting rows, the brand list and its labels without looking up ids
 * again. Either inflate overload builds the view tree and passes its root to bind. bind can also
 * be called alone on a view that is already inflated. bind finds each required child by id and
 * hands them all to the private constructor. Every reference is final and set once, so one binding
 * stays tied to the single tree it was built from.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.NoAutoToggleCheckBox;
import com.eltara.widgets.custom.FragmentSettingItem;

public final class ItemCitysendFooterBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to ConstraintLayout, so a root of any other
   * type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NoAutoToggleCheckBox cbMarketAgreeProtocol;

  @NonNull
  public final RelativeLayout cslChooseCitySend;

  @NonNull
  public final FragmentSettingItem itemExpectGotTime;

  @NonNull
  public final FragmentSettingItem itemGoodsInfo;

  @NonNull
  public final LinearLayout llSupportCompany;

  /**
   * The binding sets no adapter or layout manager on this list, so the caller must supply both
   * before it shows entries.
   */
  @NonNull
  public final RecyclerView rvSupportExpressBrand;

  @NonNull
  public final TextView tvChooseCompany;

  @NonNull
  public final TextView tvChooseCompanyLabel;

  @NonNull
  public final TextView tvExpressBrandTips;

  @NonNull
  public final TextView tvNoCompany;

  @NonNull
  public final View viewSepLine;

  /**
   * Private so every instance comes through bind, which has already proved all eleven child views
   * non-null before they are stored here.
   */
  private ItemCitysendFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoAutoToggleCheckBox cbMarketAgreeProtocol,
      @NonNull RelativeLayout cslChooseCitySend, @NonNull FragmentSettingItem itemExpectGotTime,
      @NonNull FragmentSettingItem itemGoodsInfo, @NonNull LinearLayout llSupportCompany,
      @NonNull RecyclerView rvSupportExpressBrand, @NonNull TextView tvChooseCompany,
      @NonNull TextView tvChooseCompanyLabel, @NonNull TextView tvExpressBrandTips,
      @NonNull TextView tvNoCompany, @NonNull View viewSepLine) {
    this.rootView = rootView;
    this.cbMarketAgreeProtocol = cbMarketAgreeProtocol;
    this.cslChooseCitySend = cslChooseCitySend;
    this.itemExpectGotTime = itemExpectGotTime;
    this.itemGoodsInfo = itemGoodsInfo;
    this.llSupportCompany = llSupportCompany;
    this.rvSupportExpressBrand = rvSupportExpressBrand;
    this.tvChooseCompany = tvChooseCompany;
    this.tvChooseCompanyLabel = tvChooseCompanyLabel;
    this.tvExpressBrandTips = tvExpressBrandTips;
    this.tvNoCompany = tvNoCompany;
    this.viewSepLine = viewSepLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so layout attributes on the root cannot be resolved against a container at
   * inflate time.
   */
  @NonNull
  public static ItemCitysendFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCitysendFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than parent, while
    // parent still supplies layout parameters for that root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_citysend_footer, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so a caller asking to attach must pass a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCitysendFooterBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be named in the error.
    int id;
    // Each step sets id and then breaks out of this block on the first null lookup. Falling
    // through to the return therefore means all eleven views were found, and a break lands on the
    // error path with id naming the failed lookup.
    missingId: {
      id = R.id.cb_market_agree_protocol;
      NoAutoToggleCheckBox cbMarketAgreeProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbMarketAgreeProtocol == null) {
        break missingId;
      }

      id = R.id.csl_choose_city_send;
      RelativeLayout cslChooseCitySend = ViewBindings.findChildViewById(rootView, id);
      if (cslChooseCitySend == null) {
        break missingId;
      }

      id = R.id.item_expect_got_time;
      FragmentSettingItem itemExpectGotTime = ViewBindings.findChildViewById(rootView, id);
      if (itemExpectGotTime == null) {
        break missingId;
      }

      id = R.id.item_goods_info;
      FragmentSettingItem itemGoodsInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemGoodsInfo == null) {
        break missingId;
      }

      id = R.id.ll_support_company;
      LinearLayout llSupportCompany = ViewBindings.findChildViewById(rootView, id);
      if (llSupportCompany == null) {
        break missingId;
      }

      id = R.id.rv_support_express_brand;
      RecyclerView rvSupportExpressBrand = ViewBindings.findChildViewById(rootView, id);
      if (rvSupportExpressBrand == null) {
        break missingId;
      }

      id = R.id.tv_choose_company;
      TextView tvChooseCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseCompany == null) {
        break missingId;
      }

      id = R.id.tv_choose_company_label;
      TextView tvChooseCompanyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseCompanyLabel == null) {
        break missingId;
      }

      id = R.id.tv_express_brand_tips;
      TextView tvExpressBrandTips = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressBrandTips == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first gap: if tv_no_company and view_sep_line
      // were both absent, only tv_no_company is reported.
      id = R.id.tv_no_company;
      TextView tvNoCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCompany == null) {
        break missingId;
      }

      id = R.id.view_sep_line;
      View viewSepLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSepLine == null) {
        break missingId;
      }

      return new ItemCitysendFooterBinding((ConstraintLayout) rootView, cbMarketAgreeProtocol,
          cslChooseCitySend, itemExpectGotTime, itemGoodsInfo, llSupportCompany,
          rvSupportExpressBrand, tvChooseCompany, tvChooseCompanyLabel, tvExpressBrandTips,
          tvNoCompany, viewSepLine);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required child fails here at bind time, not later when a field is first
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
