/*
 * Holds typed references to the views of the two-level home content layout, so callers avoid
 * repeated lookups. inflate builds the view tree from R.layout.fragment_home_two_level_content and
 * hands its root to bind. bind finds each required child by ID in a fixed order and passes them
 * all to the private constructor. bind either returns a complete binding or throws, so every
 * public field is non-null once an instance exists.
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
import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.R;
import com.yy.mobile.rollingtextview.RollingTextView;

public final class FragmentHomeTwoLevelContentBinding implements ViewBinding {
  /**
   * Returned by getRoot; it refers to the same object as the public layout field, because bind
   * passes the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager cvContent;

  @NonNull
  public final ImageView ivLeftOne;

  @NonNull
  public final ImageView ivRightOne;

  @NonNull
  public final ImageView ivTwoLevelBtn;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tvGoBackHome;

  @NonNull
  public final TextView tvSaveLocal;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTwoLevelLike;

  /**
   * bind relies on the generic return of findChildViewById, so a view with this ID that is not a
   * RollingTextView fails with ClassCastException at the assignment, not as a missing view.
   */
  @NonNull
  public final RollingTextView tvTwoLevelLikeCount;

  /**
   * Private so that instances come only from bind, after every child has been found.
   */
  private FragmentHomeTwoLevelContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager cvContent, @NonNull ImageView ivLeftOne, @NonNull ImageView ivRightOne,
      @NonNull ImageView ivTwoLevelBtn, @NonNull ConstraintLayout layout,
      @NonNull TextView tvGoBackHome, @NonNull TextView tvSaveLocal, @NonNull TextView tvShare,
      @NonNull TextView tvTwoLevelLike, @NonNull RollingTextView tvTwoLevelLikeCount) {
    this.rootView = rootView;
    this.cvContent = cvContent;
    this.ivLeftOne = ivLeftOne;
    this.ivRightOne = ivRightOne;
    this.ivTwoLevelBtn = ivTwoLevelBtn;
    this.layout = layout;
    this.tvGoBackHome = tvGoBackHome;
    this.tvSaveLocal = tvSaveLocal;
    this.tvShare = tvShare;
    this.tvTwoLevelLike = tvTwoLevelLike;
    this.tvTwoLevelLikeCount = tvTwoLevelLikeCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeTwoLevelContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeTwoLevelContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new layout root rather than the parent;
    // the parent is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_home_two_level_content, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeTwoLevelContentBinding bind(@NonNull View rootView) {
    // Every child is required; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup leaves id set to that view's ID and breaks out of this block to the error
    // path. The order of the steps decides which ID is reported when several views are missing.
    missingId: {
      id = R.id.cv_content;
      ViewPager cvContent = ViewBindings.findChildViewById(rootView, id);
      if (cvContent == null) {
        break missingId;
      }

      id = R.id.iv_left_one;
      ImageView ivLeftOne = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftOne == null) {
        break missingId;
      }

      id = R.id.iv_right_one;
      ImageView ivRightOne = ViewBindings.findChildViewById(rootView, id);
      if (ivRightOne == null) {
        break missingId;
      }

      id = R.id.iv_two_level_btn;
      ImageView ivTwoLevelBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivTwoLevelBtn == null) {
        break missingId;
      }

      // The root itself serves as layout, so it is cast rather than looked up; a root that is not
      // a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tv_go_back_home;
      TextView tvGoBackHome = ViewBindings.findChildViewById(rootView, id);
      if (tvGoBackHome == null) {
        break missingId;
      }

      id = R.id.tv_save_local;
      TextView tvSaveLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveLocal == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_two_level_like;
      TextView tvTwoLevelLike = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoLevelLike == null) {
        break missingId;
      }

      id = R.id.tv_two_level_like_count;
      RollingTextView tvTwoLevelLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoLevelLikeCount == null) {
        break missingId;
      }

      return new FragmentHomeTwoLevelContentBinding((ConstraintLayout) rootView, cvContent,
          ivLeftOne, ivRightOne, ivTwoLevelBtn, layout, tvGoBackHome, tvSaveLocal, tvShare,
          tvTwoLevelLike, tvTwoLevelLikeCount);
    }
    // Reached only through a break, so id holds the first ID whose lookup returned null; for
    // example, it holds iv_left_one when cv_content exists but iv_left_one does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
