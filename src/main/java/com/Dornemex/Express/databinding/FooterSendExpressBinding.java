/*
 * Binds the views of the send-express footer layout to typed fields. Both inflate overloads build
 * the tree from R.layout.footer_send_express and pass it to bind. bind collects seven children and
 * hands them, together with the root, to the private constructor. The root is a ConstraintLayout
 * and is stored twice: as rootView for getRoot and as the public contentLayout field.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class FooterSendExpressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout flKdBest;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvKdBestCenter;

  @NonNull
  public final TextView tvKdBestLabel;

  @NonNull
  public final TextView tvKdBestLeft;

  @NonNull
  public final TextView tvKdBestRight;

  @NonNull
  public final TextView tvLoginProhibitedItems;

  @NonNull
  public final View viewLoginProhibitedItems;

  /**
   * Private, so it is reached only from bind, after every lookup has returned non-null.
   */
  private FooterSendExpressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout flKdBest,
      @NonNull TextView tvHint, @NonNull TextView tvKdBestCenter, @NonNull TextView tvKdBestLabel,
      @NonNull TextView tvKdBestLeft, @NonNull TextView tvKdBestRight,
      @NonNull TextView tvLoginProhibitedItems, @NonNull View viewLoginProhibitedItems) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.flKdBest = flKdBest;
    this.tvHint = tvHint;
    this.tvKdBestCenter = tvKdBestCenter;
    this.tvKdBestLabel = tvKdBestLabel;
    this.tvKdBestLeft = tvKdBestLeft;
    this.tvKdBestRight = tvKdBestRight;
    this.tvLoginProhibitedItems = tvLoginProhibitedItems;
    this.viewLoginProhibitedItems = viewLoginProhibitedItems;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterSendExpressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller adds getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterSendExpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and any attachment happens through addView below, so bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.footer_send_express, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterSendExpressBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // contentLayout is the root itself, cast rather than looked up. A root that is not a
      // ConstraintLayout therefore throws ClassCastException before any child is searched, and no
      // missing-id message is produced for it.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.fl_kd_best;
      // Each lookup returns null when no view with that id sits below rootView, and the null
      // breaks out of the block with id naming that child.
      FrameLayout flKdBest = ViewBindings.findChildViewById(rootView, id);
      if (flKdBest == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_kd_best_center;
      TextView tvKdBestCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvKdBestCenter == null) {
        break missingId;
      }

      id = R.id.tv_kd_best_label;
      TextView tvKdBestLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvKdBestLabel == null) {
        break missingId;
      }

      id = R.id.tv_kd_best_left;
      TextView tvKdBestLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvKdBestLeft == null) {
        break missingId;
      }

      id = R.id.tv_kd_best_right;
      TextView tvKdBestRight = ViewBindings.findChildViewById(rootView, id);
      if (tvKdBestRight == null) {
        break missingId;
      }

      id = R.id.tv_login_prohibited_items;
      TextView tvLoginProhibitedItems = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginProhibitedItems == null) {
        break missingId;
      }

      id = R.id.view_login_prohibited_items;
      View viewLoginProhibitedItems = ViewBindings.findChildViewById(rootView, id);
      if (viewLoginProhibitedItems == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so contentLayout and getRoot() return the same
      // object.
      return new FooterSendExpressBinding((ConstraintLayout) rootView, contentLayout, flKdBest,
          tvHint, tvKdBestCenter, tvKdBestLabel, tvKdBestLeft, tvKdBestRight,
          tvLoginProhibitedItems, viewLoginProhibitedItems);
    }
    // This line is reached only by a break, so id holds the first child that was not found. For
    // example, if tv_hint is absent the message names tv_hint, and the later children are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
