/*
 * Turns the layout_recoginze_view tree, rooted at a ConstraintLayout, into one object with typed
 * fields for a DJEditText, a CircleLoadingView and four TextViews. Both inflate methods build the
 * tree and pass it to bind, which can also take a tree built elsewhere. bind fetches the six
 * children by id in a fixed order and gives up at the first one absent, so any binding it returns
 * holds a live reference for every field. The fields are final, so a binding stays tied to the
 * tree it was built from; a new tree needs a new bind.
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
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.express.CircleLoadingView;

public final class LayoutRecoginzeViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DJEditText djPasteContent;

  @NonNull
  public final CircleLoadingView pbLoading;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvRecogizeResultTips;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private LayoutRecoginzeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull DJEditText djPasteContent, @NonNull CircleLoadingView pbLoading,
      @NonNull TextView tvDone, @NonNull TextView tvRecogizeResultTips,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.djPasteContent = djPasteContent;
    this.pbLoading = pbLoading;
    this.tvDone = tvDone;
    this.tvRecogizeResultTips = tvRecogizeResultTips;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecoginzeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller must add getRoot to a view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecoginzeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here lets the parent supply LayoutParams while the attach step stays under the flag
    // below; inflating with true would return the parent instead of the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.layout_recoginze_view, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecoginzeViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // Each step stores its id before the search, so when a search returns null the break leaves
      // that id in place; if dj_paste_content is found but pb_loading is not, the error names
      // pb_loading and the later ids are never searched.
      id = R.id.dj_paste_content;
      DJEditText djPasteContent = ViewBindings.findChildViewById(rootView, id);
      if (djPasteContent == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      CircleLoadingView pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_recogize_result_tips;
      TextView tvRecogizeResultTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRecogizeResultTips == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only once all six children exist; a different root type
      // throws ClassCastException.
      return new LayoutRecoginzeViewBinding((ConstraintLayout) rootView, djPasteContent, pbLoading,
          tvDone, tvRecogizeResultTips, tvSubTitle, tvTitle);
    }
    // The resource name has the form package:type/entry, so a layout without tv_done reports a
    // name ending in id/tv_done.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
