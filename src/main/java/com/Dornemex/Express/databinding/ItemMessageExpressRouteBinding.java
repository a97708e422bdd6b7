/*
 * Gives typed access to the item_message_express_route layout: a LinearLayout root holding an
 * image, three texts and a divider. The inflate overloads inflate that layout and hand the root to
 * bind. bind searches for the five children in a fixed order, recording each ID before its search.
 * If any child is missing, it throws with that ID's resource name instead of returning a partly
 * filled binding.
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

public final class ItemMessageExpressRouteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * Private; only bind calls it, and only after all five lookups returned a view.
   */
  private ItemMessageExpressRouteBinding(@NonNull LinearLayout rootView,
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
  public static ItemMessageExpressRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller attaches getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageExpressRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root is added by hand only when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_message_express_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageExpressRouteBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // The first failed lookup leaves this block through break, with id still naming that view for
    // the error message.
    missingId: {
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
      // The divider is typed as a plain View, so any widget class with this ID satisfies the
      // lookup.
      View viewMessageDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewMessageDivider == null) {
        break missingId;
      }

      // An unchecked cast: a root that is not a LinearLayout throws ClassCastException here, after
      // all five lookups succeed.
      return new ItemMessageExpressRouteBinding((LinearLayout) rootView, ivMessageLookMore,
          tvMessageWebContent, tvMessageWebLook, tvMessageWebTitle, viewMessageDivider);
    }
    // Resolves the recorded ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
