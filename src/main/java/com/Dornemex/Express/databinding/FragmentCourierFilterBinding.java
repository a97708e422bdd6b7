/*
 * Wraps the fragment_courier_filter layout in one object with a typed reference to each of its
 * seven id'd children and to the RelativeLayout root. inflate always ends in bind, and bind either
 * finds all seven views or throws naming the first missing id, so the fields are never null.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

/**
 * Every field is final and set once, so an instance is fixed to the one view tree bind received.
 */
public final class FragmentCourierFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBottomButton;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final View sep;

  @NonNull
  public final View sep2;

  @NonNull
  public final TextView tvFilterTitle;

  @NonNull
  public final TextView tvResetFilterConditions;

  @NonNull
  public final TextView tvSureFilterConditions;

  /**
   * Private, so instances come only from bind after all lookups succeed.
   */
  private FragmentCourierFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llBottomButton, @NonNull RecyclerView rvList, @NonNull View sep,
      @NonNull View sep2, @NonNull TextView tvFilterTitle,
      @NonNull TextView tvResetFilterConditions, @NonNull TextView tvSureFilterConditions) {
    this.rootView = rootView;
    this.llBottomButton = llBottomButton;
    this.rvList = rvList;
    this.sep = sep;
    this.sep2 = sep2;
    this.tvFilterTitle = tvFilterTitle;
    this.tvResetFilterConditions = tvResetFilterConditions;
    this.tvSureFilterConditions = tvSureFilterConditions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourierFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourierFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attaching off lets the inflater derive layout params from it while
    // returning the layout's own root.
    View root = inflater.inflate(R.layout.fragment_courier_filter, parent, false);
    if (attachToParent) {
      // Attachment happens before bind, so a missing id throws with the view already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourierFilterBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing id is reported.
    int id;
    // A break jumps past the return to the throw, with id holding the id whose lookup came back
    // null.
    missingId: {
      id = R.id.ll_bottom_button;
      LinearLayout llBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (llBottomButton == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // sep and sep2 are typed only as View, so any view class at those ids is accepted.
      id = R.id.sep;
      View sep = ViewBindings.findChildViewById(rootView, id);
      if (sep == null) {
        break missingId;
      }

      id = R.id.sep2;
      View sep2 = ViewBindings.findChildViewById(rootView, id);
      if (sep2 == null) {
        break missingId;
      }

      id = R.id.tv_filter_title;
      TextView tvFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTitle == null) {
        break missingId;
      }

      id = R.id.tv_reset_filter_conditions;
      TextView tvResetFilterConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvResetFilterConditions == null) {
        break missingId;
      }

      id = R.id.tv_sure_filter_conditions;
      TextView tvSureFilterConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvSureFilterConditions == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new FragmentCourierFilterBinding((RelativeLayout) rootView, llBottomButton, rvList, sep,
          sep2, tvFilterTitle, tvResetFilterConditions, tvSureFilterConditions);
    }
    // Converts the failing id to its resource name so the message names the missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
