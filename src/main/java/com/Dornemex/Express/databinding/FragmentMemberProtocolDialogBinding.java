/*
 * Wraps the views of the member protocol dialog layout: the agree, content and title text views
 * plus the ConstraintLayout root. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up the three text views beneath the root and either returns a complete binding or
 * throws, naming the view whose lookup failed. Callers then reach the views through the public
 * final fields.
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

/**
 * FragmentMemberProtocolDialogBinding —— 对应 fragment_member_protocol_dialog.xml 布局，根节点为
 * ConstraintLayout。
 */
public final class FragmentMemberProtocolDialogBinding implements ViewBinding {

  /**
   * rootLayout —— 根节点
   */
  @NonNull private final ConstraintLayout rootLayout;

  /**
   * agreeText —— 同意按钮
   */
  @NonNull public final TextView agreeText;

  /**
   * contentText —— 协议正文
   */
  @NonNull public final TextView contentText;

  /**
   * titleText —— 协议标题
   */
  @NonNull public final TextView titleText;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private FragmentMemberProtocolDialogBinding(
    @NonNull ConstraintLayout rootLayout,
    @NonNull TextView agreeText,
    @NonNull TextView contentText,
    @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.agreeText = agreeText;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * 使用根视图绑定，由外部传入 View。
   */
  @NonNull
  public static FragmentMemberProtocolDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when the labeled block is left early, it still holds the ID
    // of the view whose lookup failed.
    int id;
    missingId:
    {

      id = R.id.tv_member_protocol_agree;
      TextView agreeText = ViewBindings.findChildViewById(rootView, id);
      if (agreeText == null) {
        // Leaves the block, skipping the return and landing on the exception below it.
        break missingId;
      }

      id = R.id.tv_member_protocol_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_member_protocol_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; the three text views are found
      // beneath it, not at the root.
      return new FragmentMemberProtocolDialogBinding((ConstraintLayout) rootView, agreeText,
          contentText, titleText);
    }
    // Example: if the agree view is found but the content view is not, id still holds
    // R.id.tv_member_protocol_content at the break, so the message names that entry's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * 使用 Inflater 创建 Binding 的快捷方式（无父容器、不 attach）。
   */
  @NonNull
  public static FragmentMemberProtocolDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * 标准 inflate 签名（3 参）。
   */
  @NonNull
  public static FragmentMemberProtocolDialogBinding inflate(
    @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use it for the root's layout parameters without
    // adding the view; attaching happens once, below, only when asked.
    View root = inflater.inflate(R.layout.fragment_member_protocol_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
