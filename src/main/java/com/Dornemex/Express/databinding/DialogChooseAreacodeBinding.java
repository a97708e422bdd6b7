/*
 * Binds the dialog_choose_areacode layout, giving direct access to a search container, a
 * DJEditText search field, an ImageView, a RecyclerView list and a title under a ConstraintLayout
 * root. The static inflate overloads create the view tree and hand it to bind, the single place
 * where children are found and checked. bind succeeds only when all five IDs resolve; otherwise it
 * throws and names the missing one.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.DJEditText;

/**
 * 选择国家码 组件
 */
public final class DialogChooseAreacodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSearchContent;

  @NonNull
  public final DJEditText etSearchAreaCode;

  @NonNull
  public final ImageView ivSearchLeftIcon;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTitle;

  private DialogChooseAreacodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearchContent, @NonNull DJEditText etSearchAreaCode,
      @NonNull ImageView ivSearchLeftIcon, @NonNull RecyclerView rvList,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clSearchContent = clSearchContent;
    this.etSearchAreaCode = etSearchAreaCode;
    this.ivSearchLeftIcon = ivSearchLeftIcon;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseAreacodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseAreacodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters only. The root is added to it afterwards
    // if attachToParent is true, which therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_choose_areacode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseAreacodeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first miss. id then holds that ID, so the
    // exception at the end reports exactly one missing view even when several are absent.
    missingId: {
      id = R.id.cl_search_content;
      ConstraintLayout clSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (clSearchContent == null) {
        break missingId;
      }

      id = R.id.et_search_area_code;
      // findChildViewById returns its result through an unchecked generic cast, so a view with
      // this ID that is not a DJEditText fails here with ClassCastException rather than returning
      // null.
      DJEditText etSearchAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (etSearchAreaCode == null) {
        break missingId;
      }

      id = R.id.iv_search_left_icon;
      ImageView ivSearchLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchLeftIcon == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogChooseAreacodeBinding((ConstraintLayout) rootView, clSearchContent,
          etSearchAreaCode, ivSearchLeftIcon, rvList, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
