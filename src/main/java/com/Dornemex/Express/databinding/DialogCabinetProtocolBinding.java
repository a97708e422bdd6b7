/*
 * Binds the dialog_cabinet_protocol layout: a LinearLayout root with a title bar, a title
 * TextView, a close ImageView, a TextView used as a button, a ProgressBar and a WebView inside a
 * RelativeLayout container. The inflate overloads build the tree and call bind. bind resolves all
 * seven children and returns them as one object, or throws naming the first that is absent.
 * Callers drive the WebView and ProgressBar through the public fields.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class DialogCabinetProtocolBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind sets it by casting the given view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView rather than a Button, so click handling is attached to this field
   * directly.
   */
  @NonNull
  public final TextView btnSure;

  @NonNull
  public final ImageView ivCloseProtocolDialog;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final ProgressBar processBar;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webContent;

  /**
   * Field order here matches the argument order used at the end of bind.
   */
  private DialogCabinetProtocolBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSure,
      @NonNull ImageView ivCloseProtocolDialog, @NonNull RelativeLayout layoutTitle,
      @NonNull ProgressBar processBar, @NonNull RelativeLayout rlContainer,
      @NonNull TextView tvTitle, @NonNull WebView webContent) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.ivCloseProtocolDialog = ivCloseProtocolDialog;
    this.layoutTitle = layoutTitle;
    this.processBar = processBar;
    this.rlContainer = rlContainer;
    this.tvTitle = tvTitle;
    this.webContent = webContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCabinetProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater cannot apply root layout params that need one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCabinetProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating the WebView child happens here, so any failure to create it surfaces from this
    // call rather than from bind.
    View root = inflater.inflate(R.layout.dialog_cabinet_protocol, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCabinetProtocolBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btn_sure;
      TextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.iv_close_protocol_dialog;
      ImageView ivCloseProtocolDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseProtocolDialog == null) {
        break missingId;
      }

      id = R.id.layout_title;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // The ID is process_bar, and the field name follows it exactly.
      id = R.id.process_bar;
      ProgressBar processBar = ViewBindings.findChildViewById(rootView, id);
      if (processBar == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The WebView is looked up last, so when several views are missing the earlier IDs are the
      // ones reported.
      id = R.id.web_content;
      WebView webContent = ViewBindings.findChildViewById(rootView, id);
      if (webContent == null) {
        break missingId;
      }

      return new DialogCabinetProtocolBinding((LinearLayout) rootView, btnSure,
          ivCloseProtocolDialog, layoutTitle, processBar, rlContainer, tvTitle, webContent);
    }
    // For example, if every view but web_content is found, the message names web_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
