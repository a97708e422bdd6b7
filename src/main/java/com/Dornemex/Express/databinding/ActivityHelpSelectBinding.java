/*
 * Binds activity_help_select. Three children, btn, image and layout, are looked up by id. The
 * RelativeLayout root is exposed twice: as the private rootView behind getRoot and as the public
 * rootLayout. inflate builds the tree detached and defers to bind, which throws naming the first
 * of the three ids it cannot find.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ActivityHelpSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final ImageView image;

  /**
   * Typed as ImageView and resolved from id layout like the other children.
   */
  @NonNull
  public final ImageView layout;

  /**
   * The same object as rootView. It is the root itself, not a child, so bind sets it by cast
   * rather than by lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Private; receives the root twice, once for rootView and once for rootLayout.
   */
  private ActivityHelpSelectBinding(@NonNull RelativeLayout rootView, @NonNull TextView btn,
      @NonNull ImageView image, @NonNull ImageView layout, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.btn = btn;
    this.image = image;
    this.layout = layout;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. The optional addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_help_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpSelectBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Checks btn, then image, then layout. If image and layout are both absent, only image is
    // named.
    missingId: {
      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout;
      ImageView layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root's own view is taken directly.
      // No id is set here, so it can never appear in the missing-view message.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // Both root arguments come from the same cast of rootView. A non-RelativeLayout root throws
      // ClassCastException at the line above, before this call.
      return new ActivityHelpSelectBinding((RelativeLayout) rootView, btn, image, layout,
          rootLayout);
    }
    // id holds the id whose lookup returned null, and its resource name goes into the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
