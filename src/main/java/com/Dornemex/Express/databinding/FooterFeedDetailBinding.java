/*
 * Binds the footer_feed_detail layout, a ConstraintLayout with a fee label text and a description
 * text. The inflate methods build the tree and pass it to bind. bind resolves tv_fee_label and
 * then tv_feed_desc, returning a binding only when both exist. feeLabel and feedDesc are therefore
 * never null on a returned instance.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class FooterFeedDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView feeLabel;

  @NonNull
  public final TextView feedDesc;

  private FooterFeedDetailBinding(@NonNull ConstraintLayout root, @NonNull TextView feeLabel,
      @NonNull TextView feedDesc) {
    this.root = root;
    this.feeLabel = feeLabel;
    this.feedDesc = feedDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FooterFeedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterFeedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attaching afterwards through addView needs a non-null parent.
    View root = inflater.inflate(R.layout.footer_feed_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterFeedDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    // If tv_fee_label is found but tv_feed_desc is not, id holds R.id.tv_feed_desc at the break,
    // so the message names the description view.
    missingId: {
      id = R.id.tv_fee_label;
      TextView feeLabel = ViewBindings.findChildViewById(rootView, id);
      if (feeLabel == null) {
        break missingId;
      }

      id = R.id.tv_feed_desc;
      TextView feedDesc = ViewBindings.findChildViewById(rootView, id);
      if (feedDesc == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FooterFeedDetailBinding((ConstraintLayout) rootView, feeLabel, feedDesc);
    }
    // Runs only after a break, turning the failed id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
