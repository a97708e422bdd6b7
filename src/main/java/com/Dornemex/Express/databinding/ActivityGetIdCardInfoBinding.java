/*
 * Holds typed references to the eight named views of the activity_get_id_card_info layout, whose
 * root is a LinearLayout. The two inflate overloads build the view tree and pass it to bind. bind
 * looks up each required id under the root in a fixed order. It then either builds the instance
 * through the private constructor or throws, naming the first id it could not find. Every field is
 * final and set once, so binding another tree means calling bind again.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.custom.FragmentSettingItem;

public final class ActivityGetIdCardInfoBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It is private, so callers reach it only through that method, while
   * the child views are public final fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView activityGetIdInfoPic;

  /**
   * FragmentSettingItem comes from another package. The generic findChildViewById returns it
   * unchecked, so a view of another class under f_card_type fails with ClassCastException at the
   * assignment in bind.
   */
  @NonNull
  public final FragmentSettingItem fCardType;

  @NonNull
  public final TextView tvBiaozhun;

  @NonNull
  public final TextView tvBillingDetailTitle;

  @NonNull
  public final TextView tvMohu;

  @NonNull
  public final TextView tvQueshi;

  @NonNull
  public final TextView tvRecFailReason;

  @NonNull
  public final TextView tvShanguang;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * is non-null.
   */
  private ActivityGetIdCardInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView activityGetIdInfoPic, @NonNull FragmentSettingItem fCardType,
      @NonNull TextView tvBiaozhun, @NonNull TextView tvBillingDetailTitle,
      @NonNull TextView tvMohu, @NonNull TextView tvQueshi, @NonNull TextView tvRecFailReason,
      @NonNull TextView tvShanguang) {
    this.rootView = rootView;
    this.activityGetIdInfoPic = activityGetIdInfoPic;
    this.fCardType = fCardType;
    this.tvBiaozhun = tvBiaozhun;
    this.tvBillingDetailTitle = tvBillingDetailTitle;
    this.tvMohu = tvMohu;
    this.tvQueshi = tvQueshi;
    this.tvRecFailReason = tvRecFailReason;
    this.tvShanguang = tvShanguang;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetIdCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes in the XML are not turned into layout
    // params. The caller must supply them when adding the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetIdCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params. Had it been true, inflate would return the parent and bind would search the wrong
    // view. The view is added by hand below instead.
    View root = inflater.inflate(R.layout.activity_get_id_card_info, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. parent must then be non-null, or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetIdCardInfoBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Each successful lookup falls through to the next, and any null breaks out to the lines after
    // the block. So the first missing id in this order is the one reported, and later ids are not
    // checked. Example: if tv_biaozhun and tv_mohu are both absent, the message names tv_biaozhun.
    missingId: {
      id = R.id.activity_get_id_info_pic;
      ImageView activityGetIdInfoPic = ViewBindings.findChildViewById(rootView, id);
      if (activityGetIdInfoPic == null) {
        break missingId;
      }

      id = R.id.f_card_type;
      FragmentSettingItem fCardType = ViewBindings.findChildViewById(rootView, id);
      if (fCardType == null) {
        break missingId;
      }

      id = R.id.tv_biaozhun;
      TextView tvBiaozhun = ViewBindings.findChildViewById(rootView, id);
      if (tvBiaozhun == null) {
        break missingId;
      }

      id = R.id.tv_billing_detail_title;
      TextView tvBillingDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_mohu;
      TextView tvMohu = ViewBindings.findChildViewById(rootView, id);
      if (tvMohu == null) {
        break missingId;
      }

      id = R.id.tv_queshi;
      TextView tvQueshi = ViewBindings.findChildViewById(rootView, id);
      if (tvQueshi == null) {
        break missingId;
      }

      id = R.id.tv_rec_fail_reason;
      TextView tvRecFailReason = ViewBindings.findChildViewById(rootView, id);
      if (tvRecFailReason == null) {
        break missingId;
      }

      id = R.id.tv_shanguang;
      TextView tvShanguang = ViewBindings.findChildViewById(rootView, id);
      if (tvShanguang == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws
      // ClassCastException here, after all eight child ids were found.
      return new ActivityGetIdCardInfoBinding((LinearLayout) rootView, activityGetIdInfoPic,
          fCardType, tvBiaozhun, tvBillingDetailTitle, tvMohu, tvQueshi, tvRecFailReason,
          tvShanguang);
    }
    // id still holds the last value assigned before the break, which is the missing view.
    // getResourceName turns it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
