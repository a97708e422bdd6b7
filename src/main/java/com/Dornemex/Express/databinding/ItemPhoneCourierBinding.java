/*
 * Binds the item_phone_courier layout's LinearLayout root and seven required child views to final
 * fields. The inflate overloads create the root and pass it to bind. bind resolves every child by
 * id into its declared type and calls the private constructor once all lookups succeed. When a
 * lookup fails, bind throws NullPointerException carrying the resource name of that id.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.KdCircleImageView;

public final class ItemPhoneCourierBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from view_normal_courier_bg_color. It is a plain View, so that id may name a view of
   * any type.
   */
  @NonNull
  public final View bgColor;

  /**
   * findChildViewById casts its result to this declared type, so a view with this id of some other
   * class fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final KdCircleImageView civNormalCourierLogo;

  @NonNull
  public final ImageView ivNormalCourierCall;

  @NonNull
  public final TextView tvNormalCourierCompany;

  @NonNull
  public final TextView tvNormalCourierName;

  @NonNull
  public final TextView tvNormalWorkArea;

  @NonNull
  public final TextView tvNormalWorkTime;

  private ItemPhoneCourierBinding(@NonNull LinearLayout rootView, @NonNull View bgColor,
      @NonNull KdCircleImageView civNormalCourierLogo, @NonNull ImageView ivNormalCourierCall,
      @NonNull TextView tvNormalCourierCompany, @NonNull TextView tvNormalCourierName,
      @NonNull TextView tvNormalWorkArea, @NonNull TextView tvNormalWorkTime) {
    this.rootView = rootView;
    this.bgColor = bgColor;
    this.civNormalCourierLogo = civNormalCourierLogo;
    this.ivNormalCourierCall = ivNormalCourierCall;
    this.tvNormalCourierCompany = tvNormalCourierCompany;
    this.tvNormalCourierName = tvNormalCourierName;
    this.tvNormalWorkArea = tvNormalWorkArea;
    this.tvNormalWorkTime = tvNormalWorkTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root inflated here has no parent to derive layout params from.
   */
  @NonNull
  public static ItemPhoneCourierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneCourierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still returns the inflated root, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.item_phone_courier, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneCourierBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // The lookup order differs from the field order. bgColor is checked last, so a layout missing
    // both it and tv_normal_work_time reports only tv_normal_work_time.
    missingId: {
      id = R.id.civ_normal_courier_logo;
      KdCircleImageView civNormalCourierLogo = ViewBindings.findChildViewById(rootView, id);
      if (civNormalCourierLogo == null) {
        break missingId;
      }

      id = R.id.iv_normal_courier_call;
      ImageView ivNormalCourierCall = ViewBindings.findChildViewById(rootView, id);
      if (ivNormalCourierCall == null) {
        break missingId;
      }

      id = R.id.tv_normal_courier_company;
      TextView tvNormalCourierCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalCourierCompany == null) {
        break missingId;
      }

      id = R.id.tv_normal_courier_name;
      TextView tvNormalCourierName = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalCourierName == null) {
        break missingId;
      }

      id = R.id.tv_normal_work_area;
      TextView tvNormalWorkArea = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalWorkArea == null) {
        break missingId;
      }

      id = R.id.tv_normal_work_time;
      TextView tvNormalWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalWorkTime == null) {
        break missingId;
      }

      id = R.id.view_normal_courier_bg_color;
      View bgColor = ViewBindings.findChildViewById(rootView, id);
      if (bgColor == null) {
        break missingId;
      }

      // Four TextView arguments sit next to each other here, so their positional order must match
      // the constructor or fields get the wrong views without a compile error.
      return new ItemPhoneCourierBinding((LinearLayout) rootView, bgColor, civNormalCourierLogo,
          ivNormalCourierCall, tvNormalCourierCompany, tvNormalCourierName, tvNormalWorkArea,
          tvNormalWorkTime);
    }
    // The failing id becomes a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
