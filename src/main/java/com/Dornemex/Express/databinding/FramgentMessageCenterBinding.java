/*
 * Gives typed access to the views of the framgent_message_center layout, whose root is a
 * LoadingLayout. Either inflate overload inflates that layout and passes the tree to bind, and
 * bind can also wrap a tree inflated elsewhere. bind fills every field or throws, so a returned
 * binding never holds a null view.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public final class FramgentMessageCenterBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind stores the same object again as loadingLayout.
   */
  @NonNull
  private final LoadingLayout rootView;

  /**
   * A ViewStub removes itself from its parent once inflated, so after that this field points at a
   * detached stub.
   */
  @NonNull
  public final ViewStub pushMessageHeaderStub;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FramgentMessageCenterBinding(@NonNull LoadingLayout rootView,
      @NonNull ViewStub pushMessageHeaderStub, @NonNull LoadingLayout loadingLayout,
      @NonNull RelativeLayout rootContainer, @NonNull RecyclerView messageList,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.pushMessageHeaderStub = pushMessageHeaderStub;
    this.loadingLayout = loadingLayout;
    this.rootContainer = rootContainer;
    this.messageList = messageList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FramgentMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FramgentMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so the returned root is the layout itself
    // and not the parent; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.framgent_message_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FramgentMessageCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_push_message_header;
      ViewStub pushMessageHeaderStub = ViewBindings.findChildViewById(rootView, id);
      if (pushMessageHeaderStub == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LoadingLayout throws
      // ClassCastException here, but only after the stub lookup has passed.
      LoadingLayout loadingLayout = (LoadingLayout) rootView;

      id = R.id.rl_root;
      RelativeLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FramgentMessageCenterBinding((LoadingLayout) rootView, pushMessageHeaderStub,
          loadingLayout, rootContainer, messageList, refreshLayout);
    }
    // Example: if rv_list is absent, id still holds R.id.rv_list, and the message ends in
    // id/rv_list even though rl_root was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
