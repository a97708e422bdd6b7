/*
 * Binds the invite friend layout: a LinearLayout root with a content FrameLayout and two text
 * views. inflate creates R.layout.fragment_invite_friend and passes its root to bind. bind
 * requires all three children and otherwise throws with the missing ID's resource name.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class FragmentInviteFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView tvInviteRules;

  @NonNull
  public final TextView tvInviteWay;

  private FragmentInviteFriendBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull TextView tvInviteRules,
      @NonNull TextView tvInviteWay) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.tvInviteRules = tvInviteRules;
    this.tvInviteWay = tvInviteWay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the result is the layout root; attachToParent then
    // decides whether it is added to parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_invite_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteFriendBinding bind(@NonNull View rootView) {
    // Every child is required; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Checked first, so if content_frame and tv_invite_way are both missing, content_frame is
      // the one reported.
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.tv_invite_rules;
      TextView tvInviteRules = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteRules == null) {
        break missingId;
      }

      id = R.id.tv_invite_way;
      TextView tvInviteWay = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteWay == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null; the root must be a LinearLayout for
      // the cast.
      return new FragmentInviteFriendBinding((LinearLayout) rootView, contentFrame, tvInviteRules,
          tvInviteWay);
    }
    // The break leaves id at the ID that was not found, and getResourceName converts it for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
