/*
 * Ties the bottom_dialog_layout to typed fields. Its RelativeLayout root holds a LinearLayout
 * order menu, a LoadingLayout from ezy.ui.layout, agree and not-agree TextViews, and a WebView for
 * the privacy protocol. inflate builds the tree and passes its root to bind. bind finds the five
 * children in a fixed order and builds the binding, or throws with the first missing id.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

import ezy.ui.layout.LoadingLayout;

public final class BottomDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llOrderMenu;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final TextView tvAgreeProtocol;

  @NonNull
  public final TextView tvNotAgreeProtocol;

  /**
   * The binding holds direct references to every child, this WebView included, for as long as the
   * binding object is reachable.
   */
  @NonNull
  public final WebView wvPrivacyProtocol;

  /**
   * Private, so a binding exists only once bind has found every child.
   */
  private BottomDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llOrderMenu, @NonNull LoadingLayout loadingLayout,
      @NonNull TextView tvAgreeProtocol, @NonNull TextView tvNotAgreeProtocol,
      @NonNull WebView wvPrivacyProtocol) {
    this.rootView = rootView;
    this.llOrderMenu = llOrderMenu;
    this.loadingLayout = loadingLayout;
    this.tvAgreeProtocol = tvAgreeProtocol;
    this.tvNotAgreeProtocol = tvNotAgreeProtocol;
    this.wvPrivacyProtocol = wvPrivacyProtocol;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create fitting layout params; attaching waits
    // for the check below.
    View root = inflater.inflate(R.layout.bottom_dialog_layout, parent, false);
    // addView is called on parent directly, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are absent: ll_order_menu is
      // checked first, wv_privacy_protocol last.
      id = R.id.ll_order_menu;
      LinearLayout llOrderMenu = ViewBindings.findChildViewById(rootView, id);
      if (llOrderMenu == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      // The result is cast to LoadingLayout on assignment, so a view of another class under this
      // id throws ClassCastException rather than breaking out.
      LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.tv_agree_protocol;
      TextView tvAgreeProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeProtocol == null) {
        break missingId;
      }

      id = R.id.tv_not_agree_protocol;
      TextView tvNotAgreeProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvNotAgreeProtocol == null) {
        break missingId;
      }

      id = R.id.wv_privacy_protocol;
      WebView wvPrivacyProtocol = ViewBindings.findChildViewById(rootView, id);
      if (wvPrivacyProtocol == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new BottomDialogLayoutBinding((RelativeLayout) rootView, llOrderMenu, loadingLayout,
          tvAgreeProtocol, tvNotAgreeProtocol, wvPrivacyProtocol);
    }
    // Turns the id from the failed lookup into its resource name, such as
    // com.Dornemex.Express:id/loading_layout, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
