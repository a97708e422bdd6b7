/*
 * Binds the twenty-five named views of the dialog_volume_weight layout to final fields. They
 * include three EditText fields with their unit labels and RelativeLayout wrappers, a CheckBox,
 * two QMUIRoundButton views and two nested ConstraintLayout containers. Both inflate overloads
 * produce the view tree and send its root to bind, which walks the ids in a fixed order and stops
 * at the first absent one. Only when every lookup succeeds is the binding built, keeping the root
 * ConstraintLayout for getRoot; otherwise a NullPointerException naming the absent id is thrown.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DialogVolumeWeightBinding implements ViewBinding {
  /**
   * Held privately and exposed only by getRoot; clVolumeWeight and viewContainer are further
   * ConstraintLayouts reached by id lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field shares its name with its class; in an expression in this class the simple name
   * QMUIRoundButton means this field, or bind's local of that name, not the type, so static
   * members of that class need the qualified name here.
   */
  @NonNull
  public final QMUIRoundButton QMUIRoundButton;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final ConstraintLayout clVolumeWeight;

  @NonNull
  public final EditText etHeighth;

  @NonNull
  public final EditText etLength;

  @NonNull
  public final EditText etWidth;

  @NonNull
  public final ImageView imageView47;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final LinearLayoutCompat llLwh;

  @NonNull
  public final QMUIRoundButton qrbHint;

  @NonNull
  public final RelativeLayout rlHeight;

  @NonNull
  public final RelativeLayout rlLength;

  @NonNull
  public final RelativeLayout rlWidth;

  @NonNull
  public final TextView textView56;

  @NonNull
  public final TextView tvHeighthUnit;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvKg;

  @NonNull
  public final TextView tvLengthUnit;

  @NonNull
  public final TextView tvLwg;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final TextView tvWidthUnit;

  /**
   * Typed as plain View, so any widget with id view_bg satisfies the lookup.
   */
  @NonNull
  public final View viewBg;

  @NonNull
  public final ConstraintLayout viewContainer;

  /**
   * Private, so the only route to an instance is bind, which passes references already checked
   * non-null.
   */
  private DialogVolumeWeightBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton QMUIRoundButton, @NonNull CheckBox cbProtocol,
      @NonNull ConstraintLayout clVolumeWeight, @NonNull EditText etHeighth,
      @NonNull EditText etLength, @NonNull EditText etWidth, @NonNull ImageView imageView47,
      @NonNull ImageView ivCloseDialog, @NonNull LinearLayoutCompat llLwh,
      @NonNull QMUIRoundButton qrbHint, @NonNull RelativeLayout rlHeight,
      @NonNull RelativeLayout rlLength, @NonNull RelativeLayout rlWidth, @NonNull TextView textView56,
      @NonNull TextView tvHeighthUnit, @NonNull TextView tvHint, @NonNull TextView tvKg,
      @NonNull TextView tvLengthUnit, @NonNull TextView tvLwg, @NonNull TextView tvRule,
      @NonNull TextView tvTitle, @NonNull TextView tvWeight, @NonNull TextView tvWidthUnit,
      @NonNull View viewBg, @NonNull ConstraintLayout viewContainer) {
    this.rootView = rootView;
    this.QMUIRoundButton = QMUIRoundButton;
    this.cbProtocol = cbProtocol;
    this.clVolumeWeight = clVolumeWeight;
    this.etHeighth = etHeighth;
    this.etLength = etLength;
    this.etWidth = etWidth;
    this.imageView47 = imageView47;
    this.ivCloseDialog = ivCloseDialog;
    this.llLwh = llLwh;
    this.qrbHint = qrbHint;
    this.rlHeight = rlHeight;
    this.rlLength = rlLength;
    this.rlWidth = rlWidth;
    this.textView56 = textView56;
    this.tvHeighthUnit = tvHeighthUnit;
    this.tvHint = tvHint;
    this.tvKg = tvKg;
    this.tvLengthUnit = tvLengthUnit;
    this.tvLwg = tvLwg;
    this.tvRule = tvRule;
    this.tvTitle = tvTitle;
    this.tvWeight = tvWeight;
    this.tvWidthUnit = tvWidthUnit;
    this.viewBg = viewBg;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static DialogVolumeWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVolumeWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does it only on request, and parent must be
    // non-null then or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_volume_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does the lookups for both inflate overloads, so a broken layout fails the same way
    // whichever one is used.
    return bind(root);
  }

  @NonNull
  public static DialogVolumeWeightBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Each step records its id before searching, so a break leaves id naming the first view not
    // found; if only view_container were absent, twenty-four lookups would succeed before the last
    // one breaks, and the error names view_container.
    missingId: {
      id = R.id.QMUIRoundButton;
      // The result is cast to the declared type on assignment, so an id present on a different
      // widget class ends in ClassCastException rather than the missing-view message.
      QMUIRoundButton QMUIRoundButton = ViewBindings.findChildViewById(rootView, id);
      if (QMUIRoundButton == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.cl_volume_weight;
      ConstraintLayout clVolumeWeight = ViewBindings.findChildViewById(rootView, id);
      if (clVolumeWeight == null) {
        break missingId;
      }

      id = R.id.et_heighth;
      EditText etHeighth = ViewBindings.findChildViewById(rootView, id);
      if (etHeighth == null) {
        break missingId;
      }

      id = R.id.et_length;
      EditText etLength = ViewBindings.findChildViewById(rootView, id);
      if (etLength == null) {
        break missingId;
      }

      id = R.id.et_width;
      EditText etWidth = ViewBindings.findChildViewById(rootView, id);
      if (etWidth == null) {
        break missingId;
      }

      id = R.id.imageView47;
      ImageView imageView47 = ViewBindings.findChildViewById(rootView, id);
      if (imageView47 == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.ll_lwh;
      LinearLayoutCompat llLwh = ViewBindings.findChildViewById(rootView, id);
      if (llLwh == null) {
        break missingId;
      }

      id = R.id.qrb_hint;
      // The type in this declaration still means the QMUIRoundButton class even though a local of
      // that name is in scope, because this position can only hold a type.
      QMUIRoundButton qrbHint = ViewBindings.findChildViewById(rootView, id);
      if (qrbHint == null) {
        break missingId;
      }

      id = R.id.rl_height;
      RelativeLayout rlHeight = ViewBindings.findChildViewById(rootView, id);
      if (rlHeight == null) {
        break missingId;
      }

      id = R.id.rl_length;
      RelativeLayout rlLength = ViewBindings.findChildViewById(rootView, id);
      if (rlLength == null) {
        break missingId;
      }

      id = R.id.rl_width;
      RelativeLayout rlWidth = ViewBindings.findChildViewById(rootView, id);
      if (rlWidth == null) {
        break missingId;
      }

      id = R.id.textView56;
      TextView textView56 = ViewBindings.findChildViewById(rootView, id);
      if (textView56 == null) {
        break missingId;
      }

      id = R.id.tv_heighth_unit;
      TextView tvHeighthUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHeighthUnit == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_kg;
      TextView tvKg = ViewBindings.findChildViewById(rootView, id);
      if (tvKg == null) {
        break missingId;
      }

      id = R.id.tv_length_unit;
      TextView tvLengthUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvLengthUnit == null) {
        break missingId;
      }

      id = R.id.tv_lwg;
      TextView tvLwg = ViewBindings.findChildViewById(rootView, id);
      if (tvLwg == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.tv_width_unit;
      TextView tvWidthUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWidthUnit == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_container;
      ConstraintLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      // Runs only after every lookup returned a view; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new DialogVolumeWeightBinding((ConstraintLayout) rootView, QMUIRoundButton, cbProtocol,
          clVolumeWeight, etHeighth, etLength, etWidth, imageView47, ivCloseDialog, llLwh, qrbHint,
          rlHeight, rlLength, rlWidth, textView56, tvHeighthUnit, tvHint, tvKg, tvLengthUnit, tvLwg,
          tvRule, tvTitle, tvWeight, tvWidthUnit, viewBg, viewContainer);
    }
    // Only the failure path resolves the resource name, turning the numeric id into the readable
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
