/*
 * Holds the RelativeLayout root of the empty_my_special_courier_layout resource together with its
 * required ImageView and TextView children. Both inflate overloads build the view tree and pass
 * its root to bind, which resolves each child by id, so an instance exists only when every child
 * was found.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class EmptyMySpecialCourierLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView noSpecialCourierIcon;

  @NonNull
  public final TextView courierTipText;

  private EmptyMySpecialCourierLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView noSpecialCourierIcon, @NonNull TextView courierTipText) {
    this.rootView = rootView;
    this.noSpecialCourierIcon = noSpecialCourierIcon;
    this.courierTipText = courierTipText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyMySpecialCourierLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyMySpecialCourierLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step because the inflater, when told to attach, returns the
    // parent instead of the inflated root, and bind needs the root. A non-null parent still
    // supplies layout params. When attachToParent is true, the parent must not be null.
    View root = inflater.inflate(R.layout.empty_my_special_courier_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyMySpecialCourierLayoutBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_no_special_courier;
      ImageView noSpecialCourierIcon = ViewBindings.findChildViewById(rootView, id);
      if (noSpecialCourierIcon == null) {
        break missingId;
      }

      id = R.id.tv_courier_tip;
      TextView courierTipText = ViewBindings.findChildViewById(rootView, id);
      if (courierTipText == null) {
        break missingId;
      }

      return new EmptyMySpecialCourierLayoutBinding((RelativeLayout) rootView, noSpecialCourierIcon,
          courierTipText);
    }
    // Reached only by a break. If the icon is found but the tip text is absent, id still holds
    // R.id.tv_courier_tip, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
