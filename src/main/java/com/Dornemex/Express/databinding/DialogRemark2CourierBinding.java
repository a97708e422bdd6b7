/*
 * Binds the dialog_remark_2_courier layout to public final fields: an edit text, two image views,
 * a relative layout, a recycler view and five text views, all under a LinearLayout root. The
 * inflate overloads create the tree and pass it to bind. bind looks up all ten children in a fixed
 * order, setting each id before its lookup, and throws a NullPointerException naming the first one
 * not found. Callers therefore get either a fully populated binding or no binding at all.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class DialogRemark2CourierBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etExtraThings;

  @NonNull
  public final ImageView ivClearText;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final RelativeLayout rlChooseWeightAndNum;

  /**
   * 标签集合列表
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView tvCommentDone;

  @NonNull
  public final TextView tvCommentTitle;

  /**
   * 数字
   */
  @NonNull
  public final TextView tvNumberText;

  /**
   * 显示的wegiht 和 number
   */
  @NonNull
  public final TextView tvWeightAndCount;

  /**
   * weight 和number的标题
   */
  @NonNull
  public final TextView tvWeightAndCountLabel;

  /**
   * Private, so every instance comes from bind after all ten views have been found; the arguments
   * arrive in the same order bind looks them up.
   */
  private DialogRemark2CourierBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etExtraThings, @NonNull ImageView ivClearText,
      @NonNull ImageView ivNext, @NonNull RelativeLayout rlChooseWeightAndNum,
      @NonNull RecyclerView list, @NonNull TextView tvCommentDone,
      @NonNull TextView tvCommentTitle, @NonNull TextView tvNumberText,
      @NonNull TextView tvWeightAndCount, @NonNull TextView tvWeightAndCountLabel) {
    this.rootView = rootView;
    this.etExtraThings = etExtraThings;
    this.ivClearText = ivClearText;
    this.ivNext = ivNext;
    this.rlChooseWeightAndNum = rlChooseWeightAndNum;
    this.list = list;
    this.tvCommentDone = tvCommentDone;
    this.tvCommentTitle = tvCommentTitle;
    this.tvNumberText = tvNumberText;
    this.tvWeightAndCount = tvWeightAndCount;
    this.tvWeightAndCountLabel = tvWeightAndCountLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemark2CourierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemark2CourierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the layout root as the return value, which bind
    // needs, while a non-null parent still supplies layout params. addView below then does the
    // attaching and fails if parent is null.
    View root = inflater.inflate(R.layout.dialog_remark_2_courier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemark2CourierBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_extra_things;
      // findChildViewById searches the views below rootView and skips rootView itself, so an id
      // placed on the root element would not be found.
      EditText etExtraThings = ViewBindings.findChildViewById(rootView, id);
      if (etExtraThings == null) {
        break missingId;
      }

      id = R.id.iv_clear_text;
      ImageView ivClearText = ViewBindings.findChildViewById(rootView, id);
      if (ivClearText == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.rl_choose_weight_and_num;
      RelativeLayout rlChooseWeightAndNum = ViewBindings.findChildViewById(rootView, id);
      if (rlChooseWeightAndNum == null) {
        break missingId;
      }

      // The field list is bound from the id rv_list, so here the field name does not follow the
      // id, and a missing list is reported under rv_list.
      id = R.id.rv_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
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

      id = R.id.tv_number_text;
      TextView tvNumberText = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberText == null) {
        break missingId;
      }

      id = R.id.tv_weight_and_count;
      TextView tvWeightAndCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightAndCount == null) {
        break missingId;
      }

      id = R.id.tv_weight_and_count_label;
      TextView tvWeightAndCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightAndCountLabel == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; another root type throws
      // a ClassCastException instead of the missing-view exception.
      return new DialogRemark2CourierBinding((LinearLayout) rootView, etExtraThings, ivClearText,
          ivNext, rlChooseWeightAndNum, list, tvCommentDone, tvCommentTitle, tvNumberText,
          tvWeightAndCount, tvWeightAndCountLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
