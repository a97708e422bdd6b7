/*
 * Binds the fragment_good_detail layout. The inflate methods inflate it and pass the root to bind,
 * which finds an ImageView, a SubsamplingScaleImageView and six TextViews by id and builds the
 * binding only if all eight are present. The root must be a RelativeLayout and is returned by
 * getRoot. A missing child makes bind throw a NullPointerException naming the first absent id in
 * lookup order.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * 商品详情页
 */

public final class FragmentGoodDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView headImage;

  /**
   * Typed as the imported library's SubsamplingScaleImageView, which is a separate view class from
   * headImage's ImageView, so ImageView methods do not apply to it.
   */
  @NonNull
  public final SubsamplingScaleImageView introduceImage;

  @NonNull
  public final TextView exchangeGoodText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView descriptionTitleText;

  @NonNull
  public final TextView expiryDateText;

  @NonNull
  public final TextView goodNameText;

  @NonNull
  public final TextView useIntroduceText;

  /**
   * Private, so bind is its only caller. The six TextView parameters must stay in the same order
   * as the arguments bind passes, because a swap would still compile.
   */
  private FragmentGoodDetailBinding(@NonNull RelativeLayout rootLayout,
                                    @NonNull ImageView headImage,
                                    @NonNull SubsamplingScaleImageView introduceImage,
                                    @NonNull TextView exchangeGoodText,
                                    @NonNull TextView descriptionText,
                                    @NonNull TextView descriptionTitleText,
                                    @NonNull TextView expiryDateText,
                                    @NonNull TextView goodNameText,
                                    @NonNull TextView useIntroduceText) {
    this.rootLayout = rootLayout;
    this.headImage = headImage;
    this.introduceImage = introduceImage;
    this.exchangeGoodText = exchangeGoodText;
    this.descriptionText = descriptionText;
    this.descriptionTitleText = descriptionTitleText;
    this.expiryDateText = expiryDateText;
    this.goodNameText = goodNameText;
    this.useIntroduceText = useIntroduceText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentGoodDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation, so the parent only supplies LayoutParams. A true
    // attachToParent with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_good_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoodDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this block with id left at the failed lookup, which skips the
    // constructor call entirely.
    missingId: {
      id = R.id.iv_good_head;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.iv_good_introduce;
      // The lookup result is cast to the declared type of the local. If the view under
      // iv_good_introduce is of another class, this line throws ClassCastException rather than
      // breaking out.
      SubsamplingScaleImageView introduceImage = ViewBindings.findChildViewById(rootView, id);
      if (introduceImage == null) {
        break missingId;
      }

      id = R.id.tv_exchange_good;
      TextView exchangeGoodText = ViewBindings.findChildViewById(rootView, id);
      if (exchangeGoodText == null) {
        break missingId;
      }

      id = R.id.tv_good_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tv_good_description_title;
      TextView descriptionTitleText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTitleText == null) {
        break missingId;
      }

      id = R.id.tv_good_expiry_date;
      TextView expiryDateText = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateText == null) {
        break missingId;
      }

      id = R.id.tv_good_name;
      TextView goodNameText = ViewBindings.findChildViewById(rootView, id);
      if (goodNameText == null) {
        break missingId;
      }

      id = R.id.tv_good_useIntroduce;
      TextView useIntroduceText = ViewBindings.findChildViewById(rootView, id);
      if (useIntroduceText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a RelativeLayout.
      return new FragmentGoodDetailBinding((RelativeLayout) rootView, headImage, introduceImage,
          exchangeGoodText, descriptionText, descriptionTitleText, expiryDateText, goodNameText,
          useIntroduceText);
    }
    // If tv_good_name is the first absent view, the message reads Missing required view with ID:
    // followed by a name of the form package:id/tv_good_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
