/*
 * Gives callers typed references to the views of the activity_news_function layout, whose root
 * must be a RelativeLayout. inflate builds the tree and forwards its root to bind. bind resolves
 * eight children by id, dots_1 first and vp_image last, throws at the first one missing, and
 * otherwise passes them with the root to the private constructor. The final fields keep those
 * views for the life of the binding.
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
import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.R;

public final class ActivityNewsFunctionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dots1;

  @NonNull
  public final ImageView dots2;

  @NonNull
  public final ImageView imageJiantou;

  @NonNull
  public final ImageView ivBillAdd;

  @NonNull
  public final ImageView layout;

  /**
   * Filled by casting the root, not by id lookup, so it is the same instance getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView tvGoToImport;

  @NonNull
  public final TextView tvHaveKonw;

  @NonNull
  public final ViewPager vpImage;

  /**
   * Only bind calls this, and only after all eight lookups have returned views.
   */
  private ActivityNewsFunctionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView dots1,
      @NonNull ImageView dots2, @NonNull ImageView imageJiantou, @NonNull ImageView ivBillAdd,
      @NonNull ImageView layout, @NonNull RelativeLayout rootContainer,
      @NonNull TextView tvGoToImport, @NonNull TextView tvHaveKonw, @NonNull ViewPager vpImage) {
    this.rootView = rootView;
    this.dots1 = dots1;
    this.dots2 = dots2;
    this.imageJiantou = imageJiantou;
    this.ivBillAdd = ivBillAdd;
    this.layout = layout;
    this.rootContainer = rootContainer;
    this.tvGoToImport = tvGoToImport;
    this.tvHaveKonw = tvHaveKonw;
    this.vpImage = vpImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes have no parent to build layout params
   * from.
   */
  @NonNull
  public static ActivityNewsFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. The inflater is told not to attach, so it
   * returns the layout root, and parent.addView then attaches it if requested.
   */
  @NonNull
  public static ActivityNewsFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_news_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides which id the exception names. For example, with only vp_image absent,
   * the seven earlier lookups and the root cast all run before the message names vp_image. A root
   * that is not a RelativeLayout throws ClassCastException, but only after the first five lookups
   * pass.
   */
  @NonNull
  public static ActivityNewsFunctionBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message
    int id;
    missingId: {
      id = R.id.dots_1;
      ImageView dots1 = ViewBindings.findChildViewById(rootView, id);
      if (dots1 == null) {
        break missingId;
      }

      id = R.id.dots_2;
      ImageView dots2 = ViewBindings.findChildViewById(rootView, id);
      if (dots2 == null) {
        break missingId;
      }

      id = R.id.image_jiantou;
      ImageView imageJiantou = ViewBindings.findChildViewById(rootView, id);
      if (imageJiantou == null) {
        break missingId;
      }

      id = R.id.iv_bill_add;
      ImageView ivBillAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivBillAdd == null) {
        break missingId;
      }

      id = R.id.layout;
      ImageView layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // No lookup, so id still holds layout's value until tv_go_to_import is looked up next.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.tv_go_to_import;
      TextView tvGoToImport = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToImport == null) {
        break missingId;
      }

      id = R.id.tv_have_konw;
      TextView tvHaveKonw = ViewBindings.findChildViewById(rootView, id);
      if (tvHaveKonw == null) {
        break missingId;
      }

      id = R.id.vp_image;
      ViewPager vpImage = ViewBindings.findChildViewById(rootView, id);
      if (vpImage == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the root is cast again for the private
      // rootView field.
      return new ActivityNewsFunctionBinding((RelativeLayout) rootView, dots1, dots2, imageJiantou,
          ivBillAdd, layout, rootContainer, tvGoToImport, tvHaveKonw, vpImage);
    }
    // id is the lookup that broke out of the block, and getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
