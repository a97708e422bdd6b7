/*
 * Wraps the dialog_evaluate layout in typed fields: a ConstraintLayout root holding a Guideline,
 * an XCRoundRectImageView and four text views. Instances are built only in bind, which is reached
 * directly or through inflate. bind checks the six children in declaration order and either
 * returns a fully populated binding or throws, naming the first one missing.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.XCRoundRectImageView;

public final class DialogEvaluateBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootLayout;

@NonNull
public final Guideline guideline;

@NonNull
public final XCRoundRectImageView upgradeBgImage;

@NonNull
public final TextView headlineView;

@NonNull
public final TextView cancelView;

@NonNull
public final TextView complaintView;

@NonNull
public final TextView veryGoodView;

private DialogEvaluateBinding(
@NonNull ConstraintLayout rootLayout, 
@NonNull Guideline guideline,
@NonNull XCRoundRectImageView upgradeBgImage,
@NonNull TextView headlineView,
@NonNull TextView cancelView,
@NonNull TextView complaintView,
@NonNull TextView veryGoodView) {
this.rootLayout = rootLayout;
this.guideline = guideline;
this.upgradeBgImage = upgradeBgImage;
this.headlineView = headlineView;
this.cancelView = cancelView;
this.complaintView = complaintView;
this.veryGoodView = veryGoodView;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
return rootLayout;
}

@NonNull
public static DialogEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
// With a null parent, the returned root is detached and carries no parent layout params.
return inflate(inflater, null, false);
}

@NonNull
public static DialogEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
// attachToRoot is always false here. Attaching is done by the explicit addView, which throws
// NullPointerException if attachToParent is true but parent is null.
View root = inflater.inflate(R.layout.dialog_evaluate, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static DialogEvaluateBinding bind(@NonNull View rootView) {
int id;
missingId: {
// The Guideline is looked up like the other children, so a layout without guideline11 fails
// binding even though a guideline draws nothing.
id = R.id.guideline11;
Guideline guideline = ViewBindings.findChildViewById(rootView, id);
if (guideline == null) {
break missingId;
}

id = R.id.iv_upgrade_bg;
XCRoundRectImageView upgradeBgImage = ViewBindings.findChildViewById(rootView, id);
if (upgradeBgImage == null) {
break missingId;
}

id = R.id.textView55;
TextView headlineView = ViewBindings.findChildViewById(rootView, id);
if (headlineView == null) {
break missingId;
}

id = R.id.tv_cancel;
TextView cancelView = ViewBindings.findChildViewById(rootView, id);
if (cancelView == null) {
break missingId;
}

id = R.id.tv_compaint;
TextView complaintView = ViewBindings.findChildViewById(rootView, id);
if (complaintView == null) {
break missingId;
}

id = R.id.tv_very_good;
TextView veryGoodView = ViewBindings.findChildViewById(rootView, id);
if (veryGoodView == null) {
  break missingId;
}

return new DialogEvaluateBinding((ConstraintLayout) rootView, guideline, upgradeBgImage,
      headlineView, cancelView, complaintView, veryGoodView);
}
// For example, if guideline11, iv_upgrade_bg and textView55 are present but tv_cancel is missing,
// the break leaves id at R.id.tv_cancel and its resource name is appended to the message.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
