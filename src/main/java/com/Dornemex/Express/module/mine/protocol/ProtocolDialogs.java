/*
 * Builds the clickable "user protocol and privacy policy" text and handles what each link opens.
 * Tapping the user protocol opens a bottom menu when a user id is stored, and the web page
 * directly otherwise; tapping the privacy policy always opens the menu. The menu offers viewing
 * the page or revoking consent. Revoking goes through a confirm dialog that reports a "disagree"
 * event, then posts ToggleBean(true) for the user protocol or finishes all activities for the
 * privacy policy. The type "LawProtocol" selects the user-protocol branch, and any other type is
 * handled as the privacy policy.
 */
package com.Dornemex.Express.module.mine.protocol;

import android.text.SpannableString;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.DataReportApi;
import com.Dornemex.Express.channel.ActivityStack;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.module.bottomsheet.BottomMenuDialog;
import com.Dornemex.Express.module.datacache.AppSpUtils;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.req.push.ProtocolDataContent;
import com.eltara.base.dialog.MenuItem;
import com.eltara.base.dialog.MenuItemClickListener;
import com.eltara.util.AppContext;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 用于构造协议界面ui，及弹出协议内容显示不同dialog
 */
public class ProtocolDialogs {
    /**
     * 构建用户协议与隐私政策协议的文本及点击事件
     * @return 用户协议与隐私政策文本
     */
    public static SpannableString buildProtocolText(FragmentActivity activity) {
        String userNameString = AppContext.getString(R.string.tv_user_protocol);
        String privacyString = AppContext.getString(R.string.tv_privacy_protocol);
        // The three arrays line up by position: the first string gets the first color and the
        // first listener. Both links use the same blue.
        SpannableString proText = HighlightUtils.highlightTextsWithClicks(userNameString + "与" + privacyString,
                new String[]{userNameString, privacyString},
                new int[]{
                        AppContext.getColor(R.color.blue_0082fa),
                        AppContext.getColor(R.color.blue_0082fa)
                },
                new View.OnClickListener[]{
                        view -> onUserProtocolClick(activity, view),
                        view -> onPrivacyProtocolClick(activity, view)
                });
        return proText;
    }

    private static void onUserProtocolClick(FragmentActivity activity, View v) {
        // A non-empty user id is the logged-in test; logged-out users cannot revoke, so they only
        // see the page.
        if (!StringUtils.isNullOrEmpty(Account.getUserId())) {
            // 已登录状态
            showProtocolDialog(activity, "LawProtocol");
        } else {
            // 未登录状态
            openUserProtocolPage(activity);
        }
    }

    private static void onPrivacyProtocolClick(FragmentActivity activity, View v) {
        // Not gated on login, so the revoke option for the privacy policy is offered even when
        // logged out.
        showProtocolDialog(activity, "PrivayProtocol");
    }

    /**
     * 打开用户协议外链页面
     */
    public static void openUserProtocolPage(FragmentActivity activity) {
        WebPageActivity.start(activity, "https://m.express-app.example/about/law.jsp?from=android");
    }

    /**
     * 打开隐私政策外链页面
     */
    public static void openPrivacyProtocolPage(FragmentActivity activity) {
        WebPageActivity.start(activity, "https://m.express-app.example/about/newPrivate.jsp?from=android");
    }

    /**
     * 弹出底部协议控制子项Menu，协议内容显示及协议撤销
     */
    public static void showProtocolDialog(FragmentActivity activity, String type) {
        // A new dialog and menu list are built on every call, so nothing is shared between
        // openings.
        BottomMenuDialog dialog = new BottomMenuDialog();
        List<MenuItem> menuItems = new ArrayList<>();
        MenuItem viewItem = new MenuItem();
        viewItem.setTitle("查看协议");
        viewItem.setColor(MenuItem.MenuItemColor.COMMON);
        viewItem.setClickListener(new MenuItemClickListener(dialog, viewItem) {
            @Override
            public void onMenuItemClick(View v, MenuItem uiBean) {
                // Only an exact "LawProtocol" match opens the user protocol; every other type
                // string opens the privacy page.
                if ("LawProtocol".equals(type)) {
                    openUserProtocolPage(activity);
                } else {
                    openPrivacyProtocolPage(activity);
                }
            }
        });
        MenuItem cancelItem = new MenuItem();
        cancelItem.setTitle("撤销同意条款");
        cancelItem.setColor(MenuItem.MenuItemColor.GREY);
        cancelItem.setClickListener(new MenuItemClickListener(dialog, cancelItem) {
            @Override
            public void onMenuItemClick(View v, MenuItem uiBean) {
                // 撤销同意协议
                // 用户协议需要先退出登录
                if ("LawProtocol".equals(type)) {
                    // Revoking the user protocol ends the login; revoking the privacy policy
                    // closes the app instead.
                    confirmRevokeAndLogout(activity);
                } else {
                    confirmRevokeAndExit(activity);
                }
            }
        });
        // The order of adding sets the menu order, with view first and revoke second.
        menuItems.add(viewItem);
        menuItems.add(cancelItem);
        dialog.setMenuItems(menuItems);
        // The fragment is tagged with the dialog's simple class name.
        dialog.show(activity.getSupportFragmentManager(), BottomMenuDialog.class.getSimpleName());
    }

    /**
     * 执行用户协议撤销，确认后则退出登录状态内容重置
     */
    public static void confirmRevokeAndLogout(FragmentActivity activity) {
        DialogUtils.showConfirmDialogWithListener(
                activity,
                "如撤销同意条款，将会退出登录状态",
                "确认撤销",
                "取消",
                new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        // The report is identical in both revoke dialogs: id "protocol", version
                        // 0, page "mine", action "disagree", with the calling activity's simple
                        // name as the source.
                        ProtocolDataContent protocolDataContent = new ProtocolDataContent();
                        protocolDataContent.setVersion(0);
                        protocolDataContent.setId("protocol");
                        DataReportApi.uploadProtocolData(activity.getClass().getSimpleName(),
                                protocolDataContent, "mine", "disagree");

                        // Both revoke paths make this same call after reporting; they differ only
                        // in the step that follows.
                        AppSpUtils.getInstance().markPrivacyShown(true);
                        // The same event AccountUpdater posts for an invalid token, so revoking
                        // goes down the same path as an expired login.
                        EventBus.getDefault().post(new ToggleBean(true));
                    }
                }
        );
    }

    /**
     * 执行隐私政策撤销，确认后则退出APP
     */
    public static void confirmRevokeAndExit(FragmentActivity activity) {
        DialogUtils.showConfirmDialogWithListener(
                activity,
                "如撤销同意条款，将会退出APP",
                "确认撤销",
                "取消",
                new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        ProtocolDataContent protocolDataContent = new ProtocolDataContent();
                        protocolDataContent.setVersion(0);
                        protocolDataContent.setId("protocol");
                        DataReportApi.uploadProtocolData(activity.getClass().getSimpleName(),
                                protocolDataContent, "mine", "disagree");

                        AppSpUtils.getInstance().markPrivacyShown(true);
                        // Runs after the report and the preference write, so both are issued
                        // before the activities are closed.
                        ActivityStack.getInstance().finishAll();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }
}
