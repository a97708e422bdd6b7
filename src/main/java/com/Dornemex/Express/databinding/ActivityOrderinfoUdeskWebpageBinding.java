/*
 * Wraps the activity_orderinfo_udesk_webpage layout: a LinearLayout root, which is also the
 * container field, plus a ConstraintLayout menu, three TextViews and a separator. Inflation never
 * attaches through the inflater; the view is added to the parent by hand if requested and then
 * handed to bind. bind looks up each child in a fixed order and fails on the first one it cannot
 * find, naming it in the exception, so a returned binding always has all six views.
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

public final class ActivityOrderinfoUdeskWebpageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ConstraintLayout menuLayout;

  @NonNull
  public final TextView chatMessageCount;

  @NonNull
  public final TextView complaint;

  @NonNull
  public final TextView onlineContact;

  @NonNull
  public final View separator;

  private ActivityOrderinfoUdeskWebpageBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout container, @NonNull ConstraintLayout menuLayout,
      @NonNull TextView chatMessageCount, @NonNull TextView complaint,
      @NonNull TextView onlineContact, @NonNull View separator) {
    this.root = root;
    this.container = container;
    this.menuLayout = menuLayout;
    this.chatMessageCount = chatMessageCount;
    this.complaint = complaint;
    this.onlineContact = onlineContact;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityOrderinfoUdeskWebpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderinfoUdeskWebpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so a null parent with attachToParent true throws
    // at addView.
    View root = inflater.inflate(R.layout.activity_orderinfo_udesk_webpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderinfoUdeskWebpageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id,
    // which the code after the block turns into a resource name.
    missingId: {
      LinearLayout container = (LinearLayout) rootView;

      // Lookups run menu, message count, complaint, online contact, separator; if both the first
      // and the third are absent, only rl_menu is reported.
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

      id = R.id.tv_complaint;
      TextView complaint = ViewBindings.findChildViewById(rootView, id);
      if (complaint == null) {
        break missingId;
      }

      id = R.id.tv_online_contact;
      TextView onlineContact = ViewBindings.findChildViewById(rootView, id);
      if (onlineContact == null) {
        break missingId;
      }

      id = R.id.view_sep;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root is passed twice, once as root and
      // once as container.
      return new ActivityOrderinfoUdeskWebpageBinding((LinearLayout) rootView, container,
          menuLayout, chatMessageCount, complaint, onlineContact, separator);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view,
    // such as one ending in tv_complaint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
