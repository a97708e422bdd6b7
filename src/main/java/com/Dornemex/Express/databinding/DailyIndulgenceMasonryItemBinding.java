/*
 * Gives typed, final access to the LinearLayout root and seven required children of the
 * daily_indulgence_masonry_item layout. inflate creates the tree and hands it to bind, which
 * resolves the children one by one in a fixed order. bind constructs the holder only once all
 * seven exist, and the first absent one aborts with an exception naming its id. After binding,
 * callers read the public fields instead of calling findViewById, and the references never change
 * for the life of the binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.R;
import com.eltara.widgets.tv.countdown.CountDownTimerView;

public final class DailyIndulgenceMasonryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CountDownTimerView, so the layout element with this id must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final CountDownTimerView dailyIndulgenceMasonryItemCountDownTime;

  @NonNull
  public final LinearLayout dailyIndulgenceMasonryItemLayoutCircle;

  @NonNull
  public final TextView dailyIndulgenceMasonryItemPrice;

  @NonNull
  public final TextView dailyIndulgenceMasonryItemPromotionPrice;

  @NonNull
  public final TextView dailyIndulgenceTvGoodsName;

  /**
   * Only a reference is kept; no adapter or page listener is set anywhere in this class.
   */
  @NonNull
  public final ViewPager dailyIndulgenceViewpager;

  @NonNull
  public final RelativeLayout rlDailyInduligence;

  private DailyIndulgenceMasonryItemBinding(@NonNull LinearLayout rootView,
      @NonNull CountDownTimerView dailyIndulgenceMasonryItemCountDownTime,
      @NonNull LinearLayout dailyIndulgenceMasonryItemLayoutCircle,
      @NonNull TextView dailyIndulgenceMasonryItemPrice,
      @NonNull TextView dailyIndulgenceMasonryItemPromotionPrice,
      @NonNull TextView dailyIndulgenceTvGoodsName, @NonNull ViewPager dailyIndulgenceViewpager,
      @NonNull RelativeLayout rlDailyInduligence) {
    this.rootView = rootView;
    this.dailyIndulgenceMasonryItemCountDownTime = dailyIndulgenceMasonryItemCountDownTime;
    this.dailyIndulgenceMasonryItemLayoutCircle = dailyIndulgenceMasonryItemLayoutCircle;
    this.dailyIndulgenceMasonryItemPrice = dailyIndulgenceMasonryItemPrice;
    this.dailyIndulgenceMasonryItemPromotionPrice = dailyIndulgenceMasonryItemPromotionPrice;
    this.dailyIndulgenceTvGoodsName = dailyIndulgenceTvGoodsName;
    this.dailyIndulgenceViewpager = dailyIndulgenceViewpager;
    this.rlDailyInduligence = rlDailyInduligence;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyIndulgenceMasonryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not turn the root's layout_* attributes into LayoutParams,
    // so whoever adds the root to a container later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyIndulgenceMasonryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets proper LayoutParams; false keeps the returned
    // view as the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.daily_indulgence_masonry_item, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyIndulgenceMasonryItemBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing child view.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are absent the error names the earliest.
      // With both price views missing, id still holds daily_indulgence_masonry_item_price at the
      // break.
      id = R.id.daily_indulgence_masonry_item_count_down_time;
      // findChildViewById has a generic return type, so a view with this id that is not a
      // CountDownTimerView fails here with ClassCastException, not with the missing-view error.
      CountDownTimerView dailyIndulgenceMasonryItemCountDownTime = ViewBindings.findChildViewById(rootView, id);
      if (dailyIndulgenceMasonryItemCountDownTime == null) {
        break missingId;
      }

      id = R.id.daily_indulgence_masonry_item_layout_circle;
      LinearLayout dailyIndulgenceMasonryItemLayoutCircle = ViewBindings.findChildViewById(rootView, id);
      if (dailyIndulgenceMasonryItemLayoutCircle == null) {
        break missingId;
      }

      id = R.id.daily_indulgence_masonry_item_price;
      TextView dailyIndulgenceMasonryItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (dailyIndulgenceMasonryItemPrice == null) {
        break missingId;
      }

      id = R.id.daily_indulgence_masonry_item_promotion_price;
      TextView dailyIndulgenceMasonryItemPromotionPrice = ViewBindings.findChildViewById(rootView, id);
      if (dailyIndulgenceMasonryItemPromotionPrice == null) {
        break missingId;
      }

      id = R.id.daily_indulgence_tv_goods_name;
      TextView dailyIndulgenceTvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (dailyIndulgenceTvGoodsName == null) {
        break missingId;
      }

      id = R.id.daily_indulgence_viewpager;
      ViewPager dailyIndulgenceViewpager = ViewBindings.findChildViewById(rootView, id);
      if (dailyIndulgenceViewpager == null) {
        break missingId;
      }

      id = R.id.rl_daily_induligence;
      RelativeLayout rlDailyInduligence = ViewBindings.findChildViewById(rootView, id);
      if (rlDailyInduligence == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast even after all seven children were
      // found.
      return new DailyIndulgenceMasonryItemBinding((LinearLayout) rootView,
          dailyIndulgenceMasonryItemCountDownTime, dailyIndulgenceMasonryItemLayoutCircle,
          dailyIndulgenceMasonryItemPrice, dailyIndulgenceMasonryItemPromotionPrice,
          dailyIndulgenceTvGoodsName, dailyIndulgenceViewpager, rlDailyInduligence);
    }
    // id holds the last value assigned before the break, which is the id of the child that was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
