/*
 * Wraps vs_big_send_feed_detail: a ConstraintLayout root holding a LinearLayout container and a
 * background view. inflate builds the tree and passes its root to bind, which finds
 * ll_feed_detail_container and then view_bg. bind returns a binding only when both are present,
 * and otherwise throws naming the first id it could not find.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class VsBigSendFeedDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout feedDetailContainer;

  @NonNull
  public final View viewBg;

  private VsBigSendFeedDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout feedDetailContainer, @NonNull View viewBg) {
    this.rootView = rootView;
    this.feedDetailContainer = feedDetailContainer;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VsBigSendFeedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VsBigSendFeedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the ConstraintLayout itself with params matching parent. The
    // manual addView means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.vs_big_send_feed_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VsBigSendFeedDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookups stop at the first gap. If ll_feed_detail_container is missing, id stays
    // R.id.ll_feed_detail_container, and view_bg is never searched.
    missingId: {
      id = R.id.ll_feed_detail_container;
      LinearLayout feedDetailContainer =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (feedDetailContainer == null) {
        break missingId;
      }

      id = R.id.view_bg;
      // No cast is applied, so view_bg is kept as a plain View and a view of any type with that id
      // is accepted.
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout; another root type throws ClassCastException
      // here.
      return new VsBigSendFeedDetailBinding((ConstraintLayout) rootView, feedDetailContainer,
          viewBg);
    }
    // getResourceName converts the failing id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
