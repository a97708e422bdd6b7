/*
 * Binds the views of the query_result_head_timeliness layout to typed fields, so callers can reach
 * an image, five text views and a divider without repeated lookups. inflate adds the layout's
 * views straight into a caller-supplied parent and then hands that parent to bind. bind finds each
 * child by id and passes them all to the private constructor. Both paths build an instance only
 * through bind, so every field of an instance is non-null.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class QueryResultHeadTimelinessBinding implements ViewBinding {
  /**
   * Holds the view that bind was given; for an instance made by inflate this is the parent passed
   * in, not a newly created view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivShixiaoState;

  @NonNull
  public final TextView tvForecast;

  @NonNull
  public final TextView tvPrescriptionInfo;

  @NonNull
  public final TextView tvQueryResultCostTime;

  @NonNull
  public final TextView tvShixiaoDestPlace;

  @NonNull
  public final TextView tvShixiaoStartPlace;

  @NonNull
  public final View viewPrescriptionDivider;

  private QueryResultHeadTimelinessBinding(@NonNull View rootView,
      @NonNull ImageView ivShixiaoState, @NonNull TextView tvForecast,
      @NonNull TextView tvPrescriptionInfo, @NonNull TextView tvQueryResultCostTime,
      @NonNull TextView tvShixiaoDestPlace, @NonNull TextView tvShixiaoStartPlace,
      @NonNull View viewPrescriptionDivider) {
    this.rootView = rootView;
    this.ivShixiaoState = ivShixiaoState;
    this.tvForecast = tvForecast;
    this.tvPrescriptionInfo = tvPrescriptionInfo;
    this.tvQueryResultCostTime = tvQueryResultCostTime;
    this.tvShixiaoDestPlace = tvShixiaoDestPlace;
    this.tvShixiaoStartPlace = tvShixiaoStartPlace;
    this.viewPrescriptionDivider = viewPrescriptionDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QueryResultHeadTimelinessBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before the inflater or bind is reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so parent itself becomes the
    // binding root and getRoot returns it.
    inflater.inflate(R.layout.query_result_head_timeliness, parent);
    return bind(parent);
  }

  @NonNull
  public static QueryResultHeadTimelinessBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block and skips the return, with id still holding the
    // id just tried. For example, if the image is found but tv_forecast is absent, id is
    // R.id.tv_forecast and the message below ends with its full resource name, such as
    // package:id/tv_forecast.
    missingId: {
      id = R.id.iv_shixiao_state;
      ImageView ivShixiaoState = ViewBindings.findChildViewById(rootView, id);
      if (ivShixiaoState == null) {
        break missingId;
      }

      id = R.id.tv_forecast;
      TextView tvForecast = ViewBindings.findChildViewById(rootView, id);
      if (tvForecast == null) {
        break missingId;
      }

      id = R.id.tv_prescription_info;
      TextView tvPrescriptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPrescriptionInfo == null) {
        break missingId;
      }

      id = R.id.tv_query_result_cost_time;
      TextView tvQueryResultCostTime = ViewBindings.findChildViewById(rootView, id);
      if (tvQueryResultCostTime == null) {
        break missingId;
      }

      id = R.id.tv_shixiao_dest_place;
      TextView tvShixiaoDestPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvShixiaoDestPlace == null) {
        break missingId;
      }

      id = R.id.tv_shixiao_start_place;
      TextView tvShixiaoStartPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvShixiaoStartPlace == null) {
        break missingId;
      }

      id = R.id.view_prescription_divider;
      View viewPrescriptionDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewPrescriptionDivider == null) {
        break missingId;
      }

      return new QueryResultHeadTimelinessBinding(rootView, ivShixiaoState, tvForecast,
          tvPrescriptionInfo, tvQueryResultCostTime, tvShixiaoDestPlace, tvShixiaoStartPlace,
          viewPrescriptionDivider);
    }
    // getResourceName turns the numeric id into the package:type/entry form used in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
