/*
 * Gives callers typed references to the three text views of the activity_permission_request
 * layout, whose root must be a ConstraintLayout. inflate builds the tree and forwards its root to
 * bind. bind checks tv_desc, tv_location_tips and tv_title in that order, throws at the first one
 * missing, and otherwise builds the binding.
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

public final class ActivityPermissionRequestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLocationTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after all three lookups have returned views.
   */
  private ActivityPermissionRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDesc, @NonNull TextView tvLocationTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvLocationTips = tvLocationTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the root is added with
   * parent.addView after the inflater returns it unattached.
   */
  @NonNull
  public static ActivityPermissionRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_permission_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If tv_desc and tv_title are both absent, the message names tv_desc because it is checked
   * first.
   */
  @NonNull
  public static ActivityPermissionRequestBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message
    int id;
    missingId: {
      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_location_tips;
      TextView tvLocationTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout throws
      // ClassCastException after all three lookups succeed.
      return new ActivityPermissionRequestBinding((ConstraintLayout) rootView, tvDesc,
          tvLocationTips, tvTitle);
    }
    // id is the lookup that broke out of the block; getResourceName supplies its readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
