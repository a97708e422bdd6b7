/*
 * Binds the dialog_no_got layout: a logo image, three texts and a divider view inside a
 * ConstraintLayout root. inflate creates the tree and hands it to bind. bind resolves the five
 * children in fixed order and returns a holder of final references. A missing child ends binding
 * with a NullPointerException that names its resource.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class DialogNoGotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView aiLogoImage;

  @NonNull
  public final TextView appealText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView waitText;

  @NonNull
  public final View lineView;

  private DialogNoGotBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView aiLogoImage,
      @NonNull TextView appealText, @NonNull TextView contentText, @NonNull TextView waitText,
      @NonNull View lineView) {
    this.rootView = rootView;
    this.aiLogoImage = aiLogoImage;
    this.appealText = appealText;
    this.contentText = contentText;
    this.waitText = waitText;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoGotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoGotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is done separately, so attachToParent
    // true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.dialog_no_got, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoGotBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_ai_logo;
      // findChildViewById returns the generic type the variable asks for; if the view with this id
      // is not an ImageView, the assignment throws ClassCastException rather than yielding null.
      ImageView aiLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (aiLogoImage == null) {
        break missingId;
      }

      id = R.id.tv_appeal;
      TextView appealText = ViewBindings.findChildViewById(rootView, id);
      if (appealText == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_wait;
      TextView waitText = ViewBindings.findChildViewById(rootView, id);
      if (waitText == null) {
        break missingId;
      }

      // view_line is bound as a plain View, so any view type with that id passes; only its
      // presence is checked.
      id = R.id.view_line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root cast assumes a ConstraintLayout.
      return new DialogNoGotBinding((ConstraintLayout) rootView, aiLogoImage, appealText,
          contentText, waitText, lineView);
    }
    // For example, if tv_wait is absent, the id is left at R.id.tv_wait and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
