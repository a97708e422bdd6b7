/*
 * Binds the shixiao bottom layout, a RelativeLayout root that holds two text views. inflate
 * inflates it without attaching, adds it to parent if asked, then calls bind. bind either returns
 * the binding or throws NullPointerException naming the first of tv_fenxi and
 * tv_shixiao_data_announce that is missing.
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

public final class CommonLayoutShixiaoBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root itself and the same object as getRoot(); bind assigns it without a lookup.
   */
  @NonNull
  public final RelativeLayout rlShixiaoBtm;

  @NonNull
  public final TextView tvFenxi;

  @NonNull
  public final TextView tvShixiaoDataAnnounce;

  private CommonLayoutShixiaoBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlShixiaoBtm, @NonNull TextView tvFenxi,
      @NonNull TextView tvShixiaoDataAnnounce) {
    this.rootView = rootView;
    this.rlShixiaoBtm = rlShixiaoBtm;
    this.tvFenxi = tvFenxi;
    this.tvShixiaoDataAnnounce = tvShixiaoDataAnnounce;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutShixiaoBottomBinding bind(@NonNull View rootView) {
    // The cast happens before the labeled block, so a root of another type throws
    // ClassCastException before any missing-ID check.
    RelativeLayout rlShixiaoBtm = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_fenxi;
      TextView tvFenxi = ViewBindings.findChildViewById(rootView, id);
      if (tvFenxi == null) {
        break missingId;
      }

      id = R.id.tv_shixiao_data_announce;
      TextView tvShixiaoDataAnnounce = ViewBindings.findChildViewById(rootView, id);
      if (tvShixiaoDataAnnounce == null) {
        break missingId;
      }

      return new CommonLayoutShixiaoBottomBinding((RelativeLayout) rootView, rlShixiaoBtm, tvFenxi,
          tvShixiaoDataAnnounce);
    }
    // id still holds whichever lookup failed, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CommonLayoutShixiaoBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutShixiaoBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's result as the RelativeLayout root that bind casts; a
    // non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.common_layout_shixiao_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
