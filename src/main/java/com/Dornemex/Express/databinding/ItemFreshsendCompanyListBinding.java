/*
 * Binds the item_freshsend_company_list layout: a LinearLayout root holding an icon, two nested
 * layouts, a content container and two text views. bind looks each one up by id under the root in
 * a fixed order and throws on the first one missing. inflate is the usual entry point and feeds
 * its newly built tree to bind.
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

public final class ItemFreshsendCompanyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final LinearLayout supportCompany;

  @NonNull
  public final RelativeLayout chooseCompany;

  /**
   * Found by the id root among the root's children, so it is a view nested under rootView, not
   * rootView itself.
   */
  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final TextView companyLabel;

  @NonNull
  public final TextView companyName;

  private ItemFreshsendCompanyListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView nextIcon, @NonNull LinearLayout supportCompany,
      @NonNull RelativeLayout chooseCompany, @NonNull LinearLayout contentRoot,
      @NonNull TextView companyLabel, @NonNull TextView companyName) {
    this.rootView = rootView;
    this.nextIcon = nextIcon;
    this.supportCompany = supportCompany;
    this.chooseCompany = chooseCompany;
    this.contentRoot = contentRoot;
    this.companyLabel = companyLabel;
    this.companyName = companyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFreshsendCompanyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFreshsendCompanyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params,
    // while the call still returns the root. addView below does the attaching and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_freshsend_company_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFreshsendCompanyListBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in declaration order. The first null one breaks out with id set to its id,
    // and later lookups are skipped.
    missingId: {
      id = R.id.iv_next;
      ImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.ll_support_company;
      LinearLayout supportCompany = ViewBindings.findChildViewById(rootView, id);
      if (supportCompany == null) {
        break missingId;
      }

      id = R.id.rl_choose_company;
      RelativeLayout chooseCompany = ViewBindings.findChildViewById(rootView, id);
      if (chooseCompany == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children and their subtrees, so this lookup
      // matches a descendant carrying this id, never the top view.
      id = R.id.root;
      LinearLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.tv_company_label;
      TextView companyLabel = ViewBindings.findChildViewById(rootView, id);
      if (companyLabel == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      // Only when every lookup succeeded. The root cast expects a LinearLayout, and any other root
      // type throws ClassCastException.
      return new ItemFreshsendCompanyListBinding((LinearLayout) rootView, nextIcon, supportCompany,
          chooseCompany, contentRoot, companyLabel, companyName);
    }
    // getResourceName turns id into its package:type/name form so the message shows which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
