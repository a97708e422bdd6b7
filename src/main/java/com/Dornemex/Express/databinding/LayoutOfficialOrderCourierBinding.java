/*
 * Binds a courier card that shows a head image and name, phone and tips text. bind casts the root
 * to ConstraintLayout first, then looks up the four children by ID in order. The binding is built
 * only when all four are found; otherwise a NullPointerException names the first one that is
 * absent. Both inflate forms end in bind.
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
import com.eltara.widgets.KdCircleImageView;

public final class LayoutOfficialOrderCourierBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final KdCircleImageView courierHead;

  @NonNull
  public final TextView courierName;

  @NonNull
  public final TextView courierPhone;

  @NonNull
  public final TextView courierTips;

  private LayoutOfficialOrderCourierBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull KdCircleImageView courierHead,
      @NonNull TextView courierName, @NonNull TextView courierPhone, @NonNull TextView courierTips) {
    this.rootView = rootView;
    this.content = content;
    this.courierHead = courierHead;
    this.courierName = courierName;
    this.courierPhone = courierPhone;
    this.courierTips = courierTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOfficialOrderCourierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOfficialOrderCourierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here. The view joins the parent
    // through addView below, and only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_official_order_courier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOfficialOrderCourierBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type fails with
      // ClassCastException before any missing ID is checked. content and rootView then refer to
      // the same view.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.iv_order_courier_head_2;
      KdCircleImageView courierHead = ViewBindings.findChildViewById(rootView, id);
      if (courierHead == null) {
        break missingId;
      }

      id = R.id.tv_order_courier_name_2;
      TextView courierName = ViewBindings.findChildViewById(rootView, id);
      if (courierName == null) {
        break missingId;
      }

      id = R.id.tv_order_courier_phone_2;
      TextView courierPhone = ViewBindings.findChildViewById(rootView, id);
      if (courierPhone == null) {
        break missingId;
      }

      id = R.id.tv_order_courier_tips_2;
      TextView courierTips = ViewBindings.findChildViewById(rootView, id);
      if (courierTips == null) {
        break missingId;
      }

      return new LayoutOfficialOrderCourierBinding((ConstraintLayout) rootView, content, courierHead,
          courierName, courierPhone, courierTips);
    }
    // This line is reached only through break missingId, so id is the child that was absent.
    // getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
