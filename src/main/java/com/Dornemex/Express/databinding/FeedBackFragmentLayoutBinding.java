/*
 * Binds the views of the feedback layout to typed fields so callers reach each child without their
 * own id lookups. Either inflate overload builds the view tree from
 * R.layout.feed_back_fragment_layout and hands it to bind. bind resolves all ten children below a
 * LinearLayoutCompat root and passes them to the private constructor. A binding can also be built
 * from an already inflated tree by calling bind directly. Once built, every field is fixed and
 * getRoot returns that same root view.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.DJEditText;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class FeedBackFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clHandle;

  @NonNull
  public final DJEditText etFeedBackContent;

  @NonNull
  public final DJEditText etFeedBackPhone;

  @NonNull
  public final QMUIRoundButton qrbHandle;

  @NonNull
  public final RelativeLayout rlFeedBackContent;

  @NonNull
  public final TextView textView80;

  @NonNull
  public final TextView textView81;

  @NonNull
  public final TextView tvFeedBackContentTitle;

  @NonNull
  public final TextView tvFeedBackPhone;

  @NonNull
  public final TextView tvSubmitFeedBack;

  /**
   * Private, so instances come only from bind, which makes sure every argument is non-null before
   * the call.
   */
  private FeedBackFragmentLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clHandle, @NonNull DJEditText etFeedBackContent,
      @NonNull DJEditText etFeedBackPhone, @NonNull QMUIRoundButton qrbHandle,
      @NonNull RelativeLayout rlFeedBackContent, @NonNull TextView textView80,
      @NonNull TextView textView81, @NonNull TextView tvFeedBackContentTitle,
      @NonNull TextView tvFeedBackPhone, @NonNull TextView tvSubmitFeedBack) {
    this.rootView = rootView;
    this.clHandle = clHandle;
    this.etFeedBackContent = etFeedBackContent;
    this.etFeedBackPhone = etFeedBackPhone;
    this.qrbHandle = qrbHandle;
    this.rlFeedBackContent = rlFeedBackContent;
    this.textView80 = textView80;
    this.textView81 = textView81;
    this.tvFeedBackContentTitle = tvFeedBackContentTitle;
    this.tvFeedBackPhone = tvFeedBackPhone;
    this.tvSubmitFeedBack = tvSubmitFeedBack;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedBackFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root gets no layout params from a parent and
    // the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedBackFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent; passing the parent still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.feed_back_fragment_layout, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedBackFragmentLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to that child's id, which
    // skips the return; reaching the end means all ten children were found.
    missingId: {
      id = R.id.cl_handle;
      ConstraintLayout clHandle = ViewBindings.findChildViewById(rootView, id);
      if (clHandle == null) {
        break missingId;
      }

      id = R.id.et_feed_back_content;
      DJEditText etFeedBackContent = ViewBindings.findChildViewById(rootView, id);
      if (etFeedBackContent == null) {
        break missingId;
      }

      id = R.id.et_feed_back_phone;
      DJEditText etFeedBackPhone = ViewBindings.findChildViewById(rootView, id);
      if (etFeedBackPhone == null) {
        break missingId;
      }

      id = R.id.qrb_handle;
      QMUIRoundButton qrbHandle = ViewBindings.findChildViewById(rootView, id);
      if (qrbHandle == null) {
        break missingId;
      }

      id = R.id.rl_feed_back_content;
      RelativeLayout rlFeedBackContent = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedBackContent == null) {
        break missingId;
      }

      id = R.id.textView80;
      TextView textView80 = ViewBindings.findChildViewById(rootView, id);
      if (textView80 == null) {
        break missingId;
      }

      id = R.id.textView81;
      TextView textView81 = ViewBindings.findChildViewById(rootView, id);
      if (textView81 == null) {
        break missingId;
      }

      id = R.id.tv_feed_back_content_title;
      TextView tvFeedBackContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedBackContentTitle == null) {
        break missingId;
      }

      id = R.id.tv_feed_back_phone;
      TextView tvFeedBackPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedBackPhone == null) {
        break missingId;
      }

      id = R.id.tv_submit_feed_back;
      TextView tvSubmitFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitFeedBack == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayoutCompat throws
      // ClassCastException here, and only after every child lookup has succeeded.
      return new FeedBackFragmentLayoutBinding((LinearLayoutCompat) rootView, clHandle,
          etFeedBackContent, etFeedBackPhone, qrbHandle, rlFeedBackContent, textView80, textView81,
          tvFeedBackContentTitle, tvFeedBackPhone, tvSubmitFeedBack);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing
    // qrb_handle is reported by its resource name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
