/*
 * Holds the order-comments form with a RelativeLayout root: a FlowLayout, a divider view, a logo
 * image, two RatingBars, a ScrollView, a label and an EditText. Both inflate variants inflate the
 * layout resource and delegate to bind. bind resolves the eight ids in a fixed order and builds
 * the holder only when every one is found. The first id whose lookup returns null stops the search
 * and is named in a NullPointerException. Callers read the ratings and the typed text through the
 * public fields.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.flowlayout.FlowLayout;

public final class LayoutOrderCommentsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FlowLayout fvImpression;

  @NonNull
  public final View lineDivider;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final RatingBar rbvAttitude;

  @NonNull
  public final RatingBar rbvSpeed;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvEvaluateLabel;

  /**
   * Despite the tv prefix, this field is an EditText, so it accepts user input.
   */
  @NonNull
  public final EditText tvEvaluateWords;

  private LayoutOrderCommentsBinding(@NonNull RelativeLayout rootView,
      @NonNull FlowLayout fvImpression, @NonNull View lineDivider, @NonNull ImageView logoView,
      @NonNull RatingBar rbvAttitude, @NonNull RatingBar rbvSpeed, @NonNull ScrollView svContent,
      @NonNull TextView tvEvaluateLabel, @NonNull EditText tvEvaluateWords) {
    this.rootView = rootView;
    this.fvImpression = fvImpression;
    this.lineDivider = lineDivider;
    this.logoView = logoView;
    this.rbvAttitude = rbvAttitude;
    this.rbvSpeed = rbvSpeed;
    this.svContent = svContent;
    this.tvEvaluateLabel = tvEvaluateLabel;
    this.tvEvaluateWords = tvEvaluateWords;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; when it is false, the parent still
   * shapes the root's layout parameters.
   */
  @NonNull
  public static LayoutOrderCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_order_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderCommentsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in order from fv_impression to tv_evaluate_words, and only the first missing id
    // is reported, even when several are absent.
    missingId: {
      id = R.id.fv_impression;
      // FlowLayout comes from com.eltara.widgets.flowlayout. The view with this id must be of
      // that class, or the assignment throws ClassCastException.
      FlowLayout fvImpression = ViewBindings.findChildViewById(rootView, id);
      if (fvImpression == null) {
        break missingId;
      }

      id = R.id.line_divider;
      // Declared as a plain View, so any view type with this id passes, while the other lookups
      // need their exact declared types.
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.logo_view;
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      // The id keeps the spelling rbv_atitude, while the field is rbvAttitude; a search for either
      // name finds only one of them.
      id = R.id.rbv_atitude;
      RatingBar rbvAttitude = ViewBindings.findChildViewById(rootView, id);
      if (rbvAttitude == null) {
        break missingId;
      }

      id = R.id.rbv_speed;
      RatingBar rbvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (rbvSpeed == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_evaluate_label;
      TextView tvEvaluateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluateLabel == null) {
        break missingId;
      }

      id = R.id.tv_evaluate_words;
      EditText tvEvaluateWords = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluateWords == null) {
        break missingId;
      }

      // The RelativeLayout cast on the root runs last, after all eight lookups succeed.
      return new LayoutOrderCommentsBinding((RelativeLayout) rootView, fvImpression, lineDivider,
          logoView, rbvAttitude, rbvSpeed, svContent, tvEvaluateLabel, tvEvaluateWords);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
