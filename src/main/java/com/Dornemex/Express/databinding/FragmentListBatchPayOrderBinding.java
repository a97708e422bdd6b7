/*
 * Binds the fragment_list_batch_pay_order layout, a ConstraintLayout root with a RecyclerView,
 * four TextViews and one untyped background View, to typed fields. Inflating through either
 * inflate overload and wrapping an existing root both end in bind, which checks the six children
 * in a fixed order. The binding is constructed only after all six are found, so every public field
 * is non-null. The first absent child instead produces a NullPointerException naming its resource.
 * The class only stores references: it sets no adapter, text or listeners.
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

public final class FragmentListBatchPayOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under bottom_bg is accepted, while the other fields add
   * a type check.
   */
  @NonNull
  public final View bottomBg;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvMoneyTotal;

  @NonNull
  public final TextView tvPayTogether;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSelectCount;

  private FragmentListBatchPayOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomBg, @NonNull RecyclerView rvList, @NonNull TextView tvMoneyTotal,
      @NonNull TextView tvPayTogether, @NonNull TextView tvSelectAll,
      @NonNull TextView tvSelectCount) {
    this.rootView = rootView;
    this.bottomBg = bottomBg;
    this.rvList = rvList;
    this.tvMoneyTotal = tvMoneyTotal;
    this.tvPayTogether = tvPayTogether;
    this.tvSelectAll = tvSelectAll;
    this.tvSelectCount = tvSelectCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListBatchPayOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListBatchPayOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, which may be null, is used here only for layout params; attachment is decided
    // separately below.
    View root = inflater.inflate(R.layout.fragment_list_batch_pay_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListBatchPayOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_bg;
      View bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.rv_list;
      // A view with rv_list that is not a RecyclerView fails the assignment with
      // ClassCastException, not the missing-view error.
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_money_total;
      TextView tvMoneyTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyTotal == null) {
        break missingId;
      }

      id = R.id.tv_pay_together;
      TextView tvPayTogether = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTogether == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_select_count;
      TextView tvSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCount == null) {
        break missingId;
      }

      return new FragmentListBatchPayOrderBinding((ConstraintLayout) rootView, bottomBg, rvList,
          tvMoneyTotal, tvPayTogether, tvSelectAll, tvSelectCount);
    }
    // Example: if rv_list exists but tv_money_total does not, id is R.id.tv_money_total and the
    // last three lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
