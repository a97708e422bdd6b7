/*
 * Gives typed access to the list and the two text views of the fragment_batch_order_result layout.
 * The inflate overloads build the layout and pass its root to bind. bind checks each required view
 * in turn and throws on the first one that is absent. The root is exposed only through getRoot, as
 * a LinearLayoutCompat.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class FragmentBatchOrderResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvCancelAll;

  @NonNull
  public final TextView tvCheckOrder;

  /**
   * Private, so instances come only from bind, which has already rejected any missing view.
   */
  private FragmentBatchOrderResultBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull RecyclerView rvList, @NonNull TextView tvCancelAll, @NonNull TextView tvCheckOrder) {
    this.rootLayout = rootLayout;
    this.rvList = rvList;
    this.tvCancelAll = tvCancelAll;
    this.tvCheckOrder = tvCheckOrder;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentBatchOrderResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBatchOrderResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; attaching is done by hand below, which
    // keeps root as the layout's own top view for bind.
    View root = inflater.inflate(R.layout.fragment_batch_order_result, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBatchOrderResultBinding bind(@NonNull View rootView) {
    // Records the ID under lookup. For example, if rv_list is found but tv_cancel_all is absent,
    // R.id.tv_cancel_all is left here for the error message.
    int id;
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_cancel_all;
      TextView tvCancelAll = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAll == null) {
        break missingId;
      }

      id = R.id.tv_check_order;
      TextView tvCheckOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckOrder == null) {
        break missingId;
      }

      // rootView must be a LinearLayoutCompat, or this cast throws.
      return new FragmentBatchOrderResultBinding((LinearLayoutCompat) rootView, rvList, tvCancelAll,
          tvCheckOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
