/*
 * Binds the popup_head_image_change layout to a holder with a RelativeLayout root and seven
 * required children, three of them Buttons. Both inflate overloads create the tree and pass it to
 * bind. bind finds each child in order and throws an error that names the first missing id. As a
 * result, a returned binding never has a null field.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class PopupHeadImageChangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a plain View in this layout, so its class is not checked beyond being a View.
   */
  @NonNull
  public final View btnGreyView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button photoStorage;

  @NonNull
  public final RelativeLayout rvCancel;

  @NonNull
  public final RelativeLayout rvMenu;

  @NonNull
  public final Button takePhoto;

  @NonNull
  public final View viewLine;

  private PopupHeadImageChangeBinding(@NonNull RelativeLayout rootView, @NonNull View btnGreyView,
      @NonNull Button cancel, @NonNull Button photoStorage, @NonNull RelativeLayout rvCancel,
      @NonNull RelativeLayout rvMenu, @NonNull Button takePhoto, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnGreyView = btnGreyView;
    this.cancel = cancel;
    this.photoStorage = photoStorage;
    this.rvCancel = rvCancel;
    this.rvMenu = rvMenu;
    this.takePhoto = takePhoto;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupHeadImageChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupHeadImageChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, never for attaching during inflation;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.popup_head_image_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupHeadImageChangeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The first child whose lookup returns null ends the block early. id then still holds that
    // child's resource id for the error below.
    missingId: {
      id = R.id.btn_grey_view;
      View btnGreyView = ViewBindings.findChildViewById(rootView, id);
      if (btnGreyView == null) {
        break missingId;
      }

      id = R.id.cancel;
      // cancel, photoStorage and takePhoto are cast to Button at their assignments, so another
      // view class with those ids throws ClassCastException.
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.photo_storage;
      Button photoStorage = ViewBindings.findChildViewById(rootView, id);
      if (photoStorage == null) {
        break missingId;
      }

      id = R.id.rv_cancel;
      RelativeLayout rvCancel = ViewBindings.findChildViewById(rootView, id);
      if (rvCancel == null) {
        break missingId;
      }

      id = R.id.rv_menu;
      RelativeLayout rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.take_photo;
      Button takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root cast throws ClassCastException if
      // the layout root is not a RelativeLayout.
      return new PopupHeadImageChangeBinding((RelativeLayout) rootView, btnGreyView, cancel,
          photoStorage, rvCancel, rvMenu, takePhoto, viewLine);
    }
    // For example, if btn_grey_view, cancel and photo_storage are found but rv_cancel is not, id
    // holds R.id.rv_cancel and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
