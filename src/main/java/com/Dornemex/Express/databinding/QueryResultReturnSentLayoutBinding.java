/*
 * Holds typed references to the views of the query_result_return_sent_layout layout, whose root is
 * a LinearLayout. Callers either inflate the layout through one of the inflate overloads or pass
 * an already inflated root to bind. Both paths end in bind, which looks up every required child by
 * id and only then calls the private constructor. Each view field is set once, and getRoot always
 * returns the same root object. A missing child id or a root of another type stops binding with an
 * exception, so no partly filled binding is ever returned.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

/**
 * Each public field is a child that bind found under the root, so none of them can be null once an
 * instance exists.
 */
public final class QueryResultReturnSentLayoutBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivReturnSentPoint;

  @NonNull
  public final LinearLayoutCompat llNoCompany;

  @NonNull
  public final LinearLayout llReturnSentComList;

  @NonNull
  public final RelativeLayout rlReturnSent;

  @NonNull
  public final TextView tvBatchSend;

  @NonNull
  public final TextView tvBigSend;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvDispatch;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvPostStation;

  @NonNull
  public final TextView tvReturnSent;

  @NonNull
  public final TextView tvReturnSentRecCity;

  @NonNull
  public final TextView tvReturnSentSentCity;

  @NonNull
  public final TextView tvReturnSentTitle;

  @NonNull
  public final View viewCitySplit;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind passes only
   * views it has already checked for null.
   */
  private QueryResultReturnSentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivReturnSentPoint, @NonNull LinearLayoutCompat llNoCompany,
      @NonNull LinearLayout llReturnSentComList, @NonNull RelativeLayout rlReturnSent,
      @NonNull TextView tvBatchSend, @NonNull TextView tvBigSend, @NonNull TextView tvCity,
      @NonNull TextView tvDispatch, @NonNull TextView tvEmpty, @NonNull TextView tvPostStation,
      @NonNull TextView tvReturnSent, @NonNull TextView tvReturnSentRecCity,
      @NonNull TextView tvReturnSentSentCity, @NonNull TextView tvReturnSentTitle,
      @NonNull View viewCitySplit) {
    this.rootView = rootView;
    this.ivReturnSentPoint = ivReturnSentPoint;
    this.llNoCompany = llNoCompany;
    this.llReturnSentComList = llReturnSentComList;
    this.rlReturnSent = rlReturnSent;
    this.tvBatchSend = tvBatchSend;
    this.tvBigSend = tvBigSend;
    this.tvCity = tvCity;
    this.tvDispatch = tvDispatch;
    this.tvEmpty = tvEmpty;
    this.tvPostStation = tvPostStation;
    this.tvReturnSent = tvReturnSent;
    this.tvReturnSentRecCity = tvReturnSentRecCity;
    this.tvReturnSentSentCity = tvReturnSentSentCity;
    this.tvReturnSentTitle = tvReturnSentTitle;
    this.viewCitySplit = viewCitySplit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QueryResultReturnSentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent, so the root gets no layout params from a container
    // and stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QueryResultReturnSentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit the
    // parent's type without adding the view; the view is added below, and only when the caller
    // asks for it.
    View root = inflater.inflate(R.layout.query_result_return_sent_layout, parent, false);
    // A true attachToParent needs a non-null parent, because parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required child is missing, the exception is thrown with the
    // root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static QueryResultReturnSentLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Each step sets id before it searches, so when a lookup returns null and breaks out, id names
    // exactly that view. The lookups run in field order: if tv_city and tv_empty are both missing,
    // the break at tv_city ends the block and the message names only tv_city.
    missingId: {
      id = R.id.iv_return_sent_point;
      // findChildViewById searches the views below rootView and does not match rootView itself.
      ImageView ivReturnSentPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivReturnSentPoint == null) {
        break missingId;
      }

      id = R.id.ll_no_company;
      LinearLayoutCompat llNoCompany = ViewBindings.findChildViewById(rootView, id);
      if (llNoCompany == null) {
        break missingId;
      }

      id = R.id.ll_return_sent_com_list;
      LinearLayout llReturnSentComList = ViewBindings.findChildViewById(rootView, id);
      if (llReturnSentComList == null) {
        break missingId;
      }

      id = R.id.rl_return_sent;
      RelativeLayout rlReturnSent = ViewBindings.findChildViewById(rootView, id);
      if (rlReturnSent == null) {
        break missingId;
      }

      id = R.id.tv_batch_send;
      TextView tvBatchSend = ViewBindings.findChildViewById(rootView, id);
      if (tvBatchSend == null) {
        break missingId;
      }

      id = R.id.tv_big_send;
      TextView tvBigSend = ViewBindings.findChildViewById(rootView, id);
      if (tvBigSend == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_dispatch;
      TextView tvDispatch = ViewBindings.findChildViewById(rootView, id);
      if (tvDispatch == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_post_station;
      TextView tvPostStation = ViewBindings.findChildViewById(rootView, id);
      if (tvPostStation == null) {
        break missingId;
      }

      id = R.id.tv_return_sent;
      TextView tvReturnSent = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnSent == null) {
        break missingId;
      }

      id = R.id.tv_return_sent_rec_city;
      TextView tvReturnSentRecCity = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnSentRecCity == null) {
        break missingId;
      }

      id = R.id.tv_return_sent_sent_city;
      TextView tvReturnSentSentCity = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnSentSentCity == null) {
        break missingId;
      }

      id = R.id.tv_return_sent_title;
      TextView tvReturnSentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnSentTitle == null) {
        break missingId;
      }

      id = R.id.view_city_split;
      View viewCitySplit = ViewBindings.findChildViewById(rootView, id);
      if (viewCitySplit == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of any other type fails here
      // with ClassCastException, and only after every child was found.
      return new QueryResultReturnSentLayoutBinding((LinearLayout) rootView, ivReturnSentPoint,
          llNoCompany, llReturnSentComList, rlReturnSent, tvBatchSend, tvBigSend, tvCity,
          tvDispatch, tvEmpty, tvPostStation, tvReturnSent, tvReturnSentRecCity,
          tvReturnSentSentCity, tvReturnSentTitle, viewCitySplit);
    }
    // This line is reached only through a break; the id is turned into its full resource name so
    // the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
