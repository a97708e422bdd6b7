/*
 * Wraps R.layout.fragment_shi_xiao_detail, whose LinearLayout root holds a scroll view, a MapView,
 * a RecyclerView, two text views and a nested bottom section. bind walks nine ids in a fixed
 * order. The first id's view is wrapped in CommonLayoutShixiaoBottomBinding, so callers reach the
 * bottom section's views through commonRelayoutBottom rather than through direct fields. Any
 * missing id stops the walk and throws with that id's resource name.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.amap.api.maps.MapView;

// View binding for fragment_shi_xiao_detail; includes a MapView and a nested bottom-layout binding.
public final class FragmentShiXiaoDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding object, not a view; the bottom section's views are reached through its own
   * fields.
   */
  @NonNull
  public final CommonLayoutShixiaoBottomBinding commonRelayoutBottom;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout layoutHorizonZhandian;

  @NonNull
  public final LinearLayout layoutShixiaoAvg;

  @NonNull
  public final RecyclerView rectViewZhandian;

  @NonNull
  public final ScrollView shixiaoDetailScrollview;

  /**
   * Only the reference is kept; this binding calls none of the map view's methods.
   */
  @NonNull
  public final MapView shixiaoMapsView;

  @NonNull
  public final TextView tvShixiaoAvgtime;

  @NonNull
  public final TextView tvTotalZhandian;

  private FragmentShiXiaoDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CommonLayoutShixiaoBottomBinding commonRelayoutBottom, @NonNull ImageView ivMore,
      @NonNull LinearLayout layoutHorizonZhandian, @NonNull LinearLayout layoutShixiaoAvg,
      @NonNull RecyclerView rectViewZhandian, @NonNull ScrollView shixiaoDetailScrollview,
      @NonNull MapView shixiaoMapsView, @NonNull TextView tvShixiaoAvgtime,
      @NonNull TextView tvTotalZhandian) {
    this.rootView = rootView;
    this.commonRelayoutBottom = commonRelayoutBottom;
    this.ivMore = ivMore;
    this.layoutHorizonZhandian = layoutHorizonZhandian;
    this.layoutShixiaoAvg = layoutShixiaoAvg;
    this.rectViewZhandian = rectViewZhandian;
    this.shixiaoDetailScrollview = shixiaoDetailScrollview;
    this.shixiaoMapsView = shixiaoMapsView;
    this.tvShixiaoAvgtime = tvShixiaoAvgtime;
    this.tvTotalZhandian = tvTotalZhandian;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShiXiaoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShiXiaoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true, addView attaches the view and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_shi_xiao_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShiXiaoDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so a break exits with id equal to the failed one; if
    // iv_more is missing, the seven ids after it are never checked.
    missingId: {
      id = R.id.common_relayout_bottom;
      // Looked up as a plain View because it is only needed as input to the nested binding's bind.
      View commonRelayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (commonRelayoutBottom == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found, before any later id is
      // checked, and the field stores this binding rather than the container view.
      CommonLayoutShixiaoBottomBinding binding_commonRelayoutBottom = CommonLayoutShixiaoBottomBinding.bind(commonRelayoutBottom);

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.layout_horizon_zhandian;
      LinearLayout layoutHorizonZhandian = ViewBindings.findChildViewById(rootView, id);
      if (layoutHorizonZhandian == null) {
        break missingId;
      }

      id = R.id.layout_shixiao_avg;
      LinearLayout layoutShixiaoAvg = ViewBindings.findChildViewById(rootView, id);
      if (layoutShixiaoAvg == null) {
        break missingId;
      }

      id = R.id.rectView_zhandian;
      RecyclerView rectViewZhandian = ViewBindings.findChildViewById(rootView, id);
      if (rectViewZhandian == null) {
        break missingId;
      }

      id = R.id.shixiao_detail_scrollview;
      ScrollView shixiaoDetailScrollview = ViewBindings.findChildViewById(rootView, id);
      if (shixiaoDetailScrollview == null) {
        break missingId;
      }

      id = R.id.shixiao_mapsView;
      MapView shixiaoMapsView = ViewBindings.findChildViewById(rootView, id);
      if (shixiaoMapsView == null) {
        break missingId;
      }

      id = R.id.tv_shixiao_avgtime;
      TextView tvShixiaoAvgtime = ViewBindings.findChildViewById(rootView, id);
      if (tvShixiaoAvgtime == null) {
        break missingId;
      }

      id = R.id.tv_total_zhandian;
      TextView tvTotalZhandian = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalZhandian == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentShiXiaoDetailBinding((LinearLayout) rootView, binding_commonRelayoutBottom,
          ivMore, layoutHorizonZhandian, layoutShixiaoAvg, rectViewZhandian, shixiaoDetailScrollview,
          shixiaoMapsView, tvShixiaoAvgtime, tvTotalZhandian);
    }
    // Reached only by a break; the message carries the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
