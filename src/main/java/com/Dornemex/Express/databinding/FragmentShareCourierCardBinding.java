/*
 * Binds the fragment_share_courier_card layout, whose root is a ScrollView. inflate builds the
 * tree and hands the root to bind. bind looks up fifteen required child views, including a
 * CircleImageView, a DJEditText and a FlowLayout from imported widget packages, and stores them in
 * public final fields. An instance is built only when every lookup succeeds, so each field is
 * non-null for the binding's lifetime; otherwise bind throws an exception naming the first missing
 * ID.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.flowlayout.FlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentShareCourierCardBinding implements ViewBinding {
  /**
   * The root ScrollView, kept private and reached only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Field order differs from lookup order in bind: ivCardBg is the first field and first
   * constructor argument but only the fourth view checked.
   */
  @NonNull
  public final ImageView ivCardBg;

  @NonNull
  public final CircleImageView civCourierLogo;

  @NonNull
  public final LinearLayout llComList;

  @NonNull
  public final LinearLayout llGetBitmap;

  @NonNull
  public final DJEditText etRecommend;

  @NonNull
  public final FlowLayout fvRecommend;

  @NonNull
  public final TextView tvCourierName;

  @NonNull
  public final TextView tvExpNum;

  @NonNull
  public final TextView tvLastOrdered;

  @NonNull
  public final TextView tvMarketGrade;

  @NonNull
  public final TextView tvMarketTips;

  @NonNull
  public final TextView tvMarketTips2;

  @NonNull
  public final TextView tvMarketTips3;

  @NonNull
  public final TextView tvOutOfRange;

  @NonNull
  public final TextView tvRecommendTitle;

  /**
   * Private; bind is the only caller and passes the views in field order after checking each one
   * for null.
   */
  private FragmentShareCourierCardBinding(@NonNull ScrollView rootView, @NonNull ImageView ivCardBg,
      @NonNull CircleImageView civCourierLogo, @NonNull LinearLayout llComList,
      @NonNull LinearLayout llGetBitmap, @NonNull DJEditText etRecommend,
      @NonNull FlowLayout fvRecommend, @NonNull TextView tvCourierName,
      @NonNull TextView tvExpNum, @NonNull TextView tvLastOrdered, @NonNull TextView tvMarketGrade,
      @NonNull TextView tvMarketTips, @NonNull TextView tvMarketTips2,
      @NonNull TextView tvMarketTips3, @NonNull TextView tvOutOfRange,
      @NonNull TextView tvRecommendTitle) {
    this.rootView = rootView;
    this.ivCardBg = ivCardBg;
    this.civCourierLogo = civCourierLogo;
    this.llComList = llComList;
    this.llGetBitmap = llGetBitmap;
    this.etRecommend = etRecommend;
    this.fvRecommend = fvRecommend;
    this.tvCourierName = tvCourierName;
    this.tvExpNum = tvExpNum;
    this.tvLastOrdered = tvLastOrdered;
    this.tvMarketGrade = tvMarketGrade;
    this.tvMarketTips = tvMarketTips;
    this.tvMarketTips2 = tvMarketTips2;
    this.tvMarketTips3 = tvMarketTips3;
    this.tvOutOfRange = tvOutOfRange;
    this.tvRecommendTitle = tvRecommendTitle;
  }

  /**
   * Returns the ScrollView type rather than plain View, so scroll-specific members are available
   * without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached to
   * anything.
   */
  @NonNull
  public static FragmentShareCourierCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent only supplies layout params there.
   * addView does the attaching when attachToParent is true, which requires a non-null parent. bind
   * runs after that, so a failed lookup throws with the root already added.
   */
  @NonNull
  public static FragmentShareCourierCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_share_courier_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareCourierCardBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // Each break jumps past the return below, leaving id at the ID that failed.
    missingId: {
      // Order is alphabetical by resource name: civ_, et_, fv_, iv_, ll_, then tv_. With both
      // iv_card_bg and tv_exp_num missing, the error names iv_card_bg.
      id = R.id.civ_courier_logo;
      CircleImageView civCourierLogo = ViewBindings.findChildViewById(rootView, id);
      if (civCourierLogo == null) {
        break missingId;
      }

      id = R.id.et_recommend;
      DJEditText etRecommend = ViewBindings.findChildViewById(rootView, id);
      if (etRecommend == null) {
        break missingId;
      }

      id = R.id.fv_recommend;
      FlowLayout fvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (fvRecommend == null) {
        break missingId;
      }

      id = R.id.iv_card_bg;
      ImageView ivCardBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCardBg == null) {
        break missingId;
      }

      id = R.id.ll_com_list;
      LinearLayout llComList = ViewBindings.findChildViewById(rootView, id);
      if (llComList == null) {
        break missingId;
      }

      id = R.id.ll_get_bitmap;
      LinearLayout llGetBitmap = ViewBindings.findChildViewById(rootView, id);
      if (llGetBitmap == null) {
        break missingId;
      }

      id = R.id.tv_courier_name;
      TextView tvCourierName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourierName == null) {
        break missingId;
      }

      id = R.id.tv_exp_num;
      TextView tvExpNum = ViewBindings.findChildViewById(rootView, id);
      if (tvExpNum == null) {
        break missingId;
      }

      id = R.id.tv_last_ordered;
      TextView tvLastOrdered = ViewBindings.findChildViewById(rootView, id);
      if (tvLastOrdered == null) {
        break missingId;
      }

      id = R.id.tv_market_grade;
      TextView tvMarketGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketGrade == null) {
        break missingId;
      }

      id = R.id.tv_market_tips;
      TextView tvMarketTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketTips == null) {
        break missingId;
      }

      // tv_market_tips2 and tv_market_tips3 are separate IDs checked after tv_market_tips, and
      // each is required on its own.
      id = R.id.tv_market_tips2;
      TextView tvMarketTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketTips2 == null) {
        break missingId;
      }

      id = R.id.tv_market_tips3;
      TextView tvMarketTips3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketTips3 == null) {
        break missingId;
      }

      id = R.id.tv_out_of_range;
      TextView tvOutOfRange = ViewBindings.findChildViewById(rootView, id);
      if (tvOutOfRange == null) {
        break missingId;
      }

      id = R.id.tv_recommend_title;
      TextView tvRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups passed. The ScrollView cast throws
      // ClassCastException if the root is of another type.
      return new FragmentShareCourierCardBinding((ScrollView) rootView, ivCardBg, civCourierLogo,
          llComList, llGetBitmap, etRecommend, fvRecommend, tvCourierName, tvExpNum, tvLastOrdered,
          tvMarketGrade, tvMarketTips, tvMarketTips2, tvMarketTips3, tvOutOfRange,
          tvRecommendTitle);
    }
    // Converts the numeric ID to its package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any instance exists, so no field is ever left holding null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
