/*
 * Gives typed access to the fragment_phone_query_bottom_text layout, which exposes a single
 * TextView under a ConstraintLayout root. bind looks up that one child and throws, naming its id,
 * if it is absent.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class FragmentPhoneQueryBottomTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSupportQueryCompany;

  private FragmentPhoneQueryBottomTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSupportQueryCompany) {
    this.rootView = rootView;
    this.tvSupportQueryCompany = tvSupportQueryCompany;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneQueryBottomTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneQueryBottomTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating with false, so bind receives the layout root. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_phone_query_bottom_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneQueryBottomTextBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the error path can only ever report tv_support_query_company, and it
    // is reached only when that view is absent from the tree.
    missingId: {
      id = R.id.tv_support_query_company;
      TextView tvSupportQueryCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportQueryCompany == null) {
        break missingId;
      }

      // The cast assumes the root element is a ConstraintLayout; another root type throws
      // ClassCastException.
      return new FragmentPhoneQueryBottomTextBinding((ConstraintLayout) rootView,
          tvSupportQueryCompany);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
