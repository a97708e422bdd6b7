/*
 * Binds the item_message_web layout: a LinearLayout root with an ImageView, three TextViews and a
 * plain divider View. inflate creates the tree from the layout resource and passes it to bind.
 * bind fetches each child by id in a fixed order and builds the holder only once all five are
 * found. The public fields then give callers typed access without further lookups.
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

public final class ItemMessageWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set once in the private constructor, so a binding always refers
   * to the views of the one tree it was built from.
   */
  @NonNull
  public final ImageView ivMessageLookMore;

  @NonNull
  public final TextView tvMessageWebContent;

  @NonNull
  public final TextView tvMessageWebLook;

  @NonNull
  public final TextView tvMessageWebTitle;

  @NonNull
  public final View viewMessageDivider;

  private ItemMessageWebBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMessageLookMore, @NonNull TextView tvMessageWebContent,
      @NonNull TextView tvMessageWebLook, @NonNull TextView tvMessageWebTitle,
      @NonNull View viewMessageDivider) {
    this.rootView = rootView;
    this.ivMessageLookMore = ivMessageLookMore;
    this.tvMessageWebContent = tvMessageWebContent;
    this.tvMessageWebLook = tvMessageWebLook;
    this.tvMessageWebTitle = tvMessageWebTitle;
    this.viewMessageDivider = viewMessageDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_message_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order. If iv_message_look_more exists but tv_message_web_content does
      // not, id still holds tv_message_web_content at the break. The message then names that
      // resource, in the form "Missing required view with ID:
      // <package>:id/tv_message_web_content".
      id = R.id.iv_message_look_more;
      ImageView ivMessageLookMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageLookMore == null) {
        break missingId;
      }

      id = R.id.tv_message_web_content;
      TextView tvMessageWebContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageWebContent == null) {
        break missingId;
      }

      id = R.id.tv_message_web_look;
      TextView tvMessageWebLook = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageWebLook == null) {
        break missingId;
      }

      id = R.id.tv_message_web_title;
      TextView tvMessageWebTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageWebTitle == null) {
        break missingId;
      }

      id = R.id.view_message_divider;
      View viewMessageDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewMessageDivider == null) {
        break missingId;
      }

      return new ItemMessageWebBinding((LinearLayout) rootView, ivMessageLookMore,
          tvMessageWebContent, tvMessageWebLook, tvMessageWebTitle, viewMessageDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
