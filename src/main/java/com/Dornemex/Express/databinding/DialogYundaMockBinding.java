/*
 * Binds the dialog_yunda_mock layout, whose root is a ConstraintLayout, to nine named child views:
 * two frames, four images, a seek bar and two text views. Both inflate overloads end in bind. bind
 * resolves every child once and hands them to the private constructor, so the public final fields
 * stay fixed for the binding's life. If a layout edit drops or retypes one of these ids, bind
 * throws instead of returning a partial binding.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class DialogYundaMockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flImgCode;

  @NonNull
  public final FrameLayout flSeekBar;

  @NonNull
  public final ImageView imageView45;

  @NonNull
  public final ImageView imgCodeBg;

  @NonNull
  public final ImageView imgCodeMove;

  @NonNull
  public final ImageView refreshIcon;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView textView72;

  @NonNull
  public final TextView textView73;

  private DialogYundaMockBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flImgCode, @NonNull FrameLayout flSeekBar,
      @NonNull ImageView imageView45, @NonNull ImageView imgCodeBg, @NonNull ImageView imgCodeMove,
      @NonNull ImageView refreshIcon, @NonNull SeekBar seekBar, @NonNull TextView textView72,
      @NonNull TextView textView73) {
    this.rootView = rootView;
    this.flImgCode = flImgCode;
    this.flSeekBar = flSeekBar;
    this.imageView45 = imageView45;
    this.imgCodeBg = imgCodeBg;
    this.imgCodeMove = imgCodeMove;
    this.refreshIcon = refreshIcon;
    this.seekBar = seekBar;
    this.textView72 = textView72;
    this.textView73 = textView73;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYundaMockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYundaMockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; addView below does that when attachToParent is true,
    // so the root gets parent's layout params either way. True with a null parent cannot be
    // attached.
    View root = inflater.inflate(R.layout.dialog_yunda_mock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYundaMockBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups run in a fixed order, and the first null exits the block with id still naming that
    // view, so only one missing id is reported. For example, if fl_img_code and fl_sb are found
    // but imageView45 is absent, the message names imageView45 even when later ids are missing
    // too.
    missingId: {
      id = R.id.fl_img_code;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when no child has that id.
      FrameLayout flImgCode = ViewBindings.findChildViewById(rootView, id);
      if (flImgCode == null) {
        break missingId;
      }

      id = R.id.fl_sb;
      FrameLayout flSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (flSeekBar == null) {
        break missingId;
      }

      id = R.id.imageView45;
      ImageView imageView45 = ViewBindings.findChildViewById(rootView, id);
      if (imageView45 == null) {
        break missingId;
      }

      id = R.id.iv_img_code_bg;
      ImageView imgCodeBg = ViewBindings.findChildViewById(rootView, id);
      if (imgCodeBg == null) {
        break missingId;
      }

      id = R.id.iv_img_code_move;
      ImageView imgCodeMove = ViewBindings.findChildViewById(rootView, id);
      if (imgCodeMove == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView refreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (refreshIcon == null) {
        break missingId;
      }

      id = R.id.sb;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.textView72;
      TextView textView72 = ViewBindings.findChildViewById(rootView, id);
      if (textView72 == null) {
        break missingId;
      }

      id = R.id.textView73;
      TextView textView73 = ViewBindings.findChildViewById(rootView, id);
      if (textView73 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Reordering one side without the other
      // would silently swap fields of the same type, such as the four ImageViews.
      return new DialogYundaMockBinding((ConstraintLayout) rootView, flImgCode, flSeekBar,
          imageView45, imgCodeBg, imgCodeMove, refreshIcon, seekBar, textView72, textView73);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
