/*
 * Binds the dialog_user_remark layout, whose root is a LinearLayout, to typed fields: an EditText,
 * a SupportMaxLineFlowLayout, close and clear icons, text views and a finish button. Both inflate
 * overloads build the tree and hand the root to bind, which checks eight child ids in order and
 * throws naming the first one missing. Unlike the other fields, rootLayout is not looked up by id;
 * it is the root itself.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.flowlayout.SupportMaxLineFlowLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

public final class DialogUserRemarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btFinish;

  /**
   * Same object as rootView and as the result of getRoot, so changes made through either reference
   * apply to one view.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final EditText etExtraThings;

  @NonNull
  public final SupportMaxLineFlowLayout flCommentItem;

  @NonNull
  public final ImageView ivClearText;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final QMUIRoundRelativeLayout rlRemarkContent;

  @NonNull
  public final TextView tvNumberText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout viewContainer;

  /**
   * Private so instances exist only after bind has resolved every view.
   */
  private DialogUserRemarkBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btFinish, @NonNull LinearLayout rootLayout,
      @NonNull EditText etExtraThings, @NonNull SupportMaxLineFlowLayout flCommentItem,
      @NonNull ImageView ivClearText, @NonNull ImageView ivCloseDialog,
      @NonNull QMUIRoundRelativeLayout rlRemarkContent, @NonNull TextView tvNumberText,
      @NonNull TextView tvTitle, @NonNull LinearLayout viewContainer) {
    this.rootView = rootView;
    this.btFinish = btFinish;
    this.rootLayout = rootLayout;
    this.etExtraThings = etExtraThings;
    this.flCommentItem = flCommentItem;
    this.ivClearText = ivClearText;
    this.ivCloseDialog = ivCloseDialog;
    this.rlRemarkContent = rlRemarkContent;
    this.tvNumberText = tvNumberText;
    this.tvTitle = tvTitle;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the addView below attaches only when asked, and parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.dialog_user_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserRemarkBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Any break leaves id set to the lookup that failed; the return inside the block is the only
    // way out without an exception.
    missingId: {
      id = R.id.bt_finish;
      QMUIRoundButton btFinish = ViewBindings.findChildViewById(rootView, id);
      if (btFinish == null) {
        break missingId;
      }

      // The root is cast here, after bt_finish has been found and before the other lookups, so a
      // root that is not a LinearLayout throws ClassCastException even when some later ids are
      // missing.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.et_extra_things;
      // findChildViewById searches below rootView, so ids on views nested inside other containers
      // of the layout are found too.
      EditText etExtraThings = ViewBindings.findChildViewById(rootView, id);
      if (etExtraThings == null) {
        break missingId;
      }

      id = R.id.fl_comment_item;
      SupportMaxLineFlowLayout flCommentItem = ViewBindings.findChildViewById(rootView, id);
      if (flCommentItem == null) {
        break missingId;
      }

      id = R.id.iv_clear_text;
      ImageView ivClearText = ViewBindings.findChildViewById(rootView, id);
      if (ivClearText == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.rl_remark_content;
      QMUIRoundRelativeLayout rlRemarkContent = ViewBindings.findChildViewById(rootView, id);
      if (rlRemarkContent == null) {
        break missingId;
      }

      id = R.id.tv_number_text;
      TextView tvNumberText = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_container;
      LinearLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; rootView and rootLayout are passed as the
      // same view.
      return new DialogUserRemarkBinding((LinearLayout) rootView, btFinish, rootLayout,
          etExtraThings, flCommentItem, ivClearText, ivCloseDialog, rlRemarkContent, tvNumberText,
          tvTitle, viewContainer);
    }
    // Converts the failed id into its resource name; only this path touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
