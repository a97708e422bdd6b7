/*
 * Holds the views of a layout with a RelativeLayout root, a ProgressBar and two TextViews, giving
 * callers typed fields in place of repeated ID lookups. Inflation always leads into bind, which
 * resolves the three children in the order progress bar, arrival text, percent text and fails on
 * the first one that is absent. The class only stores references and sets no progress value or
 * text.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class LayoutShixiaoFenbuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbPercent;

  @NonNull
  public final TextView tvArrive;

  @NonNull
  public final TextView tvPercent;

  private LayoutShixiaoFenbuBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pbPercent, @NonNull TextView tvArrive, @NonNull TextView tvPercent) {
    this.rootView = rootView;
    this.pbPercent = pbPercent;
    this.tvArrive = tvArrive;
    this.tvPercent = tvPercent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShixiaoFenbuBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root that has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShixiaoFenbuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_shixiao_fenbu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShixiaoFenbuBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Each lookup first writes its ID to id, so that after a break the message names exactly the
      // child that was not found. For example, a missing tv_arrive leaves id at R.id.tv_arrive,
      // not at the earlier pb_percent.
      id = R.id.pb_percent;
      ProgressBar pbPercent = ViewBindings.findChildViewById(rootView, id);
      if (pbPercent == null) {
        break missingId;
      }

      id = R.id.tv_arrive;
      TextView tvArrive = ViewBindings.findChildViewById(rootView, id);
      if (tvArrive == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      return new LayoutShixiaoFenbuBinding((RelativeLayout) rootView, pbPercent, tvArrive, tvPercent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields the full "package:id/name" form, so the message identifies the
    // layout's ID even when several layouts share a short name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
