/*
 * Builds JVerifyUIConfig objects that lay out the SDK's one-tap authorization page in three forms:
 * a dialog-sized login page, a full-screen login page, and the phone-binding page that
 * JVerifyQuickLoginPresenter applies with setCustomUIWithConfig. Each builder makes its own extra
 * views, either in code or by inflating view_quick_bind. It places them with RelativeLayout params
 * converted from dp to px, prepares a two-entry privacy list, and chains settings onto a
 * JVerifyUIConfig.Builder. A tap on a builder's switch link goes to its SwitchListener. Only the
 * dialog form adds a close icon, which reports through a ResultCallback. The builders return
 * configs and apply none of them.
 */
package com.Dornemex.Express.module.login.jlogin;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PrivacyBean;

import com.Dornemex.Express.R;
import com.Dornemex.Express.interfaces.ResultCallback;
import com.eltara.utils.ContextUtils;

import java.util.ArrayList;
import java.util.List;

import com.Dornemex.Express.constant.UrlConstant;
import com.eltara.util.screen.DensityUtils;

public class JVerifyUiConfigs {

    /**
     * Called when the user taps a page's switch link; every builder checks it for null, so passing
     * null just makes the link do nothing.
     */
    public interface SwitchListener {
        void onSwitch();
    }

    /**
     * Dialog form, package-private. The width is the screen's pixel width converted to dp, so the
     * dialog spans the screen: for example 1080 px at density 3 gives 360 dp. The height is a
     * fixed 442 in the same units. Screen width is read through ContextUtils rather than the
     * context parameter.
     */
    static JVerifyUIConfig buildOtherLoginConfig(Context context, final SwitchListener listener, final ResultCallback<Object> callback) {
        int screenWidth = DensityUtils.getScreenWidth(ContextUtils.getContext());
        int dialogHeight = 442;
        int dialogWidth = DensityUtils.px2dp(screenWidth);
        JVerifyUIConfig.Builder configBuilder = new JVerifyUIConfig.Builder()
                .setDialogTheme(dialogWidth, dialogHeight, 0, 0, true);
        //主界面科目切换其他登陆方式
        TextView otherLogin = new TextView(context);
        otherLogin.setText("其他登录方式>");
        otherLogin.setTextSize(12);
        otherLogin.setTextColor(ContextUtils.getColor(R.color.jverify_login_switch_color));
        otherLogin.setGravity(Gravity.CENTER);
        // 40 dp tall with a 322 dp top margin. The number is larger than the login button's offset
        // plus height below (253 + 44 = 297), which puts the link under the button.
        RelativeLayout.LayoutParams otherLoginParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(40));
        otherLoginParams.topMargin = DensityUtils.dp2px(322);
        otherLoginParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        otherLogin.setLayoutParams(otherLoginParams);
        //关闭按钮
        ImageView ivClose = new ImageView(context);
        ivClose.setImageResource(R.drawable.icon_login_close);
        // An 18 dp square with 4 dp padding on each side leaves 18 − 2×4 = 10 dp for the icon; 10
        // dp margins pin it to the top-right corner.
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(18), DensityUtils.dp2px(18));
        int padding = DensityUtils.dp2px(4);
        ivClose.setPadding(padding, padding, padding, padding);
        closeParams.topMargin = DensityUtils.dp2px(10);
        closeParams.rightMargin = DensityUtils.dp2px(10);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        ivClose.setLayoutParams(closeParams);

        // Inflated with a null parent, so the layout's own root layout params are not applied; the
        // params set next are the ones that take effect.
        View quickBindTipsView = LayoutInflater.from(context).inflate(R.layout.view_quick_bind, null);
        RelativeLayout.LayoutParams quickBindTipsParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Here the tips view is pinned to the top; the bind form instead anchors it to the bottom.
        quickBindTipsParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        quickBindTipsView.setLayoutParams(quickBindTipsParams);

        List<PrivacyBean> privacyBeans = new ArrayList<>();
        // This form puts plain names in its privacy entries, while the other two put 《》 in the
        // names themselves; all three also call setPrivacyWithBookTitleMark(true).
        privacyBeans.add(new PrivacyBean("隐私政策", UrlConstant.PRIVACY_PROTOCOL, "与"));
        privacyBeans.add(new PrivacyBean("用户协议", UrlConstant.USER_LAW_PROTOCOL, ","));

        // The tips view is added with false and no click callback, while the switch link and close
        // icon are added with true and a handler. The toast is built from the ContextUtils
        // context, not from the passed one.
        configBuilder
                .setAuthBGImgPath("main_bg")
                .setNavColor(ContextUtils.getColor(R.color.white))
                .setStatusBarDarkMode(true)
                .setStatusBarColorWithNav(true)
                .setNavTextColor(ContextUtils.getColor(R.color.white))
                .setLogoHidden(true)
                .setNumberSize(27)
                .setNumberColor(ContextUtils.getColor(R.color.black_001A32))
                .setNumFieldOffsetY(98)
                .setSloganTextSize(14)
                .setSloganOffsetY(134)
                .setSloganTextColor(ContextUtils.getColor(R.color.grey_888888))
                .setLogBtnText("一键登录")
                .setLogBtnTextColor(ContextUtils.getColor(R.color.white))
                .setLogBtnImgPath("dialog_button_2_right")
                .setLogBtnTextSize(16)
                .setLogBtnHeight(44)
                .setLogBtnOffsetY(253)
                .setAppPrivacyNavTitle1("隐私政策")
                .setAppPrivacyNavTitle2("用户协议")
                .setPrivacyNameAndUrlBeanList(privacyBeans)
                .setPrivacyTextCenterGravity(false)
                .setPrivacyWithBookTitleMark(true)
                .setPrivacyText("阅读并同意", "")
                .setPrivacyTextSize(12)
                .setNeedStartAnim(true)
                .setNeedCloseAnim(true)
                .setPrivacyVirtualButtonColor(ContextUtils.getColor(R.color.grey_888888))
                .setAppPrivacyColor(ContextUtils.getColor(R.color.grey_888888), ContextUtils.getColor(R.color.grey_888888))
                .setUncheckedImgPath("checkbox_unchecked")
                .setCheckedImgPath("checkbox_checked")
                .setPrivacyCheckboxSize(14)
                .setPrivacyCheckboxHidden(false)
                .enableHintToast(true, Toast.makeText(ContextUtils.getContext(), "请先勾选服务条款", Toast.LENGTH_SHORT))
                .setPrivacyState(false)
                .addCustomView(quickBindTipsView, false, null)
                .setNavTransparent(false)
                .setPrivacyTopOffsetY(204)
                .setPrivacyOffsetX(30)
                .addCustomView(otherLogin, true, new JVerifyUIClickCallback() {
                    // The parameter context shadows the builder's context; only the listener is
                    // used.
                    @Override
                    public void onClicked(Context context, View view) {
                        if (null != listener) {
                            listener.onSwitch();
                        }

                    }
                })
                .addCustomView(ivClose, true, new JVerifyUIClickCallback() {
                    // Only reports the tap with a null result; any closing of the page is left to
                    // the callback.
                    @Override
                    public void onClicked(Context context, View view) {
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }
                });
        return configBuilder.build();
    }

    /**
     * Full-screen login form. Unlike the dialog form, it sets no dialog theme and shows a logo of
     * 181 × 59. Its privacy links are given twice: through setAppPrivacyOne/Two and through the
     * bean list.
     */
    public static  JVerifyUIConfig buildSwitchLoginConfig(Context context, final SwitchListener listener) {
        JVerifyUIConfig.Builder configBuilder = new JVerifyUIConfig.Builder();
        //主界面科目切换其他登陆方式
        TextView otherWaysLogin = new TextView(context);
        otherWaysLogin.setText("切换其他登录方式");
        otherWaysLogin.setTextSize(12);
        otherWaysLogin.setTextColor(ContextUtils.getColor(R.color.login_switch_color));
        otherWaysLogin.setGravity(Gravity.CENTER);
        // The WRAP_CONTENT height is overridden below with a fixed 40 dp, and the 300 dp top
        // margin places the link.
        RelativeLayout.LayoutParams lytLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lytLayoutParams.topMargin = DensityUtils.dp2px(300);
        lytLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        lytLayoutParams.height = DensityUtils.dp2px(40);
        otherWaysLogin.setLayoutParams(lytLayoutParams);


        List<PrivacyBean> privacyBeans = new ArrayList<>();
        privacyBeans.add(new PrivacyBean("《隐私政策》", UrlConstant.PRIVACY_PROTOCOL, "与"));
        privacyBeans.add(new PrivacyBean("《用户协议》", UrlConstant.USER_LAW_PROTOCOL, ""));
        // The slogan size and the offsets for logo, number, slogan, button and privacy text come
        // at the end of the chain; builder setters don't depend on order, so they can move if the
        // chain is edited.
        configBuilder
                .setAuthBGImgPath("main_bg")
                .setNavColor(ContextUtils.getColor(R.color.white))
                .setStatusBarDarkMode(true)
                .setStatusBarColorWithNav(true)
                //授权页导航栏top
                .setNavTextColor(ContextUtils.getColor(R.color.white))
                .setNavReturnImgPath("icon_quick_login_close")
                .setNavHidden(false)
                //自定义logo
                .setLogoWidth(181)
                .setLogoHeight(59)
                .setLogoHidden(false)
                .setLogoImgPath("ico_quick_login_slogan")
                .setNumberSize(20)
                .setNumberColor(ContextUtils.getColor(R.color.black_333))
                //授权页底部按钮
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(ContextUtils.getColor(R.color.white))
                .setLogBtnImgPath("dialog_button_2_right")
                .setLogBtnTextSize(18)
                .setLogBtnHeight(48)
                //隐私政策详情标题
                .setAppPrivacyOne("《隐私政策》", UrlConstant.PRIVACY_PROTOCOL)
                .setAppPrivacyTwo("《用户协议》", UrlConstant.USER_LAW_PROTOCOL)
                .setAppPrivacyNavTitle1("隐私政策")
                .setAppPrivacyNavTitle2("用户协议")
                .setPrivacyWithBookTitleMark(true)
                .setPrivacyText("阅读并同意", "并使用本机号码登录")
                .setPrivacyNameAndUrlBeanList(privacyBeans)
                .setPrivacyCheckboxInCenter(true)
                .setPrivacyTextCenterGravity(false)
                .setPrivacyTextSize(12)
                .setNeedStartAnim(true)
                .setNeedCloseAnim(true)
                .setAppPrivacyColor(ContextUtils.getColor(R.color.black_333), ContextUtils.getColor(R.color.blue_kuaidi100))
                .setPrivacyNavColor(ContextUtils.getColor(R.color.blue_kuaidi100))
                .setPrivacyStatusBarColorWithNav(true)
                .setUncheckedImgPath("ico_square_checkbox_normal")
                .setCheckedImgPath("ico_square_checkbox_pressed")
                .setPrivacyCheckboxSize(14)
                .enableHintToast(true, Toast.makeText(context, "请勾选同意\"隐私政策\"及\"服务协议\"", Toast.LENGTH_SHORT))
                .setSloganTextColor(ContextUtils.getColor(R.color.grey_888888))
                //其他登录方式
                .addCustomView(otherWaysLogin, true, new JVerifyUIClickCallback() {
                    // Same forwarding as the other switch links: a null listener turns the tap
                    // into a no-op.
                    @Override
                    public void onClicked(Context context, View view) {
                        if (null != listener) {
                            listener.onSwitch();
                        }
                    }
                })
                .setSloganTextSize(14)
                .setLogoOffsetY(46)
                .setNumFieldOffsetY(147)
                .setSloganOffsetY(210)
                .setLogBtnOffsetY(242)
                .setPrivacyState(false)
                .setPrivacyOffsetX(20)
                .setNavTransparent(false)
                .setPrivacyTopOffsetY(350);
        return configBuilder.build();
    }

    /**
     * 第三方登录自动拉取手机号页面
     */
    public static  JVerifyUIConfig buildBindConfig(Context context, final SwitchListener listener) {
        JVerifyUIConfig.Builder configBuilder = new JVerifyUIConfig.Builder();
        //主界面科目切换其他登陆方式
        TextView otherWaysLogin = new TextView(context);
        otherWaysLogin.setText("切换其他号码绑定");
        otherWaysLogin.setTextSize(12);
        otherWaysLogin.setTextColor(ContextUtils.getColor(R.color.login_switch_color));
        otherWaysLogin.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams lytLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Same 300 dp margin and fixed 40 dp height as the full-screen login link, so both switch
        // links sit in the same place.
        lytLayoutParams.topMargin = DensityUtils.dp2px(300);
        lytLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        lytLayoutParams.height = DensityUtils.dp2px(40);
        otherWaysLogin.setLayoutParams(lytLayoutParams);
        //自定义控件  这里隐私协议前的选择框变成透明，这里用文字取而代之
        View quickBindTipsView = LayoutInflater.from(context).inflate(R.layout.view_quick_bind, null);
        RelativeLayout.LayoutParams quickBindTipsParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centered and held 100 dp above the bottom edge, unlike the dialog form, which pins this
        // view to the top.
        quickBindTipsParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        quickBindTipsParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        quickBindTipsParams.setMargins(0, 0, 0, DensityUtils.dp2px(100));
        quickBindTipsView.setLayoutParams(quickBindTipsParams);

        List<PrivacyBean> privacyBeans = new ArrayList<>();
        privacyBeans.add(new PrivacyBean("《隐私政策》", UrlConstant.PRIVACY_PROTOCOL, "与"));
        privacyBeans.add(new PrivacyBean("《用户协议》", UrlConstant.USER_LAW_PROTOCOL, ""));
        configBuilder
                .setAuthBGImgPath("main_bg")
                .setNavColor(ContextUtils.getColor(R.color.white))
                .setStatusBarDarkMode(true)
                .setStatusBarColorWithNav(true)
                //授权页导航栏top
                .setNavTextColor(ContextUtils.getColor(R.color.white))
                .setNavReturnImgPath("icon_quick_login_close")
                .setNavHidden(false)
                //设置自定义logo
                .setLogoWidth(181)
                .setLogoHeight(60)
                .setLogoHidden(false)
                .setLogoImgPath("ico_quick_login_slogan")
                .setNumberSize(20)
                .setNumberColor(ContextUtils.getColor(R.color.black_333))
                //自定义授权页按钮
                .setLogBtnText("本机号码一键绑定")
                .setLogBtnTextColor(ContextUtils.getColor(R.color.white))
                .setLogBtnImgPath("dialog_button_2_right")
                .setLogBtnTextSize(18)
                .setLogBtnHeight(48)
                //隐私政策详情标题
                .setAppPrivacyNavTitle1("隐私政策")
                .setAppPrivacyNavTitle2("用户协议")
                .setPrivacyNameAndUrlBeanList(privacyBeans)
                .setPrivacyTextCenterGravity(false)
                .setPrivacyWithBookTitleMark(true)
                .setPrivacyText("点击一键绑定表示您已阅读并同意", "并使用本机号码绑定")
                .setPrivacyTextSize(12)
                .setNeedStartAnim(true)
                .setNeedCloseAnim(true)
                .setPrivacyVirtualButtonColor(ContextUtils.getColor(R.color.blue_kuaidi100))
                .setAppPrivacyColor(ContextUtils.getColor(R.color.black_333), ContextUtils.getColor(R.color.blue_kuaidi100))
                .setUncheckedImgPath("ico_square_checkbox_normal")
                .setCheckedImgPath("ico_square_checkbox_pressed")
                .setPrivacyCheckboxSize(14)
                .setPrivacyCheckboxHidden(true)
                .setPrivacyState(true)
                .setSloganTextColor(ContextUtils.getColor(R.color.grey_888888))
                //自定义View 按钮
                .addCustomView(otherWaysLogin, true, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                        if (null != listener) {
                            listener.onSwitch();
                        }
                    }
                })
                .addCustomView(quickBindTipsView, false, null)
                .setSloganTextSize(14)
                .setLogoOffsetY(46)
                .setNumFieldOffsetY(147)
                .setSloganOffsetY(210)
                .setLogBtnOffsetY(242)
                .setNavTransparent(false)
                .setPrivacyTopOffsetY(100 + DensityUtils.getStatusBarHeight(context));
        return configBuilder.build();
    }

}
