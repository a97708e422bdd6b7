/*
 * Binds the item_message_normal layout, a RelativeLayout root with a KdCircleImageView, a text and
 * an included create-time view. The included view is wrapped in its own
 * LayoutMessageCenterCreateTimeBinding rather than held as a plain view. Inflation through either
 * inflate overload ends in bind, which finds the three children in order. It throws a
 * NullPointerException naming the first missing ID.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.KdCircleImageView;

public final class ItemMessageNormalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final KdCircleImageView civNormalMessageLogo;

  /**
   * Binding object for the included create-time view, built in bind from the view found under
   * tv_message_create_time.
   */
  @NonNull
  public final LayoutMessageCenterCreateTimeBinding createTimeBinding;

  @NonNull
  public final TextView tvNormalMessageContent;

  private ItemMessageNormalBinding(@NonNull RelativeLayout rootView,
      @NonNull KdCircleImageView civNormalMessageLogo,
      @NonNull LayoutMessageCenterCreateTimeBinding createTimeBinding,
      @NonNull TextView tvNormalMessageContent) {
    this.rootView = rootView;
    this.civNormalMessageLogo = civNormalMessageLogo;
    this.createTimeBinding = createTimeBinding;
    this.tvNormalMessageContent = tvNormalMessageContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the addView below attaches, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_message_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageNormalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Each lookup records its ID first, so a break leaves the missing view's ID in id.
    missingId: {
      id = R.id.civ_normal_message_logo;
      KdCircleImageView civNormalMessageLogo = ViewBindings.findChildViewById(rootView, id);
      if (civNormalMessageLogo == null) {
        break missingId;
      }

      id = R.id.tv_message_create_time;
      // The included view is fetched as a plain View because its own binding class, not this one,
      // handles the views inside it.
      View tvMessageCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageCreateTime == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a view; the text
      // lookup runs after it.
      LayoutMessageCenterCreateTimeBinding createTimeBinding = LayoutMessageCenterCreateTimeBinding.bind(tvMessageCreateTime);

      id = R.id.tv_normal_message_content;
      TextView tvNormalMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalMessageContent == null) {
        break missingId;
      }

      // The root cast happens last, so a non-RelativeLayout root throws ClassCastException only
      // after all lookups and the nested bind succeed.
      return new ItemMessageNormalBinding((RelativeLayout) rootView, civNormalMessageLogo,
          createTimeBinding, tvNormalMessageContent);
    }
    // Reached only by a break; the resource name of the missing ID goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
