/*
 * Ties the billlist_item_search_header layout to a binding whose only field is the root itself:
 * headerLayout and getRoot return the same LinearLayout. inflate builds the tree and bind casts
 * its root, with no child lookups.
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

public final class BilllistItemSearchHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  private BilllistItemSearchHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerLayout) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BilllistItemSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BilllistItemSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater pick layout params for that parent
    // without attaching; attaching happens below only when asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.billlist_item_search_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BilllistItemSearchHeaderBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this explicit check is what stops a binding from holding null
    // fields; it throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a LinearLayout; headerLayout and
    // rootView end up as the same object.
    LinearLayout headerLayout = (LinearLayout) rootView;

    return new BilllistItemSearchHeaderBinding((LinearLayout) rootView, headerLayout);
  }
}
