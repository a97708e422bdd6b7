/*
 * Binds the idcard detail layout: a RelativeLayout root with three BasicSettingItem rows, two text
 * views and a separator view. inflate builds the layout from R.layout.fragment_idcard_detail and
 * passes its root to bind. bind looks up the six children in turn and either constructs the
 * binding or throws, naming the first missing ID.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.custom.BasicSettingItem;

public final class FragmentIdcardDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names drop the bsi_ prefix of the IDs that bind looks them up by: bsi_idcard_name,
   * bsi_idcard_no and bsi_idcard_type.
   */
  @NonNull
  public final BasicSettingItem idcardName;

  @NonNull
  public final BasicSettingItem idcardNo;

  @NonNull
  public final BasicSettingItem idcardType;

  @NonNull
  public final TextView tvIdcardReauth;

  @NonNull
  public final TextView tvUnbindIdcardInfo;

  /**
   * Typed as plain View, so any view class with ID view_sep satisfies bind.
   */
  @NonNull
  public final View viewSep;

  private FragmentIdcardDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull BasicSettingItem idcardName, @NonNull BasicSettingItem idcardNo,
      @NonNull BasicSettingItem idcardType, @NonNull TextView tvIdcardReauth,
      @NonNull TextView tvUnbindIdcardInfo, @NonNull View viewSep) {
    this.rootView = rootView;
    this.idcardName = idcardName;
    this.idcardNo = idcardNo;
    this.idcardType = idcardType;
    this.tvIdcardReauth = tvIdcardReauth;
    this.tvUnbindIdcardInfo = tvUnbindIdcardInfo;
    this.viewSep = viewSep;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdcardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdcardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned View is the layout root; it is attached afterwards
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_idcard_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdcardDetailBinding bind(@NonNull View rootView) {
    // Every child is required; the first missing one is reported by its resource name.
    int id;
    // A view whose ID matches but whose class differs from the declared type fails with
    // ClassCastException, not with the missing-view error below.
    missingId: {
      id = R.id.bsi_idcard_name;
      BasicSettingItem idcardName = ViewBindings.findChildViewById(rootView, id);
      if (idcardName == null) {
        break missingId;
      }

      id = R.id.bsi_idcard_no;
      BasicSettingItem idcardNo = ViewBindings.findChildViewById(rootView, id);
      if (idcardNo == null) {
        break missingId;
      }

      id = R.id.bsi_idcard_type;
      BasicSettingItem idcardType = ViewBindings.findChildViewById(rootView, id);
      if (idcardType == null) {
        break missingId;
      }

      id = R.id.tv_idcard_reauth;
      TextView tvIdcardReauth = ViewBindings.findChildViewById(rootView, id);
      if (tvIdcardReauth == null) {
        break missingId;
      }

      id = R.id.tv_unbind_idcard_info;
      TextView tvUnbindIdcardInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUnbindIdcardInfo == null) {
        break missingId;
      }

      id = R.id.view_sep;
      View viewSep = ViewBindings.findChildViewById(rootView, id);
      if (viewSep == null) {
        break missingId;
      }

      // The root is cast, not looked up; the layout must have a RelativeLayout root or this cast
      // throws.
      return new FragmentIdcardDetailBinding((RelativeLayout) rootView, idcardName, idcardNo,
          idcardType, tvIdcardReauth, tvUnbindIdcardInfo, viewSep);
    }
    // id still holds the ID of the lookup that broke out, which getResourceName turns into a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
