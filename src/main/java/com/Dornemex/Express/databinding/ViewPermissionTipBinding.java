/*
 * Binds the view_permission_tip layout, a RelativeLayout root with two text views, to final typed
 * fields. Inflation and attachment go through inflate, which hands the root to bind. bind casts
 * the root, checks both text views and builds the binding, or throws if either view is missing.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ViewPermissionTipBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView, so changes made through layout show on the view that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView tvPermissionTip;

  @NonNull
  public final TextView tvPermissionTitle;

  private ViewPermissionTipBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layout, @NonNull TextView tvPermissionTip,
      @NonNull TextView tvPermissionTitle) {
    this.rootView = rootView;
    this.layout = layout;
    this.tvPermissionTip = tvPermissionTip;
    this.tvPermissionTitle = tvPermissionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPermissionTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPermissionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_permission_tip, parent, false);
    // A true value needs a non-null parent; since this runs before bind, a failed bind leaves the
    // root already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPermissionTipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a RelativeLayout fails with ClassCastException
      // before any child is checked.
      RelativeLayout layout = (RelativeLayout) rootView;

      // tv_permission_tip is checked before tv_permission_title; if both are missing, only
      // tv_permission_tip is reported.
      id = R.id.tv_permission_tip;
      TextView tvPermissionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTip == null) {
        break missingId;
      }

      id = R.id.tv_permission_title;
      TextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      return new ViewPermissionTipBinding((RelativeLayout) rootView, layout, tvPermissionTip,
          tvPermissionTitle);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
