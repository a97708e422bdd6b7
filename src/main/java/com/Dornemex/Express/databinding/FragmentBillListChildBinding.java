/*
 * Wraps the fragment_bill_list_child layout, whose FrameLayout root holds one required
 * ZrcListView. inflate creates the layout and hands it to bind, which returns a binding only when
 * that list is found and otherwise throws with the list's resource name.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.zrclistview.ZrcListView;

public final class FragmentBillListChildBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ZrcListView zrcBillList;

  private FragmentBillListChildBinding(@NonNull FrameLayout rootLayout,
      @NonNull ZrcListView zrcBillList) {
    this.rootLayout = rootLayout;
    this.zrcBillList = zrcBillList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentBillListChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillListChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens below, not here, so bind always receives the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_bill_list_child, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillListChildBinding bind(@NonNull View rootView) {
    // There is just one lookup, so a failure always reports R.id.zrc_bill_list.
    int id;
    missingId: {
      id = R.id.zrc_bill_list;
      ZrcListView zrcBillList = ViewBindings.findChildViewById(rootView, id);
      if (zrcBillList == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentBillListChildBinding((FrameLayout) rootView, zrcBillList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
