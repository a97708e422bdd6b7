/*
 * Gives typed references into the data_input_menu layout: a ConstraintLayout root, four text
 * views, an image view and a plain View. bind looks up six children by id in a fixed order and
 * stops at the first absent one, throwing with its resource name. When all six are found, it
 * builds the holder. The layout field is not looked up; it is the root itself.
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

public final class DataInputMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deleteAll;

  @NonNull
  public final ImageView ivNoticeRed;

  /**
   * Same object as getRoot(): bind assigns it from a cast of the root, not by id.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tvMarketAllRead;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvShare;

  /**
   * Declared as a plain View, so any view class carrying the view2 id satisfies the lookup.
   */
  @NonNull
  public final View view2;

  private DataInputMenuBinding(@NonNull ConstraintLayout rootView, @NonNull TextView deleteAll,
      @NonNull ImageView ivNoticeRed, @NonNull ConstraintLayout layout,
      @NonNull TextView tvMarketAllRead, @NonNull TextView tvNotice, @NonNull TextView tvShare,
      @NonNull View view2) {
    this.rootView = rootView;
    this.deleteAll = deleteAll;
    this.ivNoticeRed = ivNoticeRed;
    this.layout = layout;
    this.tvMarketAllRead = tvMarketAllRead;
    this.tvNotice = tvNotice;
    this.tvShare = tvShare;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataInputMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataInputMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams; attaching is manual, and a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.data_input_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataInputMenuBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing child view.
    int id;
    missingId: {
      id = R.id.delete_all;
      TextView deleteAll = ViewBindings.findChildViewById(rootView, id);
      if (deleteAll == null) {
        break missingId;
      }

      id = R.id.iv_notice_red;
      ImageView ivNoticeRed = ViewBindings.findChildViewById(rootView, id);
      if (ivNoticeRed == null) {
        break missingId;
      }

      // No lookup happens here, so this step can never report a missing view and id keeps
      // tv_notice_red's value. A root that is not a ConstraintLayout throws ClassCastException
      // before the remaining lookups run.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tv_market_all_read;
      TextView tvMarketAllRead = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketAllRead == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      return new DataInputMenuBinding((ConstraintLayout) rootView, deleteAll, ivNoticeRed, layout,
          tvMarketAllRead, tvNotice, tvShare, view2);
    }
    // If only tv_share is absent, id was last set to R.id.tv_share, and the message ends in
    // id/tv_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
