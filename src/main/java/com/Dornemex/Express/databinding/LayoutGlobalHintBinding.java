/*
 * Binds a layout whose root is a LinearLayoutCompat to typed fields for a round button and a text
 * view. Both inflate overloads funnel into bind. bind looks up the children in order and throws
 * with the resource name of the first one it cannot find.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class LayoutGlobalHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final QMUIRoundButton sureButton;

  @NonNull
  public final TextView textView29;

  private LayoutGlobalHintBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull QMUIRoundButton sureButton, @NonNull TextView textView29) {
    this.rootView = rootView;
    this.sureButton = sureButton;
    this.textView29 = textView29;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGlobalHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGlobalHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false so the inflater can build the root's layout params
    // from it without adding the view. Adding happens only below, and only when asked.
    View root = inflater.inflate(R.layout.layout_global_hint, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws
      // NullPointerException. The one-argument inflate passes null together with false, so it
      // never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGlobalHintBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.qrb_sure;
      QMUIRoundButton sureButton = ViewBindings.findChildViewById(rootView, id);
      if (sureButton == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayoutCompat. bind on any other view type
      // throws ClassCastException, but only after both children were found.
      return new LayoutGlobalHintBinding((LinearLayoutCompat) rootView, sureButton, textView29);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
