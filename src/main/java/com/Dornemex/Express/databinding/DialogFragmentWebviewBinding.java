/*
 * Binds dialog_fragment_webview, whose views are inflated straight into a caller-supplied parent.
 * bind then finds two TextViews and a WebView by ID within that parent, and the parent becomes the
 * binding's root. Unlike the other bindings here, there is no overload without a parent and no
 * attach flag.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class DialogFragmentWebviewBinding implements ViewBinding {
  /**
   * Typed as View because it is the caller's container, not a view created from the layout.
   */
  @NonNull
  private final View root;

  @NonNull
  public final TextView btnSure;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView wvProtocol;

  private DialogFragmentWebviewBinding(@NonNull View root, @NonNull TextView btnSure,
      @NonNull TextView tvTitle, @NonNull WebView wvProtocol) {
    this.root = root;
    this.btnSure = btnSure;
    this.tvTitle = tvTitle;
    this.wvProtocol = wvProtocol;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static DialogFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so bind searches parent, which
    // then serves as the root.
    inflater.inflate(R.layout.dialog_fragment_webview, parent);
    return bind(parent);
  }

  @NonNull
  public static DialogFragmentWebviewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds that child's ID.
    int id;
    missingId: {
      id = R.id.btn_sure;
      TextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wv_protocol;
      WebView wvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (wvProtocol == null) {
        break missingId;
      }

      // No cast here, so any View type works as root. A non-ViewGroup would already have failed
      // the btn_sure lookup.
      return new DialogFragmentWebviewBinding(rootView, btnSure, tvTitle, wvProtocol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
