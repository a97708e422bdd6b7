/*
 * Binds the dialog_global_sent_dialog layout, not a layout named after the class, to typed
 * references. inflate builds the tree, and bind resolves a RecyclerView and three TextViews by ID.
 * A binding is returned only when all four are found; otherwise bind throws naming the first
 * missing ID.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class DialogZalvaLixDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Only the view reference is held; this class sets no adapter or contents on it.
   */
  @NonNull
  public final RecyclerView rvCouponList;

  @NonNull
  public final TextView tvButtonDone;

  @NonNull
  public final TextView tvCouponTips;

  @NonNull
  public final TextView tvTitle;

  private DialogZalvaLixDialogBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView rvCouponList, @NonNull TextView tvButtonDone,
      @NonNull TextView tvCouponTips, @NonNull TextView tvTitle) {
    this.root = root;
    this.rvCouponList = rvCouponList;
    this.tvButtonDone = tvButtonDone;
    this.tvCouponTips = tvCouponTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogZalvaLixDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout parameters. Attaching is done separately through parent.addView,
   * which requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static DialogZalvaLixDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_global_sent_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogZalvaLixDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds that child's ID.
    int id;
    missingId: {
      // Lookup order is rv_coupon_list, tv_button_done, tv_coupon_tips, tv_title. If the last two
      // are both absent, only tv_coupon_tips is reported.
      id = R.id.rv_coupon_list;
      RecyclerView rvCouponList = ViewBindings.findChildViewById(rootView, id);
      if (rvCouponList == null) {
        break missingId;
      }

      id = R.id.tv_button_done;
      TextView tvButtonDone = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonDone == null) {
        break missingId;
      }

      id = R.id.tv_coupon_tips;
      TextView tvCouponTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after every lookup, so a root of another type fails with
      // ClassCastException rather than the missing-view message.
      return new DialogZalvaLixDialogBinding((ConstraintLayout) rootView, rvCouponList,
          tvButtonDone, tvCouponTips, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
