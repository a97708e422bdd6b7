/*
 * Builds the screen setup objects for the JVerify one-tap phone-number page in three forms:
 * full-screen login, full-screen number binding and a dialog-style login. Each static method works
 * alone with no shared state. It creates fresh custom views for the given context, sets their
 * RelativeLayout parameters in pixels through DensityUtils, fills a two-entry privacy list, chains
 * the builder settings and returns the built config. Callers pass a CustomViewCallBack that is
 * invoked when the "switch method" text is tapped; the dialog form also takes a CommonCallBack
 * fired by its close icon.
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
import com.Dornemex.Express.constant.UrlConstant;
import com.Dornemex.Express.interfaces.CommonCallBack;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless holder of static factories; every call returns a new JVerifyUIConfig, so nothing from
 * one page leaks into another.
 */
public class JVerifyUI {

    /**
     * Single hook the caller supplies for every switch-text tap in all three configs; passing null
     * is allowed and makes the tap do nothing.
     */
    public interface CustomViewCallBack {
        void onSwitchOtherLogin();
    }

    /**
     * Full-screen login page: the privacy checkbox starts unchecked and the hint toast appears if
     * the user presses login without ticking it, so consent is an explicit action here.
     */
    public static JVerifyUIConfig getPortraitConfig(Context mContext, final CustomViewCallBack callBack) {
        JVerifyUIConfig.Builder portrait = new JVerifyUIConfig.Builder();

        // A new TextView is built on every call because an Android View can have only one parent,
        // so sharing one instance across configs or repeated page launches would fail when it is
        // attached a second time.
        TextView mSwitch = new TextView(mContext);
        mSwitch.setText("切换其他登录方式");
        mSwitch.setTextSize(12);
        mSwitch.setTextColor(AppContext.getColor(R.color.login_switch_color));
        mSwitch.setGravity(Gravity.CENTER);

        // RelativeLayout params take pixels, so the 40dp height and 300dp top margin go through
        // dp2px instead of being passed raw.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(40));
        layoutParams.topMargin = DensityUtils.dp2px(300);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        // The params must be set before addCustomView hands the view over, because they decide
        // where the view lands in the auth page.
        mSwitch.setLayoutParams(layoutParams);

        // Each PrivacyBean holds a name, its URL and the text placed after it: "与" joins the first
        // name to the second, and the empty string leaves nothing after the last.
        List<PrivacyBean> privacyList = new ArrayList<PrivacyBean>();
        privacyList.add(new PrivacyBean("《隐私政策》", UrlConstant.PRIVACY_PROTOCOL, "与"));
        privacyList.add(new PrivacyBean("《用户协议》", UrlConstant.USER_LAW_PROTOCOL, ""));

        // setPrivacyState(false) together with enableHintToast(true, ...) means login is blocked
        // until the checkbox is ticked, and the toast built here is what the user sees in that
        // case.
        portrait
                //授权页背景
                .setAuthBGImgPath("main_bg")
                //设置授权页导航栏
                .setNavColor(AppContext.getColor(R.color.white))
                .setStatusBarDarkMode(true)
                .setStatusBarColorWithNav(true)
                //设置导航栏标题颜色
                .setNavTextColor(AppContext.getColor(R.color.white))
                .setNavReturnImgPath("icon_quick_login_close")
                .setNavHidden(false)
                // 授权页Logo布局设置
                .setLogoWidth(181)
                .setLogoHeight(59)
                .setLogoHidden(false)
                .setLogoImgPath("ico_quick_login_slogan")
                //设置号码栏数据
                .setNumberSize(20)
                .setNumberColor(AppContext.getColor(R.color.black_333))
                //一键登录按钮布局设置
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(AppContext.getColor(R.color.white))
                .setLogBtnImgPath("dialog_button_2_right")
                .setLogBtnTextSize(18)
                .setLogBtnHeight(48)
                //设置协议栏
                .setAppPrivacyOne("《隐私政策》", UrlConstant.PRIVACY_PROTOCOL)
                .setAppPrivacyTwo("《用户协议》", UrlConstant.USER_LAW_PROTOCOL)
                .setAppPrivacyNavTitle1("隐私政策")
                .setAppPrivacyNavTitle2("用户协议")
                .setPrivacyWithBookTitleMark(true)
                .setPrivacyText("阅读并同意", "并使用本机号码登录")
                //授权页协议字段与内容设置
                .setPrivacyNameAndUrlBeanList(privacyList)
                .setPrivacyCheckboxInCenter(true)
                //是否让协议内容居中展示
                .setPrivacyTextCenterGravity(false)
                //设置协议文字字段的大小
                .setPrivacyTextSize(12)
                //是否需要设置开启动画及结束关闭动画
                .setNeedStartAnim(true)
                .setNeedCloseAnim(true)
                .setAppPrivacyColor(AppContext.getColor(R.color.black_333), AppContext.getColor(R.color.blue_kuaidi100))
                //设置隐私页导航栏
                .setPrivacyNavColor(AppContext.getColor(R.color.blue_kuaidi100))
                .setPrivacyStatusBarColorWithNav(true) // 隐私页面状态栏与导航栏同色
                //协议checkbox图标
                .setUncheckedImgPath("ico_square_checkbox_normal")
                .setCheckedImgPath("ico_square_checkbox_pressed")
                .setPrivacyCheckboxSize(14)
                //未勾选协议时的提示
                .enableHintToast(true, Toast.makeText(mContext, "请勾选同意\"隐私政策\"及\"服务协议\"", Toast.LENGTH_SHORT))
                //设置 slogan 字体颜色
                .setSloganTextColor(AppContext.getColor(R.color.grey_888888))
                //添加底部切换其他登录按钮，并设置其他登录逻辑处理
                .addCustomView(mSwitch, true, new JVerifyUIClickCallback() {
                    // The anonymous callback captures the final callBack argument, so whatever the
                    // caller passed stays bound to this config for as long as the page lives.
                    @Override
                    public void onClicked(Context context, View view) {
                        // Null check lets callers that have no alternative login skip the listener
                        // safely; the tap then has no effect.
                        if (callBack != null) {
                            callBack.onSwitchOtherLogin();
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

        // The builder is local, so the returned config is the only object holding the views
        // created above.
        return portrait.build();
    }

    /**
     * Binding variant of the full-screen page: the checkbox is hidden and setPrivacyState(true)
     * pre-ticks it, so pressing the bind button counts as agreement, as the privacy prefix text
     * states.
     */
    public static JVerifyUIConfig getBindPortraitConfig(Context mContext, final CustomViewCallBack callBack) {
        JVerifyUIConfig.Builder portrait = new JVerifyUIConfig.Builder();

        // Same switch-text setup as the login page, but with binding wording; a separate instance
        // is still required per config.
        TextView mSwitch = new TextView(mContext);
        mSwitch.setText("切换其他号码绑定");
        mSwitch.setTextSize(12);
        mSwitch.setTextColor(AppContext.getColor(R.color.login_switch_color));
        mSwitch.setGravity(Gravity.CENTER);

        // Identical 40dp height and 300dp top margin to the login page, so the switch text sits in
        // the same spot on both screens.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(40));
        layoutParams.topMargin = DensityUtils.dp2px(300);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        mSwitch.setLayoutParams(layoutParams);

        // Inflating with a null root drops any layout params from the XML root, which is why
        // explicit RelativeLayout params are set on the view right after.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_quick_bind, null);
        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        // Full width, centred and anchored to the bottom of the parent, lifted 100dp from the
        // bottom edge.
        mLayoutParams.setMargins(0, 0, 0, DensityUtils.dp2px(100));
        view.setLayoutParams(mLayoutParams);

        // Same two entries and separators as the login page; only the surrounding text set later
        // differs.
        List<PrivacyBean> privacyList = new ArrayList<PrivacyBean>();
        privacyList.add(new PrivacyBean("《隐私政策》", UrlConstant.PRIVACY_PROTOCOL, "与"));
        privacyList.add(new PrivacyBean("《用户协议》", UrlConstant.USER_LAW_PROTOCOL, ""));

        // setPrivacyTopOffsetY is given the screen height plus 100, a value at least one screen
        // height down, so the SDK's own privacy line ends up out of view; the inflated view, added
        // without a click handler, is the visible content near the bottom.
        portrait
                //授权页背景
                .setAuthBGImgPath("main_bg")
                //设置授权页导航栏
                .setNavColor(AppContext.getColor(R.color.white))
                .setStatusBarDarkMode(true)
                .setStatusBarColorWithNav(true)
                //设置导航栏标题颜色
                .setNavTextColor(AppContext.getColor(R.color.white))
                .setNavReturnImgPath("icon_quick_login_close")
                .setNavHidden(false)
                // 授权页Logo布局设置
                .setLogoWidth(181)
                .setLogoHeight(60)
                .setLogoHidden(false)
                .setLogoImgPath("ico_quick_login_slogan")
                //设置号码栏数据
                .setNumberSize(20)
                .setNumberColor(AppContext.getColor(R.color.black_333))
                //一键登录按钮布局设置
                .setLogBtnText("本机号码一键绑定")
                .setLogBtnTextColor(AppContext.getColor(R.color.white))
                .setLogBtnImgPath("dialog_button_2_right")
                .setLogBtnTextSize(18)
                .setLogBtnHeight(48)
                //设置协议栏
                .setAppPrivacyNavTitle1("隐私政策")
                .setAppPrivacyNavTitle2("用户协议")
                //授权页协议字段与内容设置
                .setPrivacyNameAndUrlBeanList(privacyList)
                //是否让协议内容居中展示
                .setPrivacyTextCenterGravity(false)
                //协议名称带书名号
                .setPrivacyWithBookTitleMark(true)
                .setPrivacyText("点击一键绑定表示您已阅读并同意", "并使用本机号码绑定")
                //设置协议文字字段的大小
                .setPrivacyTextSize(12)
                //是否需要设置开启动画及结束关闭动画
                .setNeedStartAnim(true)
                .setNeedCloseAnim(true)
                .setPrivacyVirtualButtonColor(AppContext.getColor(R.color.blue_kuaidi100))
                .setAppPrivacyColor(AppContext.getColor(R.color.black_333), AppContext.getColor(R.color.blue_kuaidi100))
                //协议checkbox图标
                .setUncheckedImgPath("ico_square_checkbox_normal")
                .setCheckedImgPath("ico_square_checkbox_pressed")
                .setPrivacyCheckboxSize(14)
                //设置协议checkbox不显示
                .setPrivacyCheckboxHidden(true)
                //协议默认勾选
                .setPrivacyState(true)
                //设置 slogan 字体颜色
                .setSloganTextColor(AppContext.getColor(R.color.grey_888888))
                //添加底部切换其他登录按钮，并设置其他登录逻辑处理
                .addCustomView(mSwitch, true, new JVerifyUIClickCallback() {
                    // Same capture of callBack as in the login config; both switch texts lead to
                    // the one caller-supplied hook.
                    @Override
                    public void onClicked(Context context, View view) {
                        // Guard against a null callBack, matching the login page.
                        if (callBack != null) {
                            callBack.onSwitchOtherLogin();
                        }
                    }
                })
                .addCustomView(view, false, null)
                .setSloganTextSize(14)
                .setLogoOffsetY(46)
                .setNumFieldOffsetY(147)
                .setSloganOffsetY(210)
                .setLogBtnOffsetY(242)
                .setNavTransparent(false)
                .setPrivacyTopOffsetY(DensityUtils.getScreenHeight(mContext) + 100);

        // Returns a fresh config each call; the inflated view belongs to this config only.
        return portrait.build();
    }

    /**
     * Dialog-style login, package-private, with a visible unchecked checkbox, a hint toast, a
     * top-right close icon and an inflated view pinned to the top of the dialog.
     */
    static JVerifyUIConfig getDialogPortraitConfig(Context mContext, final CustomViewCallBack callBack, final CommonCallBack<Object> commonCallBack) {

        // Screen width is read through the app-wide context rather than mContext, in pixels, and
        // passed through px2dp before it reaches setDialogTheme.
        int screenWidth = DensityUtils.getScreenWidth(AppContext.getContext());
        // Fixed dialog height; the numbers set below (button offset 253 plus height 44 = 297,
        // switch margin 322) are laid out within it.
        int height = 442;
        // The dialog spans the whole converted screen width; the two zeros are the offsets passed
        // to setDialogTheme.
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder()
                .setDialogTheme(DensityUtils.px2dp(screenWidth), height, 0, 0, true);

        // Shorter wording and a different colour resource than the full-screen pages, since this
        // text sits inside the dialog.
        TextView mSwitch = new TextView(mContext);
        mSwitch.setText("其他登录方式>");
        mSwitch.setTextSize(12);
        mSwitch.setTextColor(AppContext.getColor(R.color.jverify_login_switch_color));
        mSwitch.setGravity(Gravity.CENTER);

        // 40dp tall and 322dp from the top, centred horizontally, below the 253 button offset used
        // later in the chain.
        RelativeLayout.LayoutParams switchParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(40));
        switchParams.topMargin = DensityUtils.dp2px(322);
        switchParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        // Params attached before the view is handed to addCustomView, as in the other configs.
        mSwitch.setLayoutParams(switchParams);

        // Close icon added as a clickable custom view; its tap is reported through commonCallBack,
        // not callBack.
        ImageView close = new ImageView(mContext);
        close.setImageResource(R.drawable.icon_login_close);
        // An 18dp square; with 4dp padding on each side the image is drawn in the remaining 10dp.
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(18), DensityUtils.dp2px(18));
        // The same padding value goes on all four sides so the icon stays centred in its square.
        int padding = DensityUtils.dp2px(4);
        close.setPadding(padding, padding, padding, padding);
        closeParams.topMargin = DensityUtils.dp2px(10);
        closeParams.rightMargin = DensityUtils.dp2px(10);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        // Aligned to the parent's right edge with 10dp top and right margins, placing it in the
        // top-right corner.
        close.setLayoutParams(closeParams);

        // Same layout file as the binding page, but aligned to the top with no margins instead of
        // the bottom.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_quick_bind, null);
        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        // Params set explicitly because inflating with a null root dropped the XML ones.
        view.setLayoutParams(mLayoutParams);

        // Names here carry no book-title marks, unlike the other two configs, while
        // setPrivacyWithBookTitleMark(true) is still set further down the chain.
        List<PrivacyBean> privacyList = new ArrayList<PrivacyBean>();
        // "与" joins the two names, as in the other configs.
        privacyList.add(new PrivacyBean("隐私政策", UrlConstant.PRIVACY_PROTOCOL, "与"));
        // Unlike the other configs, a comma follows the second name, since the privacy suffix text
        // is empty here.
        privacyList.add(new PrivacyBean("用户协议", UrlConstant.USER_LAW_PROTOCOL, ","));

        // The checkbox is shown but unticked (setPrivacyState(false)) and the hint toast is
        // enabled, so the user must tick it before one-tap login goes ahead; the toast uses the
        // app-wide context rather than mContext.
        builder
                //授权页背景
                .setAuthBGImgPath("main_bg")
                //设置授权页导航栏
                .setNavColor(AppContext.getColor(R.color.white))
                .setStatusBarDarkMode(true)
                .setStatusBarColorWithNav(true)
                //设置导航栏标题颜色
                .setNavTextColor(AppContext.getColor(R.color.white))
                // 授权页Logo布局设置
                .setLogoHidden(true)
                //设置号码栏数据
                .setNumberSize(27)
                .setNumberColor(AppContext.getColor(R.color.black_001A32))
                .setNumFieldOffsetY(98)
                //设置slogan
                .setSloganTextSize(14)
                .setSloganOffsetY(134)
                .setSloganTextColor(AppContext.getColor(R.color.grey_888888))
                //一键登录按钮布局设置
                .setLogBtnText("一键登录")
                .setLogBtnTextColor(AppContext.getColor(R.color.white))
                .setLogBtnImgPath("dialog_button_2_right")
                .setLogBtnTextSize(16)
                .setLogBtnHeight(44)
                .setLogBtnOffsetY(253)
                //设置协议栏
                .setAppPrivacyNavTitle1("隐私政策")
                .setAppPrivacyNavTitle2("用户协议")
                //授权页协议字段与内容设置
                .setPrivacyNameAndUrlBeanList(privacyList)
                //是否让协议内容居中展示
                .setPrivacyTextCenterGravity(false)
                //协议名称带书名号
                .setPrivacyWithBookTitleMark(true)
                .setPrivacyText("阅读并同意", "")
                //设置协议文字字段的大小
                .setPrivacyTextSize(12)
                //是否需要设置开启动画及结束关闭动画
                .setNeedStartAnim(true)
                .setNeedCloseAnim(true)
                .setPrivacyVirtualButtonColor(AppContext.getColor(R.color.grey_888888))
                .setAppPrivacyColor(AppContext.getColor(R.color.grey_888888), AppContext.getColor(R.color.grey_888888))
                //协议checkbox图标
                .setUncheckedImgPath("checkbox_unchecked")
                .setCheckedImgPath("checkbox_checked")
                .setPrivacyCheckboxSize(14)
                //设置协议checkbox显示
                .setPrivacyCheckboxHidden(false)
                //未勾选协议时的提示
                .enableHintToast(true, Toast.makeText(AppContext.getContext(), "请先勾选服务条款", Toast.LENGTH_SHORT))
                .setPrivacyState(false)
                .addCustomView(view, false, null)
                .setNavTransparent(false)
                .setPrivacyTopOffsetY(204)
                .setPrivacyOffsetX(30)
                //添加切换其他登录按钮与关闭按钮
                .addCustomView(mSwitch, true, new JVerifyUIClickCallback() {
                    // The switch-text handler uses the same nullable callBack pattern as the
                    // full-screen pages.
                    @Override
                    public void onClicked(Context context, View view) {
                        // Null check keeps the tap harmless when no alternative login is offered.
                        if (callBack != null) {
                            callBack.onSwitchOtherLogin();
                        }
                    }
                }).addCustomView(close, true, new JVerifyUIClickCallback() {
            // The close icon has its own handler, separate from the switch text, so callers can
            // treat closing differently from switching.
            @Override
            public void onClicked(Context context, View view) {
                // Reports the close through onSuccess with a null payload; a null commonCallBack
                // makes the tap do nothing.
                if (commonCallBack != null) {
                    commonCallBack.onSuccess(null);
                }
            }
        });

        // The builder is local, so the config returned here is the only owner of the switch text,
        // close icon and inflated view.
        return builder.build();
    }
}
