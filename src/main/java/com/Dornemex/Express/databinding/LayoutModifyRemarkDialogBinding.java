/*
 * Binds the modify-remark dialog layout: a LinearLayout root with a done Button, a remark EditText
 * and a cancel Button named tvCancel. inflate inflates the resource and delegates to bind, which
 * looks up the three children in order and throws NullPointerException naming the first one
 * missing; otherwise it returns a binding whose fields stay fixed for its lifetime.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class LayoutModifyRemarkDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final Button tvCancel;

  private LayoutModifyRemarkDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDone, @NonNull EditText etRemark, @NonNull Button tvCancel) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.etRemark = etRemark;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutModifyRemarkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutModifyRemarkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation stays detached so the returned view is the layout root; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_modify_remark_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModifyRemarkDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run btn_done, et_remark, tv_cancel; id is set first each time so a break reports
      // the right resource.
      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      Button tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout top element and throws ClassCastException otherwise.
      return new LayoutModifyRemarkDialogBinding((LinearLayout) rootView, btnDone, etRemark,
          tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
