/*
 * Exposes the views of the dialog_filling_valins layout under a LinearLayout root: a CheckBox, a
 * DJEditText, three text views and a plain View. bind is the single place instances are made.
 * inflate reaches it after inflating the layout, and callers holding an already inflated root can
 * call it directly. Every field is set once in the constructor and is non-null.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.DJEditText;

public final class DialogFillingValinsBinding implements ViewBinding {
@NonNull
private final LinearLayout rootLayout;

@NonNull
public final CheckBox agreeProtocolCheckBox;

@NonNull
public final DJEditText valinsInput;

@NonNull
public final TextView operationCancelView;

@NonNull
public final TextView operationSureView;

@NonNull
public final TextView valinsPayView;

@NonNull
public final View valinsSeparator;

private DialogFillingValinsBinding(
@NonNull LinearLayout rootLayout, 
@NonNull CheckBox agreeProtocolCheckBox,
@NonNull DJEditText valinsInput,
@NonNull TextView operationCancelView,
@NonNull TextView operationSureView,
@NonNull TextView valinsPayView,
@NonNull View valinsSeparator) {
this.rootLayout = rootLayout;
this.agreeProtocolCheckBox = agreeProtocolCheckBox;
this.valinsInput = valinsInput;
this.operationCancelView = operationCancelView;
this.operationSureView = operationSureView;
this.valinsPayView = valinsPayView;
this.valinsSeparator = valinsSeparator;
}

@Override
@NonNull
public LinearLayout getRoot() {
return rootLayout;
}

@NonNull
public static DialogFillingValinsBinding inflate(@NonNull LayoutInflater inflater) {
// Inflates without a parent, so no container layout params are applied and nothing is attached.
return inflate(inflater, null, false);
}

@NonNull
public static DialogFillingValinsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
// Attaching is kept separate from inflating: the inflater never attaches, and the addView below
// runs only when requested, which requires a non-null parent.
View root = inflater.inflate(R.layout.dialog_filling_valins, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static DialogFillingValinsBinding bind(@NonNull View rootView) {
int id;
// The labeled block serves as an early exit. Each failed lookup breaks to the throw after the
// block, skipping the constructor call, while id keeps the ID that failed.
missingId: {
id = R.id.cb_valins_agree_protocol;
CheckBox agreeProtocolCheckBox = ViewBindings.findChildViewById(rootView, id);
if (agreeProtocolCheckBox == null) {
break missingId;
}

id = R.id.et_valins;
DJEditText valinsInput = ViewBindings.findChildViewById(rootView, id);
if (valinsInput == null) {
break missingId;
}

id = R.id.tv_operation_cancel;
TextView operationCancelView = ViewBindings.findChildViewById(rootView, id);
if (operationCancelView == null) {
break missingId;
}

id = R.id.tv_operation_sure;
TextView operationSureView = ViewBindings.findChildViewById(rootView, id);
if (operationSureView == null) {
break missingId;
}

id = R.id.tv_valins_pay;
TextView valinsPayView = ViewBindings.findChildViewById(rootView, id);
if (valinsPayView == null) {
break missingId;
}

id = R.id.view_valins_sep;
// The separator is a bare View, yet binding still fails if view_valins_sep is absent from the
// layout.
View valinsSeparator = ViewBindings.findChildViewById(rootView, id);
if (valinsSeparator == null) {
  break missingId;
}

// A root that is not a LinearLayout fails this cast with ClassCastException.
return new DialogFillingValinsBinding((LinearLayout) rootView, agreeProtocolCheckBox,
      valinsInput, operationCancelView, operationSureView, valinsPayView, valinsSeparator);
}
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
