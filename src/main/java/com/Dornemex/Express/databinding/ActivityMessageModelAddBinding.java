/*
 * Wraps an inflated message-model screen layout and exposes its fourteen named child views as
 * typed, non-null fields. Callers get an instance either from inflate, which inflates the layout
 * and then hands the root to bind, or from bind directly on a view they already hold. bind looks
 * each view up by id in a fixed order and builds the binding only if every lookup succeeds.
 * Otherwise it throws a NullPointerException that names the first id it couldn't find. After
 * construction the binding holds only these view references, with no state of its own.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ActivityMessageModelAddBinding implements ViewBinding {
  /**
   * Root of the hierarchy, reached only through getRoot. bind casts the view it receives to
   * LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set once in the constructor from a lookup in bind, so none can be null on
   * a built binding.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView btnHelp;

  @NonNull
  public final TextView btnTips;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final LinearLayout layoutMessage;

  @NonNull
  public final LinearLayout layoutShare;

  @NonNull
  public final LinearLayout layoutShared;

  @NonNull
  public final CheckBox rbCheck;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvShareOther;

  @NonNull
  public final TextView tvShareToOther;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind, after all its view lookups have succeeded.
   */
  private ActivityMessageModelAddBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnConfirm, @NonNull ImageView btnHelp, @NonNull TextView btnTips,
      @NonNull EditText etMessage, @NonNull RelativeLayout header, @NonNull LinearLayout layoutMessage,
      @NonNull LinearLayout layoutShare, @NonNull LinearLayout layoutShared, @NonNull CheckBox rbCheck,
      @NonNull TextView tvNum, @NonNull TextView tvShareOther, @NonNull TextView tvShareToOther,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.btnHelp = btnHelp;
    this.btnTips = btnTips;
    this.etMessage = etMessage;
    this.header = header;
    this.layoutMessage = layoutMessage;
    this.layoutShare = layoutShare;
    this.layoutShared = layoutShared;
    this.rbCheck = rbCheck;
    this.tvNum = tvNum;
    this.tvShareOther = tvShareOther;
    this.tvShareToOther = tvShareToOther;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageModelAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root's layout attributes are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageModelAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent.
    // A given parent only supplies layout params, and attaching happens below through addView.
    View root = inflater.inflate(R.layout.activity_message_model_add, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageModelAddBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the id whose
    // lookup failed.
    int id;
    // Lookups run in this order and the first missing view breaks out of the block. For example,
    // if btn_help is absent, id equals R.id.btn_help and the later lookups never run.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_help;
      ImageView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btn_tips;
      TextView btnTips = ViewBindings.findChildViewById(rootView, id);
      if (btnTips == null) {
        break missingId;
      }

      id = R.id.et_message;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.layout_message;
      LinearLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.layout_share;
      LinearLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.layout_shared;
      LinearLayout layoutShared = ViewBindings.findChildViewById(rootView, id);
      if (layoutShared == null) {
        break missingId;
      }

      id = R.id.rb_check;
      CheckBox rbCheck = ViewBindings.findChildViewById(rootView, id);
      if (rbCheck == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_share_other;
      TextView tvShareOther = ViewBindings.findChildViewById(rootView, id);
      if (tvShareOther == null) {
        break missingId;
      }

      id = R.id.tv_share_to_other;
      TextView tvShareToOther = ViewBindings.findChildViewById(rootView, id);
      if (tvShareToOther == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityMessageModelAddBinding((LinearLayout) rootView, btnBack, btnConfirm,
          btnHelp, btnTips, etMessage, header, layoutMessage, layoutShare, layoutShared, rbCheck,
          tvNum, tvShareOther, tvShareToOther, tvTitle);
    }
    // Turns the failing numeric id into its resource name in package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
