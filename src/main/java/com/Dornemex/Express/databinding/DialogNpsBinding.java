/*
 * Binds the dialog_nps layout: an EditText, an inner layout, ten score texts and a commit text
 * under a LinearLayoutCompat root. inflate creates the tree and always finishes in bind. bind
 * resolves all thirteen children in one fixed order and stops at the first missing one, naming it
 * in a NullPointerException. On success it returns a holder whose public final fields give direct
 * access to each child, with getRoot returning the root.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class DialogNpsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final EditText npsEditText;

  @NonNull
  public final LinearLayoutCompat npsLayout;

  /**
   * Each score field's number matches the suffix of its id: score1Text is qrb_1 and score10Text is
   * qrb_10.
   */
  @NonNull
  public final TextView score1Text;

  @NonNull
  public final TextView score10Text;

  @NonNull
  public final TextView score2Text;

  @NonNull
  public final TextView score3Text;

  @NonNull
  public final TextView score4Text;

  @NonNull
  public final TextView score5Text;

  @NonNull
  public final TextView score6Text;

  @NonNull
  public final TextView score7Text;

  @NonNull
  public final TextView score8Text;

  @NonNull
  public final TextView score9Text;

  @NonNull
  public final TextView commitText;

  /**
   * Parameters put score10Text right after score1Text, so they follow the string order of the ids
   * (qrb_1, qrb_10, qrb_2 … qrb_9) rather than numeric order. All score parameters are TextView,
   * so a misplaced argument compiles but binds the wrong score.
   */
  private DialogNpsBinding(@NonNull LinearLayoutCompat rootView, @NonNull EditText npsEditText,
      @NonNull LinearLayoutCompat npsLayout, @NonNull TextView score1Text,
      @NonNull TextView score10Text, @NonNull TextView score2Text, @NonNull TextView score3Text,
      @NonNull TextView score4Text, @NonNull TextView score5Text, @NonNull TextView score6Text,
      @NonNull TextView score7Text, @NonNull TextView score8Text, @NonNull TextView score9Text,
      @NonNull TextView commitText) {
    this.rootView = rootView;
    this.npsEditText = npsEditText;
    this.npsLayout = npsLayout;
    this.score1Text = score1Text;
    this.score10Text = score10Text;
    this.score2Text = score2Text;
    this.score3Text = score3Text;
    this.score4Text = score4Text;
    this.score5Text = score5Text;
    this.score6Text = score6Text;
    this.score7Text = score7Text;
    this.score8Text = score8Text;
    this.score9Text = score9Text;
    this.commitText = commitText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attachToParent true needs a non-null parent or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_nps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNpsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups follow the constructor order: input, layout, the ten scores, then commit. A
      // failure in any step leaves id at that step's value for the exception below.
      id = R.id.et_nps;
      EditText npsEditText = ViewBindings.findChildViewById(rootView, id);
      if (npsEditText == null) {
        break missingId;
      }

      // npsLayout is a child LinearLayoutCompat, separate from the root, which has the same type.
      id = R.id.ll_nps;
      LinearLayoutCompat npsLayout = ViewBindings.findChildViewById(rootView, id);
      if (npsLayout == null) {
        break missingId;
      }

      id = R.id.qrb_1;
      TextView score1Text = ViewBindings.findChildViewById(rootView, id);
      if (score1Text == null) {
        break missingId;
      }

      // qrb_10 is checked second, so a layout missing both qrb_10 and qrb_5 reports qrb_10.
      id = R.id.qrb_10;
      TextView score10Text = ViewBindings.findChildViewById(rootView, id);
      if (score10Text == null) {
        break missingId;
      }

      id = R.id.qrb_2;
      TextView score2Text = ViewBindings.findChildViewById(rootView, id);
      if (score2Text == null) {
        break missingId;
      }

      id = R.id.qrb_3;
      TextView score3Text = ViewBindings.findChildViewById(rootView, id);
      if (score3Text == null) {
        break missingId;
      }

      id = R.id.qrb_4;
      TextView score4Text = ViewBindings.findChildViewById(rootView, id);
      if (score4Text == null) {
        break missingId;
      }

      id = R.id.qrb_5;
      TextView score5Text = ViewBindings.findChildViewById(rootView, id);
      if (score5Text == null) {
        break missingId;
      }

      id = R.id.qrb_6;
      TextView score6Text = ViewBindings.findChildViewById(rootView, id);
      if (score6Text == null) {
        break missingId;
      }

      id = R.id.qrb_7;
      TextView score7Text = ViewBindings.findChildViewById(rootView, id);
      if (score7Text == null) {
        break missingId;
      }

      id = R.id.qrb_8;
      TextView score8Text = ViewBindings.findChildViewById(rootView, id);
      if (score8Text == null) {
        break missingId;
      }

      id = R.id.qrb_9;
      TextView score9Text = ViewBindings.findChildViewById(rootView, id);
      if (score9Text == null) {
        break missingId;
      }

      // qrb_commit is checked last, so it is reported only when all twelve earlier children are
      // present.
      id = R.id.qrb_commit;
      TextView commitText = ViewBindings.findChildViewById(rootView, id);
      if (commitText == null) {
        break missingId;
      }

      // Thirteen children plus the root go in by position; the cast assumes the root is a
      // LinearLayoutCompat and throws ClassCastException otherwise.
      return new DialogNpsBinding((LinearLayoutCompat) rootView, npsEditText, npsLayout, score1Text,
          score10Text, score2Text, score3Text, score4Text, score5Text, score6Text, score7Text,
          score8Text, score9Text, commitText);
    }
    // The message carries the full resource name of the single missing id. Any further missing
    // views surface only after this one is restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
