/*
 * Holds direct references to the views of view_stub_zalvalix_volume, so callers reach them without
 * repeated id lookups. inflate builds the tree from the layout and passes its root to bind. bind
 * looks up twelve children in a fixed order and stops at the first one missing. The root is
 * exposed twice, through getRoot() and rootLayout, and both are the same RelativeLayout object.
 * All fields are final and set only in the private constructor, so a binding does not change after
 * bind returns.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

/**
 * Binding for view_stub_zalvalix_volume: three EditTexts with their RelativeLayout rows and unit
 * labels, plus the volume label, tips and estimate texts.
 */
public final class ViewStubZalvalixVolumeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText heightEditText;

  @NonNull
  public final EditText lengthEditText;

  @NonNull
  public final EditText widthEditText;

  @NonNull
  public final RelativeLayout heightLayout;

  @NonNull
  public final RelativeLayout lengthLayout;

  /**
   * Not found by id: bind fills this with the root view itself, so it is always the same object
   * getRoot() returns.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout widthLayout;

  @NonNull
  public final TextView estimateVolumeText;

  @NonNull
  public final TextView heightUnitText;

  @NonNull
  public final TextView lengthUnitText;

  @NonNull
  public final TextView volumeLabelText;

  @NonNull
  public final TextView volumeLabelTipsText;

  @NonNull
  public final TextView widthUnitText;

  /**
   * Private, so instances come only from bind, which passes arguments in field order. Many
   * parameters share a type, so swapping two of them here would compile but cross-wire the views.
   */
  private ViewStubZalvalixVolumeBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText heightEditText, @NonNull EditText lengthEditText,
      @NonNull EditText widthEditText, @NonNull RelativeLayout heightLayout,
      @NonNull RelativeLayout lengthLayout, @NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout widthLayout, @NonNull TextView estimateVolumeText,
      @NonNull TextView heightUnitText, @NonNull TextView lengthUnitText,
      @NonNull TextView volumeLabelText, @NonNull TextView volumeLabelTipsText,
      @NonNull TextView widthUnitText) {
    this.rootView = rootView;
    this.heightEditText = heightEditText;
    this.lengthEditText = lengthEditText;
    this.widthEditText = widthEditText;
    this.heightLayout = heightLayout;
    this.lengthLayout = lengthLayout;
    this.rootLayout = rootLayout;
    this.widthLayout = widthLayout;
    this.estimateVolumeText = estimateVolumeText;
    this.heightUnitText = heightUnitText;
    this.lengthUnitText = lengthUnitText;
    this.volumeLabelText = volumeLabelText;
    this.volumeLabelTipsText = volumeLabelTipsText;
    this.widthUnitText = widthUnitText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubZalvalixVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubZalvalixVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params while attachToRoot is false, so the inflated root
    // comes back. attachToParent true then calls addView on parent, which must be non-null.
    View root = inflater.inflate(R.layout.view_stub_zalvalix_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubZalvalixVolumeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookup order decides which id the error names. With et_heighth present but et_length
    // missing, id is R.id.et_length at the break, and the ten later lookups are skipped.
    missingId: {
      // The ids keep their layout spellings, et_heighth and tv_heighth_unit, while the fields are
      // named heightEditText and heightUnitText.
      id = R.id.et_heighth;
      EditText heightEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (heightEditText == null) {
        break missingId;
      }

      id = R.id.et_length;
      EditText lengthEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (lengthEditText == null) {
        break missingId;
      }

      id = R.id.et_width;
      EditText widthEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (widthEditText == null) {
        break missingId;
      }

      id = R.id.rl_height;
      RelativeLayout heightLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (heightLayout == null) {
        break missingId;
      }

      id = R.id.rl_length;
      RelativeLayout lengthLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (lengthLayout == null) {
        break missingId;
      }

      // rootLayout comes from casting the root, not from a search, so it cannot be missing and
      // needs no break check. The cast throws ClassCastException if the layout root is not a
      // RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.rl_width;
      RelativeLayout widthLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (widthLayout == null) {
        break missingId;
      }

      id = R.id.tv_estimate_volume;
      TextView estimateVolumeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (estimateVolumeText == null) {
        break missingId;
      }

      id = R.id.tv_heighth_unit;
      TextView heightUnitText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heightUnitText == null) {
        break missingId;
      }

      id = R.id.tv_length_unit;
      TextView lengthUnitText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lengthUnitText == null) {
        break missingId;
      }

      id = R.id.tv_volume_label;
      TextView volumeLabelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (volumeLabelText == null) {
        break missingId;
      }

      id = R.id.tv_volume_label_tips;
      TextView volumeLabelTipsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (volumeLabelTipsText == null) {
        break missingId;
      }

      id = R.id.tv_width_unit;
      TextView widthUnitText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (widthUnitText == null) {
        break missingId;
      }

      // Reaching this point means all twelve lookups succeeded, so every field receives a non-null
      // view.
      return new ViewStubZalvalixVolumeBinding((RelativeLayout) rootView, heightEditText,
          lengthEditText, widthEditText, heightLayout, lengthLayout, rootLayout, widthLayout,
          estimateVolumeText, heightUnitText, lengthUnitText, volumeLabelText, volumeLabelTipsText,
          widthUnitText);
    }
    // getResourceName turns the last tried id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
