/*
 * Builds the login option list shown to the user: WeChat, QQ, Weibo, Xiaomi and Yunzhijia in that
 * order, with the account register/login item inserted at a chosen position. Each item's click
 * calls one method of the given LoginActionListener, so the list itself carries no login logic.
 */
package com.Dornemex.Express.module.login.auth;

import android.view.View;

import com.Dornemex.Express.R;

import java.util.ArrayList;
import java.util.List;

public class LoginItemFactory {


    /**
     *
     * @param aidNum 注册/登录项插入的位置（从1开始）
     */
    public static List<LoginItem> buildLoginItems(int aidNum,LoginActionListener listener) {
        List<LoginItem> list = new ArrayList<>(5);

        LoginItem weChatItem = new LoginItem();
        weChatItem.setIconRes(R.drawable.ico_login_wechat);
        weChatItem.setTitle("微信");
        weChatItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The WeChat, QQ and Weibo items call the listener's logout methods; in
               // LoginDataClickImpl those clear the old authorization and then authorize again,
               // which is the login path for these platforms.
               listener.logoutWechat();
            }
        });

        list.add(weChatItem);

        LoginItem qqItem = new LoginItem();
        qqItem.setIconRes(R.drawable.ico_login_qq);
        qqItem.setTitle("QQ");
        qqItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.logoutQq();
            }
        });
        list.add(qqItem);

        LoginItem weiboItem = new LoginItem();
        weiboItem.setIconRes(R.drawable.ico_login_sina);
        weiboItem.setTitle("微博");
        weiboItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.logoutSina();
            }
        });
        list.add(weiboItem);

        LoginItem miliaoItem = new LoginItem();
        miliaoItem.setIconRes(R.drawable.ico_login_xiaomi);
        miliaoItem.setTitle("小米");
        miliaoItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.loginXiaomi();
            }
        });

        list.add(miliaoItem);

        LoginItem yzjItem = new LoginItem();
        yzjItem.setIconRes(R.drawable.ico_login_mode_yzj);
        yzjItem.setTitle("云之家");
        yzjItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.loginYunzhijia();
            }
        });
        list.add(yzjItem);

        LoginItem accountItem = new LoginItem();
        accountItem.setIconRes(R.drawable.ico_login_express100);
        accountItem.setTitle("注册/登录");
        accountItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.loginExpress100();
            }
        });

        // With five items already in the list, an aidNum from 1 to 5 inserts at index aidNum - 1;
        // for example, aidNum 3 gives WeChat, QQ, account, Weibo, Xiaomi, Yunzhijia. Any aidNum
        // above 5 appends the account item last, and aidNum must be at least 1, since 0 would give
        // index -1.
        if (list.size() >= aidNum){
            list.add(aidNum - 1,accountItem);
        }else {
            list.add(accountItem);
        }

        return list;
    }


}
