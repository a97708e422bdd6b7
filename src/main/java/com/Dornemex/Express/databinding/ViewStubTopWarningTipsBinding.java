/*
 * Wraps view_stub_top_warning_tips: a ConstraintLayout root with a left label TextView and a
 * notice content TextView. inflate passes the inflated root to bind, which finds tv_left_label and
 * then tv_notice_content under it. It builds the binding only when both exist; a missing one ends
 * in a NullPointerException naming its resource.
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

public final class ViewStubTopWarningTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView leftLabel;

  @NonNull
  public final TextView noticeContent;

  private ViewStubTopWarningTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView leftLabel, @NonNull TextView noticeContent) {
    this.rootView = rootView;
    this.leftLabel = leftLabel;
    this.noticeContent = noticeContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubTopWarningTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubTopWarningTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false yields the layout's own root with params fitted
    // to parent. attachToParent true then adds it by hand and requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_stub_top_warning_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubTopWarningTipsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Only the first gap is reported. If tv_left_label is absent, the break leaves id at
    // R.id.tv_left_label, and tv_notice_content is not searched at all.
    missingId: {
      id = R.id.tv_left_label;
      TextView leftLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leftLabel == null) {
        break missingId;
      }

      id = R.id.tv_notice_content;
      TextView noticeContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noticeContent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a different root type throws
      // ClassCastException here instead of the missing-view error.
      return new ViewStubTopWarningTipsBinding((ConstraintLayout) rootView, leftLabel,
          noticeContent);
    }
    // getResourceName maps the id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
