/*
 * Binds the fragment_update_app_layout layout, a ConstraintLayout holding one image view and two
 * text views, to final public fields. inflate inflates the resource and passes the result to bind.
 * bind finds each child by id in declaration order and constructs the binding only when all three
 * are present; otherwise it throws naming the first id not found. Callers that already have the
 * inflated tree can call bind directly.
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

public final class FragmentUpdateAppLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivUpdateApp;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvUpdateTip;

  private FragmentUpdateAppLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivUpdateApp, @NonNull TextView tvUpdate, @NonNull TextView tvUpdateTip) {
    this.rootView = rootView;
    this.ivUpdateApp = ivUpdateApp;
    this.tvUpdate = tvUpdate;
    this.tvUpdateTip = tvUpdateTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateAppLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateAppLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the explicit addView below while still letting a non-null
    // parent set layout parameters. attachToParent true with a null parent fails at that addView.
    View root = inflater.inflate(R.layout.fragment_update_app_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateAppLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Breaking out of this block skips the return, so the code after it runs only when a view is
    // missing. It uses the id assigned just before the failed lookup; for example, a missing
    // tv_update leaves id at tv_update, and tv_update_tip is never checked.
    missingId: {
      id = R.id.iv_update_app;
      ImageView ivUpdateApp = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdateApp == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tv_update_tip;
      TextView tvUpdateTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTip == null) {
        break missingId;
      }

      // The root cast is unchecked, so a root of another type throws a ClassCastException after
      // all three lookups succeed.
      return new FragmentUpdateAppLayoutBinding((ConstraintLayout) rootView, ivUpdateApp, tvUpdate,
          tvUpdateTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
