/*
 * Gives typed access to the find screen: a download text view, a LinearLayout named for circles
 * and a ViewPager, all under a LinearLayout root. inflate builds the tree from
 * R.layout.activity_find and passes its root to bind. bind resolves the three ids in order and
 * builds the binding only when all are found, otherwise it throws naming the first missing id.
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

public final class ActivityFindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDownload;

  @NonNull
  public final LinearLayout layoutCircles;

  /**
   * The field is named viewPager, but bind resolves it from R.id.mViewPager, so renaming either
   * side leaves the other unchanged.
   */
  @NonNull
  public final ViewPager viewPager;

  private ActivityFindBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDownload,
      @NonNull LinearLayout layoutCircles, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.layoutCircles = layoutCircles;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so this layout's own root is returned; a non-null parent still
    // supplies its layout parameters.
    View root = inflater.inflate(R.layout.activity_find, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_download;
      TextView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.layout_circles;
      LinearLayout layoutCircles = ViewBindings.findChildViewById(rootView, id);
      if (layoutCircles == null) {
        break missingId;
      }

      // The id name differs from the field name; the lookup goes by this id alone.
      id = R.id.mViewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise ClassCastException.
      return new ActivityFindBinding((LinearLayout) rootView, btnDownload, layoutCircles,
          viewPager);
    }
    // Runs only after a break, so id is the first id in the order btn_download, layout_circles,
    // mViewPager that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
