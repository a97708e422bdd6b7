/*
 * Binds the two children of the group header row in the express list, beneath a LinearLayout root.
 * The inflate overloads create the tree from R.layout.layout_express_list_group_item and pass it
 * to bind. bind looks up the flag image first, then the text, and throws naming whichever one is
 * missing first.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class LayoutExpressListGroupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgGroupItemFlag;

  @NonNull
  public final TextView tvGroupItemContent;

  private LayoutExpressListGroupItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgGroupItemFlag, @NonNull TextView tvGroupItemContent) {
    this.rootView = rootView;
    this.imgGroupItemFlag = imgGroupItemFlag;
    this.tvGroupItemContent = tvGroupItemContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpressListGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExpressListGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives this row's root. The parent, when given, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_express_list_group_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExpressListGroupItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // The image is checked before the text. If both are missing, the error names
    // img_group_item_flag.
    missingId: {
      id = R.id.img_group_item_flag;
      ImageView imgGroupItemFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgGroupItemFlag == null) {
        break missingId;
      }

      id = R.id.tv_group_item_content;
      TextView tvGroupItemContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupItemContent == null) {
        break missingId;
      }

      // Both children are non-null by this point, and the root cast is the last check that can
      // still fail.
      return new LayoutExpressListGroupItemBinding((LinearLayout) rootView, imgGroupItemFlag,
          tvGroupItemContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
