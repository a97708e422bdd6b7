/*
 * Gives typed access to the views of activity_clipboard_montior_result: a list, the title, OK and
 * cancel texts, a bottom bar and a blue divider. The root LinearLayout is also exposed as
 * contentLayout. inflate creates the tree and passes its root to bind, which checks six children
 * by id in a fixed order and throws on the first one missing. A successful bind holds every view
 * in a final field.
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

public final class ActivityClipboardMontiorResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final ListView lvMontiorResult;

  /**
   * Not a looked-up child: bind assigns the root itself here, so this field is the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMonitorTitle;

  @NonNull
  public final View viewDividerBlue;

  private ActivityClipboardMontiorResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnOk, @NonNull LinearLayout layoutBottom,
      @NonNull ListView lvMontiorResult, @NonNull LinearLayout contentLayout,
      @NonNull TextView tvCancel, @NonNull TextView tvMonitorTitle, @NonNull View viewDividerBlue) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.layoutBottom = layoutBottom;
    this.lvMontiorResult = lvMontiorResult;
    this.contentLayout = contentLayout;
    this.tvCancel = tvCancel;
    this.tvMonitorTitle = tvMonitorTitle;
    this.viewDividerBlue = viewDividerBlue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClipboardMontiorResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the root has no container-derived layout params.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. addView happens before bind validates
   * children, so a bind failure leaves the root attached.
   */
  @NonNull
  public static ActivityClipboardMontiorResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_clipboard_montior_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClipboardMontiorResultBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // id keeps the last id tried, so a break reports the first missing view. For example, if
    // tv_monitor_title is absent, the message names it and view_divider_blue is never looked up.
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

      // The root stands in for content_layout without a lookup or check; a root of another type
      // throws ClassCastException here.
      LinearLayout contentLayout = (LinearLayout) rootView;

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

      // The root appears twice in the call, once as rootView and once as contentLayout.
      return new ActivityClipboardMontiorResultBinding((LinearLayout) rootView, btnOk,
          layoutBottom, lvMontiorResult, contentLayout, tvCancel, tvMonitorTitle, viewDividerBlue);
    }
    // getResourceName turns the failing integer id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
