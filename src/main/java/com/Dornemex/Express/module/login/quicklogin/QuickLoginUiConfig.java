/*
 * Builds the JVerification auth page configuration in two variants, one for one-tap login and one
 * for one-tap binding, each returned as a fresh JVerifyUIConfig from a new builder. Both add a
 * centred switch TextView whose tap goes to a SwitchClickListener, and both list the privacy
 * policy and user agreement links. The login page shows an unchecked agreement checkbox with a
 * hint toast. The bind page hides the checkbox, pre-checks it and adds an inflated bottom layout.
 * The presenters call these builders just before opening the auth page.
 */
package com.Dornemex.Express.module.login.quicklogin;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PrivacyBean;

import com.Dornemex.Express.R;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static builders and no state, so each call creates new views tied to the context it
 * is given.
 */
public class QuickLoginUiConfig {
    /**
     * 配置登陆页的UI
     *
     * @param context  上下文
     * @param listener 自定义view的点击事件
     */
    public static JVerifyUIConfig buildLoginUiConfig(Context context, final SwitchClickListener listener) {
        // A new builder on each call, so settings from one variant never carry into the other.
        JVerifyUIConfig.Builder mlandport = new JVerifyUIConfig.Builder();

        //自定义一个TextView控件
        final TextView tv = new TextView(context);
        tv.setText("切换其他账号登录");
        tv.setTextSize(12);
        // 设置颜色
        tv.setTextColor(AppContext.getColor(R.color.login_switch_color));
        // 设置文字居中
        tv.setGravity(Gravity.CENTER);
        // 40 dp tall with wrap width; dp2px converts to pixels, so the size looks the same on any
        // screen density.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(40));
        // A 300 dp top margin; the builder below places the button at offset 242 with height 48,
        // ending at 290, so the switch text at 300 sits just after it.
        layoutParams.topMargin = DensityUtils.dp2px(300);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        tv.setLayoutParams(layoutParams);

        // 自定义privacyText
        List<PrivacyBean> list = new ArrayList<>();
        // Two entries, privacy policy then user agreement, each with its URL; the second has empty
        // trailing strings.
        list.add(new PrivacyBean("《隐私政策》", "https://m.parcel-app.example/about/newPrivate.jsp?from=android", "与", "、"));
        list.add(new PrivacyBean("《用户协议》", "https://m.parcel-app.example/about/law.jsp?from=android", "", ""));

        // Images are given as drawable names in strings, not R ids, so renaming one of those
        // resources is not caught at compile time.
        mlandport.setAuthBGImgPath("main_bg") //设置背景图片
                .setNavColor(AppContext.getColor(R.color.white)) //设置导航栏颜色
                .setStatusBarDarkMode(true)
                .setStatusBarColorWithNav(true)
                .setNavTextColor(AppContext.getColor(R.color.white)) //设置导航栏标题文字颜色
                .setNavReturnImgPath("icon_quick_login_close") //设置返回按钮图标
                .setNavHidden(false)
                .setLogoWidth(181) //设置logo宽度
                .setLogoHeight(59) //设置logo高度
                .setLogoHidden(false) //是否隐藏logo
                .setLogoImgPath("ico_quick_login_slogan") //设置logo图片
                .setNumberSize(20) //设置号码字体大小
                .setNumberColor(AppContext.getColor(R.color.black_333)) //设置号码字体颜色
                .setLogBtnText("本机号码一键登录") //设置登录按钮文字
                .setLogBtnTextColor(AppContext.getColor(R.color.white)) //设置登录按钮文字颜色
                .setLogBtnImgPath("dialog_button_2_right") //设置登录按钮图片
                .setLogBtnTextSize(18)
                .setLogBtnHeight(48)
                .setAppPrivacyOne("《隐私政策》", "https://m.parcel-app.example/about/newPrivate.jsp?from=android")
                .setAppPrivacyTwo("《用户协议》", "https://m.parcel-app.example/about/law.jsp?from=android")
                .setAppPrivacyNavTitle1("隐私政策")
                .setAppPrivacyNavTitle2("用户协议")
                .setPrivacyWithBookTitleMark(true)
                .setPrivacyText("阅读并同意","并使用本机号码登录")
                .setPrivacyNameAndUrlBeanList(list)
                .setPrivacyCheckboxInCenter(true)
                .setPrivacyTextCenterGravity(false)
                .setPrivacyTextSize(12)
                .setNeedStartAnim(true)
                .setNeedCloseAnim(true)
                .setAppPrivacyColor(AppContext.getColor(R.color.black_333), AppContext.getColor(R.color.blue_kuaidi100)) //"底色为黑色字，蓝色的url"
                .setPrivacyNavColor(AppContext.getColor(R.color.blue_kuaidi100)) //设置协议页面的导航栏颜色
                .setPrivacyStatusBarColorWithNav(true)
                .setUncheckedImgPath("ico_square_checkbox_normal") //未勾选的复选框图片
                .setCheckedImgPath("ico_square_checkbox_pressed") //勾选的复选框图片
                .setPrivacyCheckboxSize(14)
                .enableHintToast(true, Toast.makeText(context, "请勾选同意\"隐私政策\"及\"服务协议\"", Toast.LENGTH_SHORT))
                .setSloganTextColor(AppContext.getColor(R.color.grey_888888))
                .addCustomView(tv, true, new JVerifyUIClickCallback() {

                    // A null listener makes the tap do nothing; in both presenters shown,
                    // onSwitchClick calls goToLogin.
                    @Override
                    public void onClicked(Context context, View view) {
                        if (listener != null) listener.onSwitchClick();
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
        // With setPrivacyState(false) the checkbox starts unchecked, and enableHintToast carries
        // the prepared toast, built from the passed context, that asks the user to tick it.
        return mlandport.build();
    }


    /**
     * 配置绑定页的UI
     *
     * @param context  上下文
     * @param listener 自定义view的点击事件
     */
    public static JVerifyUIConfig buildBindUiConfig(Context context, final SwitchClickListener listener) {
        // Same base as the login builder, with bind texts, a logo height of 60 instead of 59 and
        // no setAppPrivacyOne/Two, so the links come only from the PrivacyBean list.
        JVerifyUIConfig.Builder mlandport = new JVerifyUIConfig.Builder();

        //自定义一个TextView控件
        final TextView tv = new TextView(context);
        tv.setText("切换其他号码绑定");
        tv.setTextSize(12);
        // 设置颜色
        tv.setTextColor(AppContext.getColor(R.color.login_switch_color));
        // 设置文字居中
        tv.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(40));
        // Same size and position as the login variant's switch text.
        layoutParams.topMargin = DensityUtils.dp2px(300);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        tv.setLayoutParams(layoutParams);

        //底部自定义布局
        View holder = LayoutInflater.from(context).inflate(R.layout.view_quick_bind, null);
        // Full width, wrap height, centred and bottom-aligned with a 100 dp bottom margin; the
        // layout was inflated with a null parent, so these are the only params it gets.
        RelativeLayout.LayoutParams holderPara = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        holderPara.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        holderPara.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        holderPara.setMargins(0, 0, 0, DensityUtils.dp2px(100));
        holder.setLayoutParams(holderPara);

        // 自定义privacyText
        List<PrivacyBean> list = new ArrayList<>();
        list.add(new PrivacyBean("《隐私政策》", "https://m.parcel-app.example/about/newPrivate.jsp?from=android", "与", "、"));
        list.add(new PrivacyBean("《用户协议》", "https://m.parcel-app.example/about/law.jsp?from=android", "", ""));

        // The checkbox is hidden and its state set to true, so consent is taken as given; the
        // privacy text says that tapping bind means agreement, and no hint toast is set.
        mlandport.setAuthBGImgPath("main_bg") //设置背景图片
                .setNavColor(AppContext.getColor(R.color.white)) //设置导航栏颜色
                .setStatusBarDarkMode(true)
                .setStatusBarColorWithNav(true)
                .setNavTextColor(AppContext.getColor(R.color.white)) //设置导航栏标题文字颜色
                .setNavReturnImgPath("icon_quick_login_close") //设置返回按钮图标
                .setNavHidden(false)
                .setLogoWidth(181) //设置logo宽度
                .setLogoHeight(60) //设置logo高度
                .setLogoHidden(false) //是否隐藏logo
                .setLogoImgPath("ico_quick_login_slogan") //设置logo图片
                .setNumberSize(20) //设置号码字体大小
                .setNumberColor(AppContext.getColor(R.color.black_333)) //设置号码字体颜色
                .setLogBtnText("本机号码一键绑定") //设置登录按钮文字
                .setLogBtnTextColor(AppContext.getColor(R.color.white)) //设置登录按钮文字颜色
                .setLogBtnImgPath("dialog_button_2_right") //设置登录按钮图片
                .setLogBtnTextSize(18)
                .setLogBtnHeight(48)
                .setAppPrivacyNavTitle1("隐私政策")
                .setAppPrivacyNavTitle2("用户协议")
                .setPrivacyNameAndUrlBeanList(list)
                .setPrivacyTextCenterGravity(false)
                .setPrivacyWithBookTitleMark(true)
                .setPrivacyText("点击一键绑定表示您已阅读并同意","并使用本机号码绑定")
                .setPrivacyTextSize(12)
                .setNeedStartAnim(true)
                .setNeedCloseAnim(true)
                .setPrivacyVirtualButtonColor(AppContext.getColor(R.color.blue_kuaidi100))
                .setAppPrivacyColor(AppContext.getColor(R.color.black_333), AppContext.getColor(R.color.blue_kuaidi100)) //"底色为黑色字，蓝色的url"
                .setUncheckedImgPath("ico_square_checkbox_normal") //未勾选的复选框图片
                .setCheckedImgPath("ico_square_checkbox_pressed") //勾选的复选框图片
                .setPrivacyCheckboxSize(14)
                .setPrivacyCheckboxHidden(true)
                .setPrivacyState(true)
                .setSloganTextColor(AppContext.getColor(R.color.grey_888888))
                .addCustomView(tv, true, new JVerifyUIClickCallback() {
                    // A null listener makes the tap do nothing; the bind presenter answers it with
                    // goToLogin.
                    @Override
                    public void onClicked(Context context, View view) {
                        if (listener != null) listener.onSwitchClick();
                    }
                })
                .addCustomView(holder,false,null)
                .setSloganTextSize(14)
                .setLogoOffsetY(46)
                .setNumFieldOffsetY(147)
                .setSloganOffsetY(210)
                .setLogBtnOffsetY(242)
                .setNavTransparent(false)
                .setPrivacyTopOffsetY(100+ DensityUtils.getScreenHeightDp(context));
        // The privacy block's top offset is the screen height in dp plus 100, e.g. 760 + 100 = 860
        // on a 760 dp screen, which is past the screen's own height.
        return mlandport.build();
    }


    /**
     * Callback for the custom switch text; both builders call it, and both presenters answer with
     * goToLogin.
     */
    public interface SwitchClickListener {

        void onSwitchClick();
    }
}
