/*
 * Binds the cancel-order layout's views to typed fields, so callers can reach them without calling
 * findViewById. An instance comes either from inflate, which builds the tree from
 * R.layout.fragment_base_cancel_order and passes it to bind, or from bind on a tree that is
 * already inflated. bind looks up five required views in a fixed order and either builds the
 * binding or throws, so every field of a returned instance is non-null.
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

public final class FragmentBaseCancelOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvCancelPrinciple;

  @NonNull
  public final TextView tvFirstBtn;

  @NonNull
  public final TextView tvModifyTips;

  @NonNull
  public final TextView tvSecondBtn;

  private FragmentBaseCancelOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvList, @NonNull TextView tvCancelPrinciple,
      @NonNull TextView tvFirstBtn, @NonNull TextView tvModifyTips, @NonNull TextView tvSecondBtn) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.tvCancelPrinciple = tvCancelPrinciple;
    this.tvFirstBtn = tvFirstBtn;
    this.tvModifyTips = tvModifyTips;
    this.tvSecondBtn = tvSecondBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseCancelOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so that layout parameters are built from it. Attaching is
   * done separately with addView, so passing true with a null parent throws a NullPointerException
   * there.
   */
  @NonNull
  public static FragmentBaseCancelOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_base_cancel_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseCancelOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup. For example, if rv_list and tv_cancel_principle
    // are found but tv_first_btn is not, id still holds R.id.tv_first_btn when the block is left.
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_cancel_principle;
      TextView tvCancelPrinciple = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelPrinciple == null) {
        break missingId;
      }

      id = R.id.tv_first_btn;
      TextView tvFirstBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstBtn == null) {
        break missingId;
      }

      id = R.id.tv_modify_tips;
      TextView tvModifyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyTips == null) {
        break missingId;
      }

      id = R.id.tv_second_btn;
      TextView tvSecondBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondBtn == null) {
        break missingId;
      }

      // The root cast is unchecked, so a top view that is not a ConstraintLayout throws
      // ClassCastException here, after every lookup has already succeeded.
      return new FragmentBaseCancelOrderBinding((ConstraintLayout) rootView, rvList,
          tvCancelPrinciple, tvFirstBtn, tvModifyTips, tvSecondBtn);
    }
    // getResourceName gives the id in its full package:type/entry form, which becomes the end of
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
