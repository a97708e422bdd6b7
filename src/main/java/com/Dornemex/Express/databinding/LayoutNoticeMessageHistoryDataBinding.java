/*
 * Holds the nine views of one notice-history row, whose root is a RelativeLayout: two images, two
 * nested RelativeLayouts and five text views. Both inflate variants inflate the layout resource
 * and delegate to bind. bind looks up each view by id in a fixed order and returns a holder only
 * when all nine exist. The first id that is not found stops the lookups and is reported in a
 * NullPointerException. Callers then set content through the public fields and attach the tree
 * through getRoot.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class LayoutNoticeMessageHistoryDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutLogo;

  @NonNull
  public final TextView tvMessageAbnormal;

  @NonNull
  public final TextView tvMessageNumber;

  @NonNull
  public final TextView tvMessageTitle;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTime;

  private LayoutNoticeMessageHistoryDataBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnNext, @NonNull ImageView ivLogo,
      @NonNull RelativeLayout layoutContent, @NonNull RelativeLayout layoutLogo,
      @NonNull TextView tvMessageAbnormal, @NonNull TextView tvMessageNumber,
      @NonNull TextView tvMessageTitle, @NonNull TextView tvPhone, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivLogo = ivLogo;
    this.layoutContent = layoutContent;
    this.layoutLogo = layoutLogo;
    this.tvMessageAbnormal = tvMessageAbnormal;
    this.tvMessageNumber = tvMessageNumber;
    this.tvMessageTitle = tvMessageTitle;
    this.tvPhone = tvPhone;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoticeMessageHistoryDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the row gets the parent's layout parameters but is not added, which
   * is the form a list adapter that adds rows itself would need; with true, parent must be
   * non-null.
   */
  @NonNull
  public static LayoutNoticeMessageHistoryDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_notice_message_history_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoticeMessageHistoryDataBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run from btnNext to tvTime, and the first one that returns null ends the block. For
    // example, if both notice_history_iv_logo and notice_history_tv_time are absent, only the
    // iv_logo name appears in the message.
    missingId: {
      id = R.id.notice_history_btn_next;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.notice_history_iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.notice_history_layout_content;
      // findChildViewById returns the view already cast to the declared type, so a view with this
      // id that is not a RelativeLayout throws ClassCastException instead of taking the missing-id
      // path.
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.notice_history_layout_logo;
      RelativeLayout layoutLogo = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogo == null) {
        break missingId;
      }

      id = R.id.notice_history_tv_message_abnormal;
      TextView tvMessageAbnormal = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageAbnormal == null) {
        break missingId;
      }

      id = R.id.notice_history_tv_message_number;
      TextView tvMessageNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageNumber == null) {
        break missingId;
      }

      id = R.id.notice_history_tv_message_title;
      TextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTitle == null) {
        break missingId;
      }

      id = R.id.notice_history_tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.notice_history_tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast only at this point, after all nine lookups have passed; a root of another
      // type throws ClassCastException here.
      return new LayoutNoticeMessageHistoryDataBinding((RelativeLayout) rootView, btnNext, ivLogo,
          layoutContent, layoutLogo, tvMessageAbnormal, tvMessageNumber, tvMessageTitle, tvPhone,
          tvTime);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into the readable resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
