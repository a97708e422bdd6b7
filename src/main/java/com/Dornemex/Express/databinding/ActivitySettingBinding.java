/*
 * Binds the settings screen's view tree to typed fields: nine FragmentSettingItem rows, an
 * included header, a FlexibleScrollView and three TextViews under a RelativeLayout root. inflate
 * builds the tree from R.layout.activity_setting and passes it to bind. bind finds each view by id
 * in a fixed order and then calls the private constructor, so every field of a returned object is
 * set. The header is exposed as a nested binding rather than a view, so its own children are
 * reached through layoutHeader. Unlike the other screens, the root has no separate field and is
 * reached only through getRoot.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.custom.FragmentSettingItem;
import com.eltara.widgets.scrollview.FlexibleScrollView;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FragmentSettingItem accountItem;

  @NonNull
  public final FragmentSettingItem clearXzqItem;

  @NonNull
  public final FragmentSettingItem expListTimeShowRuleItem;

  @NonNull
  public final FragmentSettingItem messageNotifyItem;

  @NonNull
  public final FragmentSettingItem operationPreferenceItem;

  @NonNull
  public final FragmentSettingItem personalInfoItem;

  @NonNull
  public final FragmentSettingItem sdkShareItem;

  @NonNull
  public final FragmentSettingItem securityAndPrivacyItem;

  @NonNull
  public final FragmentSettingItem updateItem;

  /**
   * Holds a binding object, not a view: the included header is found by the include's id and
   * wrapped, so its child views are reached through this field.
   */
  @NonNull
  public final LayoutHeaderTitleNormalBinding layoutHeader;

  @NonNull
  public final FlexibleScrollView svSetting;

  @NonNull
  public final TextView tvDeleteAccount;

  @NonNull
  public final TextView tvIcp;

  @NonNull
  public final TextView tvMyAccountLogout;

  /**
   * Private, so only bind creates instances and only after every lookup has succeeded.
   */
  private ActivitySettingBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentSettingItem accountItem, @NonNull FragmentSettingItem clearXzqItem,
      @NonNull FragmentSettingItem expListTimeShowRuleItem,
      @NonNull FragmentSettingItem messageNotifyItem,
      @NonNull FragmentSettingItem operationPreferenceItem,
      @NonNull FragmentSettingItem personalInfoItem, @NonNull FragmentSettingItem sdkShareItem,
      @NonNull FragmentSettingItem securityAndPrivacyItem, @NonNull FragmentSettingItem updateItem,
      @NonNull LayoutHeaderTitleNormalBinding layoutHeader,
      @NonNull FlexibleScrollView svSetting, @NonNull TextView tvDeleteAccount,
      @NonNull TextView tvIcp, @NonNull TextView tvMyAccountLogout) {
    this.rootView = rootView;
    this.accountItem = accountItem;
    this.clearXzqItem = clearXzqItem;
    this.expListTimeShowRuleItem = expListTimeShowRuleItem;
    this.messageNotifyItem = messageNotifyItem;
    this.operationPreferenceItem = operationPreferenceItem;
    this.personalInfoItem = personalInfoItem;
    this.sdkShareItem = sdkShareItem;
    this.securityAndPrivacyItem = securityAndPrivacyItem;
    this.updateItem = updateItem;
    this.layoutHeader = layoutHeader;
    this.svSetting = svSetting;
    this.tvDeleteAccount = tvDeleteAccount;
    this.tvIcp = tvIcp;
    this.tvMyAccountLogout = tvMyAccountLogout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can make layout params for the root; attaching is
    // done by hand next, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on a break it names the view that was not found;
    // only the first missing one is reported, e.g. if both fsetting_update and tv_icp are absent,
    // the error names fsetting_update because it is checked earlier.
    missingId: {
      id = R.id.fsetting_account;
      FragmentSettingItem accountItem = ViewBindings.findChildViewById(rootView, id);
      if (accountItem == null) {
        break missingId;
      }

      id = R.id.fsetting_clear_xzq;
      FragmentSettingItem clearXzqItem = ViewBindings.findChildViewById(rootView, id);
      if (clearXzqItem == null) {
        break missingId;
      }

      id = R.id.fsetting_exp_list_time_show_rule;
      FragmentSettingItem expListTimeShowRuleItem = ViewBindings.findChildViewById(rootView, id);
      if (expListTimeShowRuleItem == null) {
        break missingId;
      }

      id = R.id.fsetting_message_notify;
      FragmentSettingItem messageNotifyItem = ViewBindings.findChildViewById(rootView, id);
      if (messageNotifyItem == null) {
        break missingId;
      }

      id = R.id.fsetting_operaction_preference;
      FragmentSettingItem operationPreferenceItem = ViewBindings.findChildViewById(rootView, id);
      if (operationPreferenceItem == null) {
        break missingId;
      }

      id = R.id.fsetting_personal_info;
      FragmentSettingItem personalInfoItem = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoItem == null) {
        break missingId;
      }

      id = R.id.fsetting_sdk_share;
      FragmentSettingItem sdkShareItem = ViewBindings.findChildViewById(rootView, id);
      if (sdkShareItem == null) {
        break missingId;
      }

      id = R.id.fsetting_secrity_and_privacy;
      FragmentSettingItem securityAndPrivacyItem = ViewBindings.findChildViewById(rootView, id);
      if (securityAndPrivacyItem == null) {
        break missingId;
      }

      id = R.id.fsetting_update;
      FragmentSettingItem updateItem = ViewBindings.findChildViewById(rootView, id);
      if (updateItem == null) {
        break missingId;
      }

      id = R.id.layout_actionbar;
      // The include's root is fetched as a plain View because only the nested binding knows its
      // concrete type and children.
      View layoutActionbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionbar == null) {
        break missingId;
      }
      // The null check above must come first, since bind here takes a non-null view; this line
      // runs only when the include was found.
      LayoutHeaderTitleNormalBinding layoutHeader = LayoutHeaderTitleNormalBinding.bind(layoutActionbar);

      id = R.id.sv_setting;
      FlexibleScrollView svSetting = ViewBindings.findChildViewById(rootView, id);
      if (svSetting == null) {
        break missingId;
      }

      id = R.id.tv_delete_account;
      TextView tvDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccount == null) {
        break missingId;
      }

      id = R.id.tv_icp;
      TextView tvIcp = ViewBindings.findChildViewById(rootView, id);
      if (tvIcp == null) {
        break missingId;
      }

      id = R.id.tv_my_account_logout;
      TextView tvMyAccountLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAccountLogout == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all lookups succeed, so a root of another
      // type fails with ClassCastException rather than the missing-view error.
      return new ActivitySettingBinding((RelativeLayout) rootView, accountItem, clearXzqItem,
          expListTimeShowRuleItem, messageNotifyItem, operationPreferenceItem, personalInfoItem,
          sdkShareItem, securityAndPrivacyItem, updateItem, layoutHeader, svSetting, tvDeleteAccount,
          tvIcp, tvMyAccountLogout);
    }
    // The int id is turned into a readable name of the form package:id/entry for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
