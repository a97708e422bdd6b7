/*
 * Binds the fragment_guide layout, whose root is a ConstraintLayout, to a LinearLayout, a TextView
 * and a ViewPager. The inflate overloads inflate the layout and hand the root to bind. bind checks
 * the three children in the order ll_page_dot, tv_to_use_now, vp_guide and stops at the first one
 * missing.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.R;

public final class FragmentGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llPageDot;

  @NonNull
  public final TextView tvToUseNow;

  @NonNull
  public final ViewPager vpGuide;

  private FragmentGuideBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llPageDot,
      @NonNull TextView tvToUseNow, @NonNull ViewPager vpGuide) {
    this.rootView = rootView;
    this.llPageDot = llPageDot;
    this.tvToUseNow = tvToUseNow;
    this.vpGuide = vpGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Attaching happens through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.ll_page_dot;
      // If this first lookup fails, the error names ll_page_dot even when later views are also
      // missing, since only the first absent id is reported.
      LinearLayout llPageDot = ViewBindings.findChildViewById(rootView, id);
      if (llPageDot == null) {
        break missingId;
      }

      id = R.id.tv_to_use_now;
      TextView tvToUseNow = ViewBindings.findChildViewById(rootView, id);
      if (tvToUseNow == null) {
        break missingId;
      }

      id = R.id.vp_guide;
      ViewPager vpGuide = ViewBindings.findChildViewById(rootView, id);
      if (vpGuide == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new FragmentGuideBinding((ConstraintLayout) rootView, llPageDot, tvToUseNow, vpGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
