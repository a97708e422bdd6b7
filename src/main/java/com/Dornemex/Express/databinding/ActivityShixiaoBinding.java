/*
 * Gives typed access to the views of the activity_shixiao layout: a FrameLayout container plus two
 * included layouts, each wrapped in its own binding. inflate builds the tree and hands it to bind.
 * bind looks the three views up in a fixed order and either returns a complete binding or throws,
 * naming the first id it could not find.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ActivityShixiaoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final CommonLayoutShixiaoSearchBinding commonLayoutLocationSeleted;

  @NonNull
  public final CommonLayoutShixiaoBottomBinding commonRelayoutBottom;

  /**
   * A plain FrameLayout with no nested binding, so its children are not exposed through this
   * class.
   */
  @NonNull
  public final FrameLayout shixiaoContainer;

  private ActivityShixiaoBinding(@NonNull RelativeLayout root,
      @NonNull CommonLayoutShixiaoSearchBinding commonLayoutLocationSeleted,
      @NonNull CommonLayoutShixiaoBottomBinding commonRelayoutBottom,
      @NonNull FrameLayout shixiaoContainer) {
    this.root = root;
    this.commonLayoutLocationSeleted = commonLayoutLocationSeleted;
    this.commonRelayoutBottom = commonRelayoutBottom;
    this.shixiaoContainer = shixiaoContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityShixiaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShixiaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate(inflater) reaches here with a null parent and false, so the view comes back
    // detached. A caller that passes true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.activity_shixiao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShixiaoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in id.
    int id;
    missingId: {
      id = R.id.common_layout_location_seleted;
      View commonLayoutLocationSeleted = ViewBindings.findChildViewById(rootView, id);
      if (commonLayoutLocationSeleted == null) {
        break missingId;
      }
      // The included view is bound right after it is found. If the nested bind fails, that failure
      // surfaces before common_relayout_bottom and shixiao_container are checked.
      CommonLayoutShixiaoSearchBinding binding_commonLayoutLocationSeleted = CommonLayoutShixiaoSearchBinding.bind(commonLayoutLocationSeleted);

      id = R.id.common_relayout_bottom;
      View commonRelayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (commonRelayoutBottom == null) {
        break missingId;
      }
      CommonLayoutShixiaoBottomBinding binding_commonRelayoutBottom = CommonLayoutShixiaoBottomBinding.bind(commonRelayoutBottom);

      id = R.id.shixiao_container;
      FrameLayout shixiaoContainer = ViewBindings.findChildViewById(rootView, id);
      if (shixiaoContainer == null) {
        break missingId;
      }

      return new ActivityShixiaoBinding((RelativeLayout) rootView, binding_commonLayoutLocationSeleted,
          binding_commonRelayoutBottom, shixiaoContainer);
    }
    // Runs only after a break; getResourceName turns the stored numeric id into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
