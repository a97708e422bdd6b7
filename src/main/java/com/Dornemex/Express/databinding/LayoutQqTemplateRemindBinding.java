/*
 * Binds the reminder template layout, a RelativeLayout root holding a logo ImageView and content
 * and title TextViews. Both inflate overloads pass the inflated root to bind. bind looks up the
 * three ids in order, then either constructs the binding or throws a NullPointerException naming
 * the first id it could not find.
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

public final class LayoutQqTemplateRemindBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView contents;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances exist only after bind has found all three views non-null.
   */
  private LayoutQqTemplateRemindBinding(@NonNull RelativeLayout rootView, @NonNull ImageView logo,
      @NonNull TextView contents, @NonNull TextView title) {
    this.rootView = rootView;
    this.logo = logo;
    this.contents = contents;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQqTemplateRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQqTemplateRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout's root rather than parent. The addView below
    // attaches it instead and needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_qq_template_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQqTemplateRemindBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.qq_logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // For example, if qq_logo is found but tv_item_contents is not, the break leaves id at
      // tv_item_contents and tv_item_title is never looked up.
      id = R.id.tv_item_contents;
      TextView contents = ViewBindings.findChildViewById(rootView, id);
      if (contents == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a RelativeLayout.
      return new LayoutQqTemplateRemindBinding((RelativeLayout) rootView, logo, contents, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
