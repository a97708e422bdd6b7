/*
 * Gives typed access to the batch_header layout: a ConstraintLayout root with two TextViews. bind
 * takes the root as contentLayout, then looks up the contact-times and success-title text views by
 * id, throwing a NullPointerException naming the first one missing. The inflate overloads inflate
 * without attaching, add the root to parent if asked, and call bind.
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

public final class BatchHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same ConstraintLayout object as rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView tvContactTimes;

  @NonNull
  public final TextView tvSuccessTitle;

  private BatchHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView tvContactTimes,
      @NonNull TextView tvSuccessTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.tvContactTimes = tvContactTimes;
    this.tvSuccessTitle = tvSuccessTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params from that parent; attaching happens only through
    // the addView below.
    View root = inflater.inflate(R.layout.batch_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatchHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException and
      // never reaches the missing-id path.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Contact times is checked before success title, so if both are missing, contact times is
      // reported.
      id = R.id.tv_contact_times;
      TextView tvContactTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvContactTimes == null) {
        break missingId;
      }

      id = R.id.tv_success_title;
      TextView tvSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessTitle == null) {
        break missingId;
      }

      return new BatchHeaderBinding((ConstraintLayout) rootView, contentLayout, tvContactTimes,
          tvSuccessTitle);
    }
    // id holds the id of the lookup that broke out, which is either tv_contact_times or
    // tv_success_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
