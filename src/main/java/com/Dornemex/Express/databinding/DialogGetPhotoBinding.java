/*
 * Binds dialog_get_photo to typed references. inflate builds the tree, and bind resolves four
 * TextViews by ID, returning a binding or throwing with the first ID it could not find. No other
 * state is kept, so each call to inflate or bind yields a new, independent binding.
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

public final class DialogGetPhotoBinding implements ViewBinding {
  /**
   * bind casts the root view to ConstraintLayout after all lookups, so another root type fails
   * there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView tvCancelDialog;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvGetPicFromLocal;

  @NonNull
  public final TextView tvTakePhoto;

  private DialogGetPhotoBinding(@NonNull ConstraintLayout root, @NonNull TextView tvCancelDialog,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvGetPicFromLocal,
      @NonNull TextView tvTakePhoto) {
    this.root = root;
    this.tvCancelDialog = tvCancelDialog;
    this.tvDialogTitle = tvDialogTitle;
    this.tvGetPicFromLocal = tvGetPicFromLocal;
    this.tvTakePhoto = tvTakePhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogGetPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent. The view is added with parent.addView after being
   * inflated with attachToRoot false, so it still gets parent's layout parameters.
   */
  @NonNull
  public static DialogGetPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_get_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGetPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds that child's ID.
    int id;
    missingId: {
      // findChildViewById searches below rootView and returns null if rootView is not a ViewGroup;
      // in that case the error names tv_cancel_dialog.
      id = R.id.tv_cancel_dialog;
      TextView tvCancelDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelDialog == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_get_pic_from_local;
      TextView tvGetPicFromLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvGetPicFromLocal == null) {
        break missingId;
      }

      id = R.id.tv_take_photo;
      TextView tvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePhoto == null) {
        break missingId;
      }

      return new DialogGetPhotoBinding((ConstraintLayout) rootView, tvCancelDialog, tvDialogTitle,
          tvGetPicFromLocal, tvTakePhoto);
    }
    // The message joins the fixed prefix with getResourceName's "package:type/entry" string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
