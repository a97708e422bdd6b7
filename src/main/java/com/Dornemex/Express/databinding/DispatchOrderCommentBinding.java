/*
 * Binds the dispatch_order_comment layout: a FrameLayout root holding one FragmentSettingItem
 * under fst_comment. inflate passes the inflated root to bind. bind throws, naming fst_comment, if
 * that child is absent, and otherwise wraps both views.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.custom.FragmentSettingItem;

public final class DispatchOrderCommentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A view of another type under fst_comment fails with ClassCastException in bind, not with the
   * missing-view error.
   */
  @NonNull
  public final FragmentSettingItem fstComment;

  private DispatchOrderCommentBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentSettingItem fstComment) {
    this.rootView = rootView;
    this.fstComment = fstComment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchOrderCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is always inflated with attachToRoot false and added by hand, so attachToParent true
   * needs a non-null parent.
   */
  @NonNull
  public static DispatchOrderCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dispatch_order_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchOrderCommentBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.fst_comment;
      FragmentSettingItem fstComment = ViewBindings.findChildViewById(rootView, id);
      if (fstComment == null) {
        break missingId;
      }

      // With a single child, reaching this line means fst_comment was found; the FrameLayout cast
      // still throws for any other root type.
      return new DispatchOrderCommentBinding((FrameLayout) rootView, fstComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
