/*
 * Binds the dialog_box_help layout: a LinearLayout root with a RelativeLayout title bar, a title
 * TextView and four ImageViews. One of the ImageViews is the close control, and the other three
 * are the big, middle and small images. The inflate overloads delegate to bind, which fetches the
 * six children in order. It constructs the binding only once every child exists.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class DialogBoxHelpBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the layout's root element. bind casts to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutTitle;

  /**
   * Declared as a plain ImageView, so clicks on it are handled through a listener set on this
   * field.
   */
  @NonNull
  public final ImageView moduleBoxCloseDialog;

  @NonNull
  public final ImageView moduleBoxIvBig;

  @NonNull
  public final ImageView moduleBoxIvMiddle;

  @NonNull
  public final ImageView moduleBoxIvSmall;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, where each reference has already been checked.
   */
  private DialogBoxHelpBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout layoutTitle,
      @NonNull ImageView moduleBoxCloseDialog, @NonNull ImageView moduleBoxIvBig,
      @NonNull ImageView moduleBoxIvMiddle, @NonNull ImageView moduleBoxIvSmall,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.moduleBoxCloseDialog = moduleBoxCloseDialog;
    this.moduleBoxIvBig = moduleBoxIvBig;
    this.moduleBoxIvMiddle = moduleBoxIvMiddle;
    this.moduleBoxIvSmall = moduleBoxIvSmall;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBoxHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBoxHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the return value is the layout root, and that root is what
    // bind expects.
    View root = inflater.inflate(R.layout.dialog_box_help, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBoxHelpBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // layout_title and tv_title also appear in other dialog layouts. The lookup is scoped to
      // rootView, so it finds this layout's copy.
      id = R.id.layout_title;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.module_box_close_dialog;
      ImageView moduleBoxCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (moduleBoxCloseDialog == null) {
        break missingId;
      }

      id = R.id.module_box_iv_big;
      ImageView moduleBoxIvBig = ViewBindings.findChildViewById(rootView, id);
      if (moduleBoxIvBig == null) {
        break missingId;
      }

      id = R.id.module_box_iv_middle;
      ImageView moduleBoxIvMiddle = ViewBindings.findChildViewById(rootView, id);
      if (moduleBoxIvMiddle == null) {
        break missingId;
      }

      id = R.id.module_box_iv_small;
      ImageView moduleBoxIvSmall = ViewBindings.findChildViewById(rootView, id);
      if (moduleBoxIvSmall == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All six children were found, so every public field is non-null from here on.
      return new DialogBoxHelpBinding((LinearLayout) rootView, layoutTitle, moduleBoxCloseDialog,
          moduleBoxIvBig, moduleBoxIvMiddle, moduleBoxIvSmall, tvTitle);
    }
    // Reached only through a break. id holds the last ID tried, for example
    // R.id.module_box_iv_small if that image were absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
