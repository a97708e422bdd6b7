/*
 * Gives typed access to the views of activity_clipboard_montior_result1: a list, the title, OK and
 * cancel texts, a bottom bar, an inner relayout_dialog container and a blue divider. inflate
 * creates the tree and hands its root to bind. bind resolves all seven children by id in a fixed
 * order and throws on the first one absent. On success the views are exposed as final fields, with
 * the root reachable only through getRoot.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ActivityClipboardMontiorResult1Binding implements ViewBinding {
  /**
   * The inflated root; bind casts it to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final ListView lvMontiorResult;

  /**
   * Found by lookup as a view inside the root, not taken from the root itself, so relayout_dialog
   * must exist below the top element.
   */
  @NonNull
  public final LinearLayout relayoutDialog;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMonitorTitle;

  @NonNull
  public final View viewDividerBlue;

  private ActivityClipboardMontiorResult1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView btnOk, @NonNull LinearLayout layoutBottom,
      @NonNull ListView lvMontiorResult, @NonNull LinearLayout relayoutDialog,
      @NonNull TextView tvCancel, @NonNull TextView tvMonitorTitle, @NonNull View viewDividerBlue) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.layoutBottom = layoutBottom;
    this.lvMontiorResult = lvMontiorResult;
    this.relayoutDialog = relayoutDialog;
    this.tvCancel = tvCancel;
    this.tvMonitorTitle = tvMonitorTitle;
    this.viewDividerBlue = viewDividerBlue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attach; the caller decides where the root goes.
   */
  @NonNull
  public static ActivityClipboardMontiorResult1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. Passing
   * parent to the inflater still lets it create suitable layout params for the root. The root is
   * attached before bind runs, so a bind failure leaves it attached.
   */
  @NonNull
  public static ActivityClipboardMontiorResult1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_clipboard_montior_result1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClipboardMontiorResult1Binding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // On a break, id holds the view that was not found and the lookups after it are skipped. For
    // example, if lv_montior_result is absent, btn_ok and layout_bottom were already found and the
    // message reports lv_montior_result.
    missingId: {
      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.lv_montior_result;
      ListView lvMontiorResult = ViewBindings.findChildViewById(rootView, id);
      if (lvMontiorResult == null) {
        break missingId;
      }

      id = R.id.relayout_dialog;
      LinearLayout relayoutDialog = ViewBindings.findChildViewById(rootView, id);
      if (relayoutDialog == null) {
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

      id = R.id.view_divider_blue;
      View viewDividerBlue = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerBlue == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityClipboardMontiorResult1Binding((LinearLayout) rootView, btnOk, layoutBottom,
          lvMontiorResult, relayoutDialog, tvCancel, tvMonitorTitle, viewDividerBlue);
    }
    // Resolves the failing numeric id to its resource name so the exception text identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
