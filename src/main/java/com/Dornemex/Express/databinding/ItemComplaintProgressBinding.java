/*
 * Binds the item_complaint_progress layout: a status image, two line views, and title, content and
 * time text, all under a ConstraintLayout root. inflate creates the tree and delegates to bind.
 * bind resolves the six children in order and builds the binding only when all exist.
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

public final class ItemComplaintProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An ImageView for the status icon; the binding sets no image, so the caller chooses what it
   * shows.
   */
  @NonNull
  public final ImageView imgStatus;

  /**
   * Declared as plain View, as is lineTop, so only base View operations such as setVisibility are
   * available without a cast.
   */
  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineTop;

  @NonNull
  public final TextView tvComplaintContent;

  @NonNull
  public final TextView tvComplaintTime;

  @NonNull
  public final TextView tvComplaintTitle;

  /**
   * Private, reached only from bind after all six lookups succeed, so each stored field is
   * non-null.
   */
  private ItemComplaintProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgStatus, @NonNull View lineBottom, @NonNull View lineTop,
      @NonNull TextView tvComplaintContent, @NonNull TextView tvComplaintTime,
      @NonNull TextView tvComplaintTitle) {
    this.rootView = rootView;
    this.imgStatus = imgStatus;
    this.lineBottom = lineBottom;
    this.lineTop = lineTop;
    this.tvComplaintContent = tvComplaintContent;
    this.tvComplaintTime = tvComplaintTime;
    this.tvComplaintTitle = tvComplaintTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComplaintProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComplaintProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the layout's root instead of parent; the explicit
    // addView below handles attaching when asked.
    View root = inflater.inflate(R.layout.item_complaint_progress, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComplaintProgressBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be named in the error.
    int id;
    // A null lookup breaks out with id still set, so the error below names the first missing view;
    // getting through all six means the binding can be built.
    missingId: {
      id = R.id.img_status;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.line_top;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.tv_complaint_content;
      TextView tvComplaintContent = ViewBindings.findChildViewById(rootView, id);
      if (tvComplaintContent == null) {
        break missingId;
      }

      id = R.id.tv_complaint_time;
      TextView tvComplaintTime = ViewBindings.findChildViewById(rootView, id);
      if (tvComplaintTime == null) {
        break missingId;
      }

      id = R.id.tv_complaint_title;
      TextView tvComplaintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvComplaintTitle == null) {
        break missingId;
      }

      // The cast requires the passed root to be a ConstraintLayout, or ClassCastException is
      // thrown.
      return new ItemComplaintProgressBinding((ConstraintLayout) rootView, imgStatus, lineBottom,
          lineTop, tvComplaintContent, tvComplaintTime, tvComplaintTitle);
    }
    // A missing child is reported when bind runs, so no caller gets a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
