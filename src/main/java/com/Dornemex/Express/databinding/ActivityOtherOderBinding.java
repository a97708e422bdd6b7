/*
 * Gives callers typed references to the views of the activity_other_oder layout, whose root must
 * be a RelativeLayout. This includes a nested LayoutHeaderTitleNormalBinding built from the
 * layout_header child. inflate builds the tree and forwards its root to bind. bind resolves the
 * children in a fixed order, throws at the first one missing, and otherwise calls the private
 * constructor, whose final fields keep those objects for the binding's life.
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
import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.R;

public final class ActivityOtherOderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Holds a nested binding built from the layout_header view, not the view itself, so the header's
   * own views are reached through this object.
   */
  @NonNull
  public final LayoutHeaderTitleNormalBinding layoutHeader;

  @NonNull
  public final RelativeLayout rlSlideBar;

  @NonNull
  public final TextView tvDomestic;

  @NonNull
  public final TextView tvSeaAmoy;

  @NonNull
  public final TextView tvUnderLine;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind calls this, after every lookup and the header binding have succeeded.
   */
  private ActivityOtherOderBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull LayoutHeaderTitleNormalBinding layoutHeader, @NonNull RelativeLayout rlSlideBar,
      @NonNull TextView tvDomestic, @NonNull TextView tvSeaAmoy, @NonNull TextView tvUnderLine,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.divider = divider;
    this.layoutHeader = layoutHeader;
    this.rlSlideBar = rlSlideBar;
    this.tvDomestic = tvDomestic;
    this.tvSeaAmoy = tvSeaAmoy;
    this.tvUnderLine = tvUnderLine;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherOderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since parent.addView runs after
   * inflating; the inflater itself never attaches.
   */
  @NonNull
  public static ActivityOtherOderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_other_oder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in the order divider, layout_header, rl_slide_bar, tv_domestic, tv_sea_amoy,
   * tv_under_line, view_pager, so only the first missing one is named. The root is cast only in
   * the final return, so a root that is not a RelativeLayout throws ClassCastException only after
   * all seven lookups succeed.
   */
  @NonNull
  public static ActivityOtherOderBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layout_header;
      // Found as a plain View because it is handed to another binding's bind instead of being
      // stored directly.
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // Runs only after layout_header is found. Any exception thrown inside
      // LayoutHeaderTitleNormalBinding.bind leaves this method at once, without the missing-id
      // message below and before rl_slide_bar and later ids are checked.
      LayoutHeaderTitleNormalBinding binding_layoutHeader = LayoutHeaderTitleNormalBinding.bind(layoutHeader);

      id = R.id.rl_slide_bar;
      RelativeLayout rlSlideBar = ViewBindings.findChildViewById(rootView, id);
      if (rlSlideBar == null) {
        break missingId;
      }

      id = R.id.tv_domestic;
      TextView tvDomestic = ViewBindings.findChildViewById(rootView, id);
      if (tvDomestic == null) {
        break missingId;
      }

      id = R.id.tv_sea_amoy;
      TextView tvSeaAmoy = ViewBindings.findChildViewById(rootView, id);
      if (tvSeaAmoy == null) {
        break missingId;
      }

      id = R.id.tv_under_line;
      TextView tvUnderLine = ViewBindings.findChildViewById(rootView, id);
      if (tvUnderLine == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the stored header is the nested binding,
      // not the raw layoutHeader view.
      return new ActivityOtherOderBinding((RelativeLayout) rootView, divider, binding_layoutHeader,
          rlSlideBar, tvDomestic, tvSeaAmoy, tvUnderLine, viewPager);
    }
    // id is the lookup that broke out of the block, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
