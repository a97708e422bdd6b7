/*
 * Wraps the fragment_new_search_container layout, whose root is itself the single ViewPager, so
 * getRoot and pager return the same object. inflate builds the view, while bind only checks and
 * casts it and does no child lookup.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.R;

public final class FragmentNewSearchContainerBinding implements ViewBinding {
  @NonNull
  private final ViewPager root;

  @NonNull
  public final ViewPager pager;

  private FragmentNewSearchContainerBinding(@NonNull ViewPager root, @NonNull ViewPager pager) {
    this.root = root;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ViewPager getRoot() {
    return root;
  }

  @NonNull
  public static FragmentNewSearchContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewSearchContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the ViewPager itself; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_new_search_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewSearchContainerBinding bind(@NonNull View rootView) {
    // An explicit check, since @NonNull is not enforced at run time; the message is just the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is any other view type.
    ViewPager view = (ViewPager) rootView;
    return new FragmentNewSearchContainerBinding(view, view);
  }
}
