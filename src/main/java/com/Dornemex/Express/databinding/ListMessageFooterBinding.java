/*
 * Binds the list_message_footer layout: an image view, three text views and the root layout
 * itself. Callers either go through inflate, which delegates to bind, or call bind on an existing
 * tree. bind fills every field or throws for the first id it cannot resolve, so a returned binding
 * never holds a null view.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ListMessageFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView changeTemplateImage;

  @NonNull
  public final TextView sendText;

  @NonNull
  public final TextView templateTipsText;

  /**
   * Refers to the root view itself, so it is identical to what getRoot returns.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView headerMessageRemain;

  private ListMessageFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView changeTemplateImage, @NonNull TextView sendText,
      @NonNull TextView templateTipsText, @NonNull RelativeLayout container,
      @NonNull TextView headerMessageRemain) {
    this.rootView = rootView;
    this.changeTemplateImage = changeTemplateImage;
    this.sendText = sendText;
    this.templateTipsText = templateTipsText;
    this.container = container;
    this.headerMessageRemain = headerMessageRemain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListMessageFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListMessageFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the footer's own root rather than parent; parent, when
    // non-null, only supplies layout params before the optional addView below.
    View root = inflater.inflate(R.layout.list_message_footer, parent, false);
    // A null parent with attachToParent true fails here, so callers asking to attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListMessageFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.message_footer_change_template;
      ImageView changeTemplateImage = ViewBindings.findChildViewById(rootView, id);
      if (changeTemplateImage == null) {
        break missingId;
      }

      id = R.id.message_footer_send;
      TextView sendText = ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.message_footer_template_tips;
      TextView templateTipsText = ViewBindings.findChildViewById(rootView, id);
      if (templateTipsText == null) {
        break missingId;
      }

      // The cast comes after three lookups, so a root of the wrong type is reported as
      // ClassCastException only when those three views exist; a missing one earlier produces the
      // named-id error instead.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_header_message_remain;
      TextView headerMessageRemain = ViewBindings.findChildViewById(rootView, id);
      if (headerMessageRemain == null) {
        break missingId;
      }

      return new ListMessageFooterBinding((RelativeLayout) rootView, changeTemplateImage, sendText,
          templateTipsText, container, headerMessageRemain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name; for example, with the send view missing it ends
    // in id/message_footer_send.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
