/*
 * Binds the more-express-company screen. Its RelativeLayout root holds a title row with a back
 * button and title text, a RecyclerView, a divider view, an IndexBar and a hint TextView. bind
 * looks the seven child views up one at a time in a fixed order and stops at the first that is
 * absent, throwing with that view's resource name. The inflate overloads only create the tree and
 * feed it to bind. The binding keeps no other state, so each call to bind builds a new object.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.indexBar.widget.IndexBar;

/**
 * FragmentMoreExpressCompanyBinding —— 对应 fragment_more_express_company.xml
 * 布局。
 */
public final class FragmentMoreExpressCompanyBinding implements ViewBinding {

  /**
   * rootLayout —— 根节点。
   */
  @NonNull private final RelativeLayout rootLayout;

  /**
   * backButton —— 返回按钮。
   */
  @NonNull public final ImageButton backButton;

  /**
   * titleText —— 标题文本。
   */
  @NonNull public final TextView titleText;

  /**
   * indexBar —— 列表索引条。
   */
  @NonNull public final IndexBar indexBar;

  /**
   * titleLayout —— 标题行的 RelativeLayout。
   */
  @NonNull public final RelativeLayout titleLayout;

  /**
   * recyclerView —— 对应 rv 控件的列表。
   */
  @NonNull public final RecyclerView recyclerView;

  /**
   * separator —— 分割线。
   */
  @NonNull public final View separator;

  /**
   * sideBarHint —— 索引提示 TextView。
   */
  @NonNull public final TextView sideBarHint;

  /**
   * Private; reached only from bind after all seven lookups succeed.
   */
  private FragmentMoreExpressCompanyBinding(
      @NonNull RelativeLayout rootLayout,
      @NonNull ImageButton backButton,
      @NonNull TextView titleText,
      @NonNull IndexBar indexBar,
      @NonNull RelativeLayout titleLayout,
      @NonNull RecyclerView recyclerView,
      @NonNull View separator,
      @NonNull TextView sideBarHint) {
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.titleText = titleText;
    this.indexBar = indexBar;
    this.titleLayout = titleLayout;
    this.recyclerView = recyclerView;
    this.separator = separator;
    this.sideBarHint = sideBarHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /** 使用根视图绑定。 */
  @NonNull
  public static FragmentMoreExpressCompanyBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, which the throw after the block reports.
    int id;
    missingId:
    {

      // Lookups run in this order, so when several views are missing only the earliest in the
      // order is reported; the back button comes first.
      id = R.id.activity_title_back;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.activity_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.indexBar;
      IndexBar indexBar = ViewBindings.findChildViewById(rootView, id);
      if (indexBar == null) {
        break missingId;
      }

      // The title row is found by its own ID, the same way as the views it contains, not through
      // them.
      id = R.id.rl_activity_title;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sep;
      // Typed as plain View because only its presence is checked, so any view class carrying the
      // sep ID passes.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvSideBarHint;
      TextView sideBarHint = ViewBindings.findChildViewById(rootView, id);
      if (sideBarHint == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; titleLayout is a separate RelativeLayout found
      // among the descendants.
      return new FragmentMoreExpressCompanyBinding((RelativeLayout) rootView, backButton, titleText,
          indexBar, titleLayout, recyclerView, separator, sideBarHint);
    }
    // Example: if only R.id.rv is absent, the first four lookups succeed, id is R.id.rv at the
    // break, and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** 使用 Inflater 创建 Binding 的快捷方法（attachToParent=false）。 */
  @NonNull
  public static FragmentMoreExpressCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** 标准 inflate 重载，attachToParent=true 时会直接将根视图 AddView。 */
  @NonNull
  public static FragmentMoreExpressCompanyBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
    // The parent is passed for layout parameters only; the false flag leaves attaching to the
    // check below.
    View root = inflater.inflate(R.layout.fragment_more_express_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
