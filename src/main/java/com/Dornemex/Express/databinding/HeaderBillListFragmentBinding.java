/*
 * Binds header_bill_list_fragment, a RelativeLayout root holding a RoundRecPageIndicator and a
 * RecyclerView. inflate creates the tree without attaching it and passes it to bind. bind resolves
 * both children by ID and throws with the resource name of whichever is absent first.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.snaprecyclerview.indicator.RoundRecPageIndicator;

public final class HeaderBillListFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundRecPageIndicator roundRecIndicator;

  @NonNull
  public final RecyclerView rvHeaderList;

  private HeaderBillListFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundRecPageIndicator roundRecIndicator, @NonNull RecyclerView rvHeaderList) {
    this.rootView = rootView;
    this.roundRecIndicator = roundRecIndicator;
    this.rvHeaderList = rvHeaderList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBillListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBillListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only sets the root's layout parameters, and the addView
    // below attaches only if asked, requiring a non-null parent.
    View root = inflater.inflate(R.layout.header_bill_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBillListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The indicator is looked up before the list, so if both are absent the message names
    // round_rec_indicator. id always holds the ID of the lookup that failed.
    missingId: {
      id = R.id.round_rec_indicator;
      RoundRecPageIndicator roundRecIndicator = ViewBindings.findChildViewById(rootView, id);
      if (roundRecIndicator == null) {
        break missingId;
      }

      id = R.id.rv_header_list;
      RecyclerView rvHeaderList = ViewBindings.findChildViewById(rootView, id);
      if (rvHeaderList == null) {
        break missingId;
      }

      // Runs only after both lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException at this cast.
      return new HeaderBillListFragmentBinding((RelativeLayout) rootView, roundRecIndicator,
          rvHeaderList);
    }
    // For example, a missing list gives a message ending in id/rv_header_list, because
    // getResourceName returns the full package:id/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
