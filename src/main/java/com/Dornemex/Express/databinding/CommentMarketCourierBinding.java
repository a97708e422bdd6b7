/*
 * Wraps the comment_market_courier layout, a RelativeLayout for rating a courier. It holds a
 * free-text input, a close icon, a RatingBar, titles, five comment item texts, a tips text and two
 * separator views. inflate builds the tree and hands it to bind, which finds all thirteen children
 * by ID in field order. bind either returns a binding whose fields are all non-null or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.ratingbar.RatingBar;

public final class CommentMarketCourierBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only editable field in the layout. The other text fields are TextView and are not typed
   * for input.
   */
  @NonNull
  public final EditText extraContentInput;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RatingBar levelRatingBar;

  @NonNull
  public final TextView contentTitle;

  /**
   * commentItem1 to commentItem5 are five separate fields, each bound to its own ID in numeric
   * order, rather than a list. Code that walks them must name each one.
   */
  @NonNull
  public final TextView commentItem1;

  @NonNull
  public final TextView commentItem2;

  @NonNull
  public final TextView commentItem3;

  @NonNull
  public final TextView commentItem4;

  @NonNull
  public final TextView commentItem5;

  @NonNull
  public final TextView commentTips;

  @NonNull
  public final TextView commentTitle;

  /**
   * Both separators are typed as plain View, so any widget class placed under these IDs is
   * accepted.
   */
  @NonNull
  public final View centerSeparator;

  @NonNull
  public final View separator;

  private CommentMarketCourierBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText extraContentInput, @NonNull ImageView closeButton,
      @NonNull RatingBar levelRatingBar, @NonNull TextView contentTitle,
      @NonNull TextView commentItem1, @NonNull TextView commentItem2,
      @NonNull TextView commentItem3, @NonNull TextView commentItem4,
      @NonNull TextView commentItem5, @NonNull TextView commentTips,
      @NonNull TextView commentTitle, @NonNull View centerSeparator, @NonNull View separator) {
    this.rootView = rootView;
    this.extraContentInput = extraContentInput;
    this.closeButton = closeButton;
    this.levelRatingBar = levelRatingBar;
    this.contentTitle = contentTitle;
    this.commentItem1 = commentItem1;
    this.commentItem2 = commentItem2;
    this.commentItem3 = commentItem3;
    this.commentItem4 = commentItem4;
    this.commentItem5 = commentItem5;
    this.commentTips = commentTips;
    this.commentTitle = commentTitle;
    this.centerSeparator = centerSeparator;
    this.separator = separator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentMarketCourierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentMarketCourierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters. The root is attached by hand below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.comment_market_courier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentMarketCourierBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message if it is missing.
    int id;
    // Thirteen lookups run in sequence, and the first one returning null breaks out with id still
    // holding its ID. For example, if tv_comment_item3 and tv_comment_tips are both absent, the
    // message names only tv_comment_item3.
    missingId: {
      id = R.id.et_comment_content_extras;
      EditText extraContentInput = ViewBindings.findChildViewById(rootView, id);
      if (extraContentInput == null) {
        break missingId;
      }

      id = R.id.iv_close_comment_dialog;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.rbar_comment_level;
      // The RatingBar here is the widget library's class, not android.widget.RatingBar. A view
      // under this ID must be that class, or the assignment fails with ClassCastException.
      RatingBar levelRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (levelRatingBar == null) {
        break missingId;
      }

      id = R.id.tv_comment_content_title;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.tv_comment_item1;
      TextView commentItem1 = ViewBindings.findChildViewById(rootView, id);
      if (commentItem1 == null) {
        break missingId;
      }

      id = R.id.tv_comment_item2;
      TextView commentItem2 = ViewBindings.findChildViewById(rootView, id);
      if (commentItem2 == null) {
        break missingId;
      }

      id = R.id.tv_comment_item3;
      TextView commentItem3 = ViewBindings.findChildViewById(rootView, id);
      if (commentItem3 == null) {
        break missingId;
      }

      id = R.id.tv_comment_item4;
      TextView commentItem4 = ViewBindings.findChildViewById(rootView, id);
      if (commentItem4 == null) {
        break missingId;
      }

      id = R.id.tv_comment_item5;
      TextView commentItem5 = ViewBindings.findChildViewById(rootView, id);
      if (commentItem5 == null) {
        break missingId;
      }

      id = R.id.tv_comment_tips;
      TextView commentTips = ViewBindings.findChildViewById(rootView, id);
      if (commentTips == null) {
        break missingId;
      }

      id = R.id.tv_comment_title;
      TextView commentTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentTitle == null) {
        break missingId;
      }

      // Typed as View, so the assignment cannot throw ClassCastException whatever widget carries
      // the ID. Only absence stops the binding.
      id = R.id.view_center_sep;
      View centerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (centerSeparator == null) {
        break missingId;
      }

      id = R.id.view_sep;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The constructor takes eight TextView arguments in a row, including commentItem1 to
      // commentItem5, so reordering them compiles but binds texts to the wrong fields. The root
      // must be a RelativeLayout for the cast to succeed.
      return new CommentMarketCourierBinding((RelativeLayout) rootView, extraContentInput,
          closeButton, levelRatingBar, contentTitle, commentItem1, commentItem2, commentItem3,
          commentItem4, commentItem5, commentTips, commentTitle, centerSeparator, separator);
    }
    // Reached only by a break, and turns the failing ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
