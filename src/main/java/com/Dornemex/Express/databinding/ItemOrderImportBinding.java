/*
 * Gives typed access to the views of the item_order_import layout, whose root is an
 * EasySwipeMenuLayout rather than a plain container. The two inflate methods inflate the layout
 * and pass the result to bind, and bind can also be called on a row that already exists. bind
 * resolves the children one by one in declaration order. It creates the holder only after every
 * lookup succeeds and otherwise throws with the missing view's resource name. The swipe layout is
 * never searched for: it is the root itself, exposed both through getRoot and through the
 * swipeMenuLayout field.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.EasySwipeMenuLayout;
import com.eltara.widgets.KdCircleImageView;

public final class ItemOrderImportBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, which narrows the interface's View return type to
   * EasySwipeMenuLayout.
   */
  @NonNull
  private final EasySwipeMenuLayout rootView;

  /**
   * Found by the ID content beneath the swipe root, unlike swipeMenuLayout, which is the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout content;

  /**
   * The same object as rootView, because bind assigns the root to it directly instead of searching
   * for it.
   */
  @NonNull
  public final EasySwipeMenuLayout swipeMenuLayout;

  @NonNull
  public final ImageView ivMenuMore;

  @NonNull
  public final KdCircleImageView ivOrderPic;

  @NonNull
  public final KdCircleImageView kdLogo;

  /**
   * A ConstraintLayout child found through the ID right. Like every child field here, it is
   * required, and bind fails if it is absent.
   */
  @NonNull
  public final ConstraintLayout right;

  @NonNull
  public final TextView tvComNum;

  @NonNull
  public final TextView tvExpressTime;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvOrderImportDelete;

  @NonNull
  public final TextView tvOrderImportReback;

  @NonNull
  public final TextView tvOrderImportRemark;

  @NonNull
  public final TextView tvShowRemark;

  @NonNull
  public final TextView tvTrackContent;

  @NonNull
  public final View viewCenterLine;

  @NonNull
  public final View viewHeadLine;

  private ItemOrderImportBinding(@NonNull EasySwipeMenuLayout rootView,
      @NonNull ConstraintLayout content, @NonNull EasySwipeMenuLayout swipeMenuLayout,
      @NonNull ImageView ivMenuMore, @NonNull KdCircleImageView ivOrderPic,
      @NonNull KdCircleImageView kdLogo, @NonNull ConstraintLayout right,
      @NonNull TextView tvComNum, @NonNull TextView tvExpressTime, @NonNull TextView tvGoodsName,
      @NonNull TextView tvOrderImportDelete, @NonNull TextView tvOrderImportReback,
      @NonNull TextView tvOrderImportRemark, @NonNull TextView tvShowRemark,
      @NonNull TextView tvTrackContent, @NonNull View viewCenterLine, @NonNull View viewHeadLine) {
    this.rootView = rootView;
    this.content = content;
    this.swipeMenuLayout = swipeMenuLayout;
    this.ivMenuMore = ivMenuMore;
    this.ivOrderPic = ivOrderPic;
    this.kdLogo = kdLogo;
    this.right = right;
    this.tvComNum = tvComNum;
    this.tvExpressTime = tvExpressTime;
    this.tvGoodsName = tvGoodsName;
    this.tvOrderImportDelete = tvOrderImportDelete;
    this.tvOrderImportReback = tvOrderImportReback;
    this.tvOrderImportRemark = tvOrderImportRemark;
    this.tvShowRemark = tvShowRemark;
    this.tvTrackContent = tvTrackContent;
    this.viewCenterLine = viewCenterLine;
    this.viewHeadLine = viewHeadLine;
  }

  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderImportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned row belongs to no
    // container until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so the parent only supplies layout parameters.
    // Attaching is done by addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_order_import, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderImportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break out of this block skips the constructor call and falls through to the exception. The
    // id variable then holds the last ID tried, which is the one that was missing.
    missingId: {
      // This lookup runs before the root is cast. If content is missing, the method reports that
      // ID even when the root is of the wrong type.
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not an EasySwipeMenuLayout raises ClassCastException here,
      // once content has been found.
      EasySwipeMenuLayout swipeMenuLayout = (EasySwipeMenuLayout) rootView;

      id = R.id.iv_menu_more;
      ImageView ivMenuMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuMore == null) {
        break missingId;
      }

      id = R.id.iv_order_pic;
      KdCircleImageView ivOrderPic = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderPic == null) {
        break missingId;
      }

      id = R.id.kd_logo;
      KdCircleImageView kdLogo = ViewBindings.findChildViewById(rootView, id);
      if (kdLogo == null) {
        break missingId;
      }

      id = R.id.right;
      ConstraintLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.tv_com_num;
      TextView tvComNum = ViewBindings.findChildViewById(rootView, id);
      if (tvComNum == null) {
        break missingId;
      }

      id = R.id.tv_express_time;
      TextView tvExpressTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressTime == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_order_import_delete;
      TextView tvOrderImportDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderImportDelete == null) {
        break missingId;
      }

      id = R.id.tv_order_import_reback;
      TextView tvOrderImportReback = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderImportReback == null) {
        break missingId;
      }

      id = R.id.tv_order_import_remark;
      TextView tvOrderImportRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderImportRemark == null) {
        break missingId;
      }

      id = R.id.tv_show_remark;
      TextView tvShowRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvShowRemark == null) {
        break missingId;
      }

      id = R.id.tv_track_content;
      TextView tvTrackContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackContent == null) {
        break missingId;
      }

      id = R.id.view_center_line;
      View viewCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (viewCenterLine == null) {
        break missingId;
      }

      id = R.id.view_head_line;
      View viewHeadLine = ViewBindings.findChildViewById(rootView, id);
      if (viewHeadLine == null) {
        break missingId;
      }

      // The root is cast again and passed as well as swipeMenuLayout, so the private root and the
      // public field refer to one view.
      return new ItemOrderImportBinding((EasySwipeMenuLayout) rootView, content, swipeMenuLayout,
          ivMenuMore, ivOrderPic, kdLogo, right, tvComNum, tvExpressTime, tvGoodsName,
          tvOrderImportDelete, tvOrderImportReback, tvOrderImportRemark, tvShowRemark,
          tvTrackContent, viewCenterLine, viewHeadLine);
    }
    // Looks up the entry name of the failing ID, so the NullPointerException message reads
    // "Missing required view with ID: " followed by something like the package, "id/" and the ID's
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
