/*
 * Binds a rounded header card that holds a close icon and an import button. inflate creates the
 * tree from R.layout.layout_my_express_header and passes it to bind. bind finds each child by ID
 * in a fixed order, casts the root, and returns a binding whose content field is the same object
 * as getRoot. A missing child stops it with a NullPointerException that names the child's
 * resource.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class LayoutMyExpressHeaderBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final QMUIRoundButton importButton;

  @NonNull
  public final QMUIRoundLinearLayout content;

  private LayoutMyExpressHeaderBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull ImageView closeIcon, @NonNull QMUIRoundButton importButton,
      @NonNull QMUIRoundLinearLayout content) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.importButton = importButton;
    this.content = content;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyExpressHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyExpressHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_my_express_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyExpressHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so when a lookup returns null and the block is left, id still
    // holds the ID that failed. The message therefore names the first missing view in lookup
    // order: the close icon is checked before the import button.
    missingId: {
      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.qrb_import;
      QMUIRoundButton importButton = ViewBindings.findChildViewById(rootView, id);
      if (importButton == null) {
        break missingId;
      }

      // content is the root itself, cast again; it is not a separate child view.
      QMUIRoundLinearLayout content = (QMUIRoundLinearLayout) rootView;

      return new LayoutMyExpressHeaderBinding((QMUIRoundLinearLayout) rootView, closeIcon,
          importButton, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
