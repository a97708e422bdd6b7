/*
 * Binds popup_order_detail_more, whose LinearLayout root is also exposed as the layout field, plus
 * two TextViews found by id. The inflate overloads create the tree and delegate to bind. bind
 * casts the root first, then resolves tv_cancel and tv_delete in that order, stopping at the first
 * one that is absent.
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

public final class PopupOrderDetailMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind fills both from the root.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView delete;

  private PopupOrderDetailMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout, @NonNull TextView cancel, @NonNull TextView delete) {
    this.rootView = rootView;
    this.layout = layout;
    this.cancel = cancel;
    this.delete = delete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupOrderDetailMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupOrderDetailMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The non-null parent still supplies layout params even though attachToRoot is false. The view
    // is added below only if attachToParent is true, and a null parent there throws.
    View root = inflater.inflate(R.layout.popup_order_detail_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupOrderDetailMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type fails with
      // ClassCastException before any missing id is checked.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.tv_cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      return new PopupOrderDetailMoreBinding((LinearLayout) rootView, layout, cancel, delete);
    }
    // Reached only through a break. For example, with tv_cancel present and tv_delete absent, id
    // is R.id.tv_delete, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
