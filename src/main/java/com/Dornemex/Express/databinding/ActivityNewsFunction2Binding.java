/*
 * Gives callers typed references to the views of the activity_news_function2 layout, whose root
 * must be a ConstraintLayout. inflate builds the tree and forwards its root to bind. bind resolves
 * image, image_jiantou, layout and tv_have_konw in that order, throws at the first one missing,
 * and otherwise calls the private constructor, whose final fields stay fixed for the life of the
 * binding.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ActivityNewsFunction2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView image;

  @NonNull
  public final ImageView imageJiantou;

  @NonNull
  public final ImageView layout;

  /**
   * Filled by casting the root rather than by id lookup, so it is the same instance getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ImageView tvHaveKonw;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ActivityNewsFunction2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView image,
      @NonNull ImageView imageJiantou, @NonNull ImageView layout,
      @NonNull ConstraintLayout rootContainer, @NonNull ImageView tvHaveKonw) {
    this.rootView = rootView;
    this.image = image;
    this.imageJiantou = imageJiantou;
    this.layout = layout;
    this.rootContainer = rootContainer;
    this.tvHaveKonw = tvHaveKonw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsFunction2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; the inflater itself never attaches, and
   * parent.addView runs afterwards, so bind always gets the layout root.
   */
  @NonNull
  public static ActivityNewsFunction2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_news_function2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if image_jiantou and tv_have_konw are both absent, the message names
   * image_jiantou because it is checked first. A root that is not a ConstraintLayout throws
   * ClassCastException once the first three lookups pass.
   */
  @NonNull
  public static ActivityNewsFunction2Binding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message
    int id;
    missingId: {
      id = R.id.image;
      TextView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_jiantou;
      ImageView imageJiantou = ViewBindings.findChildViewById(rootView, id);
      if (imageJiantou == null) {
        break missingId;
      }

      id = R.id.layout;
      ImageView layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // No lookup here, so id keeps layout's value until tv_have_konw is looked up next.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tv_have_konw;
      ImageView tvHaveKonw = ViewBindings.findChildViewById(rootView, id);
      if (tvHaveKonw == null) {
        break missingId;
      }

      return new ActivityNewsFunction2Binding((ConstraintLayout) rootView, image, imageJiantou,
          layout, rootContainer, tvHaveKonw);
    }
    // id is the lookup that broke out of the block; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
