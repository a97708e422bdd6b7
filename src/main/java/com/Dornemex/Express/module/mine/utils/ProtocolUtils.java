/*
 * Builds the tappable user-agreement and privacy-policy text and handles taps on either link.
 * buildProtocolSpan joins the two string resources with a separator and binds one click handler to
 * each link. A tap on the agreement opens a bottom menu for a logged-in user (one with a non-blank
 * user id); for anyone else it opens the web page directly. A tap on the privacy policy always
 * opens the menu. The menu offers viewing the page or revoking consent. Revoking goes through a
 * confirmation dialog that reports the disagreement and calls markPrivacyShown(true). It then
 * either posts a ToggleEvent or finishes every activity on the stack.
 */
package com.Dornemex.Express.module.mine.utils;

import android.text.SpannableString;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.DataReportApi;
import com.Dornemex.Express.event.ToggleEvent;
import com.Dornemex.Express.module.datacache.AppSpUtils;
import com.Dornemex.Express.module.dialog.CommonDialogs;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialogfragment.BottomTextMenuFragment;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.req.push.ProtocolDataContent;
import com.Dornemex.Express.channel.ActivityStack;
import com.eltara.bottommenufragment.base.BaseBottomMenuFragment;
import com.eltara.utils.ContextUtils;
import com.eltara.utils.span.SpanUtils;

import java.util.ArrayList;
import java.util.List;

import com.eltara.bottommenufragment.base.MenuItem;
import com.eltara.bottommenufragment.base.MenuItemOnClickListener;
import org.greenrobot.eventbus.EventBus;
import app.util.StringUtils;
import com.Dornemex.Express.constant.UrlConstant;

/**
 * 协议展示辅助类
 */
