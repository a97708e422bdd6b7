/*
 * Binds the fragment_notice layout: a RelativeLayout root with a RecyclerView of sent messages and
 * an included header block. bind finds the RecyclerView directly and finds the header as a plain
 * View. It then hands the header to ListMessageFooterBinding.bind, so the header's own children
 * are reached through a nested binding object.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class FragmentNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RecyclerView sendMessageList;

  /**
   * A nested binding rather than a view, built from the view whose id is rl_list_message_header.
   */
  @NonNull
  public final ListMessageFooterBinding header;

  private FragmentNoticeBinding(@NonNull RelativeLayout root,
      @NonNull RecyclerView sendMessageList, @NonNull ListMessageFooterBinding header) {
    this.root = root;
    this.sendMessageList = sendMessageList;
    this.header = header;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoticeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by name.
    int id;
    missingId: {
      id = R.id.list_send_message;
      RecyclerView sendMessageList = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageList == null) {
        break missingId;
      }

      id = R.id.rl_list_message_header;
      // A null here breaks out with id set to R.id.rl_list_message_header, so the message names
      // the header view itself.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs only after the header view was found; any exception from this nested call propagates
      // directly instead of through the missing-view message below.
      ListMessageFooterBinding binding_header = ListMessageFooterBinding.bind(header);

      // Casts the root to RelativeLayout, throwing ClassCastException for any other type.
      return new FragmentNoticeBinding((RelativeLayout) rootView, sendMessageList, binding_header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
