/*
 * Binds the seven children of the shared express card, whose root is a ConstraintLayout, to typed
 * fields. The inflate overloads create the tree from R.layout.layout_express_share and pass it to
 * bind. bind checks each ID in turn and either returns an instance whose fields are all non-null
 * or throws, naming the first absent view. Three of the text fields are AppCompatTextView, and the
 * time field is a plain TextView, so the XML types must match these declarations.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.KdCircleImageView;

public final class LayoutExpressShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to R.id.imageView15, an ID that says nothing about its role. Rename the ID and this
   * field together, since the lookup uses that exact constant.
   */
  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final KdCircleImageView ivLogo;

  @NonNull
  public final LinearLayoutCompat llNumberAndCity;

  /**
   * Declared as AppCompatTextView, so the view found under tv_express_number must be that class or
   * a subclass. Otherwise the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvExpressNumber;

  @NonNull
  public final AppCompatTextView tvSendCity;

  @NonNull
  public final AppCompatTextView tvState;

  @NonNull
  public final TextView tvTime;

  /**
   * This constructor is private and only called by bind with views already checked for null.
   */
  private LayoutExpressShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView15, @NonNull KdCircleImageView ivLogo,
      @NonNull LinearLayoutCompat llNumberAndCity, @NonNull AppCompatTextView tvExpressNumber,
      @NonNull AppCompatTextView tvSendCity, @NonNull AppCompatTextView tvState,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imageView15 = imageView15;
    this.ivLogo = ivLogo;
    this.llNumberAndCity = llNumberAndCity;
    this.tvExpressNumber = tvExpressNumber;
    this.tvSendCity = tvSendCity;
    this.tvState = tvState;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpressShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root's XML layout parameters are
    // not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExpressShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes the inflater return this layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.layout_express_share, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExpressShareBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // The lookups run in a fixed order, and the first failure stops the search.
    missingId: {
      id = R.id.imageView15;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      KdCircleImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_number_and_city;
      LinearLayoutCompat llNumberAndCity = ViewBindings.findChildViewById(rootView, id);
      if (llNumberAndCity == null) {
        break missingId;
      }

      id = R.id.tv_express_number;
      AppCompatTextView tvExpressNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressNumber == null) {
        break missingId;
      }

      id = R.id.tv_send_city;
      AppCompatTextView tvSendCity = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCity == null) {
        break missingId;
      }

      id = R.id.tv_state;
      AppCompatTextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all seven children resolved to non-null views of the declared classes.
      return new LayoutExpressShareBinding((ConstraintLayout) rootView, imageView15, ivLogo,
          llNumberAndCity, tvExpressNumber, tvSendCity, tvState, tvTime);
    }
    // Example: if tv_send_city is absent, the four earlier lookups have passed and id holds
    // R.id.tv_send_city. getResourceName turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
