/*
 * Binds the item_footer_time_path layout. inflate creates the ConstraintLayout tree, optionally
 * attaches it, and passes it to bind. bind casts the root and finds six text views by id. A
 * missing id ends the lookup and raises an exception naming that id; otherwise the binding exposes
 * the root, an alias of it, and the six views.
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

public final class ItemFooterTimePathBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Alias of rootView: bind sets it by casting the root, not by searching for an id.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView kdBestCenter;

  @NonNull
  public final TextView kdBestLabel;

  @NonNull
  public final TextView kdBestLeft;

  @NonNull
  public final TextView kdBestRight;

  @NonNull
  public final TextView orderNow;

  @NonNull
  public final TextView timePathFooter;

  private ItemFooterTimePathBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLayout, @NonNull TextView kdBestCenter,
      @NonNull TextView kdBestLabel, @NonNull TextView kdBestLeft, @NonNull TextView kdBestRight,
      @NonNull TextView orderNow, @NonNull TextView timePathFooter) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.kdBestCenter = kdBestCenter;
    this.kdBestLabel = kdBestLabel;
    this.kdBestLeft = kdBestLeft;
    this.kdBestRight = kdBestRight;
    this.orderNow = orderNow;
    this.timePathFooter = timePathFooter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFooterTimePathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFooterTimePathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root is returned. A parent passed with attachToParent true
    // receives the root through addView and must not be null.
    View root = inflater.inflate(R.layout.item_footer_time_path, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFooterTimePathBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes before any lookup, so a wrong root type fails with ClassCastException
      // even if every id exists.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      // Each id is assigned before its lookup so that, on a break, id names the view that failed.
      // For example, if tv_order_now is missing, the four views before it are found and the
      // message names tv_order_now.
      id = R.id.tv_kd_best_center;
      TextView kdBestCenter = ViewBindings.findChildViewById(rootView, id);
      if (kdBestCenter == null) {
        break missingId;
      }

      id = R.id.tv_kd_best_label;
      TextView kdBestLabel = ViewBindings.findChildViewById(rootView, id);
      if (kdBestLabel == null) {
        break missingId;
      }

      id = R.id.tv_kd_best_left;
      TextView kdBestLeft = ViewBindings.findChildViewById(rootView, id);
      if (kdBestLeft == null) {
        break missingId;
      }

      id = R.id.tv_kd_best_right;
      TextView kdBestRight = ViewBindings.findChildViewById(rootView, id);
      if (kdBestRight == null) {
        break missingId;
      }

      id = R.id.tv_order_now;
      TextView orderNow = ViewBindings.findChildViewById(rootView, id);
      if (orderNow == null) {
        break missingId;
      }

      id = R.id.tv_time_path_footer;
      TextView timePathFooter = ViewBindings.findChildViewById(rootView, id);
      if (timePathFooter == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null views, and the constructor stores them
      // unchanged.
      return new ItemFooterTimePathBinding((ConstraintLayout) rootView, itemLayout, kdBestCenter,
          kdBestLabel, kdBestLeft, kdBestRight, orderNow, timePathFooter);
    }
    // getResourceName yields the id's package:type/name string, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
