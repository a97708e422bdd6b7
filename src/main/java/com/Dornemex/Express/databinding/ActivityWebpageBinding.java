/*
 * Inflates, or takes, a view tree whose root is a RelativeLayout and resolves its child views into
 * final typed fields. inflate delegates to bind, and bind calls the private constructor only when
 * every lookup has succeeded.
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
import com.eltara.widgets.webview.ProgressWebView;

public final class ActivityWebpageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id: bind casts the root to it, so clRoot and rootView are the same object.
   */
  @NonNull
  public final RelativeLayout clRoot;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRefreshPage;

  @NonNull
  public final RelativeLayout rlHeaderTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ProgressWebView wvWebContent;

  private ActivityWebpageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout clRoot, @NonNull ImageView ivBack, @NonNull ImageView ivClose,
      @NonNull ImageView ivRefreshPage, @NonNull RelativeLayout rlHeaderTitle,
      @NonNull TextView tvTitle, @NonNull ProgressWebView wvWebContent) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivRefreshPage = ivRefreshPage;
    this.rlHeaderTitle = rlHeaderTitle;
    this.tvTitle = tvTitle;
    this.wvWebContent = wvWebContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params during inflation, but attachment is done by addView, so the
   * binding's root is always the inflated view. parent must be non-null when attachToParent is
   * true.
   */
  @NonNull
  public static ActivityWebpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_webpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebpageBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of the wrong class fails with ClassCastException
    // even when all children exist.
    RelativeLayout clRoot = (RelativeLayout) rootView;
    // The id of the last lookup is kept so a missing child can be reported by name.
    int id;
    missingId: {
      // Each step stores id before its lookup, so a break leaves the id of the first missing child
      // in the order iv_back, iv_close, iv_refresh_page, rl_header_title, tv_title,
      // wv_web_content.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_refresh_page;
      ImageView ivRefreshPage = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshPage == null) {
        break missingId;
      }

      id = R.id.rl_header_title;
      RelativeLayout rlHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wv_web_content;
      ProgressWebView wvWebContent = ViewBindings.findChildViewById(rootView, id);
      if (wvWebContent == null) {
        break missingId;
      }

      // clRoot goes in twice, filling both rootView and the clRoot field.
      return new ActivityWebpageBinding(clRoot, clRoot, ivBack, ivClose, ivRefreshPage,
          rlHeaderTitle, tvTitle, wvWebContent);
    }
    // Reached only by a break; the held id is turned into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
