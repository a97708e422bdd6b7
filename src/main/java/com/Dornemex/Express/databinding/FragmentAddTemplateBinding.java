/*
 * Connects the fragment_add_template layout to a holder with one typed field for each of eight
 * child views: a header, title texts, back, help, tips and confirm controls, and a container. The
 * one-argument inflate delegates to the three-argument inflate, which inflates the layout,
 * optionally attaches it, and then calls bind. bind resolves each id in a fixed order and fails on
 * the first one it cannot find. A caller keeps the returned object and reads the views from its
 * fields, with getRoot giving the LinearLayout to show.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class FragmentAddTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addTemplateTvTitle;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView btnHelp;

  @NonNull
  public final TextView btnTips;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final LinearLayout layoutQqTemplate;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every argument has been looked up and checked against null, which
   * is why each field can be marked NonNull.
   */
  private FragmentAddTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addTemplateTvTitle, @NonNull ImageView btnBack,
      @NonNull TextView btnConfirm, @NonNull ImageView btnHelp, @NonNull TextView btnTips,
      @NonNull RelativeLayout header, @NonNull LinearLayout layoutQqTemplate,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.addTemplateTvTitle = addTemplateTvTitle;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.btnHelp = btnHelp;
    this.btnTips = btnTips;
    this.header = header;
    this.layoutQqTemplate = layoutQqTemplate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the overload with a null parent and no attaching, so the caller must add the root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, not the parent, which is the
    // view bind expects.
    View root = inflater.inflate(R.layout.fragment_add_template, parent, false);
    // The parent must not be null when this flag is true, since addView is invoked on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path that produces a binding goes through bind, so the same missing-view check applies
    // to both inflate overloads.
    return bind(root);
  }

  @NonNull
  public static FragmentAddTemplateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Each of the eight lookups below breaks out of this block as soon as one returns null. Later
    // ids are not checked, so only one missing view is reported at a time.
    missingId: {
      id = R.id.add_template_tv_title;
      TextView addTemplateTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (addTemplateTvTitle == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_help;
      ImageView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btn_tips;
      TextView btnTips = ViewBindings.findChildViewById(rootView, id);
      if (btnTips == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.layout_qq_template;
      LinearLayout layoutQqTemplate = ViewBindings.findChildViewById(rootView, id);
      if (layoutQqTemplate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind throws ClassCastException if the view passed in
      // is not one.
      return new FragmentAddTemplateBinding((LinearLayout) rootView, addTemplateTvTitle, btnBack,
          btnConfirm, btnHelp, btnTips, header, layoutQqTemplate, tvTitle);
    }
    // id is the last value assigned before the break. For example, if btn_help is missing, the
    // message names btn_help even though the views before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
