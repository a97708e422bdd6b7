/*
 * Binds three children of activity_keep_scan under a RelativeLayout root: the TextView btnSave,
 * the RecyclerView rcvExpList and the TextView tvWarn. inflate builds the tree detached and hands
 * it to bind. bind resolves the ids in that order, builds the binding, or throws naming the first
 * one missing. The binding only holds the RecyclerView; no adapter or layout manager is set here.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ActivityKeepScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final RecyclerView rcvExpList;

  @NonNull
  public final TextView tvWarn;

  /**
   * Private; only bind calls it, once every child has resolved.
   */
  private ActivityKeepScanBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnSave,
      @NonNull RecyclerView rcvExpList, @NonNull TextView tvWarn) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.rcvExpList = rcvExpList;
    this.tvWarn = tvWarn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeepScanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are generated for the root at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeepScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself. When attachToParent is true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.activity_keep_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeepScanBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Checks btn_save, rcv_exp_list, then tv_warn. If rcv_exp_list is missing, tv_warn is never
    // looked up and the message names rcv_exp_list.
    missingId: {
      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.rcv_exp_list;
      // The RecyclerView type is enforced by the assignment cast, so a different view class under
      // this id throws ClassCastException instead of breaking out.
      RecyclerView rcvExpList = ViewBindings.findChildViewById(rootView, id);
      if (rcvExpList == null) {
        break missingId;
      }

      id = R.id.tv_warn;
      TextView tvWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvWarn == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new ActivityKeepScanBinding((RelativeLayout) rootView, btnSave, rcvExpList, tvWarn);
    }
    // id still names the lookup that returned null, and getResourceName formats it for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
