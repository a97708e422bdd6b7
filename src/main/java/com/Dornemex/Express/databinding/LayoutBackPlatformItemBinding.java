/*
 * Binds layout_back_platform_item, a FrameLayout root holding one QMUIRoundButton. inflate creates
 * the view and passes it to bind. bind finds the button by item_bt_tag and then casts the root. If
 * the button is missing, binding throws a NullPointerException naming that id.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class LayoutBackPlatformItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final QMUIRoundButton itemBtTag;

  private LayoutBackPlatformItemBinding(@NonNull FrameLayout root,
      @NonNull QMUIRoundButton itemBtTag) {
    this.root = root;
    this.itemBtTag = itemBtTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutBackPlatformItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBackPlatformItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is built with parent's layout params but is not attached here. The addView below
    // attaches it only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_back_platform_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBackPlatformItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.item_bt_tag;
      // This is the only required child, so reaching the error path means item_bt_tag was not
      // found under rootView.
      QMUIRoundButton itemBtTag = ViewBindings.findChildViewById(rootView, id);
      if (itemBtTag == null) {
        break missingId;
      }

      // The root must be a FrameLayout. The cast is checked only after the button lookup succeeds.
      return new LayoutBackPlatformItemBinding((FrameLayout) rootView, itemBtTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
