/*
 * Holds typed references to the six child views of the dialog_dispatch_submit_comment layout plus
 * its LinearLayout root. inflate creates the layout and passes the new root to bind. bind can also
 * be called directly on a view inflated elsewhere, and it returns an instance only after every
 * child lookup succeeds, so all public fields are non-null.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.flowlayout.SupportMaxLineFlowLayout;

public final class DialogDispatchSubmitCommentBinding implements ViewBinding {
@NonNull
private final LinearLayout rootLayout;

@NonNull
public final DJEditText commentInput;

@NonNull
public final SupportMaxLineFlowLayout commentItemLayout;

@NonNull
public final TextView cancelView;

@NonNull
public final TextView commentStateView;

@NonNull
public final TextView finishView;

@NonNull
public final TextView questionView;

private DialogDispatchSubmitCommentBinding(
@NonNull LinearLayout rootLayout, 
@NonNull DJEditText commentInput,
@NonNull SupportMaxLineFlowLayout commentItemLayout,
@NonNull TextView cancelView,
@NonNull TextView commentStateView,
@NonNull TextView finishView,
@NonNull TextView questionView) {
this.rootLayout = rootLayout;
this.commentInput = commentInput;
this.commentItemLayout = commentItemLayout;
this.cancelView = cancelView;
this.commentStateView = commentStateView;
this.finishView = finishView;
this.questionView = questionView;
}

@Override
@NonNull
public LinearLayout getRoot() {
return rootLayout;
}

@NonNull
public static DialogDispatchSubmitCommentBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

@NonNull
public static DialogDispatchSubmitCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
// Inflating with attachToRoot false lets parent supply layout params without attaching the root.
// The addView below does the attaching instead, so parent must be non-null whenever attachToParent
// is true.
View root = inflater.inflate(R.layout.dialog_dispatch_submit_comment, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static DialogDispatchSubmitCommentBinding bind(@NonNull View rootView) {
int id;
// Each lookup first stores its ID in id, so breaking out of this block leaves id naming the first
// missing view in the order checked.
missingId: {
id = R.id.dj_comment;
DJEditText commentInput = ViewBindings.findChildViewById(rootView, id);
if (commentInput == null) {
break missingId;
}

id = R.id.fl_comment_item;
SupportMaxLineFlowLayout commentItemLayout = ViewBindings.findChildViewById(rootView, id);
if (commentItemLayout == null) {
break missingId;
}

id = R.id.tv_cancel;
TextView cancelView = ViewBindings.findChildViewById(rootView, id);
if (cancelView == null) {
break missingId;
}

id = R.id.tv_comment_state;
TextView commentStateView = ViewBindings.findChildViewById(rootView, id);
if (commentStateView == null) {
break missingId;
}

id = R.id.tv_finish;
TextView finishView = ViewBindings.findChildViewById(rootView, id);
if (finishView == null) {
break missingId;
}

id = R.id.tv_question;
TextView questionView = ViewBindings.findChildViewById(rootView, id);
if (questionView == null) {
  break missingId;
}

// The cast requires the root to be a LinearLayout; any other type throws ClassCastException here.
return new DialogDispatchSubmitCommentBinding((LinearLayout) rootView, commentInput,
      commentItemLayout, cancelView, commentStateView, finishView, questionView);
}
// Reached only by a break. If tv_cancel is absent, id equals R.id.tv_cancel and the message ends
// with its full name, in package:id/tv_cancel form.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
