/*
 * Inflates or wraps the item_invite_courier layout and holds its root ConstraintLayout plus the
 * tv_courier_invite text view, so callers avoid repeated lookups. Both inflate overloads finish in
 * bind, which looks the child up once and builds the immutable holder; bind can also wrap a view
 * inflated elsewhere.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ItemInviteCourierBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCourierInvite;

  private ItemInviteCourierBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCourierInvite) {
    this.rootView = rootView;
    this.tvCourierInvite = tvCourierInvite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteCourierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteCourierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater take layout params from
    // parent without adding the view; the add happens below only on request, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_invite_courier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteCourierBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup so that a break leaves it holding the id that was not found.
    missingId: {
      id = R.id.tv_courier_invite;
      TextView tvCourierInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvCourierInvite == null) {
        break missingId;
      }

      return new ItemInviteCourierBinding((ConstraintLayout) rootView, tvCourierInvite);
    }
    // getResourceName turns the int id back into a readable package:type/entry name for the
    // message, e.g. one ending in id/tv_courier_invite.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
