/*
 * Binds the populayout_other_order layout: a root RelativeLayout holding a LineGridView, a cancel
 * text view and a plain View separator. inflate builds the tree and passes its root to bind. bind
 * resolves the grid, the cancel text and the separator in that order and throws a
 * NullPointerException naming the first id it does not find.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.Dornemex.Express.widget.LineGridView;

public final class PopulayoutOtherOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is typed as the app's LineGridView widget, so the view with id gridview_other_order
   * must be that class or a subclass.
   */
  @NonNull
  public final LineGridView orderGridView;

  @NonNull
  public final TextView cancelText;

  /**
   * Held as a plain View, so any widget type satisfies the lookup for view_sep.
   */
  @NonNull
  public final View separatorView;

  private PopulayoutOtherOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull LineGridView orderGridView, @NonNull TextView cancelText,
      @NonNull View separatorView) {
    this.rootView = rootView;
    this.orderGridView = orderGridView;
    this.cancelText = cancelText;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopulayoutOtherOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopulayoutOtherOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's own root, which bind then
    // casts to RelativeLayout.
    View root = inflater.inflate(R.layout.populayout_other_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopulayoutOtherOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.gridview_other_order;
      LineGridView orderGridView = ViewBindings.findChildViewById(rootView, id);
      if (orderGridView == null) {
        break missingId;
      }

      id = R.id.tv_cancel_popu_other;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.view_sep;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      return new PopulayoutOtherOrderBinding((RelativeLayout) rootView, orderGridView, cancelText,
          separatorView);
    }
    // id is whichever of the three ids was being checked when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
