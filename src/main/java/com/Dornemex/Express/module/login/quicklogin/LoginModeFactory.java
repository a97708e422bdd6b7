/*
 * Builds the list of login options for quick login: five third-party platforms in a fixed order,
 * then an account register/login entry placed at index maxCount-1. Each item's click listener
 * forwards to one method of the supplied LoginDataClick. The listener is only called when an item
 * is clicked, not while the list is built.
 */
package com.Dornemex.Express.module.login.quicklogin;

import android.view.View;

import com.Dornemex.Express.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录方式的工厂类，作用是创建登录的方式
 */
public class LoginModeFactory {

    /**
     * maxCount must be at least 1, because with 0 or less the insert below gets a negative index
     * and throws. The result always holds six items; maxCount only moves the account entry and
     * never trims the list.
     */
    public static List<LoginModeItem> createLoginModes(int maxCount, final LoginDataClick listener) {
        List<LoginModeItem> modeItems = new ArrayList<>(5);
        //创建微信登录
        LoginModeItem wxPlant = new LoginModeItem();
        wxPlant.setIconRes(R.drawable.ico_login_wechat);
        wxPlant.setTitle("微信");
        wxPlant.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onWeChatLogin();
            }
        });
        modeItems.add(wxPlant);

        //创建QQ登录
        LoginModeItem qqPlant = new LoginModeItem();
        qqPlant.setIconRes(R.drawable.ico_login_qq);
        qqPlant.setTitle("QQ");
        qqPlant.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onQQLogin();
            }
        });
        modeItems.add(qqPlant);

        //新浪微博登录
        LoginModeItem sinaPlant = new LoginModeItem();
        sinaPlant.setIconRes(R.drawable.ico_login_sina);
        sinaPlant.setTitle("微博");
        sinaPlant.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSinaLogin();
            }
        });
        modeItems.add(sinaPlant);

        //小米登录
        LoginModeItem xiaomiPlant = new LoginModeItem();
        xiaomiPlant.setIconRes(R.drawable.ico_login_xiaomi);
        xiaomiPlant.setTitle("小米");
        xiaomiPlant.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMIUILogin();
            }
        });
        modeItems.add(xiaomiPlant);

        //云之家登录
        LoginModeItem yunzhijiaPlant = new LoginModeItem();
        yunzhijiaPlant.setIconRes(R.drawable.ico_login_mode_yzj);
        yunzhijiaPlant.setTitle("云之家");
        yunzhijiaPlant.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCloudLogin();
            }
        });
        modeItems.add(yunzhijiaPlant);

        //账号注册/登录
        LoginModeItem express100Plant = new LoginModeItem();
        express100Plant.setIconRes(R.drawable.ico_login_express100);
        express100Plant.setTitle("注册/登录");
        express100Plant.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAccountLogin();
            }
        });
        // Five items are present at this point. Example with maxCount 3: 5 >= 3, so the entry is
        // inserted at index 2, giving WeChat, QQ, the account entry, then the other three
        // platforms. With maxCount 6 or more the entry is appended at index 5, which is again
        // maxCount-1 when maxCount is 6.
        if (modeItems.size() >= maxCount){
            modeItems.add(maxCount-1,express100Plant);
        } else {
            modeItems.add(express100Plant);
        }
        return modeItems;
    }
}
