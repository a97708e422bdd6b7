/*
 * Binds the views of the fragment_add_qq_template layout to typed fields. inflate loads the layout
 * and passes its root to bind, which looks up each required child by id. bind then either builds
 * the holder or throws with the name of the missing view. Callers use getRoot for the
 * RelativeLayout root and the two public fields for its children.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.zrclistview.ZrcListView;

public final class FragmentAddQqTemplateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ZrcListView lvZrc;

  @NonNull
  public final TextView tvSetSignature;

  /**
   * Private so that instances come only from bind, after each child lookup has returned a non-null
   * view.
   */
  private FragmentAddQqTemplateBinding(@NonNull RelativeLayout rootView,
      @NonNull ZrcListView lvZrc, @NonNull TextView tvSetSignature) {
    this.rootView = rootView;
    this.lvZrc = lvZrc;
    this.tvSetSignature = tvSetSignature;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddQqTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddQqTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater uses it only to build the
    // root's layout params; attaching is done on the next lines.
    View root = inflater.inflate(R.layout.fragment_add_qq_template, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddQqTemplateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the constructor and jumps to the throw, with id left
    // at the lookup that failed.
    missingId: {
      id = R.id.lv_zrc;
      ZrcListView lvZrc = ViewBindings.findChildViewById(rootView, id);
      if (lvZrc == null) {
        break missingId;
      }

      id = R.id.tv_set_signature;
      TextView tvSetSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSetSignature == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, so a layout whose root is another type fails here with
      // ClassCastException.
      return new FragmentAddQqTemplateBinding((RelativeLayout) rootView, lvZrc, tvSetSignature);
    }
    // Turns the numeric id into its full resource name for the message. For example, if only
    // tv_set_signature is absent, id still holds R.id.tv_set_signature when control reaches this
    // line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
