/*
 * Binds the global_sent_feed_detail_list layout: a ConstraintLayout root with a close icon, a
 * RecyclerView detail list, a set of text views for weights, prices and tips, and two plain views.
 * inflate builds the tree unattached and passes it to bind. bind checks thirteen child IDs one at
 * a time and stops at the first that is absent, throwing with its resource name. Some field names
 * differ from their layout IDs, so a rename in the XML must be matched against the ID strings in
 * bind, not against the field names.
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

public final class ZalvaLixFeedDetailListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind assigns both from one cast of the root, so the layout has no
   * separate inner content container.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Looked up by the ID iv_close_global_sent_feed_dialog; the field name does not follow that ID.
   */
  @NonNull
  public final ImageView ivCloseZalvaLixFeedDialog;

  @NonNull
  public final RecyclerView rvFeedDetailList;

  @NonNull
  public final TextView tvBillTips;

  @NonNull
  public final TextView tvFinalWeight;

  @NonNull
  public final TextView tvFinalWeightTitle;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvTotalPriceLabel;

  @NonNull
  public final TextView tvVolumeWeight;

  @NonNull
  public final TextView tvVolumeWeightTips;

  @NonNull
  public final TextView tvVolumeWeightTitle;

  @NonNull
  public final TextView tvWeight;

  /**
   * Looked up by the ID view_global_sent_feed_detail_bg. Like viewSepLine, it is typed as a plain
   * View, so any view type in the layout satisfies the lookup.
   */
  @NonNull
  public final View viewFeedDetailBg;

  @NonNull
  public final View viewSepLine;

  private ZalvaLixFeedDetailListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView ivCloseZalvaLixFeedDialog,
      @NonNull RecyclerView rvFeedDetailList, @NonNull TextView tvBillTips,
      @NonNull TextView tvFinalWeight, @NonNull TextView tvFinalWeightTitle,
      @NonNull TextView tvTotalPrice, @NonNull TextView tvTotalPriceLabel,
      @NonNull TextView tvVolumeWeight, @NonNull TextView tvVolumeWeightTips,
      @NonNull TextView tvVolumeWeightTitle, @NonNull TextView tvWeight,
      @NonNull View viewFeedDetailBg, @NonNull View viewSepLine) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivCloseZalvaLixFeedDialog = ivCloseZalvaLixFeedDialog;
    this.rvFeedDetailList = rvFeedDetailList;
    this.tvBillTips = tvBillTips;
    this.tvFinalWeight = tvFinalWeight;
    this.tvFinalWeightTitle = tvFinalWeightTitle;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTotalPriceLabel = tvTotalPriceLabel;
    this.tvVolumeWeight = tvVolumeWeight;
    this.tvVolumeWeightTips = tvVolumeWeightTips;
    this.tvVolumeWeightTitle = tvVolumeWeightTitle;
    this.tvWeight = tvWeight;
    this.viewFeedDetailBg = viewFeedDetailBg;
    this.viewSepLine = viewSepLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZalvaLixFeedDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZalvaLixFeedDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated is global_sent_feed_detail_list, whose name differs from the class name.
    // The inflater never attaches, and parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.global_sent_feed_detail_list, parent, false);
    if (attachToParent) {
      // Attaches after inflation; with attachToParent true and a null parent, this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZalvaLixFeedDetailListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any child ID is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The thirteen lookups run in this written order, and id is reassigned before each one.
      // After a break, id holds the first missing ID in that order; for example, if tv_weight and
      // view_sep_line are both absent, only tv_weight is reported.
      id = R.id.iv_close_global_sent_feed_dialog;
      ImageView ivCloseZalvaLixFeedDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseZalvaLixFeedDialog == null) {
        break missingId;
      }

      id = R.id.rv_feed_detail_list;
      RecyclerView rvFeedDetailList = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedDetailList == null) {
        break missingId;
      }

      id = R.id.tv_bill_tips;
      TextView tvBillTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBillTips == null) {
        break missingId;
      }

      id = R.id.tv_final_weight;
      TextView tvFinalWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalWeight == null) {
        break missingId;
      }

      id = R.id.tv_final_weight_title;
      TextView tvFinalWeightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalWeightTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_total_price_label;
      TextView tvTotalPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_volume_weight;
      TextView tvVolumeWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeWeight == null) {
        break missingId;
      }

      id = R.id.tv_volume_weight_tips;
      TextView tvVolumeWeightTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeWeightTips == null) {
        break missingId;
      }

      id = R.id.tv_volume_weight_title;
      TextView tvVolumeWeightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeWeightTitle == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // The ID here does not follow the field name it fills.
      id = R.id.view_global_sent_feed_detail_bg;
      View viewFeedDetailBg = ViewBindings.findChildViewById(rootView, id);
      if (viewFeedDetailBg == null) {
        break missingId;
      }

      id = R.id.view_sep_line;
      View viewSepLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSepLine == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds. The root is cast again and passed twice, once as
      // rootView and once as contentLayout.
      return new ZalvaLixFeedDetailListBinding((ConstraintLayout) rootView, contentLayout,
          ivCloseZalvaLixFeedDialog, rvFeedDetailList, tvBillTips, tvFinalWeight,
          tvFinalWeightTitle, tvTotalPrice, tvTotalPriceLabel, tvVolumeWeight, tvVolumeWeightTips,
          tvVolumeWeightTitle, tvWeight, viewFeedDetailBg, viewSepLine);
    }
    // getResourceName returns the package:id/entry form, so a missing list gives a message ending
    // in id/rv_feed_detail_list instead of a numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
