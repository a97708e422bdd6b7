/*
 * Gives typed access to the dialog_import_dianshang layout: a root LinearLayout holding the two
 * text views tv_go_to_import and tv_have_konw. Inflating goes through inflate, which calls bind.
 * bind looks up each view under the root and either builds the binding or throws, so a returned
 * instance always holds both views.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class DialogImportDianshangBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView goToImportText;

  @NonNull
  public final TextView haveKnowText;

  private DialogImportDianshangBinding(@NonNull LinearLayout rootView,
      @NonNull TextView goToImportText, @NonNull TextView haveKnowText) {
    this.rootView = rootView;
    this.goToImportText = goToImportText;
    this.haveKnowText = haveKnowText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImportDianshangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImportDianshangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_import_dianshang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImportDianshangBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss, so when both ids are absent the
      // exception names only tv_go_to_import.
      TextView goToImportText = ViewBindings.findChildViewById(rootView, R.id.tv_go_to_import);
      if (goToImportText == null) {
        id = R.id.tv_go_to_import;
        break missingId;
      }

      TextView haveKnowText = ViewBindings.findChildViewById(rootView, R.id.tv_have_konw);
      if (haveKnowText == null) {
        id = R.id.tv_have_konw;
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so a view of another type passed to bind
      // throws ClassCastException here.
      return new DialogImportDianshangBinding((LinearLayout) rootView, goToImportText, haveKnowText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
