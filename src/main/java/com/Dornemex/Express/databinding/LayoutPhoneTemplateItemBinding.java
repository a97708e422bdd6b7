/*
 * Binds the phone template list item, a LinearLayout root, to its drag handle, content area,
 * delete and edit buttons, divider, check-result area, operation menu and four text views. As with
 * the other bindings, both inflate overloads funnel into bind. bind checks each child id in order
 * and throws naming the first one missing. One field, container, is the root itself rather than a
 * looked-up descendant.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class LayoutPhoneTemplateItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final LinearLayout content;

  /**
   * Refers to the same object as rootView, but is public, so callers can reach the root through
   * this field or through getRoot.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnEt;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout layoutCheckResult;

  @NonNull
  public final LinearLayout operationMenu;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMessageConsume;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind after each looked-up view has been found non-null.
   */
  private LayoutPhoneTemplateItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dragHandle, @NonNull LinearLayout content,
      @NonNull LinearLayout container, @NonNull TextView btnDelete, @NonNull TextView btnEt,
      @NonNull View divider, @NonNull LinearLayout layoutCheckResult,
      @NonNull LinearLayout operationMenu, @NonNull TextView tvCheck, @NonNull TextView tvContent,
      @NonNull TextView tvMessageConsume, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.content = content;
    this.container = container;
    this.btnDelete = btnDelete;
    this.btnEt = btnEt;
    this.divider = divider;
    this.layoutCheckResult = layoutCheckResult;
    this.operationMenu = operationMenu;
    this.tvCheck = tvCheck;
    this.tvContent = tvContent;
    this.tvMessageConsume = tvMessageConsume;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhoneTemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhoneTemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root and bind receives it.
    // When attachToParent is true, the addView below attaches it and needs parent non-null.
    View root = inflater.inflate(R.layout.layout_phone_template_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhoneTemplateItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup sets id before searching rootView's descendants, so a break leaves id naming
    // exactly the view that was absent.
    missingId: {
      id = R.id.drag_handle;
      ImageView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The container is the root itself, so it is taken by cast instead of a lookup and cannot be
      // missing. A root that is not a LinearLayout throws ClassCastException here, before the
      // remaining lookups run.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.phone_template_btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.phone_template_btn_et;
      TextView btnEt = ViewBindings.findChildViewById(rootView, id);
      if (btnEt == null) {
        break missingId;
      }

      id = R.id.phone_template_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.phone_template_layout_check_result;
      LinearLayout layoutCheckResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckResult == null) {
        break missingId;
      }

      id = R.id.phone_template_operation_menu;
      LinearLayout operationMenu = ViewBindings.findChildViewById(rootView, id);
      if (operationMenu == null) {
        break missingId;
      }

      id = R.id.phone_template_tv_check;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.phone_template_tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.phone_template_tv_mesage_consume;
      TextView tvMessageConsume = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageConsume == null) {
        break missingId;
      }

      id = R.id.phone_template_tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // By this point the earlier cast for container has already succeeded on the same object, so
      // this cast cannot fail.
      return new LayoutPhoneTemplateItemBinding((LinearLayout) rootView, dragHandle, content,
          container, btnDelete, btnEt, divider, layoutCheckResult, operationMenu, tvCheck,
          tvContent, tvMessageConsume, tvTitle);
    }
    // For example, if drag_handle and layout_content are found but phone_template_btn_delete is
    // not, the message ends in id/phone_template_btn_delete. The later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
