/*
 * Turns the layout_region_current_xml tree into one object with typed fields for layoutPb, pPb,
 * tvC and tvError below a LinearLayout root. Both inflate methods pass the new tree to bind; bind
 * can also take a tree inflated elsewhere. bind searches the four children by id in order and
 * throws on the first absent one, so a returned binding has all four set.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class LayoutRegionCurrentXmlBinding implements ViewBinding {
  /**
   * Exposed through getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutPb;

  @NonNull
  public final ProgressBar pPb;

  @NonNull
  public final TextView tvC;

  @NonNull
  public final TextView tvError;

  private LayoutRegionCurrentXmlBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutPb, @NonNull ProgressBar pPb, @NonNull TextView tvC,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.layoutPb = layoutPb;
    this.pPb = pPb;
    this.tvC = tvC;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRegionCurrentXmlBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; its root gets no LayoutParams because there is no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRegionCurrentXmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root rather than the parent, with LayoutParams taken from a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_region_current_xml, parent, false);
    // A true flag needs a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRegionCurrentXmlBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // id is set before each search so a null result breaks out with the id of the missing view;
      // if layout_pb exists but p_pb does not, p_pb is reported.
      id = R.id.layout_pb;
      LinearLayout layoutPb = ViewBindings.findChildViewById(rootView, id);
      if (layoutPb == null) {
        break missingId;
      }

      id = R.id.p_pb;
      ProgressBar pPb = ViewBindings.findChildViewById(rootView, id);
      if (pPb == null) {
        break missingId;
      }

      id = R.id.tv_c;
      TextView tvC = ViewBindings.findChildViewById(rootView, id);
      if (tvC == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // The root is cast only after all four children are found; a non-LinearLayout root throws
      // ClassCastException here.
      return new LayoutRegionCurrentXmlBinding((LinearLayout) rootView, layoutPb, pPb, tvC,
          tvError);
    }
    // Produces a name of the form package:type/entry, e.g. ending in id/tv_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
