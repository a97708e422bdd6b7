/*
 * Binds the remarked-express item layout: one ImageView and two TextViews found under a
 * ConstraintLayout root, exposed as final fields. Both inflate overloads end in bind. bind checks
 * each required view in a fixed order and either returns a complete binding or throws, so callers
 * never receive a binding with a missing field.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class LayoutRemarkedExpressItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView44;

  @NonNull
  public final TextView textView67;

  @NonNull
  public final TextView textView70;

  private LayoutRemarkedExpressItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView44, @NonNull TextView textView67, @NonNull TextView textView70) {
    this.rootView = rootView;
    this.imageView44 = imageView44;
    this.textView67 = textView67;
    this.textView70 = textView70;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root has no parent layout params and stays detached until
   * the caller adds it.
   */
  @NonNull
  public static LayoutRemarkedExpressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemarkedExpressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params here. Attaching is done separately,
    // and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_remarked_express_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemarkedExpressItemBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    // Lookups run in the order imageView44, textView67, textView70. id holds the id just tried, so
    // if both text views were absent, the message would name textView67, the first one checked.
    missingId: {
      id = R.id.imageView44;
      ImageView imageView44 = ViewBindings.findChildViewById(rootView, id);
      if (imageView44 == null) {
        break missingId;
      }

      id = R.id.textView67;
      TextView textView67 = ViewBindings.findChildViewById(rootView, id);
      if (textView67 == null) {
        break missingId;
      }

      id = R.id.textView70;
      TextView textView70 = ViewBindings.findChildViewById(rootView, id);
      if (textView70 == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a wrong root type surfaces as
      // ClassCastException here.
      return new LayoutRemarkedExpressItemBinding((ConstraintLayout) rootView, imageView44,
          textView67, textView70);
    }
    // The numeric id is turned into its package:type/entry resource name, so the exception names
    // the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
