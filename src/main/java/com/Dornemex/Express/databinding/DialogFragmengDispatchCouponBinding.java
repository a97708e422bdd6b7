/*
 * Binds the dialog_fragmeng_dispatch_coupon layout: a ConstraintLayout root with three text views
 * and a RecyclerView. bind checks the four children in turn and returns a binding only if each one
 * is present; otherwise it throws with the first missing ID. inflate inflates the layout and hands
 * its root to bind.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class DialogFragmengDispatchCouponBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootLayout;

@NonNull
public final TextView dispatchTitleView;

@NonNull
public final RecyclerView couponListView;

@NonNull
public final TextView dispatchCloseView;

@NonNull
public final TextView platformCouponView;

private DialogFragmengDispatchCouponBinding(
@NonNull ConstraintLayout rootLayout, 
@NonNull TextView dispatchTitleView,
@NonNull RecyclerView couponListView,
@NonNull TextView dispatchCloseView,
@NonNull TextView platformCouponView) {
this.rootLayout = rootLayout;
this.dispatchTitleView = dispatchTitleView;
this.couponListView = couponListView;
this.dispatchCloseView = dispatchCloseView;
this.platformCouponView = platformCouponView;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
return rootLayout;
}

@NonNull
public static DialogFragmengDispatchCouponBinding inflate(@NonNull LayoutInflater inflater) {
// The one-argument form leaves the root unattached and without parent layout params.
return inflate(inflater, null, false);
}

@NonNull
public static DialogFragmengDispatchCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
// The inflater itself never attaches; addView does so when attachToParent is true. parent may
// therefore be null only when that flag is false.
View root = inflater.inflate(R.layout.dialog_fragmeng_dispatch_coupon, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static DialogFragmengDispatchCouponBinding bind(@NonNull View rootView) {
int id;
missingId: {
id = R.id.dispatch_title;
TextView dispatchTitleView = ViewBindings.findChildViewById(rootView, id);
if (dispatchTitleView == null) {
break missingId;
}

id = R.id.rv_coupon_list;
// The RecyclerView is bound as found; bind sets no adapter or layout manager on it.
RecyclerView couponListView = ViewBindings.findChildViewById(rootView, id);
if (couponListView == null) {
break missingId;
}

id = R.id.tv_dispatch_close;
TextView dispatchCloseView = ViewBindings.findChildViewById(rootView, id);
if (dispatchCloseView == null) {
break missingId;
}

id = R.id.tv_platform_coupon;
TextView platformCouponView = ViewBindings.findChildViewById(rootView, id);
if (platformCouponView == null) {
  break missingId;
}

// Casting rootView assumes a ConstraintLayout root; any other type throws ClassCastException.
return new DialogFragmengDispatchCouponBinding((ConstraintLayout) rootView, dispatchTitleView,
      couponListView, dispatchCloseView, platformCouponView);
}
// For example, with dispatch_title present and rv_coupon_list missing, id is R.id.rv_coupon_list
// at the break, and that name is put into the exception message.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
