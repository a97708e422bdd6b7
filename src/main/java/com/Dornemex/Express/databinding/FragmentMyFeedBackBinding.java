/*
 * Binds the feedback menu layout: a LinearLayout root with three SettingItemView entries found by
 * ID. bind looks them up in a fixed order (import, express company, other suggestion) and stops at
 * the first missing one, throwing with its resource name. The inflate overloads create the tree
 * and pass it to bind, and callers reach each entry through a public final field.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.custom.SettingItemView;

/**
 * FragmentMyFeedBackBinding —— 对应 fragment_my_feed_back.xml 布局。
 * 三个 SettingItemView 用于快速访问同名控件。
 */
public final class FragmentMyFeedBackBinding implements ViewBinding {

  /**
   * 根布局。
   */
  @NonNull private final LinearLayout rootLayout;

  /**
   * 缺少电商导入入口。
   */
  @NonNull
  public final SettingItemView lackDianshangImportItem;

  /**
   * 缺少快递公司入口。
   */
  @NonNull
  public final SettingItemView lackExpressCompanyItem;

  /**
   * 其他建议入口。
   */
  @NonNull
  public final SettingItemView otherSuggestionItem;

  /**
   * Private, so a binding exists only once all three entries have been found.
   */
  private FragmentMyFeedBackBinding(
      @NonNull LinearLayout rootLayout,
      @NonNull SettingItemView lackDianshangImportItem,
      @NonNull SettingItemView lackExpressCompanyItem,
      @NonNull SettingItemView otherSuggestionItem) {
    this.rootLayout = rootLayout;
    this.lackDianshangImportItem = lackDianshangImportItem;
    this.lackExpressCompanyItem = lackExpressCompanyItem;
    this.otherSuggestionItem = otherSuggestionItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /** 通过根视图执行 ViewBinding。 */
  @NonNull
  public static FragmentMyFeedBackBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the throw after the block names the entry that was missing.
    int id;
    missingId:
    {


        // This is the first lookup; if both this entry and a later one are missing, only this one
        // is reported.
        id = R.id.my_feedback_lack_dianshang_import;
        SettingItemView lackDs = ViewBindings.findChildViewById(rootView, id);
        if (lackDs == null) {
            // Jumps past the return to the exception after the block.
            break missingId;
        }

        id = R.id.my_feedback_lack_express_company;
        SettingItemView lackCompany = ViewBindings.findChildViewById(rootView, id);
        if (lackCompany == null) {
            break missingId;
        }

        id = R.id.my_feedback_other_suggestion;
        SettingItemView otherSuggestion = ViewBindings.findChildViewById(rootView, id);
        if (otherSuggestion == null) {
            break missingId;
        }

        // Requires the root to be a LinearLayout; the three entries are found beneath it and
        // passed in the same order as the constructor's parameters.
        return new FragmentMyFeedBackBinding((LinearLayout) rootView, lackDs, lackCompany,
                otherSuggestion);
    }
    // Example: if the express company entry is missing, id holds
    // R.id.my_feedback_lack_express_company at the break, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** 用 Inflater 创建 Binding。 */
  @NonNull
  public static FragmentMyFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** standard inflate with attachToParent flag. */
  @NonNull
  public static FragmentMyFeedBackBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
    // parent is passed for layout parameters only; attaching is left to the check below, so the
    // view is added at most once.
    View root = inflater.inflate(R.layout.fragment_my_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
