/*
 * Gives typed access to the views of the layout activity_clipboard_montior_address_result. These
 * are the OK, cancel and save-to-address-book texts, a close button, the title, address-content
 * and parse-detail texts, a bottom bar and a blue divider. inflate builds the view tree and passes
 * its root to bind. bind looks up each child by id in a fixed order and throws on the first one it
 * cannot find, so a binding it returns holds no null field. Callers use getRoot as the screen's
 * content and the public final fields to fill text and attach listeners.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ActivityClipboardMontiorAddressResultBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value getRoot returns; its runtime type must be LinearLayout
   * because bind casts it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final ImageButton ivCloseDialog;

  @NonNull
  public final LinearLayout layoutBottom;

  /**
   * Not a looked-up child: bind assigns the root itself here, so this field and rootView are the
   * same object.
   */
  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final TextView tvAddressContent;

  @NonNull
  public final TextView tvAddressParseDetail;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMonitorTitle;

  @NonNull
  public final TextView tvSaveToAddressBook;

  @NonNull
  public final View viewDividerBlue;

  private ActivityClipboardMontiorAddressResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnOk, @NonNull ImageButton ivCloseDialog,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout dialogLayout,
      @NonNull TextView tvAddressContent, @NonNull TextView tvAddressParseDetail,
      @NonNull TextView tvCancel, @NonNull TextView tvMonitorTitle,
      @NonNull TextView tvSaveToAddressBook, @NonNull View viewDividerBlue) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivCloseDialog = ivCloseDialog;
    this.layoutBottom = layoutBottom;
    this.dialogLayout = dialogLayout;
    this.tvAddressContent = tvAddressContent;
    this.tvAddressParseDetail = tvAddressParseDetail;
    this.tvCancel = tvCancel;
    this.tvMonitorTitle = tvMonitorTitle;
    this.tvSaveToAddressBook = tvSaveToAddressBook;
    this.viewDividerBlue = viewDividerBlue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static ActivityClipboardMontiorAddressResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater lets it build the root's layout params even though attaching is
   * left to addView below. attachToParent true needs a non-null parent. addView runs before bind
   * checks the children, so if bind throws, the root is already in parent.
   */
  @NonNull
  public static ActivityClipboardMontiorAddressResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_clipboard_montior_address_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree with this layout's ids; every lookup searches inside
   * rootView, and the order of the lookups decides which missing view is reported.
   */
  @NonNull
  public static ActivityClipboardMontiorAddressResultBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // id is overwritten before each lookup, so after a break it still holds the id that failed.
    // For example, if tv_cancel is absent, the five views before it were found, the later three
    // are never checked, and the message names tv_cancel.
    missingId: {
      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      ImageButton ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      // The root stands in for dialog_layout, so this view gets no lookup and no missing-id check.
      // A root that is not a LinearLayout throws ClassCastException here instead of the
      // missing-view error.
      LinearLayout dialogLayout = (LinearLayout) rootView;

      id = R.id.tv_address_content;
      TextView tvAddressContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressContent == null) {
        break missingId;
      }

      id = R.id.tv_address_parse_detail;
      TextView tvAddressParseDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressParseDetail == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_monitor_title;
      TextView tvMonitorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMonitorTitle == null) {
        break missingId;
      }

      id = R.id.tv_save_2_address_book;
      TextView tvSaveToAddressBook = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveToAddressBook == null) {
        break missingId;
      }

      id = R.id.view_divider_blue;
      View viewDividerBlue = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerBlue == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views. The same root object is passed as both
      // rootView and dialogLayout.
      return new ActivityClipboardMontiorAddressResultBinding((LinearLayout) rootView, btnOk,
          ivCloseDialog, layoutBottom, dialogLayout, tvAddressContent, tvAddressParseDetail,
          tvCancel, tvMonitorTitle, tvSaveToAddressBook, viewDividerBlue);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
