/*
 * Wraps the activity_udesk_webpage layout: a LinearLayout root that doubles as the container
 * field, a ConstraintLayout menu and two TextViews. It follows the same inflate-then-bind path as
 * the order info variant but has no complaint view and no separator. bind checks the three
 * children in order and throws on the first missing one, naming it, so a returned binding never
 * holds a null view.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ActivityUdeskWebpageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ConstraintLayout menuLayout;

  @NonNull
  public final TextView chatMessageCount;

  @NonNull
  public final TextView onlineContact;

  private ActivityUdeskWebpageBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout container, @NonNull ConstraintLayout menuLayout,
      @NonNull TextView chatMessageCount, @NonNull TextView onlineContact) {
    this.root = root;
    this.container = container;
    this.menuLayout = menuLayout;
    this.chatMessageCount = chatMessageCount;
    this.onlineContact = onlineContact;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityUdeskWebpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUdeskWebpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; when attachToParent is true the parent must be non-null
    // for addView below.
    View root = inflater.inflate(R.layout.activity_udesk_webpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUdeskWebpageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // A break leaves this block with id set to the view that was not found; falling through means
    // every lookup succeeded.
    missingId: {
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.rl_menu;
      ConstraintLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.tv_chat_message_count;
      TextView chatMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageCount == null) {
        break missingId;
      }

      // Last of the three checks, after rl_menu and tv_chat_message_count.
      id = R.id.tv_online_contact;
      TextView onlineContact = ViewBindings.findChildViewById(rootView, id);
      if (onlineContact == null) {
        break missingId;
      }

      return new ActivityUdeskWebpageBinding((LinearLayout) rootView, container, menuLayout,
          chatMessageCount, onlineContact);
    }
    // The resource name of the failed id goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
