/*
 * Binds the views of the dialog_auth_phone_webview layout, which is inflated straight into a
 * caller-supplied parent, so that parent serves as the binding's root. bind finds two
 * QMUIRoundButton buttons, their LinearLayoutCompat container and a WebView by id. It builds the
 * binding only when all four exist, and otherwise throws naming the first missing id.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DialogAuthPhoneWebviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final QMUIRoundButton cancelButton;

  @NonNull
  public final QMUIRoundButton sureButton;

  @NonNull
  public final LinearLayoutCompat buttonLayout;

  @NonNull
  public final WebView protocolWebView;

  private DialogAuthPhoneWebviewBinding(@NonNull View rootView,
      @NonNull QMUIRoundButton cancelButton, @NonNull QMUIRoundButton sureButton,
      @NonNull LinearLayoutCompat buttonLayout, @NonNull WebView protocolWebView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.sureButton = sureButton;
    this.buttonLayout = buttonLayout;
    this.protocolWebView = protocolWebView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAuthPhoneWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Only this two-argument inflate exists, and parent is required because the layout content is
    // inflated into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload has no attachToRoot flag, so with a non-null parent the inflated content is
    // attached to parent. bind then searches under parent rather than under a returned child.
    inflater.inflate(R.layout.dialog_auth_phone_webview, parent);
    return bind(parent);
  }

  @NonNull
  public static DialogAuthPhoneWebviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      QMUIRoundButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      QMUIRoundButton sureButton = ViewBindings.findChildViewById(rootView, id);
      if (sureButton == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayoutCompat buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.wv_protocol;
      WebView protocolWebView = ViewBindings.findChildViewById(rootView, id);
      if (protocolWebView == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so a parent of any ViewGroup type is
      // accepted as the root.
      return new DialogAuthPhoneWebviewBinding(rootView, cancelButton, sureButton, buttonLayout,
          protocolWebView);
    }
    // On a break, id holds the first missing id. For example, with btn_cancel present and btn_sure
    // absent, the message names btn_sure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
