/*
 * Holds direct references to the views of the order-modification dialog layout, so callers skip
 * repeated id lookups. Both inflate overloads create the layout and hand its new root to bind.
 * bind resolves eight required children by id in a fixed order and builds the binding only when
 * all of them are found. Once built, the object does not change, and getRoot returns the
 * ConstraintLayout that every field sits under.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

/**
 * The fields are final and are set once by the private constructor, so a binding keeps pointing at
 * the view tree it was bound to; a freshly inflated layout needs a new bind call.
 */
public final class DialogModifyOrderInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvModifyCompany;

  @NonNull
  public final TextView tvModifyRecInfo;

  @NonNull
  public final TextView tvModifySendInfo;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewSep1;

  @NonNull
  public final View viewSep2;

  @NonNull
  public final View viewSep3;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private DialogModifyOrderInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvModifyCompany, @NonNull TextView tvModifyRecInfo,
      @NonNull TextView tvModifySendInfo, @NonNull TextView tvTips, @NonNull TextView tvTitle,
      @NonNull View viewSep1, @NonNull View viewSep2, @NonNull View viewSep3) {
    this.rootView = rootView;
    this.tvModifyCompany = tvModifyCompany;
    this.tvModifyRecInfo = tvModifyRecInfo;
    this.tvModifySendInfo = tvModifySendInfo;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.viewSep1 = viewSep1;
    this.viewSep2 = viewSep2;
    this.viewSep3 = viewSep3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModifyOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModifyOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // parameters; adding the view by hand afterwards lets bind work on the layout's own root
    // rather than on the parent.
    View root = inflater.inflate(R.layout.dialog_modify_order_info, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModifyOrderInfoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the error names the first one;
      // for example, a layout lacking both tv_tips and view_sep2 reports tv_tips.
      id = R.id.tv_modify_company;
      TextView tvModifyCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyCompany == null) {
        break missingId;
      }

      id = R.id.tv_modify_rec_info;
      TextView tvModifyRecInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyRecInfo == null) {
        break missingId;
      }

      id = R.id.tv_modify_send_info;
      TextView tvModifySendInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvModifySendInfo == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_sep1;
      View viewSep1 = ViewBindings.findChildViewById(rootView, id);
      if (viewSep1 == null) {
        break missingId;
      }

      id = R.id.view_sep2;
      View viewSep2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSep2 == null) {
        break missingId;
      }

      id = R.id.view_sep3;
      View viewSep3 = ViewBindings.findChildViewById(rootView, id);
      if (viewSep3 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type makes
      // this line throw a ClassCastException.
      return new DialogModifyOrderInfoBinding((ConstraintLayout) rootView, tvModifyCompany,
          tvModifyRecInfo, tvModifySendInfo, tvTips, tvTitle, viewSep1, viewSep2, viewSep3);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
