/*
 * View binding for the activity_cancel_principle layout: a LinearLayout root with header icons and
 * title, a ProgressWebView and a tv_i_know text. bind casts the root and looks up seven children
 * by id in a fixed order. It throws a NullPointerException naming the first one missing. inflate
 * only builds the layout and delegates to bind.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.webview.ProgressWebView;

public final class ActivityCancelPrincipleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind passes the root for both parameters.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRefreshPage;

  @NonNull
  public final RelativeLayout rlHeaderTitle;

  @NonNull
  public final TextView tvIKnow;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ProgressWebView wvWebContent;

  private ActivityCancelPrincipleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView ivBack, @NonNull ImageView ivClose,
      @NonNull ImageView ivRefreshPage, @NonNull RelativeLayout rlHeaderTitle,
      @NonNull TextView tvIKnow, @NonNull TextView tvTitle, @NonNull ProgressWebView wvWebContent) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivRefreshPage = ivRefreshPage;
    this.rlHeaderTitle = rlHeaderTitle;
    this.tvIKnow = tvIKnow;
    this.tvTitle = tvTitle;
    this.wvWebContent = wvWebContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelPrincipleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelPrincipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand afterward, so bind always receives the inflated root, not
    // the parent.
    View root = inflater.inflate(R.layout.activity_cancel_principle, parent, false);
    // Throws NullPointerException if attachToParent is true and parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelPrincipleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // The root cast is done first, so a root that is not a LinearLayout throws
      // ClassCastException before any lookup.
      LinearLayout linearLayout = (LinearLayout) rootView;

      // Each step records its id before searching so that, when the search returns null, the break
      // leaves id pointing at the absent view.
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

      id = R.id.tv_i_know;
      TextView tvIKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvIKnow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The web view is checked last, so it is reported only when all six earlier views were
      // found.
      id = R.id.wv_web_content;
      ProgressWebView wvWebContent = ViewBindings.findChildViewById(rootView, id);
      if (wvWebContent == null) {
        break missingId;
      }

      // linearLayout fills both the root and the contentLayout parameters.
      return new ActivityCancelPrincipleBinding(linearLayout, linearLayout, ivBack, ivClose,
          ivRefreshPage, rlHeaderTitle, tvIKnow, tvTitle, wvWebContent);
    }
    // Reached only through a break; the message ends with the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
