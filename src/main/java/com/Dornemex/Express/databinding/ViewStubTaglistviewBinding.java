/*
 * Wraps the view_stub_taglistview layout, whose root is itself a TagListView. No child lookup
 * happens: bind casts the root once and stores that same object as both the root and tagListView,
 * so the two always refer to one view.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Dornemex.Express.R;
import com.eltara.widgets.flowlayout.TagListView;

public final class ViewStubTaglistviewBinding implements ViewBinding {
  @NonNull
  private final TagListView rootView;

  @NonNull
  public final TagListView tagListView;

  private ViewStubTaglistviewBinding(@NonNull TagListView rootView,
      @NonNull TagListView tagListView) {
    this.rootView = rootView;
    this.tagListView = tagListView;
  }

  @Override
  @NonNull
  public TagListView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubTaglistviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubTaglistviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent.
    // The explicit addView then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_stub_taglistview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubTaglistviewBinding bind(@NonNull View rootView) {
    // A null root fails early with a NullPointerException naming the parameter, before the cast to
    // TagListView could throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TagListView tagListView = (TagListView) rootView;

    return new ViewStubTaglistviewBinding((TagListView) rootView, tagListView);
  }
}
