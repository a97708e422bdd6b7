/*
 * Binds the dialog_dispatch_valins layout, whose root is a ConstraintLayout, to typed fields that
 * include an AppCompatEditText and two QMUIRoundButton views from the QMUI library. inflate
 * creates the layout unattached, adds it to parent only on request, and binds the new root. bind
 * looks up eight ids in order and either returns a fully populated binding or throws with the name
 * of the first absent id.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DialogDispatchValinsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only located here: no listener, input type or text is set on it by this class.
   */
  @NonNull
  public final AppCompatEditText etValue;

  @NonNull
  public final LinearLayoutCompat llInput;

  @NonNull
  public final QMUIRoundButton qrbNoValins;

  @NonNull
  public final TextView tvBaofei;

  /**
   * Typed as QMUIRoundButton, like qrbNoValins. The lookup casts to that type, so the element
   * under tv_done must be one, or bind throws ClassCastException.
   */
  @NonNull
  public final QMUIRoundButton tvDone;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  /**
   * Private; reached only from bind after all eight lookups succeeded.
   */
  private DialogDispatchValinsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etValue, @NonNull LinearLayoutCompat llInput,
      @NonNull QMUIRoundButton qrbNoValins, @NonNull TextView tvBaofei,
      @NonNull QMUIRoundButton tvDone, @NonNull TextView tvPrice, @NonNull TextView tvTitle,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.etValue = etValue;
    this.llInput = llInput;
    this.qrbNoValins = qrbNoValins;
    this.tvBaofei = tvBaofei;
    this.tvDone = tvDone;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no parent layout params and stays detached.
   */
  @NonNull
  public static DialogDispatchValinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent serves only for layout params during inflation; attaching happens afterwards through
   * addView. attachToParent set to true with a null parent throws NullPointerException there.
   */
  @NonNull
  public static DialogDispatchValinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_dispatch_valins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first failed lookup in the fixed order ends the search. Example: if ll_input is absent,
   * the remaining six lookups are never tried and ll_input is the name reported.
   */
  @NonNull
  public static DialogDispatchValinsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.et_value;
      AppCompatEditText etValue = ViewBindings.findChildViewById(rootView, id);
      if (etValue == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayoutCompat llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.qrb_no_valins;
      QMUIRoundButton qrbNoValins = ViewBindings.findChildViewById(rootView, id);
      if (qrbNoValins == null) {
        break missingId;
      }

      id = R.id.tv_baofei;
      TextView tvBaofei = ViewBindings.findChildViewById(rootView, id);
      if (tvBaofei == null) {
        break missingId;
      }

      id = R.id.tv_done;
      QMUIRoundButton tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after every lookup succeeds, and throws
      // ClassCastException for a root of another type.
      return new DialogDispatchValinsBinding((ConstraintLayout) rootView, etValue, llInput,
          qrbNoValins, tvBaofei, tvDone, tvPrice, tvTitle, tvValue);
    }
    // The numeric id is turned into its resource name so the exception message identifies which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
