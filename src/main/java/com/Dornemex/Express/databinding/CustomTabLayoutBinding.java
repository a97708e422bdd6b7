/*
 * Gives typed access to the RelativeLayout root and the two text views of the custom_tab_layout
 * layout, so callers avoid repeated id lookups. Both inflate overloads create the view tree and
 * pass it to bind. bind finds each required child by id and builds the holder only when both are
 * present. Otherwise it throws, naming the first absent id.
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

public final class CustomTabLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView customTabTvTipsNumber;

  @NonNull
  public final TextView customTabTvTitle;

  private CustomTabLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView customTabTvTipsNumber, @NonNull TextView customTabTvTitle) {
    this.rootView = rootView;
    this.customTabTvTipsNumber = customTabTvTipsNumber;
    this.customTabTvTitle = customTabTvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's LayoutParams from the parent
    // while still returning the inflated root itself; attaching is done by hand below.
    View root = inflater.inflate(R.layout.custom_tab_layout, parent, false);
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabLayoutBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing child view.
    int id;
    missingId: {
      id = R.id.custom_tab_tv_tips_number;
      TextView customTabTvTipsNumber = ViewBindings.findChildViewById(rootView, id);
      if (customTabTvTipsNumber == null) {
        break missingId;
      }

      id = R.id.custom_tab_tv_title;
      TextView customTabTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (customTabTvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a RelativeLayout, even when
      // both children were found.
      return new CustomTabLayoutBinding((RelativeLayout) rootView, customTabTvTipsNumber,
          customTabTvTitle);
    }
    // getResourceName returns the full package:type/entry name, so with only the title absent the
    // message ends in id/custom_tab_tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
