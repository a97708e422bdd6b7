/*
 * Binds the layout_dispatch_more_company layout: its ConstraintLayout root and one required child,
 * ll_logo. inflate builds the tree without attaching it, adds it to the parent if asked, and
 * passes the root to bind. bind checks the child and constructs the binding, which then exposes
 * the same view objects through its fields and getRoot.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class LayoutDispatchMoreCompanyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, published as a public field; the child search in bind never returns
   * the root itself.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final LinearLayoutCompat llLogo;

  private LayoutDispatchMoreCompanyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainer, @NonNull LinearLayoutCompat llLogo) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.llLogo = llLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDispatchMoreCompanyBinding bind(@NonNull View rootView) {
    // The cast runs before the child lookup, so a root of the wrong type fails with a
    // ClassCastException even when ll_logo is present.
    ConstraintLayout rootContainer = (ConstraintLayout) rootView;

    int id = R.id.ll_logo;
    LinearLayoutCompat llLogo = ViewBindings.findChildViewById(rootView, id);
    if (llLogo == null) {
      // Reports the missing view by its resource name, such as a package-qualified id/ll_logo,
      // rather than by the numeric ID.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutDispatchMoreCompanyBinding((ConstraintLayout) rootView, rootContainer, llLogo);
  }

  @NonNull
  public static LayoutDispatchMoreCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDispatchMoreCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dispatch_more_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
