/*
 * Wraps the query_result_no_data layout, a LinearLayout root holding an ImageView, a
 * QMUIRoundButton and a TextView, as final fields. inflate builds the tree and passes it to bind,
 * which looks up the three children in order and throws a NullPointerException naming the first
 * missing ID.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class QueryResultNoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgLogo;

  /**
   * Typed QMUIRoundButton, so the view under tv_query_result_contact must be that class, or bind's
   * assignment throws ClassCastException.
   */
  @NonNull
  public final QMUIRoundButton tvQueryResultContact;

  @NonNull
  public final TextView tvQueryResultTips;

  private QueryResultNoDataBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgLogo,
      @NonNull QMUIRoundButton tvQueryResultContact, @NonNull TextView tvQueryResultTips) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.tvQueryResultContact = tvQueryResultContact;
    this.tvQueryResultTips = tvQueryResultTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QueryResultNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QueryResultNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the LinearLayout root itself, which bind casts; attaching happens
    // below only on request.
    View root = inflater.inflate(R.layout.query_result_no_data, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QueryResultNoDataBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // For example, if img_logo is present but tv_query_result_contact is missing, id holds that
    // contact ID at the break, and tv_query_result_tips is not searched.
    missingId: {
      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.tv_query_result_contact;
      QMUIRoundButton tvQueryResultContact = ViewBindings.findChildViewById(rootView, id);
      if (tvQueryResultContact == null) {
        break missingId;
      }

      id = R.id.tv_query_result_tips;
      TextView tvQueryResultTips = ViewBindings.findChildViewById(rootView, id);
      if (tvQueryResultTips == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout; this runs only after
      // all three lookups pass.
      return new QueryResultNoDataBinding((LinearLayout) rootView, imgLogo, tvQueryResultContact,
          tvQueryResultTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
