/*
 * Wraps the city_send_top_warning layout: a ConstraintLayout with a warning icon and a content
 * text. inflate builds the view tree and hands it to bind, which finds both children by ID and
 * stores them in final fields. If either is missing, bind throws a NullPointerException naming it,
 * so a returned binding always has both views.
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

public final class CitySendTopWarningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView warningIcon;

  @NonNull
  public final TextView content;

  private CitySendTopWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView warningIcon, @NonNull TextView content) {
    this.rootView = rootView;
    this.warningIcon = warningIcon;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CitySendTopWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CitySendTopWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent influences only the layout parameters. Adding to it happens below when requested,
    // and a null parent with attachToParent true leaves no parent to add to.
    View root = inflater.inflate(R.layout.city_send_top_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitySendTopWarningBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message if it is missing.
    int id;
    // The icon is searched before the content text, and the block is left at the first one not
    // found, so id names that view.
    missingId: {
      id = R.id.iv_warning_tips;
      ImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Reached only when both views were found. The cast requires the layout root to be a
      // ConstraintLayout.
      return new CitySendTopWarningBinding((ConstraintLayout) rootView, warningIcon, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
