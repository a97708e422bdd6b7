/*
 * Builds the clickable user-agreement and privacy-policy text and the flows behind it: viewing
 * either document in WebPageActivity or revoking consent. getUserProtocolAndPrivacyProtocol
 * colours both titles and attaches click handlers. Those handlers lead to showPoupSelect, a
 * two-item bottom menu keyed by the protocolStyle string, whose items call the show methods or the
 * cancel confirmation dialogs. Revoking either document uploads a "disagree" report and calls
 * markPrivacyShown(true). It then posts ToggleBean(true) for the user agreement or exits the app
 * for the privacy policy.
 */
package com.Dornemex.Express.module.mine.utils;

import android.text.SpannableString;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.DataReportApi;
import com.Dornemex.Express.constant.UrlConstant;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.module.datacache.AppSpUtils;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogManager;
import com.Dornemex.Express.module.dialogfragment.BottomTextMenuFragment;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.req.push.ProtocolDataContent;
import com.Dornemex.Express.util.ActivityStack;
import com.eltara.bottommenufragment.base.MenuItem;
import com.eltara.bottommenufragment.base.MenuItemOnClickListener;
import com.eltara.util.AppContext;
import com.eltara.utils.span.SpanTextUtils;
import com.eltara.utils.string.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 协议的工具类
 */
public class UserProtocolAndPrivacyProtocolUtils {
    /**
     * 设置用户协议和隐私协议。
     */
    public static SpannableString getUserProtocolAndPrivacyProtocol(FragmentActivity mParent) {

        String part1_str = AppContext.getString(R.string.tv_user_protocol);
        String part2_str = AppContext.getString(R.string.tv_privacy_protocol);
        // The arrays are given in matching order: the first title, its colour and its listener,
        // then the privacy title with its own, inside the combined text joined by "  |  ".
        SpannableString userAndPrivacyStr_Sp = SpanTextUtils.spanColorBuilder(//
                part1_str + "  |  " + part2_str,//
                new String[]{part1_str, part2_str},//
                new int[]{AppContext.getColor(R.color.blue_0082fa),//
                        AppContext.getColor(R.color.blue_0082fa)},//
                new View.OnClickListener[]{//
                        v -> {
                            // A signed-in user (non-empty user id) gets the view-or-revoke menu,
                            // while without a login the agreement opens directly; the privacy link
                            // always shows the menu.
                            if (!StringUtils.isEmpty(Account.getUserId())) {
                                showPoupSelect(mParent, "LawProtocol");
                            } else {
                                showUserLawProtocol(mParent);
                            }
                        },//
                        v -> {
                            showPoupSelect(mParent, "PrivayProtocol");
                        }//
                }//
        );

        return userAndPrivacyStr_Sp;
    }

    /**
     * 查看用户协议
     */
    public static void showUserLawProtocol(FragmentActivity mParent) {
        // 显示用户法律条款
        WebPageActivity.start(mParent, UrlConstant.USER_LAW_PROTOCOL);
    }

    /**
     * 查看用户隐私
     */
    public static void showUserPrivayProtocol(FragmentActivity mParent) {
        // 显示隐私条款
        WebPageActivity.start(mParent, UrlConstant.PRIVACY_PROTOCOL);

    }

    /**
     * 显示底部菜单，选择查看协议或撤销同意
     */
    public static void showPoupSelect(FragmentActivity mParent, String protocolStyle) {

        BottomTextMenuFragment menuFragment = new BottomTextMenuFragment();
        List<MenuItem> itemList = new ArrayList<>();

        MenuItem menuItem_1 = new MenuItem();
        // The first item opens the document chosen by protocolStyle; the second starts the
        // matching revoke confirmation.
        menuItem_1.setText("查看协议");
        menuItem_1.setStyle(MenuItem.MenuItemStyle.COMMON);
        menuItem_1.setMenuItemOnClickListener(new MenuItemOnClickListener(menuFragment, menuItem_1) {
            @Override
            public void onClickMenuItem(View v, MenuItem menuItem) {
                //用户点击查看协议
                if ("LawProtocol".equals(protocolStyle)) {
                    //法律协议
                    showUserLawProtocol(mParent);
                } else {
                    //隐私协议
                    showUserPrivayProtocol(mParent);

                }
            }
        });

        MenuItem menuItem_2 = new MenuItem();
        menuItem_2.setText("撤销同意条款");
        menuItem_2.setStyle(MenuItem.MenuItemStyle.GREY);
        menuItem_2.setMenuItemOnClickListener(new MenuItemOnClickListener(menuFragment, menuItem_2) {
            @Override
            public void onClickMenuItem(View v, MenuItem menuItem) {
                //撤销用户协议或隐私协议
                if ("LawProtocol".equals(protocolStyle)) {
                    // 撤销用户协议。
                    cancelLawProtocolDialog(mParent);
                } else {
                    // 撤销隐私协议。
                    cancelPrivayProtocolDialog(mParent);
                }
            }
        });
        itemList.add(menuItem_1);
        itemList.add(menuItem_2);
        menuFragment.setMenuItems(itemList);
        // The menu fragment is shown under a fixed tag on the activity's support fragment manager.
        menuFragment.show(mParent.getSupportFragmentManager(), "BottomTextMenuFragment");
    }

    /**
     * 撤销用户协议。
     */
    public static void cancelLawProtocolDialog(FragmentActivity mParent) {
        // The revoke steps are placed in doCancel, while doConfirm does nothing.
        DialogManager.showConfirmDialog(mParent, "如撤销同意条款，将会退出登录状态", "确认撤销", "取消", new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {

            }

            @Override
            public void doCancel() {
                // The report carries version 0, id "protocol", the activity's simple class name as
                // the page, plus "mine" and "disagree".
                ProtocolDataContent protocolDataContent = new ProtocolDataContent();
                protocolDataContent.setVersion(0);
                protocolDataContent.setId("protocol");
                DataReportApi.uploadProtocolData(mParent.getClass().getSimpleName(), protocolDataContent, "mine", "disagree");
                // The flag is written before logout is triggered, so it is already stored when
                // ToggleBean subscribers run.
                AppSpUtils.getInstance().markPrivacyShown(true);
                //撤销协议后，相当于退出账户。
                EventBus.getDefault().post(new ToggleBean(true));

            }
        });
    }

    /**
     * 撤销隐私协议。
     */
    public static void cancelPrivayProtocolDialog(FragmentActivity mParent) {
        // Same report and flag as the user-agreement revoke, but the message warns that the app
        // will exit instead of logging out.
        DialogManager.showConfirmDialog(mParent, "如撤销同意条款，将会退出APP", "确认撤销", "取消", new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {

            }

            @Override
            public void doCancel() {
                ProtocolDataContent protocolDataContent = new ProtocolDataContent();
                protocolDataContent.setVersion(0);
                protocolDataContent.setId("protocol");
                DataReportApi.uploadProtocolData(mParent.getClass().getSimpleName(), protocolDataContent, "mine", "disagree");
                AppSpUtils.getInstance().markPrivacyShown(true);
                // Closes the app through the activity stack rather than posting a logout event,
                // after the report and flag above.
                ActivityStack.getInstance().exitApp();
            }
        });
    }
}
