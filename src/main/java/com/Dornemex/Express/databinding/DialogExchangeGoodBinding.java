/*
 * Binds the dialog_exchange_good layout to typed fields: a ConstraintLayout root, a LinearLayout
 * and five text views. bind casts the root first, then finds the other six children by ID in a
 * fixed order. Only when all are present does it build the binding; otherwise it throws, naming
 * the first absent ID. inflate simply inflates the layout and delegates to bind.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

/**
* <p>显示兑换码的dialog</p>
*/
public final class DialogExchangeGoodBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootLayout;

/**
 * This field is not looked up by ID. bind passes the root view for both this and rootLayout, so
 * contentLayout and getRoot() return the same object.
 */
@NonNull
public final ConstraintLayout contentLayout;

@NonNull
public final LinearLayout exchangeCodeLayout;

@NonNull
public final TextView exchangeCodeView;

@NonNull
public final TextView exchangeCopyView;

@NonNull
public final TextView goodSuccessView;

@NonNull
public final TextView goodTipView;

@NonNull
public final TextView goodUseView;

private DialogExchangeGoodBinding(
@NonNull ConstraintLayout rootLayout, 
@NonNull ConstraintLayout contentLayout,
@NonNull LinearLayout exchangeCodeLayout,
@NonNull TextView exchangeCodeView,
@NonNull TextView exchangeCopyView,
@NonNull TextView goodSuccessView,
@NonNull TextView goodTipView,
@NonNull TextView goodUseView) {
this.rootLayout = rootLayout;
this.contentLayout = contentLayout;
this.exchangeCodeLayout = exchangeCodeLayout;
this.exchangeCodeView = exchangeCodeView;
this.exchangeCopyView = exchangeCopyView;
this.goodSuccessView = goodSuccessView;
this.goodTipView = goodTipView;
this.goodUseView = goodUseView;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
return rootLayout;
}

@NonNull
public static DialogExchangeGoodBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

@NonNull
public static DialogExchangeGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
// The layout is never attached during inflation. When attachToParent is true, addView attaches it,
// and parent must then be non-null.
View root = inflater.inflate(R.layout.dialog_exchange_good, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static DialogExchangeGoodBinding bind(@NonNull View rootView) {
// Casting before the lookups means a root of another type throws ClassCastException before any
// child is searched. The cast value is reused for both ConstraintLayout constructor arguments
// below.
ConstraintLayout root = (ConstraintLayout) rootView;

int id;
missingId: {
id = R.id.ll_exchange_code;
LinearLayout exchangeCodeLayout = ViewBindings.findChildViewById(rootView, id);
if (exchangeCodeLayout == null) {
break missingId;
}

id = R.id.tv_exchange_code;
TextView exchangeCodeView = ViewBindings.findChildViewById(rootView, id);
if (exchangeCodeView == null) {
break missingId;
}

id = R.id.tv_exchange_copy;
TextView exchangeCopyView = ViewBindings.findChildViewById(rootView, id);
if (exchangeCopyView == null) {
break missingId;
}

id = R.id.tv_good_success;
TextView goodSuccessView = ViewBindings.findChildViewById(rootView, id);
if (goodSuccessView == null) {
break missingId;
}

id = R.id.tv_good_tip;
TextView goodTipView = ViewBindings.findChildViewById(rootView, id);
if (goodTipView == null) {
break missingId;
}

id = R.id.tv_good_use;
TextView goodUseView = ViewBindings.findChildViewById(rootView, id);
if (goodUseView == null) {
  break missingId;
}

return new DialogExchangeGoodBinding(root, root, exchangeCodeLayout, exchangeCodeView,
      exchangeCopyView, goodSuccessView, goodTipView, goodUseView);
}
// Only reachable by a break. id then holds the ID of the first absent child, and its full resource
// name ends the message; for example, a missing tv_good_tip gives a name ending in id/tv_good_tip.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
