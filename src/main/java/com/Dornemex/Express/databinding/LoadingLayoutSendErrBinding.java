/*
 * Wraps the _loading_layout_send_err layout: a LinearLayout holding an ImageView and three
 * TextViews (errorText, retryButton, subButton). inflate builds the view tree and hands it to
 * bind, which resolves the four children by id and stores them in final fields. getRoot returns
 * the LinearLayout for the caller to place or show. A missing child makes bind throw rather than
 * return a partly filled binding.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class LoadingLayoutSendErrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView retryButton;

  @NonNull
  public final TextView subButton;

  private LoadingLayoutSendErrBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView errorImage, @NonNull TextView errorText, @NonNull TextView retryButton,
      @NonNull TextView subButton) {
    this.rootView = rootView;
    this.errorImage = errorImage;
    this.errorText = errorText;
    this.retryButton = retryButton;
    this.subButton = subButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingLayoutSendErrBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach; the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingLayoutSendErrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout._loading_layout_send_err, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingLayoutSendErrBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource that was not found.
    int id;
    // Lookups run in a fixed order: error_image, error_text, retry_button, tv_sub_button. Only the
    // first absent id is reported, even if later ones are absent too.
    missingId: {
      id = R.id.error_image;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.retry_button;
      TextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.tv_sub_button;
      TextView subButton = ViewBindings.findChildViewById(rootView, id);
      if (subButton == null) {
        break missingId;
      }

      // Construction is reached only when all four lookups succeeded, so every public field is
      // non-null as its annotation states.
      return new LoadingLayoutSendErrBinding((LinearLayout) rootView, errorImage, errorText,
          retryButton, subButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required child is reported as NullPointerException, with the resource
    // name appended through concat.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
