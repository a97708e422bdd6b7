/*
 * Gives typed, final references to the twenty child views of the layout_courier_add layout, whose
 * root is a ScrollView. Both inflate methods inflate that layout and hand the root to bind, and
 * callers holding an already inflated tree can call bind directly. bind looks up every child id in
 * a fixed order. It either builds the binding through the private constructor or throws a
 * NullPointerException naming the first id it could not find. Because every field is final and set
 * once, a binding keeps pointing at the same views for as long as it is held.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class LayoutCourierAddBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind stores the same object it was given, cast
   * to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnCall;

  @NonNull
  public final LinearLayout btnDel;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final ImageView btnPick;

  @NonNull
  public final ImageView btnSms;

  @NonNull
  public final LinearLayout courierCompany;

  @NonNull
  public final EditText etAddName;

  @NonNull
  public final EditText etAddPhone;

  @NonNull
  public final EditText etAddRemark;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final LinearLayout layoutCall;

  @NonNull
  public final RelativeLayout relativeLayoutTitle;

  @NonNull
  public final RelativeLayout rvHeader;

  @NonNull
  public final TextView tvAddCompany;

  @NonNull
  public final TextView tvFieldCompany;

  @NonNull
  public final TextView tvFieldName;

  @NonNull
  public final TextView tvFieldPhone;

  @NonNull
  public final TextView tvFieldRemark;

  @NonNull
  public final TextView tvTips;

  private LayoutCourierAddBinding(@NonNull ScrollView rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnCall, @NonNull LinearLayout btnDel, @NonNull TextView btnDone,
      @NonNull ImageView btnPick, @NonNull ImageView btnSms, @NonNull LinearLayout courierCompany,
      @NonNull EditText etAddName, @NonNull EditText etAddPhone, @NonNull EditText etAddRemark,
      @NonNull ImageView imgLogo, @NonNull LinearLayout layoutCall,
      @NonNull RelativeLayout relativeLayoutTitle, @NonNull RelativeLayout rvHeader,
      @NonNull TextView tvAddCompany, @NonNull TextView tvFieldCompany,
      @NonNull TextView tvFieldName, @NonNull TextView tvFieldPhone,
      @NonNull TextView tvFieldRemark, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCall = btnCall;
    this.btnDel = btnDel;
    this.btnDone = btnDone;
    this.btnPick = btnPick;
    this.btnSms = btnSms;
    this.courierCompany = courierCompany;
    this.etAddName = etAddName;
    this.etAddPhone = etAddPhone;
    this.etAddRemark = etAddRemark;
    this.imgLogo = imgLogo;
    this.layoutCall = layoutCall;
    this.relativeLayoutTitle = relativeLayoutTitle;
    this.rvHeader = rvHeader;
    this.tvAddCompany = tvAddCompany;
    this.tvFieldCompany = tvFieldCompany;
    this.tvFieldName = tvFieldName;
    this.tvFieldPhone = tvFieldPhone;
    this.tvFieldRemark = tvFieldRemark;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCourierAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCourierAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Passing parent here still lets it build layout
    // parameters that fit that container, and attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.layout_courier_add, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Both inflate paths end in the same checks, so a layout that lacks any required id fails here
    // rather than later when a field is used.
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry all twenty ids, but the root itself must be a
   * ScrollView. A different root passes every lookup and then fails with ClassCastException at the
   * cast in the constructor call.
   */
  @NonNull
  public static LayoutCourierAddBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported below.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the value that
    // failed.
    missingId: {
      // Lookup order decides what is reported when several ids are missing: if btn_call and
      // tv_tips were both absent, only btn_call would be named, since its check comes first.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_call;
      ImageView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_del;
      LinearLayout btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.btn_done;
      // The generic lookup takes its type from the variable, so a view with this id that is not a
      // TextView makes the assignment throw ClassCastException instead of returning null.
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_pick;
      ImageView btnPick = ViewBindings.findChildViewById(rootView, id);
      if (btnPick == null) {
        break missingId;
      }

      id = R.id.btn_sms;
      ImageView btnSms = ViewBindings.findChildViewById(rootView, id);
      if (btnSms == null) {
        break missingId;
      }

      id = R.id.courier_company;
      LinearLayout courierCompany = ViewBindings.findChildViewById(rootView, id);
      if (courierCompany == null) {
        break missingId;
      }

      id = R.id.et_add_name;
      EditText etAddName = ViewBindings.findChildViewById(rootView, id);
      if (etAddName == null) {
        break missingId;
      }

      id = R.id.et_add_phone;
      EditText etAddPhone = ViewBindings.findChildViewById(rootView, id);
      if (etAddPhone == null) {
        break missingId;
      }

      id = R.id.et_add_remark;
      EditText etAddRemark = ViewBindings.findChildViewById(rootView, id);
      if (etAddRemark == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.layout_call;
      LinearLayout layoutCall = ViewBindings.findChildViewById(rootView, id);
      if (layoutCall == null) {
        break missingId;
      }

      id = R.id.relative_layout_title;
      RelativeLayout relativeLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutTitle == null) {
        break missingId;
      }

      id = R.id.rv_header;
      RelativeLayout rvHeader = ViewBindings.findChildViewById(rootView, id);
      if (rvHeader == null) {
        break missingId;
      }

      id = R.id.tv_add_company;
      TextView tvAddCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCompany == null) {
        break missingId;
      }

      id = R.id.tv_field_company;
      TextView tvFieldCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvFieldCompany == null) {
        break missingId;
      }

      id = R.id.tv_field_name;
      TextView tvFieldName = ViewBindings.findChildViewById(rootView, id);
      if (tvFieldName == null) {
        break missingId;
      }

      id = R.id.tv_field_phone;
      TextView tvFieldPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvFieldPhone == null) {
        break missingId;
      }

      id = R.id.tv_field_remark;
      TextView tvFieldRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvFieldRemark == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new LayoutCourierAddBinding((ScrollView) rootView, btnBack, btnCall, btnDel, btnDone,
          btnPick, btnSms, courierCompany, etAddName, etAddPhone, etAddRemark, imgLogo, layoutCall,
          relativeLayoutTitle, rvHeader, tvAddCompany, tvFieldCompany, tvFieldName, tvFieldPhone,
          tvFieldRemark, tvTips);
    }
    // Turns the numeric id left over from the break into its package-qualified resource name, so
    // the message names the view that was missing rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
