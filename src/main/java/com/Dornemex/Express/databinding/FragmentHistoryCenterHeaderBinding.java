/*
 * Binds the fragment_history_center_header layout, a LinearLayout root with two TextViews, to
 * typed fields. inflate creates the view tree and passes it to bind, which resolves both children
 * and builds the instance only when both exist.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class FragmentHistoryCenterHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the id fragment_history_center_tv_header; the field name drops that prefix.
   */
  @NonNull
  public final TextView tvHeader;

  /**
   * Filled from the id fragment_history_center_tv_message_remain.
   */
  @NonNull
  public final TextView tvMessageRemain;

  private FragmentHistoryCenterHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvHeader, @NonNull TextView tvMessageRemain) {
    this.rootView = rootView;
    this.tvHeader = tvHeader;
    this.tvMessageRemain = tvMessageRemain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryCenterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryCenterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater. When attachToParent is true, addView is
    // called on it, so it must then be non-null.
    View root = inflater.inflate(R.layout.fragment_history_center_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryCenterHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.fragment_history_center_tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.fragment_history_center_tv_message_remain;
      TextView tvMessageRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageRemain == null) {
        break missingId;
      }

      return new FragmentHistoryCenterHeaderBinding((LinearLayout) rootView, tvHeader,
          tvMessageRemain);
    }
    // Example: with the header present but the message-remain view absent, id is left at
    // R.id.fragment_history_center_tv_message_remain, and that resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
