/*
 * Stand-in for JiGuang JVerification one-tap login (cn.jiguang.verifysdk), not served by any registry here; it needs a SIM and the carriers' servers, so one-tap login is reported unavailable.
 * JVerifyUIConfig: the look of the authorisation page, kept as named options (the page itself is never shown here).
 */
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JVerifyUIConfig {
    private final Map<String, Object> options;
    private final List<View> customViews;

    JVerifyUIConfig(Map<String, Object> options, List<View> customViews) {
        this.options = Collections.unmodifiableMap(new LinkedHashMap<>(options));
        this.customViews = Collections.unmodifiableList(new ArrayList<>(customViews));
    }

    public Object getOption(String name) {
        return options.get(name);
    }

    public List<View> getCustomViews() {
        return customViews;
    }

    public static class Builder {
        private final Map<String, Object> options = new LinkedHashMap<>();
        private final List<View> customViews = new ArrayList<>();

        private Builder put(String name, Object value) {
            options.put(name, value);
            return this;
        }

        public Builder setLogBtnHeight(int value) { return put("setLogBtnHeight", value); }
        public Builder setLogBtnOffsetY(int value) { return put("setLogBtnOffsetY", value); }
        public Builder setLogBtnTextColor(int value) { return put("setLogBtnTextColor", value); }
        public Builder setLogBtnTextSize(int value) { return put("setLogBtnTextSize", value); }
        public Builder setLogoHeight(int value) { return put("setLogoHeight", value); }
        public Builder setLogoOffsetY(int value) { return put("setLogoOffsetY", value); }
        public Builder setLogoWidth(int value) { return put("setLogoWidth", value); }
        public Builder setNavColor(int value) { return put("setNavColor", value); }
        public Builder setNavTextColor(int value) { return put("setNavTextColor", value); }
        public Builder setNumFieldOffsetY(int value) { return put("setNumFieldOffsetY", value); }
        public Builder setNumberColor(int value) { return put("setNumberColor", value); }
        public Builder setNumberSize(int value) { return put("setNumberSize", value); }
        public Builder setPrivacyCheckboxSize(int value) { return put("setPrivacyCheckboxSize", value); }
        public Builder setPrivacyNavColor(int value) { return put("setPrivacyNavColor", value); }
        public Builder setPrivacyOffsetX(int value) { return put("setPrivacyOffsetX", value); }
        public Builder setPrivacyTextSize(int value) { return put("setPrivacyTextSize", value); }
        public Builder setPrivacyTopOffsetY(int value) { return put("setPrivacyTopOffsetY", value); }
        public Builder setPrivacyVirtualButtonColor(int value) { return put("setPrivacyVirtualButtonColor", value); }
        public Builder setSloganOffsetY(int value) { return put("setSloganOffsetY", value); }
        public Builder setSloganTextColor(int value) { return put("setSloganTextColor", value); }
        public Builder setSloganTextSize(int value) { return put("setSloganTextSize", value); }
        public Builder setLogoHidden(boolean value) { return put("setLogoHidden", value); }
        public Builder setNavHidden(boolean value) { return put("setNavHidden", value); }
        public Builder setNavTransparent(boolean value) { return put("setNavTransparent", value); }
        public Builder setNeedCloseAnim(boolean value) { return put("setNeedCloseAnim", value); }
        public Builder setNeedStartAnim(boolean value) { return put("setNeedStartAnim", value); }
        public Builder setPrivacyCheckboxHidden(boolean value) { return put("setPrivacyCheckboxHidden", value); }
        public Builder setPrivacyCheckboxInCenter(boolean value) { return put("setPrivacyCheckboxInCenter", value); }
        public Builder setPrivacyState(boolean value) { return put("setPrivacyState", value); }
        public Builder setPrivacyStatusBarColorWithNav(boolean value) { return put("setPrivacyStatusBarColorWithNav", value); }
        public Builder setPrivacyTextCenterGravity(boolean value) { return put("setPrivacyTextCenterGravity", value); }
        public Builder setPrivacyWithBookTitleMark(boolean value) { return put("setPrivacyWithBookTitleMark", value); }
        public Builder setStatusBarColorWithNav(boolean value) { return put("setStatusBarColorWithNav", value); }
        public Builder setStatusBarDarkMode(boolean value) { return put("setStatusBarDarkMode", value); }
        public Builder setAuthBGImgPath(String value) { return put("setAuthBGImgPath", value); }
        public Builder setCheckedImgPath(String value) { return put("setCheckedImgPath", value); }
        public Builder setLogBtnImgPath(String value) { return put("setLogBtnImgPath", value); }
        public Builder setAppPrivacyNavTitle1(String value) { return put("setAppPrivacyNavTitle1", value); }
        public Builder setAppPrivacyNavTitle2(String value) { return put("setAppPrivacyNavTitle2", value); }
        public Builder setLogBtnText(String value) { return put("setLogBtnText", value); }
        public Builder setLogoImgPath(String value) { return put("setLogoImgPath", value); }
        public Builder setNavReturnImgPath(String value) { return put("setNavReturnImgPath", value); }
        public Builder setUncheckedImgPath(String value) { return put("setUncheckedImgPath", value); }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) { return put("setAppPrivacyColor", new int[]{baseColor, linkColor}); }
        public Builder setAppPrivacyOne(String name, String url) { return put("setAppPrivacyOne", new String[]{name, url}); }
        public Builder setAppPrivacyTwo(String name, String url) { return put("setAppPrivacyTwo", new String[]{name, url}); }
        public Builder setPrivacyText(String before, String after) { return put("setPrivacyText", new String[]{before, after}); }
        public Builder setPrivacyNameAndUrlBeanList(List<PrivacyBean> beans) { return put("setPrivacyNameAndUrlBeanList", beans); }
        public Builder enableHintToast(boolean enable, Toast toast) { return put("enableHintToast", enable ? toast : null); }

        public Builder setDialogTheme(int width, int height, int offsetX, int offsetY, boolean bottom) {
            return put("setDialogTheme", new Object[]{width, height, offsetX, offsetY, bottom});
        }

        public Builder addCustomView(View view, boolean finishOnClick, JVerifyUIClickCallback callback) {
            if (view != null) {
                customViews.add(view);
                if (callback != null) {
                    view.setOnClickListener(v -> callback.onClicked(v.getContext(), v));
                }
            }
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(options, customViews);
        }
    }
}
