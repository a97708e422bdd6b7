/*
 * Binds the title bar layout by finding its back button, title text and four view stubs under a
 * root view, then holds them as typed fields. The layout's views are inflated straight into a
 * caller-supplied parent, so that parent itself becomes the binding's root. bind checks the views
 * in a fixed order and stops at the first one missing, throwing an exception that names its
 * resource.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ActivityTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewStub leftTextStub;

  @NonNull
  public final ViewStub rightImageStub;

  @NonNull
  public final ViewStub rightTextStub;

  @NonNull
  public final ViewStub secondRightImageStub;

  private ActivityTitleBinding(@NonNull View rootView, @NonNull ImageButton backButton,
      @NonNull TextView titleText, @NonNull ViewStub leftTextStub,
      @NonNull ViewStub rightImageStub, @NonNull ViewStub rightTextStub,
      @NonNull ViewStub secondRightImageStub) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.leftTextStub = leftTextStub;
    this.rightImageStub = rightImageStub;
    this.rightTextStub = rightTextStub;
    this.secondRightImageStub = secondRightImageStub;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the inflated views are attached into it and it is then passed
    // to bind as the root to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null root makes the inflater attach the views to the parent, so the returned
    // view is not needed and the parent is bound instead.
    inflater.inflate(R.layout.activity_title, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup assigns id before searching, so a break leaves id holding the view that was not
    // found, which the code after the block turns into a name.
    missingId: {
      id = R.id.activity_title_back;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.activity_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vb_activity_title_left_text;
      ViewStub leftTextStub = ViewBindings.findChildViewById(rootView, id);
      if (leftTextStub == null) {
        break missingId;
      }

      id = R.id.vb_activity_title_right_image;
      ViewStub rightImageStub = ViewBindings.findChildViewById(rootView, id);
      if (rightImageStub == null) {
        break missingId;
      }

      id = R.id.vb_activity_title_right_text;
      ViewStub rightTextStub = ViewBindings.findChildViewById(rootView, id);
      if (rightTextStub == null) {
        break missingId;
      }

      id = R.id.vb_activity_title_second_right_image;
      ViewStub secondRightImageStub = ViewBindings.findChildViewById(rootView, id);
      if (secondRightImageStub == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view.
      return new ActivityTitleBinding(rootView, backButton, titleText, leftTextStub, rightImageStub,
          rightTextStub, secondRightImageStub);
    }
    // getResourceName gives the full "package:id/name" form of the id, so the message names the
    // exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
