/*
 * Binds the dialog_batch_dispatch_hint layout: a ConstraintLayout root with twenty child views
 * made up of image views, LinearLayoutCompat groups, a RecyclerView and text views. inflate
 * creates the tree and passes it to bind. bind looks each child up by id in the order the fields
 * are declared, then either builds a binding holding all of them or throws naming the first id not
 * found. The binding keeps no other state. Callers reach the views through the public final fields
 * and the root through getRoot.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class DialogBatchDispatchHintBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot. It is the same view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  /**
   * Declared as AppCompatImageView, so the view with id iv_background must be of that type or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayoutCompat layoutTwo;

  @NonNull
  public final LinearLayoutCompat discountHintLayout;

  @NonNull
  public final LinearLayoutCompat oneLayout;

  @NonNull
  public final LinearLayoutCompat textHintLayout;

  @NonNull
  public final LinearLayoutCompat threeLayout;

  /**
   * The RecyclerView is only located here. Any adapter or layout manager has to be set by the
   * caller on this field.
   */
  @NonNull
  public final RecyclerView companyListView;

  @NonNull
  public final TextView text32;

  @NonNull
  public final TextView text36;

  @NonNull
  public final TextView text37;

  @NonNull
  public final TextView discountHintText;

  @NonNull
  public final TextView orderText;

  /**
   * sixText, twentyOneText and twoText are typed AppCompatTextView, while the other text fields
   * are plain TextView. The stricter type only matters for the cast on lookup.
   */
  @NonNull
  public final AppCompatTextView sixText;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final AppCompatTextView twentyOneText;

  @NonNull
  public final AppCompatTextView twoText;

  private DialogBatchDispatchHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView firstIcon, @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon,
      @NonNull AppCompatImageView backgroundImage, @NonNull ImageView closeIcon,
      @NonNull LinearLayoutCompat layoutTwo, @NonNull LinearLayoutCompat discountHintLayout,
      @NonNull LinearLayoutCompat oneLayout, @NonNull LinearLayoutCompat textHintLayout,
      @NonNull LinearLayoutCompat threeLayout, @NonNull RecyclerView companyListView,
      @NonNull TextView text32, @NonNull TextView text36, @NonNull TextView text37,
      @NonNull TextView discountHintText, @NonNull TextView orderText,
      @NonNull AppCompatTextView sixText, @NonNull TextView tipsText,
      @NonNull AppCompatTextView twentyOneText, @NonNull AppCompatTextView twoText) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.backgroundImage = backgroundImage;
    this.closeIcon = closeIcon;
    this.layoutTwo = layoutTwo;
    this.discountHintLayout = discountHintLayout;
    this.oneLayout = oneLayout;
    this.textHintLayout = textHintLayout;
    this.threeLayout = threeLayout;
    this.companyListView = companyListView;
    this.text32 = text32;
    this.text36 = text36;
    this.text37 = text37;
    this.discountHintText = discountHintText;
    this.orderText = orderText;
    this.sixText = sixText;
    this.tipsText = tipsText;
    this.twentyOneText = twentyOneText;
    this.twoText = twoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBatchDispatchHintBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root comes back detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBatchDispatchHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated view itself is returned. Attaching happens only
    // through addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_batch_dispatch_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBatchDispatchHintBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is reassigned before each of the twenty lookups, so at a break it identifies exactly the
    // view that failed. Views found before it are discarded.
    missingId: {
      id = R.id.imageView11;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.iv_background;
      AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      // iv_close_dialog is also looked up by DialogBaseNewBinding. Here the search runs only under
      // this root, so that other layout has no effect on the result.
      id = R.id.iv_close_dialog;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat2;
      LinearLayoutCompat layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = R.id.ll_discount_hint;
      LinearLayoutCompat discountHintLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountHintLayout == null) {
        break missingId;
      }

      id = R.id.ll_one;
      LinearLayoutCompat oneLayout = ViewBindings.findChildViewById(rootView, id);
      if (oneLayout == null) {
        break missingId;
      }

      id = R.id.ll_text_hint;
      LinearLayoutCompat textHintLayout = ViewBindings.findChildViewById(rootView, id);
      if (textHintLayout == null) {
        break missingId;
      }

      id = R.id.ll_three;
      LinearLayoutCompat threeLayout = ViewBindings.findChildViewById(rootView, id);
      if (threeLayout == null) {
        break missingId;
      }

      // A lookup with no match yields null rather than throwing, which is why each result is
      // tested. For example, a missing rv_company_list breaks out with id set to it, after the ten
      // views before it were found.
      id = R.id.rv_company_list;
      RecyclerView companyListView = ViewBindings.findChildViewById(rootView, id);
      if (companyListView == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView text32 = ViewBindings.findChildViewById(rootView, id);
      if (text32 == null) {
        break missingId;
      }

      id = R.id.textView36;
      TextView text36 = ViewBindings.findChildViewById(rootView, id);
      if (text36 == null) {
        break missingId;
      }

      id = R.id.textView37;
      TextView text37 = ViewBindings.findChildViewById(rootView, id);
      if (text37 == null) {
        break missingId;
      }

      id = R.id.tv_discount_hint;
      TextView discountHintText = ViewBindings.findChildViewById(rootView, id);
      if (discountHintText == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView orderText = ViewBindings.findChildViewById(rootView, id);
      if (orderText == null) {
        break missingId;
      }

      id = R.id.tv_six;
      AppCompatTextView sixText = ViewBindings.findChildViewById(rootView, id);
      if (sixText == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.tv_twenty_one;
      AppCompatTextView twentyOneText = ViewBindings.findChildViewById(rootView, id);
      if (twentyOneText == null) {
        break missingId;
      }

      id = R.id.tv_two;
      AppCompatTextView twoText = ViewBindings.findChildViewById(rootView, id);
      if (twoText == null) {
        break missingId;
      }

      // Reached only when all twenty views were found. The root cast happens here, after the
      // lookups, so a wrong root type surfaces as ClassCastException only in a layout whose
      // children are all present.
      return new DialogBatchDispatchHintBinding((ConstraintLayout) rootView, firstIcon, secondIcon,
          thirdIcon, backgroundImage, closeIcon, layoutTwo, discountHintLayout, oneLayout,
          textHintLayout, threeLayout, companyListView, text32, text36, text37, discountHintText,
          orderText, sixText, tipsText, twentyOneText, twoText);
    }
    // getResourceName gives the full resource name, so the message is the fixed prefix followed by
    // the package, type and entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
