/*
 * Binds the zhandian_gridview_item layout, a LinearLayout root with one required TextView, into a
 * typed holder. inflate creates the layout and passes its root to bind. bind finds the TextView by
 * ID, or throws naming the missing ID, and then builds the holder.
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

public final class ZhandianGridviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvZhandianName;

  private ZhandianGridviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvZhandianName) {
    this.rootView = rootView;
    this.tvZhandianName = tvZhandianName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZhandianGridviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZhandianGridviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so inflate returns the layout root for bind. The view is
    // added to the parent by hand only when the caller asks for it.
    View root = inflater.inflate(R.layout.zhandian_gridview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZhandianGridviewItemBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup returns null, the break skips construction and id still holds
    // R.id.tv_zhandian_name, whose resource name goes into the thrown message.
    missingId: {
      id = R.id.tv_zhandian_name;
      TextView tvZhandianName = ViewBindings.findChildViewById(rootView, id);
      if (tvZhandianName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ZhandianGridviewItemBinding((LinearLayout) rootView, tvZhandianName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
