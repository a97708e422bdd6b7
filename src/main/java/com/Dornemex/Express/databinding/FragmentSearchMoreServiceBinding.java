/*
 * Gives typed access to the two views of the fragment_search_more_service layout, a flow layout
 * and a title text view under a ConstraintLayout root. The inflate methods create the tree and
 * pass it to bind, which finds both views before calling the private constructor. A layout missing
 * either ID fails inside bind with a NullPointerException that names it.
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
import com.eltara.widgets.flowlayout.SupportMaxLineFlowLayout;

public final class FragmentSearchMoreServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SupportMaxLineFlowLayout smflServiceContent;

  @NonNull
  public final TextView tvConfigServiceTitle;

  private FragmentSearchMoreServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull SupportMaxLineFlowLayout smflServiceContent,
      @NonNull TextView tvConfigServiceTitle) {
    this.rootView = rootView;
    this.smflServiceContent = smflServiceContent;
    this.tvConfigServiceTitle = tvConfigServiceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchMoreServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchMoreServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached against the parent keeps the parent's layout params on the root; a true
    // attachToParent with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_search_more_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchMoreServiceBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break carries the missing ID out of the block. If
    // only tv_config_service_title is absent, the first lookup succeeds, id ends at that ID, and
    // the message names it.
    missingId: {
      id = R.id.smfl_service_content;
      SupportMaxLineFlowLayout smflServiceContent = ViewBindings.findChildViewById(rootView, id);
      if (smflServiceContent == null) {
        break missingId;
      }

      id = R.id.tv_config_service_title;
      TextView tvConfigServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigServiceTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root given to bind is not a ConstraintLayout.
      return new FragmentSearchMoreServiceBinding((ConstraintLayout) rootView, smflServiceContent,
          tvConfigServiceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
