/*
 * Binds the dispatch hour item layout: a LinearLayout root holding a QMUIRoundButton under tv_hint
 * and a TextView under tv_hours. inflate passes the root to bind, which finds both children by id
 * and throws, naming the first one missing. contentLayout and the private root refer to the same
 * LinearLayout, so code using either touches the same view.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class LayoutDispatchGottimeHourItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Typed as the QMUI rounded button, so the view under tv_hint must be of that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final QMUIRoundButton tvHint;

  @NonNull
  public final TextView tvHours;

  private LayoutDispatchGottimeHourItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull QMUIRoundButton tvHint,
      @NonNull TextView tvHours) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.tvHint = tvHint;
    this.tvHours = tvHours;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDispatchGottimeHourItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDispatchGottimeHourItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies the root's XML layout params for that parent
    // but returns the item root itself; adding to parent happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dispatch_gottime_hour_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDispatchGottimeHourItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // contentLayout is taken from the root rather than looked up, so this cast runs before any
      // id check; a root that is not a LinearLayout throws ClassCastException before the
      // missing-view path can run.
      LinearLayout contentLayout = (LinearLayout) rootView;
      id = R.id.tv_hint;
      QMUIRoundButton tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_hours;
      TextView tvHours = ViewBindings.findChildViewById(rootView, id);
      if (tvHours == null) {
        break missingId;
      }

      return new LayoutDispatchGottimeHourItemBinding((LinearLayout) rootView, contentLayout, tvHint,
          tvHours);
    }
    // id holds tv_hint or tv_hours, whichever lookup failed first, and getResourceName turns it
    // into a readable resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
