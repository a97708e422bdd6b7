/*
 * Binds the popup_bill_add_new layout to a holder with eleven required child views under a
 * RelativeLayout root. The inflate overloads build the view tree and hand it to bind, which looks
 * up each child in a fixed order and builds the binding only when every lookup succeeds. If any
 * lookup fails, bind names that view and throws. The returned fields are final, so they keep
 * pointing at the views found during that single bind call.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class PopupBillAddNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View addByExcelDivider;

  /**
   * Typed RelativeLayout here, so a view with this id of another class in the layout fails at the
   * assignment in bind rather than later in caller code.
   */
  @NonNull
  public final RelativeLayout btnGreyView;

  @NonNull
  public final ImageView ivAddOtherImg;

  @NonNull
  public final ImageView ivDianshangNews;

  @NonNull
  public final LinearLayout layoutAddByCamera;

  @NonNull
  public final LinearLayout layoutBillAdd;

  @NonNull
  public final LinearLayout layoutBillAddByExcel;

  @NonNull
  public final LinearLayout layoutBillAddOther;

  @NonNull
  public final View scanDivider;

  @NonNull
  public final RelativeLayout topArrow;

  @NonNull
  public final TextView tvBillAddOther;

  private PopupBillAddNewBinding(@NonNull RelativeLayout rootView, @NonNull View addByExcelDivider,
      @NonNull RelativeLayout btnGreyView, @NonNull ImageView ivAddOtherImg,
      @NonNull ImageView ivDianshangNews, @NonNull LinearLayout layoutAddByCamera,
      @NonNull LinearLayout layoutBillAdd, @NonNull LinearLayout layoutBillAddByExcel,
      @NonNull LinearLayout layoutBillAddOther, @NonNull View scanDivider,
      @NonNull RelativeLayout topArrow, @NonNull TextView tvBillAddOther) {
    this.rootView = rootView;
    this.addByExcelDivider = addByExcelDivider;
    this.btnGreyView = btnGreyView;
    this.ivAddOtherImg = ivAddOtherImg;
    this.ivDianshangNews = ivDianshangNews;
    this.layoutAddByCamera = layoutAddByCamera;
    this.layoutBillAdd = layoutBillAdd;
    this.layoutBillAddByExcel = layoutBillAddByExcel;
    this.layoutBillAddOther = layoutBillAddOther;
    this.scanDivider = scanDivider;
    this.topArrow = topArrow;
    this.tvBillAddOther = tvBillAddOther;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBillAddNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBillAddNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; with attachToParent true, the root is added to parent afterwards,
    // and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.popup_bill_add_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBillAddNewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup sets id before searching, and a null result breaks out of this block. As a
    // result, the code after the block always sees the id of the first view that is missing, and
    // later lookups are skipped.
    missingId: {
      id = R.id.add_by_excel_divider;
      // A plain View is enough for a divider, so any view class with this id is accepted.
      View addByExcelDivider = ViewBindings.findChildViewById(rootView, id);
      if (addByExcelDivider == null) {
        break missingId;
      }

      id = R.id.btn_grey_view;
      // findChildViewById is generic, so the declared RelativeLayout type becomes a cast at this
      // assignment and a ClassCastException if the view found is of another class.
      RelativeLayout btnGreyView = ViewBindings.findChildViewById(rootView, id);
      if (btnGreyView == null) {
        break missingId;
      }

      id = R.id.iv_add_other_img;
      ImageView ivAddOtherImg = ViewBindings.findChildViewById(rootView, id);
      if (ivAddOtherImg == null) {
        break missingId;
      }

      id = R.id.iv_dianshang_news;
      ImageView ivDianshangNews = ViewBindings.findChildViewById(rootView, id);
      if (ivDianshangNews == null) {
        break missingId;
      }

      id = R.id.layout_add_by_camera;
      LinearLayout layoutAddByCamera = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddByCamera == null) {
        break missingId;
      }

      id = R.id.layout_bill_add;
      LinearLayout layoutBillAdd = ViewBindings.findChildViewById(rootView, id);
      if (layoutBillAdd == null) {
        break missingId;
      }

      id = R.id.layout_bill_add_by_excel;
      LinearLayout layoutBillAddByExcel = ViewBindings.findChildViewById(rootView, id);
      if (layoutBillAddByExcel == null) {
        break missingId;
      }

      id = R.id.layout_bill_add_other;
      LinearLayout layoutBillAddOther = ViewBindings.findChildViewById(rootView, id);
      if (layoutBillAddOther == null) {
        break missingId;
      }

      id = R.id.scan_divider;
      View scanDivider = ViewBindings.findChildViewById(rootView, id);
      if (scanDivider == null) {
        break missingId;
      }

      id = R.id.top_arrow;
      RelativeLayout topArrow = ViewBindings.findChildViewById(rootView, id);
      if (topArrow == null) {
        break missingId;
      }

      id = R.id.tv_bill_add_other;
      TextView tvBillAddOther = ViewBindings.findChildViewById(rootView, id);
      if (tvBillAddOther == null) {
        break missingId;
      }

      // Reached only after all eleven lookups return non-null views, so no field of the binding is
      // ever null; the root cast throws ClassCastException if the layout root is not a
      // RelativeLayout.
      return new PopupBillAddNewBinding((RelativeLayout) rootView, addByExcelDivider, btnGreyView,
          ivAddOtherImg, ivDianshangNews, layoutAddByCamera, layoutBillAdd, layoutBillAddByExcel,
          layoutBillAddOther, scanDivider, topArrow, tvBillAddOther);
    }
    // For example, if add_by_excel_divider is found but btn_grey_view is not, id still holds
    // R.id.btn_grey_view and the message ends with the "package:id/btn_grey_view" name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
