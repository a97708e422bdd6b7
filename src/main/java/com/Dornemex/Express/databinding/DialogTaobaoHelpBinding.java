/*
 * Binds the dialog_taobao_help layout, a RelativeLayout root that holds a close button, a content
 * row and a text under tv_open_push. inflate builds the tree and passes its root to bind. bind
 * checks the three ids in order and either returns the binding or throws a NullPointerException
 * naming the first absent id.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class DialogTaobaoHelpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view under iv_close_dialog must be an ImageButton here, so a plain ImageView fails the
   * assignment cast with ClassCastException.
   */
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView openPushText;

  private DialogTaobaoHelpBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton closeButton, @NonNull LinearLayout contentLayout,
      @NonNull TextView openPushText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.openPushText = openPushText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTaobaoHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout parameters only; the root is attached by addView, which needs a
   * non-null parent when attachToParent is true.
   */
  @NonNull
  public static DialogTaobaoHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_taobao_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaobaoHelpBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported.
    int id;
    // Lookups run iv_close_dialog, ll_content, tv_open_push; the first null breaks out with id
    // naming that view.
    missingId: {
      id = R.id.iv_close_dialog;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_open_push;
      TextView openPushText = ViewBindings.findChildViewById(rootView, id);
      if (openPushText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all three
      // views were found.
      return new DialogTaobaoHelpBinding((RelativeLayout) rootView, closeButton, contentLayout,
          openPushText);
    }
    // getResourceName turns the failing id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
