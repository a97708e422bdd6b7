/*
 * Gives typed access to the add_qq_template_zrclistview_item layout: a LinearLayout root with a
 * content TextView and a title TextView. The inflate overloads inflate the layout, attach it only
 * on request, then hand it to bind, which looks up both text views by id. If either is absent,
 * bind throws a NullPointerException naming it; otherwise the private constructor stores all three
 * views in final fields.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class AddQqTemplateZrclistviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addQqTemplateItemContent;

  @NonNull
  public final TextView addQqTemplateItemTitle;

  private AddQqTemplateZrclistviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addQqTemplateItemContent, @NonNull TextView addQqTemplateItemTitle) {
    this.rootView = rootView;
    this.addQqTemplateItemContent = addQqTemplateItemContent;
    this.addQqTemplateItemTitle = addQqTemplateItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddQqTemplateZrclistviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddQqTemplateZrclistviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the same root is passed to bind whether or not it is added to
    // parent next.
    View root = inflater.inflate(R.layout.add_qq_template_zrclistview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddQqTemplateZrclistviewItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Content is looked up before title, so when both are missing the error names content.
      id = R.id.add_qq_template_item_content;
      TextView addQqTemplateItemContent = ViewBindings.findChildViewById(rootView, id);
      if (addQqTemplateItemContent == null) {
        break missingId;
      }

      id = R.id.add_qq_template_item_title;
      TextView addQqTemplateItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (addQqTemplateItemTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new AddQqTemplateZrclistviewItemBinding((LinearLayout) rootView,
          addQqTemplateItemContent, addQqTemplateItemTitle);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
