/*
 * Binds the fragment_group_sending_message layout, a LinearLayout root holding a single
 * SwipeZrcListView, to typed fields. Both inflate overloads end in bind, which looks up that one
 * child and throws a NullPointerException naming its id if it is absent.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.zrclistview.SwipeZrcListView;

public final class FragmentGroupSendingMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeZrcListView lvMessagesHistory;

  private FragmentGroupSendingMessageBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeZrcListView lvMessagesHistory) {
    this.rootView = rootView;
    this.lvMessagesHistory = lvMessagesHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupSendingMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupSendingMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. parent must be
    // non-null when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_group_sending_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupSendingMessageBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.lv_messages_history;
      SwipeZrcListView lvMessagesHistory = ViewBindings.findChildViewById(rootView, id);
      if (lvMessagesHistory == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if bind is handed a view of
      // another type.
      return new FragmentGroupSendingMessageBinding((LinearLayout) rootView, lvMessagesHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
