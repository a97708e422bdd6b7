/*
 * Binds a list screen layout: a LinearLayout root containing a RelativeLayout header, back, search
 * and tips controls, a search container, an EditText, a title TextView and a ListView named lvZrc.
 * bind checks eight children in a fixed order and returns only when all are found; otherwise it
 * throws naming the first missing id. Fields are final and assigned once, so a binding keeps
 * pointing at the views it was bound to.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class LayoutMessageModelListCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final TextView btnTips;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final ListView lvZrc;

  @NonNull
  public final EditText tvSearch;

  @NonNull
  public final TextView tvTitle;

  private LayoutMessageModelListCommonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull TextView btnSearch, @NonNull TextView btnTips,
      @NonNull RelativeLayout header, @NonNull LinearLayout layoutSearch, @NonNull ListView lvZrc,
      @NonNull EditText tvSearch, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSearch = btnSearch;
    this.btnTips = btnTips;
    this.header = header;
    this.layoutSearch = layoutSearch;
    this.lvZrc = lvZrc;
    this.tvSearch = tvSearch;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageModelListCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, so the root is neither attached nor given parent-specific
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageModelListCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource is always inflated detached; attaching is done by the addView branch, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_message_model_list_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageModelListCommonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_back;
      // findChildViewById is generic, so each assignment casts implicitly: a view with the right
      // id but a different class throws ClassCastException instead of reaching the missing-id
      // path.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_search;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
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

      id = R.id.layout_search;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.lv_zrc;
      ListView lvZrc = ViewBindings.findChildViewById(rootView, id);
      if (lvZrc == null) {
        break missingId;
      }

      id = R.id.tv_search;
      EditText tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All eight lookups succeeded here; the root cast requires the layout's top element to be a
      // LinearLayout.
      return new LayoutMessageModelListCommonBinding((LinearLayout) rootView, btnBack, btnSearch,
          btnTips, header, layoutSearch, lvZrc, tvSearch, tvTitle);
    }
    // id still holds the id of the first lookup that returned null, e.g. R.id.header if the back,
    // search and tips views were found but the header was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
