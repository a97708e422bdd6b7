/*
 * Builds the list of login options shown to the user, in the order WeChat, QQ, Weibo, Xiaomi and
 * Yunzhijia. Each item has an icon, a name, and a click listener that forwards to the matching
 * LoginDataClick method. The account-login item is built last but is placed according to the
 * one-based position argument.
 */
package com.Dornemex.Express.module.login.quicklogin;

import android.view.View;

import com.Dornemex.Express.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录方式使用的数据都放在这里
 */
public class LoginWayData {

    public static List<LoginItem> initLoginData(int position,LoginDataClick loginDataClick) {
        // Capacity 5 is only an initial size; the list ends up with six items.
        List<LoginItem> list = new ArrayList<>(5);
        //微信
        LoginItem wxItem = new LoginItem();
        wxItem.setDrawableId(R.drawable.ico_login_wechat);
        wxItem.setItemName("微信");
        // Each listener captures loginDataClick, so a click calls the handler passed to this
        // method.
        wxItem.setOnItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginDataClick.onWeChatLogin();
            }
        });
        list.add(wxItem);

        //qq
        LoginItem qqItem = new LoginItem();
        qqItem.setDrawableId(R.drawable.ico_login_qq);
        qqItem.setItemName("QQ");
        qqItem.setOnItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginDataClick.onQQLogin();
            }
        });
        list.add(qqItem);

        //sina
        LoginItem sinaItem = new LoginItem();
        sinaItem.setDrawableId(R.drawable.ico_login_sina);
        sinaItem.setItemName("微博");
        sinaItem.setOnItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginDataClick.onSinaLogin();
            }
        });
        list.add(sinaItem);
        //miUi
        LoginItem miUiItem = new LoginItem();
        miUiItem.setDrawableId(R.drawable.ico_login_xiaomi);
        miUiItem.setItemName("小米");
        miUiItem.setOnItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginDataClick.onMIUILogin();
            }
        });
        list.add(miUiItem);

        //yun
        LoginItem yunItem = new LoginItem();
        yunItem.setDrawableId(R.drawable.ico_login_mode_yzj);
        yunItem.setItemName("云之家");
        yunItem.setOnItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginDataClick.onCloudLogin();
            }
        });
        list.add(yunItem);
        //账号登录
        LoginItem accountItem = new LoginItem();
        // position is one-based. With five items already in the list, position 2 inserts this item
        // at index 1 so it comes second, position 5 puts it fifth ahead of Yunzhijia, and any
        // position above 5 appends it as the sixth item.
        accountItem.setDrawableId(R.drawable.ico_login_express100);
        accountItem.setItemName("注册/登录");
        accountItem.setOnItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginDataClick.onAccountLogin();
            }
        });
        //插入到指定位置，超出时放在最后
        if(list.size() >= position)
            list.add(position-1,accountItem);
        else
            list.add(accountItem);
        return list;
    }


}
