/*
 * Holds typed references to the views of the share-order layout so callers avoid repeated lookups.
 * Callers either use inflate, which inflates R.layout.fragment_share_order and passes the result
 * to bind, or call bind on a view that is already inflated. bind checks twelve child ids in a
 * fixed order. It then either returns a binding whose fields all point into one view tree or
 * throws naming the first id it could not find. The root and loadingLayout fields hold the same
 * LoadingLayout instance.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.flowlayout.SupportMaxLineFlowLayout;
import com.kyleduo.switchbutton.SwitchButton;

import ezy.ui.layout.LoadingLayout;

// View binding for the share-order fragment layout; the root LoadingLayout is also exposed
// as loadingLayout.
public final class FragmentShareOrderBinding implements ViewBinding {
  /**
   * Private, so callers reach it through getRoot; bind stores the same object in loadingLayout.
   */
  @NonNull
  private final LoadingLayout root;

  @NonNull
  public final DJEditText recommendEditText;

  @NonNull
  public final SupportMaxLineFlowLayout recommendFlowLayout;
  
  @NonNull
  public final LinearLayout remarkLayout;
  
  @NonNull
  public final LoadingLayout loadingLayout;
  
  @NonNull
  public final RelativeLayout hidePhoneLayout;
  
  @NonNull
  public final RecyclerView styleList;
  
  @NonNull
  public final SwitchButton hidePhoneSwitch;
  
  @NonNull
  public final TextView confirmText;
  
  @NonNull
  public final TextView hideTitleText;
  
  @NonNull
  public final TextView recommendTitleText;
  
  @NonNull
  public final TextView shareStyleText;
  
  @NonNull
  public final TextView shareStyleTipsText;
  
  @NonNull
  public final TextView stateTipsText;

  /**
   * Parameters keep the layout id names, but each is stored under a different field name, for
   * example fvRecommend becomes recommendFlowLayout and tvCommonConfirm becomes confirmText; when
   * called from bind, rootView and rootView2 are one object.
   */
  private FragmentShareOrderBinding(@NonNull LoadingLayout rootView,
      @NonNull DJEditText etRecommend, @NonNull SupportMaxLineFlowLayout fvRecommend,
      @NonNull LinearLayout llRemark2Rec, @NonNull LoadingLayout rootView2,
      @NonNull RelativeLayout rlShareHidePhone, @NonNull RecyclerView rvShareStyleList,
      @NonNull SwitchButton switchViewHidePhone, @NonNull TextView tvCommonConfirm,
      @NonNull TextView tvHideTitle, @NonNull TextView tvRecommendTitle,
      @NonNull TextView tvShareStyle, @NonNull TextView tvShareStyleTips,
      @NonNull TextView tvStateTips) {
    this.root = rootView;
    this.recommendEditText = etRecommend;
    this.recommendFlowLayout = fvRecommend;
    this.remarkLayout = llRemark2Rec;
    this.loadingLayout = rootView2;
    this.hidePhoneLayout = rlShareHidePhone;
    this.styleList = rvShareStyleList;
    this.hidePhoneSwitch = switchViewHidePhone;
    this.confirmText = tvCommonConfirm;
    this.hideTitleText = tvHideTitle;
    this.recommendTitleText = tvRecommendTitle;
    this.shareStyleText = tvShareStyle;
    this.shareStyleTipsText = tvShareStyleTips;
    this.stateTipsText = tvStateTips;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentShareOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the parent only supplies layout params; attaching is left to
    // addView below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_share_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a lookup fails the exception is thrown with the view already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentShareOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before the lookup, so a break leaves id naming the lookup
    // that failed: if et_recommend and fv_recommend are found but ll_remark_2_rec is not, the
    // third break fires with id equal to R.id.ll_remark_2_rec and the later nine ids are never
    // checked.
    missingId: {
      id = R.id.et_recommend;
      DJEditText etRecommend = ViewBindings.findChildViewById(rootView, id);
      if (etRecommend == null) {
        break missingId;
      }

      id = R.id.fv_recommend;
      SupportMaxLineFlowLayout fvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (fvRecommend == null) {
        break missingId;
      }

      id = R.id.ll_remark_2_rec;
      LinearLayout llRemark2Rec = ViewBindings.findChildViewById(rootView, id);
      if (llRemark2Rec == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a LoadingLayout throws
      // ClassCastException here, after the first three ids have already passed.
      LoadingLayout rootView2 = (LoadingLayout) rootView;

      id = R.id.rl_share_hide_phone;
      RelativeLayout rlShareHidePhone = ViewBindings.findChildViewById(rootView, id);
      if (rlShareHidePhone == null) {
        break missingId;
      }

      id = R.id.rv_share_style_list;
      RecyclerView rvShareStyleList = ViewBindings.findChildViewById(rootView, id);
      if (rvShareStyleList == null) {
        break missingId;
      }

      id = R.id.switch_view_hide_phone;
      SwitchButton switchViewHidePhone = ViewBindings.findChildViewById(rootView, id);
      if (switchViewHidePhone == null) {
        break missingId;
      }

      id = R.id.tv_common_confirm;
      TextView tvCommonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonConfirm == null) {
        break missingId;
      }

      id = R.id.tv_hide_title;
      TextView tvHideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHideTitle == null) {
        break missingId;
      }

      id = R.id.tv_recommend_title;
      TextView tvRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTitle == null) {
        break missingId;
      }

      id = R.id.tv_share_style;
      TextView tvShareStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareStyle == null) {
        break missingId;
      }

      id = R.id.tv_share_style_tips;
      TextView tvShareStyleTips = ViewBindings.findChildViewById(rootView, id);
      if (tvShareStyleTips == null) {
        break missingId;
      }

      id = R.id.tv_state_tips;
      TextView tvStateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvStateTips == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so root and loadingLayout end up as the
      // same instance.
      return new FragmentShareOrderBinding((LoadingLayout) rootView, etRecommend, fvRecommend,
          llRemark2Rec, rootView2, rlShareHidePhone, rvShareStyleList, switchViewHidePhone,
          tvCommonConfirm, tvHideTitle, tvRecommendTitle, tvShareStyle, tvShareStyleTips,
          tvStateTips);
    }
    // Reached only through a break; getResourceName turns the numeric id left in id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
