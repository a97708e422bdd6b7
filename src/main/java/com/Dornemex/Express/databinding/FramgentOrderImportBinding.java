/*
 * Gives typed access to the twenty views of the framgent_order_import layout below its
 * RelativeLayout root. Either inflate overload inflates that layout and passes the tree to bind,
 * which can also wrap a tree inflated elsewhere. bind checks the children one by one in field
 * order and stops at the first absent one. Only when all are present does it cast the root and
 * build the binding, so a returned instance has no null fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.Dornemex.Express.widget.NoScrollLineGridView;

public final class FramgentOrderImportBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, unlike the child fields, which are public and
   * final.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorText;

  /**
   * Typed as the app's own grid widget, so the layout element with this id must be that class or
   * bind fails.
   */
  @NonNull
  public final NoScrollLineGridView otherOrderGrid;

  @NonNull
  public final ImageView centerNextImage;

  @NonNull
  public final ImageView next1Image;

  @NonNull
  public final ImageView next3Image;

  @NonNull
  public final ImageView orderImport1Image;

  @NonNull
  public final ImageView orderImport2Image;

  @NonNull
  public final ImageView orderImport3Image;

  @NonNull
  public final ImageView orderImport4Image;

  @NonNull
  public final RecyclerView dianshangAccountList;

  @NonNull
  public final LinearLayout emptyViewLayout;

  @NonNull
  public final LinearLayout addAccountLayout;

  /**
   * Bound as a TextView, so whatever the layout declares under retry_button has to be a TextView
   * or a subclass of it.
   */
  @NonNull
  public final TextView retryButton;

  @NonNull
  public final NestedScrollView settingScrollView;

  @NonNull
  public final TextView emptyViewText;

  @NonNull
  public final TextView morePlatformText;

  @NonNull
  public final TextView rightNowText;

  @NonNull
  public final TextView tipsText;

  /**
   * Private, so instances come only from bind, which passes an argument here only once its lookup
   * has returned non-null.
   */
  private FramgentOrderImportBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull ImageView errorImage,
      @NonNull TextView errorText, @NonNull NoScrollLineGridView otherOrderGrid,
      @NonNull ImageView centerNextImage, @NonNull ImageView next1Image,
      @NonNull ImageView next3Image, @NonNull ImageView orderImport1Image,
      @NonNull ImageView orderImport2Image, @NonNull ImageView orderImport3Image,
      @NonNull ImageView orderImport4Image, @NonNull RecyclerView dianshangAccountList,
      @NonNull LinearLayout emptyViewLayout, @NonNull LinearLayout addAccountLayout,
      @NonNull TextView retryButton, @NonNull NestedScrollView settingScrollView,
      @NonNull TextView emptyViewText, @NonNull TextView morePlatformText,
      @NonNull TextView rightNowText, @NonNull TextView tipsText) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.errorImage = errorImage;
    this.errorText = errorText;
    this.otherOrderGrid = otherOrderGrid;
    this.centerNextImage = centerNextImage;
    this.next1Image = next1Image;
    this.next3Image = next3Image;
    this.orderImport1Image = orderImport1Image;
    this.orderImport2Image = orderImport2Image;
    this.orderImport3Image = orderImport3Image;
    this.orderImport4Image = orderImport4Image;
    this.dianshangAccountList = dianshangAccountList;
    this.emptyViewLayout = emptyViewLayout;
    this.addAccountLayout = addAccountLayout;
    this.retryButton = retryButton;
    this.settingScrollView = settingScrollView;
    this.emptyViewText = emptyViewText;
    this.morePlatformText = morePlatformText;
    this.rightNowText = rightNowText;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FramgentOrderImportBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached binding: with no parent, the root gets no parent-derived layout
    // params and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FramgentOrderImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the layout root as the returned view, so bind
    // receives the RelativeLayout rather than the parent, while the parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.framgent_order_import, parent, false);
    // Attaching is done here by hand; parent must be non-null whenever attachToParent is true, or
    // addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FramgentOrderImportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still
    // naming that lookup; the normal exit is the return inside it.
    missingId: {
      id = R.id.cl_bottom;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when the root is not a ViewGroup, so a leaf root stops here with an error naming
      // cl_bottom.
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.error_image;
      // The generic lookup casts to the assigned type, so a view with this id of another class
      // throws ClassCastException instead of taking the missing-view path.
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.gridview_other_order;
      NoScrollLineGridView otherOrderGrid = ViewBindings.findChildViewById(rootView, id);
      if (otherOrderGrid == null) {
        break missingId;
      }

      id = R.id.iv_center_next;
      ImageView centerNextImage = ViewBindings.findChildViewById(rootView, id);
      if (centerNextImage == null) {
        break missingId;
      }

      id = R.id.iv_next_1;
      ImageView next1Image = ViewBindings.findChildViewById(rootView, id);
      if (next1Image == null) {
        break missingId;
      }

      id = R.id.iv_next_3;
      ImageView next3Image = ViewBindings.findChildViewById(rootView, id);
      if (next3Image == null) {
        break missingId;
      }

      id = R.id.iv_order_import_1;
      ImageView orderImport1Image = ViewBindings.findChildViewById(rootView, id);
      if (orderImport1Image == null) {
        break missingId;
      }

      id = R.id.iv_order_import_2;
      ImageView orderImport2Image = ViewBindings.findChildViewById(rootView, id);
      if (orderImport2Image == null) {
        break missingId;
      }

      id = R.id.iv_order_import_3;
      ImageView orderImport3Image = ViewBindings.findChildViewById(rootView, id);
      if (orderImport3Image == null) {
        break missingId;
      }

      id = R.id.iv_order_import_4;
      ImageView orderImport4Image = ViewBindings.findChildViewById(rootView, id);
      if (orderImport4Image == null) {
        break missingId;
      }

      // The list is only located here; this class sets no adapter or layout manager on it.
      id = R.id.listView_dianshang_account;
      RecyclerView dianshangAccountList = ViewBindings.findChildViewById(rootView, id);
      if (dianshangAccountList == null) {
        break missingId;
      }

      id = R.id.ll_empty_view;
      LinearLayout emptyViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewLayout == null) {
        break missingId;
      }

      id = R.id.lyout_add_account_dynamic;
      LinearLayout addAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (addAccountLayout == null) {
        break missingId;
      }

      id = R.id.retry_button;
      TextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.sv_setting;
      NestedScrollView settingScrollView = ViewBindings.findChildViewById(rootView, id);
      if (settingScrollView == null) {
        break missingId;
      }

      id = R.id.tv_empty_view;
      TextView emptyViewText = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewText == null) {
        break missingId;
      }

      id = R.id.tv_more_platform;
      TextView morePlatformText = ViewBindings.findChildViewById(rootView, id);
      if (morePlatformText == null) {
        break missingId;
      }

      id = R.id.tv_right_now;
      TextView rightNowText = ViewBindings.findChildViewById(rootView, id);
      if (rightNowText == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      // The root cast comes last, so a ViewGroup root that is not a RelativeLayout is reported
      // only after all twenty children were found.
      return new FramgentOrderImportBinding((RelativeLayout) rootView, bottomLayout, errorImage,
          errorText, otherOrderGrid, centerNextImage, next1Image, next3Image, orderImport1Image,
          orderImport2Image, orderImport3Image, orderImport4Image, dianshangAccountList,
          emptyViewLayout, addAccountLayout, retryButton, settingScrollView, emptyViewText,
          morePlatformText, rightNowText, tipsText);
    }
    // Example: if tv_right_now is absent, id still holds R.id.tv_right_now, so the message names
    // id/tv_right_now even though the eighteen earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so a caller handling a layout that lacks one of
    // these ids must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
