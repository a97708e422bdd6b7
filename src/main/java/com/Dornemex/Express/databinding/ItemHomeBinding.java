/*
 * Gives typed references to the views of the item_home layout, whose root must be an
 * EasySwipeMenuLayout. Callers either use an inflate overload, which builds the view tree and
 * hands it to bind, or pass an already inflated root straight to bind. bind looks up each required
 * child by id in a fixed order and gives up at the first one absent, so an instance is only
 * created once every field can be filled. The object then holds the root and eighteen public view
 * references, one of them the root itself, and keeps no other state.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.EasySwipeMenuLayout;

/**
 * After bind succeeds every field is final and non-null, so callers can read the views without
 * null checks for as long as they hold this object.
 */
public final class ItemHomeBinding implements ViewBinding {
  @NonNull
  private final EasySwipeMenuLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  /**
   * Not a separate child view: bind fills it by casting the root, so changes made through
   * swipeLayout affect the whole row.
   */
  @NonNull
  public final EasySwipeMenuLayout swipeLayout;

  @NonNull
  public final ImageView expSourceIcon;

  @NonNull
  public final ImageView menuMoreIcon;

  @NonNull
  public final ImageView newUpdateIcon;

  @NonNull
  public final ImageView remarkIcon;

  @NonNull
  public final ImageView kdLogo;

  /**
   * Bound from the layout id R.id.right; the field name differs from the id.
   */
  @NonNull
  public final ConstraintLayout rightPanel;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView comNumText;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final TextView showRemarkText;

  @NonNull
  public final TextView trackContentText;

  @NonNull
  public final TextView zhidingText;

  @NonNull
  public final View headLine;

  @NonNull
  public final ImageView specialLine;

  /**
   * Private, so bind is the only way to get an instance, and it passes views only after all of its
   * lookups have succeeded.
   */
  private ItemHomeBinding(@NonNull EasySwipeMenuLayout rootView, @NonNull ConstraintLayout content,
      @NonNull EasySwipeMenuLayout swipeLayout, @NonNull ImageView expSourceIcon,
      @NonNull ImageView menuMoreIcon, @NonNull ImageView newUpdateIcon,
      @NonNull ImageView remarkIcon, @NonNull ImageView kdLogo, @NonNull ConstraintLayout rightPanel,
      @NonNull TextView timeText, @NonNull TextView comNumText, @NonNull TextView deleteText,
      @NonNull TextView remarkText, @NonNull TextView shareText, @NonNull TextView showRemarkText,
      @NonNull TextView trackContentText, @NonNull TextView zhidingText, @NonNull View headLine,
      @NonNull ImageView specialLine) {
    this.rootView = rootView;
    this.content = content;
    this.swipeLayout = swipeLayout;
    this.expSourceIcon = expSourceIcon;
    this.menuMoreIcon = menuMoreIcon;
    this.newUpdateIcon = newUpdateIcon;
    this.remarkIcon = remarkIcon;
    this.kdLogo = kdLogo;
    this.rightPanel = rightPanel;
    this.timeText = timeText;
    this.comNumText = comNumText;
    this.deleteText = deleteText;
    this.remarkText = remarkText;
    this.shareText = shareText;
    this.showRemarkText = showRemarkText;
    this.trackContentText = trackContentText;
    this.zhidingText = zhidingText;
    this.headLine = headLine;
    this.specialLine = specialLine;
  }

  /**
   * The return type is narrowed to EasySwipeMenuLayout, so callers can use the swipe layout's own
   * methods without casting.
   */
  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the layout_* attributes on the root element, so use
    // the three-argument form when the row will sit inside a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are resolved against it; attaching
    // is left to the next step so that bind always receives the inflated root itself rather than
    // the parent.
    View root = inflater.inflate(R.layout.item_home, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break out of this block skips the return and falls through to the error path, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.content;
      // content is checked before the root is cast, so a root missing this child fails with the
      // missing-view message even if it is also of the wrong type.
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not an EasySwipeMenuLayout.
      EasySwipeMenuLayout swipeLayout = (EasySwipeMenuLayout) rootView;

      id = R.id.iv_exp_source;
      ImageView expSourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (expSourceIcon == null) {
        break missingId;
      }

      id = R.id.iv_menu_more;
      ImageView menuMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuMoreIcon == null) {
        break missingId;
      }

      id = R.id.iv_new_update;
      ImageView newUpdateIcon = ViewBindings.findChildViewById(rootView, id);
      if (newUpdateIcon == null) {
        break missingId;
      }

      id = R.id.iv_remark;
      ImageView remarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (remarkIcon == null) {
        break missingId;
      }

      id = R.id.kd_logo;
      ImageView kdLogo = ViewBindings.findChildViewById(rootView, id);
      if (kdLogo == null) {
        break missingId;
      }

      id = R.id.right;
      ConstraintLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_com_num;
      TextView comNumText = ViewBindings.findChildViewById(rootView, id);
      if (comNumText == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.tv_show_remark;
      TextView showRemarkText = ViewBindings.findChildViewById(rootView, id);
      if (showRemarkText == null) {
        break missingId;
      }

      id = R.id.tv_track_content;
      TextView trackContentText = ViewBindings.findChildViewById(rootView, id);
      if (trackContentText == null) {
        break missingId;
      }

      id = R.id.tv_zhiding;
      TextView zhidingText = ViewBindings.findChildViewById(rootView, id);
      if (zhidingText == null) {
        break missingId;
      }

      id = R.id.view_head_line;
      // Typed only as View, so no particular widget class is required for this id.
      View headLine = ViewBindings.findChildViewById(rootView, id);
      if (headLine == null) {
        break missingId;
      }

      id = R.id.view_special_line;
      // The declared type must match the view class in the layout; findChildViewById returns a
      // generic type, so a mismatch shows up as a ClassCastException on this assignment rather
      // than a null.
      ImageView specialLine = ViewBindings.findChildViewById(rootView, id);
      if (specialLine == null) {
        break missingId;
      }

      // The root is cast again here and supplied both as rootView and as swipeLayout.
      return new ItemHomeBinding((EasySwipeMenuLayout) rootView, content, swipeLayout,
          expSourceIcon, menuMoreIcon, newUpdateIcon, remarkIcon, kdLogo, rightPanel, timeText,
          comNumText, deleteText, remarkText, shareText, showRemarkText, trackContentText,
          zhidingText, headLine, specialLine);
    }
    // For example, if every view up to kd_logo is found but kd_logo is not, id holds R.id.kd_logo
    // and the message ends with the full resource name in the form package:id/kd_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
