/*
 * Binds the fragment_scan2login layout, whose root is a RelativeLayout, to typed fields: a
 * NoAutoToggleCheckBox, an ImageView, a LinearLayoutCompat and six TextViews. Callers get an
 * instance from either inflate overload, or from bind on a view that is already inflated. Every
 * path ends in bind, which checks each view before the private constructor runs and throws, naming
 * the first missing id, if one is absent.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.NoAutoToggleCheckBox;

public final class FragmentScan2loginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NoAutoToggleCheckBox agreeCheckBox;

  @NonNull
  public final ImageView computerImage;

  @NonNull
  public final LinearLayoutCompat protocolLayout;

  @NonNull
  public final TextView cancelLoginText;

  @NonNull
  public final TextView closeLoginText;

  @NonNull
  public final TextView loginTipsText;

  @NonNull
  public final TextView privateText;

  @NonNull
  public final TextView protocolText;

  @NonNull
  public final TextView scanLoginWebText;

  private FragmentScan2loginBinding(@NonNull RelativeLayout rootView,
      @NonNull NoAutoToggleCheckBox agreeCheckBox, @NonNull ImageView computerImage,
      @NonNull LinearLayoutCompat protocolLayout, @NonNull TextView cancelLoginText,
      @NonNull TextView closeLoginText, @NonNull TextView loginTipsText,
      @NonNull TextView privateText, @NonNull TextView protocolText,
      @NonNull TextView scanLoginWebText) {
    this.rootView = rootView;
    this.agreeCheckBox = agreeCheckBox;
    this.computerImage = computerImage;
    this.protocolLayout = protocolLayout;
    this.cancelLoginText = cancelLoginText;
    this.closeLoginText = closeLoginText;
    this.loginTipsText = loginTipsText;
    this.privateText = privateText;
    this.protocolText = protocolText;
    this.scanLoginWebText = scanLoginWebText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScan2loginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout attributes are not applied as LayoutParams, and
    // the view is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScan2loginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. If attaching is requested, it is done below with addView so
    // that bind gets the inflated root and not the parent.
    View root = inflater.inflate(R.layout.fragment_scan2login, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScan2loginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cv_check;
      // The generic result of findChildViewById is assigned to the NoAutoToggleCheckBox type
      // without a check. A view of another class with this id would therefore fail here with
      // ClassCastException.
      NoAutoToggleCheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.iv_computer;
      ImageView computerImage = ViewBindings.findChildViewById(rootView, id);
      if (computerImage == null) {
        break missingId;
      }

      id = R.id.ll_protocol;
      LinearLayoutCompat protocolLayout = ViewBindings.findChildViewById(rootView, id);
      if (protocolLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel2login;
      TextView cancelLoginText = ViewBindings.findChildViewById(rootView, id);
      if (cancelLoginText == null) {
        break missingId;
      }

      id = R.id.tv_close_login;
      TextView closeLoginText = ViewBindings.findChildViewById(rootView, id);
      if (closeLoginText == null) {
        break missingId;
      }

      id = R.id.tv_login_tips;
      TextView loginTipsText = ViewBindings.findChildViewById(rootView, id);
      if (loginTipsText == null) {
        break missingId;
      }

      id = R.id.tv_private;
      TextView privateText = ViewBindings.findChildViewById(rootView, id);
      if (privateText == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView protocolText = ViewBindings.findChildViewById(rootView, id);
      if (protocolText == null) {
        break missingId;
      }

      id = R.id.tv_scan2login_web;
      TextView scanLoginWebText = ViewBindings.findChildViewById(rootView, id);
      if (scanLoginWebText == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point. The root is cast to RelativeLayout, which must
      // match the layout's root element.
      return new FragmentScan2loginBinding((RelativeLayout) rootView, agreeCheckBox, computerImage,
          protocolLayout, cancelLoginText, closeLoginText, loginTipsText, privateText, protocolText,
          scanLoginWebText);
    }
    // Reached only by breaking out of the block. If the checkbox were absent, for example, id
    // would still be cv_check, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
