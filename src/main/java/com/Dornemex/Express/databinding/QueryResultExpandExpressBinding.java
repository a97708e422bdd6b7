/*
 * Binds query_result_expand_express, a ConstraintLayout root with one required TextView,
 * tv_click_2_show_detail. inflate builds the tree detached, optionally adds it to the parent, and
 * hands it to bind. bind throws a NullPointerException naming that id if the view is not found
 * below the root.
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

public final class QueryResultExpandExpressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView showDetail;

  private QueryResultExpandExpressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView showDetail) {
    this.rootView = rootView;
    this.showDetail = showDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QueryResultExpandExpressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QueryResultExpandExpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; a true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.query_result_expand_express, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QueryResultExpandExpressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_click_2_show_detail;
      TextView showDetail = ViewBindings.findChildViewById(rootView, id);
      if (showDetail == null) {
        break missingId;
      }

      // Cast only after the lookup succeeds; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new QueryResultExpandExpressBinding((ConstraintLayout) rootView, showDetail);
    }
    // With a single lookup, id can only hold R.id.tv_click_2_show_detail at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
