/*
 * Binds a refresh header whose content is inflated directly into a caller-supplied parent, so the
 * parent itself becomes the binding's root. inflate attaches R.layout.home_refesh_header to that
 * parent and then calls bind on the parent. bind finds a GifImageView and a message TextView below
 * it.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * The root is typed View because it is whatever parent was passed in, not a view this layout
 * creates.
 */
public final class HomeRefeshHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GifImageView ivRefreshImg;

  @NonNull
  public final TextView tvMessageTips;

  private HomeRefeshHeaderBinding(@NonNull View rootView, @NonNull GifImageView ivRefreshImg,
      @NonNull TextView tvMessageTips) {
    this.rootView = rootView;
    this.ivRefreshImg = ivRefreshImg;
    this.tvMessageTips = tvMessageTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no parent-free overload, because the layout's views only exist after being added into
   * a parent.
   */
  @NonNull
  public static HomeRefeshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the inflater call below would otherwise run with a null root and
    // leave the views detached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the parent, so the new views become the parent's
    // children.
    inflater.inflate(R.layout.home_refesh_header, parent);
    // Binding the parent, not the inflater's return value, ties the root to the container the
    // header was added to.
    return bind(parent);
  }

  @NonNull
  public static HomeRefeshHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_refresh_img;
      GifImageView ivRefreshImg = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshImg == null) {
        break missingId;
      }

      id = R.id.tv_message_tips;
      TextView tvMessageTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTips == null) {
        break missingId;
      }

      // No cast is needed, because the root is kept as a plain View.
      return new HomeRefeshHeaderBinding(rootView, ivRefreshImg, tvMessageTips);
    }
    // Names the first of the two IDs that could not be found under the parent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
