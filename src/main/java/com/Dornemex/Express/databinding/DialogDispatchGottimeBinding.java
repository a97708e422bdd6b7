/*
 * Wraps the dialog_dispatch_gottime layout: a LinearLayout root holding two RecyclerViews, a
 * ProgressBar, an inner LinearLayout, two QMUI round buttons and three text views. Either inflate
 * method builds the tree and passes it to bind, which resolves the nine children by id in a fixed
 * order. The object is built only when every lookup succeeds; otherwise bind throws, naming the
 * first missing id. The fields are final and set only through the private constructor.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * 选择预约取件时间
 */
public final class DialogDispatchGottimeBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * dayPv and hourPv are RecyclerViews; the views at day_pv and hour_pv must be RecyclerView or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView dayPv;

  @NonNull
  public final RecyclerView hourPv;

  /**
   * Bound to the layout id pb, not to an id matching the field name.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Bound to the layout id timePicker1 and typed as LinearLayout.
   */
  @NonNull
  public final LinearLayout timePickerLayout;

  /**
   * Typed as QMUIRoundButton despite the tv prefix, as is tvNotToday below.
   */
  @NonNull
  public final QMUIRoundButton tvBestTime;

  @NonNull
  public final TextView tvCommentDone;

  @NonNull
  public final TextView tvCommentTitle;

  @NonNull
  public final TextView tvDialogTips;

  @NonNull
  public final QMUIRoundButton tvNotToday;

  /**
   * Called only from bind, with the nine children in field order after each has passed its null
   * check.
   */
  private DialogDispatchGottimeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dayPv, @NonNull RecyclerView hourPv, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout timePickerLayout, @NonNull QMUIRoundButton tvBestTime,
      @NonNull TextView tvCommentDone, @NonNull TextView tvCommentTitle,
      @NonNull TextView tvDialogTips, @NonNull QMUIRoundButton tvNotToday) {
    this.rootView = rootView;
    this.dayPv = dayPv;
    this.hourPv = hourPv;
    this.progressBar = progressBar;
    this.timePickerLayout = timePickerLayout;
    this.tvBestTime = tvBestTime;
    this.tvCommentDone = tvCommentDone;
    this.tvCommentTitle = tvCommentTitle;
    this.tvDialogTips = tvDialogTips;
    this.tvNotToday = tvNotToday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; the caller places getRoot() itself.
   */
  @NonNull
  public static DialogDispatchGottimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDispatchGottimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is this layout's LinearLayout root, which
    // bind casts; the parent only contributes layout params.
    View root = inflater.inflate(R.layout.dialog_dispatch_gottime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nine lookups run in field order, from day_pv through tv_not_today; the first null one ends the
   * search.
   */
  @NonNull
  public static DialogDispatchGottimeBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up so the error path reports that exact view.
    int id;
    missingId: {
      id = R.id.day_pv;
      RecyclerView dayPv = ViewBindings.findChildViewById(rootView, id);
      if (dayPv == null) {
        break missingId;
      }

      id = R.id.hour_pv;
      RecyclerView hourPv = ViewBindings.findChildViewById(rootView, id);
      if (hourPv == null) {
        break missingId;
      }

      // Because the id here is pb, a missing progress bar is reported as id/pb, not as
      // progressBar.
      id = R.id.pb;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Likewise reported as id/timePicker1 if absent.
      id = R.id.timePicker1;
      LinearLayout timePickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (timePickerLayout == null) {
        break missingId;
      }

      id = R.id.tv_best_time;
      QMUIRoundButton tvBestTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBestTime == null) {
        break missingId;
      }

      id = R.id.tv_comment_done;
      TextView tvCommentDone = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentDone == null) {
        break missingId;
      }

      id = R.id.tv_comment_title;
      TextView tvCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_tips;
      TextView tvDialogTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTips == null) {
        break missingId;
      }

      id = R.id.tv_not_today;
      QMUIRoundButton tvNotToday = ViewBindings.findChildViewById(rootView, id);
      if (tvNotToday == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is the LinearLayout at the top of this
      // layout.
      return new DialogDispatchGottimeBinding((LinearLayout) rootView, dayPv, hourPv, progressBar,
          timePickerLayout, tvBestTime, tvCommentDone, tvCommentTitle, tvDialogTips, tvNotToday);
    }
    // Reached only by a break; getResourceName turns the numeric id into its full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
