/*
 * Wraps a layout whose root is itself a single TextView, so there are no child lookups. bind casts
 * the given view and stores it twice, as the root and as the text field, so both refer to the same
 * object.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Dornemex.Express.R;

public final class LayoutNoticeMessageHistoryDateBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private LayoutNoticeMessageHistoryDateBinding(@NonNull TextView rootView,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoticeMessageHistoryDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoticeMessageHistoryDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_notice_message_history_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException with the message rootView on null input, and ClassCastException if
   * the view is not a TextView. Unlike the other bindings, it never calls getResources, because
   * there is no child id to report.
   */
  @NonNull
  public static LayoutNoticeMessageHistoryDateBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvView = (TextView)rootView;

    // The same TextView is passed as both root and text, so changing text also changes what
    // getRoot returns.
    return new LayoutNoticeMessageHistoryDateBinding((TextView) rootView, tvView);
  }
}
