/*
 * Wraps the view_quick_login layout: a LinearLayout root holding a LinearLayout of circles, a
 * ViewPager and a title TextView. inflate builds the tree and hands its root to bind. bind looks
 * up each child by id and builds the binding only when all three are found; otherwise it throws,
 * naming the first id that is missing.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.R;

public final class ViewQuickLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutCircles;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView title;

  private ViewQuickLoginBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutCircles, @NonNull ViewPager viewPager, @NonNull TextView title) {
    this.rootView = rootView;
    this.layoutCircles = layoutCircles;
    this.viewPager = viewPager;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuickLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuickLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params match it, while attachToRoot stays false so
    // the inflated root, not the parent, comes back. The manual addView then makes attachToParent
    // true require a non-null parent.
    View root = inflater.inflate(R.layout.view_quick_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuickLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookups run in a fixed order: layout_circles, mViewPager, then title. If the ViewPager is
    // absent, id still holds R.id.mViewPager at the break, and title is never searched.
    missingId: {
      id = R.id.layout_circles;
      LinearLayout layoutCircles = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCircles == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast assumes the layout root is a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ViewQuickLoginBinding((LinearLayout) rootView, layoutCircles, viewPager, title);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
