/*
 * Inflates the listview_footer_textview_only layout and wraps its root LinearLayout in a view
 * binding. The root is the only bound view, so getRoot and footerLayout return the same object.
 * Both inflate overloads end in bind, which casts the root.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Dornemex.Express.R;

public final class ListviewFooterTextviewOnlyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout footerLayout;

  private ListviewFooterTextviewOnlyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    // footerLayout and rootView hold the same instance, so a change made through either field
    // affects one view.
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewFooterTextviewOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewFooterTextviewOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater uses the parent's layout
    // params but does not add the view. The add happens in the next step, and calling it with
    // attachToParent true and a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.listview_footer_textview_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewFooterTextviewOnlyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    LinearLayout footerLayout = (LinearLayout) rootView;

    return new ListviewFooterTextviewOnlyBinding((LinearLayout) rootView, footerLayout);
  }
}
