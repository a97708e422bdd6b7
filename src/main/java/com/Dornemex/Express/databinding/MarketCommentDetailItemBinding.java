/*
 * Binds market_comment_detail_item, a RelativeLayout row for one comment. It holds a
 * KdCircleImageView, a RatingBar from the com.eltara widget package, three TextViews and a plain
 * View separator. bind resolves the six children by id and only then constructs the binding. Both
 * inflate overloads finish through bind, so every creation path applies the same checks.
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

import com.Dornemex.Express.R;
import com.eltara.widgets.KdCircleImageView;
import com.eltara.widgets.ratingbar.RatingBar;

public final class MarketCommentDetailItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final KdCircleImageView userLogo;

  /**
   * This is com.eltara.widgets.ratingbar.RatingBar, not android.widget.RatingBar. The view with id
   * ratingbar must be of that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView commentContent;

  @NonNull
  public final TextView commentPeople;

  @NonNull
  public final TextView commentScore;

  /**
   * Bound as a plain View, so any view type in the layout is accepted and only View methods are
   * available without a cast.
   */
  @NonNull
  public final View separator;

  private MarketCommentDetailItemBinding(@NonNull RelativeLayout rootView,
      @NonNull KdCircleImageView userLogo, @NonNull RatingBar ratingBar,
      @NonNull TextView commentContent, @NonNull TextView commentPeople,
      @NonNull TextView commentScore, @NonNull View separator) {
    this.rootView = rootView;
    this.userLogo = userLogo;
    this.ratingBar = ratingBar;
    this.commentContent = commentContent;
    this.commentPeople = commentPeople;
    this.commentScore = commentScore;
    this.separator = separator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketCommentDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketCommentDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.market_comment_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketCommentDetailItemBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource that was not found.
    int id;
    // Children are looked up in field order, and on a break id keeps the first one not found. The
    // constructor runs only after all six succeed.
    missingId: {
      id = R.id.civ_user_logo;
      KdCircleImageView userLogo = ViewBindings.findChildViewById(rootView, id);
      if (userLogo == null) {
        break missingId;
      }

      id = R.id.ratingbar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tv_comment_content;
      TextView commentContent = ViewBindings.findChildViewById(rootView, id);
      if (commentContent == null) {
        break missingId;
      }

      id = R.id.tv_comment_people;
      TextView commentPeople = ViewBindings.findChildViewById(rootView, id);
      if (commentPeople == null) {
        break missingId;
      }

      id = R.id.tv_comment_score;
      TextView commentScore = ViewBindings.findChildViewById(rootView, id);
      if (commentScore == null) {
        break missingId;
      }

      // view_sep is also bound in MarketGoodsNameBinding. The search covers only the children of
      // this rootView, so sharing the id across layouts does not mix their views.
      id = R.id.view_sep;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new MarketCommentDetailItemBinding((RelativeLayout) rootView, userLogo, ratingBar,
          commentContent, commentPeople, commentScore, separator);
    }
    // The message carries the resource name of the first missing child, not its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
