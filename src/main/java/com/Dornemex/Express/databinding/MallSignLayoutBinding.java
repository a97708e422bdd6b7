/*
 * Binds mall_sign_layout, whose children are inflated straight into a parent supplied by the
 * caller rather than under a root of their own. inflate therefore requires a non-null parent,
 * attaches the inflated views to it and binds against that parent. As a result, getRoot returns
 * the parent as a plain View. bind finds the two TextViews by id and throws on the first one
 * missing.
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

public final class MallSignLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView signDays;

  @NonNull
  public final TextView signInBg;

  private MallSignLayoutBinding(@NonNull View rootView, @NonNull TextView signDays,
      @NonNull TextView signInBg) {
    this.rootView = rootView;
    this.signDays = signDays;
    this.signInBg = signInBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MallSignLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory because the inflated children need a container. This check throws
    // NullPointerException("parent") before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the children to parent. Its return value is ignored, and
    // parent is the view that bind searches.
    inflater.inflate(R.layout.mall_sign_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static MallSignLayoutBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource that was not found.
    int id;
    missingId: {
      id = R.id.tv_sign_days;
      TextView signDays = ViewBindings.findChildViewById(rootView, id);
      if (signDays == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_bg;
      TextView signInBg = ViewBindings.findChildViewById(rootView, id);
      if (signInBg == null) {
        break missingId;
      }

      // No cast is done: rootView is stored as given, since any view containing both text views is
      // accepted.
      return new MallSignLayoutBinding(rootView, signDays, signInBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