public class ProtocolUtils {
    /**
     * 撤销同意条款提示框，并退出登录
     */
    public static void showRevokeConsentLogout(FragmentActivity activity) {
        // Only the confirm callback acts; cancelling leaves everything as it was.
        CommonDialogs.showSimpleDialog(activity,
                "如撤销同意条款，将会退出登录状态",
                "确认撤销",
                "取消",
                new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        //上报用户撤销同意条款
                        ProtocolDataContent protocolDataContent = new ProtocolDataContent();
                        // The report carries version 0 and the fixed id, and the upload call
                        // labels it as a disagreement coming from the mine screen.
                        protocolDataContent.setVersion(0);
                        protocolDataContent.setId("protocol");//撤销协议的固定值
                        DataReportApi.uploadProtocolData(activity.getClass().getSimpleName(), protocolDataContent, "mine", "disagree");
                        //标识用户目前未同意已有协议
                        AppSpUtils.getInstance().markPrivacyShown(true);
                        // Unlike the quit variant, no activity is finished here; any further
                        // reaction is left to EventBus subscribers of ToggleEvent.
                        EventBus.getDefault().post(new ToggleEvent(true));
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 撤销同意条款提示框，并退出app
     */
    public static void showRevokeConsentQuit(FragmentActivity activity) {
        CommonDialogs.showSimpleDialog(activity,
                "如撤销同意条款，将会退出APP",
                "确认撤销",
                "取消",
                new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        //上报用户撤销同意条款
                        ProtocolDataContent protocolDataContent = new ProtocolDataContent();
                        protocolDataContent.setVersion(0);
                        protocolDataContent.setId("protocol");//撤销协议的固定值
                        DataReportApi.uploadProtocolData(activity.getClass().getSimpleName(), protocolDataContent, "mine", "disagree");
                        //标识用户目前未同意已有协议
                        AppSpUtils.getInstance().markPrivacyShown(true);
                        // The flag is stored before every activity on the stack is finished, so
                        // the flag call has already been made when the screens close.
                        ActivityStack.getInstance().finishAll();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }


    /**
     * 构建 用户协议 和 隐私政策 的 spannable
     */
    public static SpannableString buildProtocolSpan(FragmentActivity activity) {
        String tvUserProtocol = ContextUtils.getString(R.string.tv_user_protocol);
        String tvPrivacyProtocol = ContextUtils.getString(R.string.tv_privacy_protocol);
        // For example, if the two resources were A and B, the source text is "A  |  B", with two
        // spaces on each side of the bar.
        String sourceString = tvUserProtocol + "  |  " + tvPrivacyProtocol;
        // The link, colour and listener arrays are parallel: index 0 is the agreement and index 1
        // the privacy policy, so their orders must match.
        String[] linkTexts={tvUserProtocol,tvPrivacyProtocol};
        int[] textColors={
                ContextUtils.getColor(R.color.blue_0082fa),
                ContextUtils.getColor(R.color.blue_0082fa),
        };
        // Each lambda captures the activity so that the handler can open pages or menus when
        // tapped later.
        View.OnClickListener listener[] =
                {view -> onLawProtocolClick(activity,view),
                        view -> onPrivacyProtocolClick(activity,view)};
        return SpanUtils.createLinkTexts(sourceString,
                linkTexts,
                textColors,
                listener);
    }

    /**
     * 服务条款的点击
     */
    private static void onLawProtocolClick(FragmentActivity activity,View view) {
        //普通用户点击查看，拉起协议菜单；
        //游客查看，拉起webview
        if (!StringUtils.isBlank(Account.getUserId())){
            //已登录用户
            showProtocolMenu(activity,"LawProtocol");
            // Returning here stops a logged-in tap from also opening the agreement page below.
            return;
        }
        //未登录
        openLawPage(activity);
    }


    /**
     * 隐私政策的点击
     */
    private static void onPrivacyProtocolClick(FragmentActivity activity,View view) {
        // The privacy link has no login check, so a guest also gets the menu with the revoke
        // entry, which leads to the quit dialog.
        showProtocolMenu(activity,"PrivayProtocol");
    }

    /**
     * 查看单个协议
     */
    public static void showProtocolMenu(FragmentActivity activity,String protocol) {
        //点击查看菜单
        BaseBottomMenuFragment bottomMenuFragment = new BottomTextMenuFragment();
        // The order in which items are added sets the menu order: view first, revoke second.
        List<MenuItem> actions = new ArrayList<>();
        {
            MenuItem bottomMenuItem = new MenuItem();
            bottomMenuItem.setText("查看协议");
            bottomMenuItem.setStyle(MenuItem.MenuItemStyle.COMMON);
            bottomMenuItem.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, bottomMenuItem) {
                @Override
                public void onClickMenuItem(View idView, MenuItem menuItem) {
                    // Only the exact string "LawProtocol" selects the agreement; any other value,
                    // including "PrivayProtocol", falls to the privacy branch.
                    if ("LawProtocol".equals(protocol)){
                        openLawPage(activity);
                    }else {
                        openPrivacyPage(activity);
                    }
                }
            });

            MenuItem bottomMenuItem2 = new MenuItem();
            bottomMenuItem2.setText("撤销同意条款");
            bottomMenuItem2.setStyle(MenuItem.MenuItemStyle.GREY);
            bottomMenuItem2.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, bottomMenuItem2) {
                @Override
                public void onClickMenuItem(View idView, MenuItem menuItem) {
                    // Revoking the agreement shows the logout dialog; revoking anything else shows
                    // the quit dialog.
                    if ("LawProtocol".equals(protocol)){
                        showRevokeConsentLogout(activity);
                    }else {
                        showRevokeConsentQuit(activity);
                    }
                }
            });
            actions.add(bottomMenuItem);
            actions.add(bottomMenuItem2);
        }
        bottomMenuFragment.setMenuItems(actions);
        // The simple class name of the menu fragment is used as the fragment tag.
        bottomMenuFragment.show(activity.getSupportFragmentManager(),BottomTextMenuFragment.class.getSimpleName());
    }

    /**
     * 去往协议页面
     */
    public static void openLawPage(FragmentActivity activity){
        //跳转用户协议页面
        WebPageActivity.start(activity, UrlConstant.USER_LAW_PROTOCOL);
    }

    /**
     * 去往隐私政策页面
     */
    public static void openPrivacyPage(FragmentActivity activity){
        //跳转隐私政策页面
        WebPageActivity.start(activity, UrlConstant.PRIVACY_PROTOCOL);
    }
}
