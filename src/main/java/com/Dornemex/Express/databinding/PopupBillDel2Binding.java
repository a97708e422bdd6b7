/*
 * Binds the popup_bill_del2 layout to a holder for a RelativeLayout root and its child views. bind
 * looks up four children by id and reuses the root itself as popupLayout; any missing child stops
 * it with an error naming that id.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class PopupBillDel2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnDel;

  @NonNull
  public final LinearLayout layoutCopy;

  /**
   * The same object as rootView, so popupLayout and getRoot() always return one view.
   */
  @NonNull
  public final RelativeLayout popupLayout;

  @NonNull
  public final TextView tvBill;

  @NonNull
  public final TextView tvCancel;

  private PopupBillDel2Binding(@NonNull RelativeLayout rootView, @NonNull TextView btnDel,
      @NonNull LinearLayout layoutCopy, @NonNull RelativeLayout popupLayout, @NonNull TextView tvBill,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.layoutCopy = layoutCopy;
    this.popupLayout = popupLayout;
    this.tvBill = tvBill;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBillDel2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBillDel2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_bill_del2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBillDel2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_del;
      TextView btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.layout_copy;
      LinearLayout layoutCopy = ViewBindings.findChildViewById(rootView, id);
      if (layoutCopy == null) {
        break missingId;
      }

      // Taken from the root with no lookup, so id is not updated. A root that is not a
      // RelativeLayout throws ClassCastException here, before tv_bill and tv_cancel are searched.
      RelativeLayout popupLayout = (RelativeLayout) rootView;

      id = R.id.tv_bill;
      TextView tvBill = ViewBindings.findChildViewById(rootView, id);
      if (tvBill == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; it is the same object already held
      // in popupLayout.
      return new PopupBillDel2Binding((RelativeLayout) rootView, btnDel, layoutCopy, popupLayout,
          tvBill, tvCancel);
    }
    // id is that of the first failed lookup among btn_del, layout_copy, tv_bill and tv_cancel;
    // popupLayout never reaches this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
