/*
 * Gives typed access to six child views of the dialog_disaptch_remark_2_courier layout, among them
 * an EditText and a SupportMaxLineFlowLayout. Either inflate overload builds the tree and passes
 * its root to bind, which also accepts a tree inflated elsewhere. bind fetches the children in a
 * fixed order and builds the binding only when all six are found; otherwise it throws and names
 * the first absent id.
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

public final class DialogDisaptchRemark2CourierBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final EditText etExtraThings;

  @NonNull
  public final SupportMaxLineFlowLayout flCommentItem;

  @NonNull
  public final ImageView ivClearText;

  @NonNull
  public final TextView tvCommentDone;

  @NonNull
  public final TextView tvCommentTitle;

  @NonNull
  public final TextView tvNumberText;

  /**
   * Only bind calls this, so every field is set to a view that was found under the same root.
   */
  private DialogDisaptchRemark2CourierBinding(@NonNull LinearLayout root,
      @NonNull EditText etExtraThings, @NonNull SupportMaxLineFlowLayout flCommentItem,
      @NonNull ImageView ivClearText, @NonNull TextView tvCommentDone,
      @NonNull TextView tvCommentTitle, @NonNull TextView tvNumberText) {
    this.root = root;
    this.etExtraThings = etExtraThings;
    this.flCommentItem = flCommentItem;
    this.ivClearText = ivClearText;
    this.tvCommentDone = tvCommentDone;
    this.tvCommentTitle = tvCommentTitle;
    this.tvNumberText = tvNumberText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogDisaptchRemark2CourierBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDisaptchRemark2CourierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the returned view is the layout's own LinearLayout root, which
    // bind casts; when attachToParent is true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_disaptch_remark_2_courier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDisaptchRemark2CourierBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.et_extra_things;
      EditText etExtraThings = ViewBindings.findChildViewById(rootView, id);
      if (etExtraThings == null) {
        break missingId;
      }

      id = R.id.fl_comment_item;
      // The assignment takes SupportMaxLineFlowLayout from the generic return type, so a view with
      // this id but of another class fails with ClassCastException here instead of being treated
      // as missing.
      SupportMaxLineFlowLayout flCommentItem = ViewBindings.findChildViewById(rootView, id);
      if (flCommentItem == null) {
        break missingId;
      }

      id = R.id.iv_clear_text;
      ImageView ivClearText = ViewBindings.findChildViewById(rootView, id);
      if (ivClearText == null) {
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

      // The cast assumes the layout's root element is a LinearLayout.
      return new DialogDisaptchRemark2CourierBinding((LinearLayout) rootView, etExtraThings,
          flCommentItem, ivClearText, tvCommentDone, tvCommentTitle, tvNumberText);
    }
    // getResourceName turns the numeric id into a package:type/entry string, such as
    // package:id/tv_number_text when that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
