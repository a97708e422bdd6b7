/*
 * Wraps the fragment_cabinet_box_near_parent layout, a LinearLayout whose only looked-up child is
 * a Material TabLayout. Both inflate overloads delegate to bind. bind fetches the tab strip by ID
 * and throws if it is absent, so slidingTabs is never null once a binding exists.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentCabinetBoxNearParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TabLayout slidingTabs;

  private FragmentCabinetBoxNearParentBinding(@NonNull LinearLayout root,
      @NonNull TabLayout slidingTabs) {
    this.root = root;
    this.slidingTabs = slidingTabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCabinetBoxNearParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCabinetBoxNearParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment goes through addView rather than the inflater, so bind always receives the
    // inflated root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cabinet_box_near_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCabinetBoxNearParentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    missingId: {
      id = R.id.sliding_tabs;
      // The TabLayout may sit at any depth below the root, but the root itself is not searched.
      TabLayout slidingTabs = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabs == null) {
        break missingId;
      }

      // Once the single lookup succeeds, the cast to LinearLayout is the only remaining way this
      // call can fail.
      return new FragmentCabinetBoxNearParentBinding((LinearLayout) rootView, slidingTabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
