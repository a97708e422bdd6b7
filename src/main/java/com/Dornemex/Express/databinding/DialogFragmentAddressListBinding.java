/*
 * Collects the views of the dialog_fragment_address_list layout into typed fields: a
 * LoadingLayout, a RecyclerView, a SmartRefreshLayout and two text views under a ConstraintLayout
 * root. inflate produces the view tree and passes its root to bind, which resolves the five
 * children by ID in a fixed order. A binding exists only when all five were found; otherwise bind
 * throws, naming the first missing one.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public final class DialogFragmentAddressListBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootLayout;

@NonNull
public final LoadingLayout loadingLayout;

@NonNull
public final RecyclerView listView;

@NonNull
public final SmartRefreshLayout refreshLayout;

@NonNull
public final TextView saveContactView;

@NonNull
public final TextView titleView;

private DialogFragmentAddressListBinding(
@NonNull ConstraintLayout rootLayout, 
@NonNull LoadingLayout loadingLayout,
@NonNull RecyclerView listView,
@NonNull SmartRefreshLayout refreshLayout,
@NonNull TextView saveContactView,
@NonNull TextView titleView) {
this.rootLayout = rootLayout;
this.loadingLayout = loadingLayout;
this.listView = listView;
this.refreshLayout = refreshLayout;
this.saveContactView = saveContactView;
this.titleView = titleView;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
return rootLayout;
}

@NonNull
public static DialogFragmentAddressListBinding inflate(@NonNull LayoutInflater inflater) {
// Convenience overload with no parent; the root is returned detached.
return inflate(inflater, null, false);
}

@NonNull
public static DialogFragmentAddressListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
// attachToRoot stays false so that attaching happens only through the explicit addView, which
// needs a non-null parent.
View root = inflater.inflate(R.layout.dialog_fragment_address_list, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static DialogFragmentAddressListBinding bind(@NonNull View rootView) {
int id;
// The lookups run in field order, and id is overwritten before each one, so the ID left after a
// break is that of the first view not found.
missingId: {
id = R.id.loading;
LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
if (loadingLayout == null) {
break missingId;
}

id = R.id.rv_list;
RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
if (listView == null) {
break missingId;
}

id = R.id.smart_refresh_layout;
// Every view is looked up from rootView rather than from its enclosing layout, so each one is
// found however deeply it is nested.
SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
if (refreshLayout == null) {
break missingId;
}

id = R.id.tv_save_contact;
TextView saveContactView = ViewBindings.findChildViewById(rootView, id);
if (saveContactView == null) {
break missingId;
}

id = R.id.tv_title;
TextView titleView = ViewBindings.findChildViewById(rootView, id);
if (titleView == null) {
  break missingId;
}

// The cast requires a ConstraintLayout root and throws ClassCastException for any other view type.
return new DialogFragmentAddressListBinding((ConstraintLayout) rootView, loadingLayout,
      listView, refreshLayout, saveContactView, titleView);
}
// If, say, smart_refresh_layout is missing, id is R.id.smart_refresh_layout here, and
// tv_save_contact and tv_title are never looked up.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
