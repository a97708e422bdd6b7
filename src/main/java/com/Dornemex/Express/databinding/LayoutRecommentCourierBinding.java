/*
 * Turns the layout_recomment_courier tree into one object with typed fields for a
 * KdCircleImageView, four AppCompatTextViews and a container. The container field is the root
 * RelativeLayout itself, so layoutContainer and getRoot return the same view. Both inflate methods
 * end in bind, which searches the other five children by id in order and throws on the first that
 * is absent. A returned binding therefore has no null field, and its fields stay fixed to the tree
 * it was built from.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.KdCircleImageView;

public final class LayoutRecommentCourierBinding implements ViewBinding {
  /**
   * The same object as layoutContainer; getRoot hands it back typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final KdCircleImageView kivCourierLogo;

  /**
   * Not a separate child: bind assigns the root here, so changes to it affect the whole layout.
   */
  @NonNull
  public final RelativeLayout layoutContainer;

  @NonNull
  public final AppCompatTextView tvCourierName;

  @NonNull
  public final AppCompatTextView tvRecommend;

  @NonNull
  public final AppCompatTextView tvRecommendContent;

  @NonNull
  public final AppCompatTextView tvRecommendReason;

  private LayoutRecommentCourierBinding(@NonNull RelativeLayout rootView,
      @NonNull KdCircleImageView kivCourierLogo, @NonNull RelativeLayout layoutContainer,
      @NonNull AppCompatTextView tvCourierName, @NonNull AppCompatTextView tvRecommend,
      @NonNull AppCompatTextView tvRecommendContent,
      @NonNull AppCompatTextView tvRecommendReason) {
    this.rootView = rootView;
    this.kivCourierLogo = kivCourierLogo;
    this.layoutContainer = layoutContainer;
    this.tvCourierName = tvCourierName;
    this.tvRecommend = tvRecommend;
    this.tvRecommendContent = tvRecommendContent;
    this.tvRecommendReason = tvRecommendReason;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecommentCourierBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree with no parent LayoutParams; the caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecommentCourierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root rather than the parent, and a non-null parent
    // still supplies LayoutParams for it.
    View root = inflater.inflate(R.layout.layout_recomment_courier, parent, false);
    // Attaching with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecommentCourierBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // Once a search returns null, the break keeps this id for the error message.
      id = R.id.kiv_courier_logo;
      KdCircleImageView kivCourierLogo = ViewBindings.findChildViewById(rootView, id);
      if (kivCourierLogo == null) {
        break missingId;
      }

      // The root is taken by cast instead of a child search, because findChildViewById searches
      // only below the given view. id is not updated since this step has no null case; a root that
      // is not a RelativeLayout throws ClassCastException before the later lookups.
      RelativeLayout layoutContainer = (RelativeLayout) rootView;

      id = R.id.tv_courier_name;
      AppCompatTextView tvCourierName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourierName == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      AppCompatTextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_recommend_content;
      AppCompatTextView tvRecommendContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendContent == null) {
        break missingId;
      }

      id = R.id.tv_recommend_reason;
      AppCompatTextView tvRecommendReason = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendReason == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as layoutContainer.
      return new LayoutRecommentCourierBinding((RelativeLayout) rootView, kivCourierLogo,
          layoutContainer, tvCourierName, tvRecommend, tvRecommendContent, tvRecommendReason);
    }
    // The name has the form package:type/entry; a layout without tv_recommend reports a name
    // ending in id/tv_recommend.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
