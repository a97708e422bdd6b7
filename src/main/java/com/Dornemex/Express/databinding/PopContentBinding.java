/*
 * Binds the pop_content layout: a root LinearLayout, an inner LinearLayout found by the id layout,
 * and four text views for remark, share, delete and zhiding. inflate creates the tree and calls
 * bind, which looks up the five children in a fixed order. bind returns a binding only when all
 * five exist and otherwise throws a NullPointerException naming the first absent id.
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

import com.Dornemex.Express.R;

public final class PopContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike in the empty-order binding, this is found by id under the root rather than being the
   * root itself.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView pinText;

  private PopContentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull TextView remarkText, @NonNull TextView shareText, @NonNull TextView deleteText,
      @NonNull TextView pinText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.remarkText = remarkText;
    this.shareText = shareText;
    this.deleteText = deleteText;
    this.pinText = pinText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is given only for layout params. Attaching is done separately so that bind always
    // receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.pop_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.layout;
      // findChildViewById is generic, so the variable's type sets the result type; a view with
      // this id but of another class would fail at this assignment with ClassCastException.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.pop_content_remark;
      TextView remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.pop_content_share;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.pop_content_tv_delete;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.pop_content_tv_zhiding;
      TextView pinText = ViewBindings.findChildViewById(rootView, id);
      if (pinText == null) {
        break missingId;
      }

      return new PopContentBinding((LinearLayout) rootView, contentLayout, remarkText, shareText,
          deleteText, pinText);
    }
    // For example, if layout and remark are found but share is missing, id is pop_content_share
    // and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
