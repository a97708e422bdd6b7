/*
 * Provides typed access to the fragment_available_com layout, whose RelativeLayout root holds a
 * SwipeRefreshLayout and a RecyclerView. inflate creates the view tree and hands its root to bind.
 * bind looks up the two children by id and returns a holder, or throws with the resource name of
 * the first one it cannot find.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class FragmentAvailableComBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshAvailableCompany;

  @NonNull
  public final RecyclerView rvAvailableCompany;

  /**
   * Reached only from bind, so both child references have already been checked against null.
   */
  private FragmentAvailableComBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRefreshLayout refreshAvailableCompany,
      @NonNull RecyclerView rvAvailableCompany) {
    this.rootView = rootView;
    this.refreshAvailableCompany = refreshAvailableCompany;
    this.rvAvailableCompany = rvAvailableCompany;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvailableComBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvailableComBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is controlled by attachToParent
    // below.
    View root = inflater.inflate(R.layout.fragment_available_com, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvailableComBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // refresh_available_company is checked before rv_available_company. If both are missing, only
    // the first is named in the exception.
    missingId: {
      id = R.id.refresh_available_company;
      SwipeRefreshLayout refreshAvailableCompany = ViewBindings.findChildViewById(rootView, id);
      if (refreshAvailableCompany == null) {
        break missingId;
      }

      id = R.id.rv_available_company;
      RecyclerView rvAvailableCompany = ViewBindings.findChildViewById(rootView, id);
      if (rvAvailableCompany == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; any other root type makes this cast throw.
      return new FragmentAvailableComBinding((RelativeLayout) rootView, refreshAvailableCompany,
          rvAvailableCompany);
    }
    // Converts the failing id into a resource name for the message, for example the name of
    // rv_available_company when only the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
