/*
 * A bottom sheet that offers six login choices in a four-column grid. Each choice dismisses the
 * sheet and then either starts a platform authorization or opens LoginActivity with a user_type
 * extra. EPlatform.WeChat, Qq and Sina go through JLoginUtils with the shared loginCallback, while
 * the Xiaomi entry goes through MiAccountAuth with its own callback. Both paths store the returned
 * ThirdPlatformBean in a field and, if it is non-null, call onThirdPlatformAuthorized, which
 * passes it to QuickLoginHelper2.login. showOn is the entry point, and onCreateMenuView captures
 * the host activity that the login step uses later.
 */
package com.Dornemex.Express.module.dialogfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.module.jiguang.EPlatform;
import com.Dornemex.Express.module.jiguang.JLoginUtils;
import com.Dornemex.Express.module.jiguang.LoginAuthCallback;
import com.Dornemex.Express.module.login.LoginActivity;
import com.Dornemex.Express.module.login.quicklogin.QuickLoginHelper2;
import com.Dornemex.Express.module.login.quicklogin.MiAccountAuth;
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformCallBack;
import com.eltara.bottommenufragment.base.BaseBottomMenuFragment;
import com.eltara.widgets.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import bottommenu.BottomMenuItem;
import bottommenu.BottomMenuItemClickListener;

/**
 * Description:登录模式选择弹窗
 */
public class BottomLoginModeFragmentDialog extends BaseBottomMenuFragment {


    /**
     * A null activity is ignored and nothing is shown; otherwise the sheet is added under its
     * class name as the tag.
     */
    public static void showOn(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        BottomLoginModeFragmentDialog dialog = new BottomLoginModeFragmentDialog();
        dialog.show(activity.getSupportFragmentManager(), "BottomLoginModeFragmentDialog");
    }


    /**
     * Builds a new list on each call, in display order: three platform logins, the Xiaomi account,
     * the yunzhijia login and the account login.
     */
    private List<BottomMenuItem> buildLoginModes(){

        List<BottomMenuItem> lst = new ArrayList<>(5);

        //微信
        BottomMenuItem item = new BottomMenuItem();
        item.setIconRes(R.drawable.ico_login_wechat);
        item.setTitle(ExpressApplication.getInstance().getString(R.string.menu_login_wechat));
        item.setClickListener(new BottomMenuItemClickListener(this,item) {
            @Override
            public void onItemClick(View v, BottomMenuItem value) {

                // The sheet closes before authorization starts, and the result arrives later
                // through loginCallback.
                dismiss();
                // The same loginCallback serves all three platforms; its handlers do not branch on
                // the platform argument.
                JLoginUtils.loginAction(EPlatform.WeChat,loginCallback);

            }
        });
        lst.add(item);

        //QQ
        item = new BottomMenuItem();
        item.setIconRes(R.drawable.ico_login_qq);
        item.setTitle(ExpressApplication.getInstance().getString(R.string.menu_login_qq));
        item.setClickListener(new BottomMenuItemClickListener(this,item) {
            @Override
            public void onItemClick(View v, BottomMenuItem value) {

                dismiss();
                JLoginUtils.loginAction(EPlatform.Qq,loginCallback);

            }
        });
        lst.add(item);

        //微博
        item = new BottomMenuItem();
        item.setIconRes(R.drawable.ico_login_sina);
        item.setTitle(ExpressApplication.getInstance().getString(R.string.menu_login_sina));
        item.setClickListener(new BottomMenuItemClickListener(this,item) {
            @Override
            public void onItemClick(View v, BottomMenuItem value) {

                dismiss();
                JLoginUtils.loginAction(EPlatform.Sina,loginCallback);

            }
        });
        lst.add(item);

        //小米账号登录
        item = new BottomMenuItem();
        item.setIconRes(R.drawable.ico_login_xiaomi);
        item.setTitle("小米账号");
        item.setClickListener(new BottomMenuItemClickListener(this,item) {
            @Override
            public void onItemClick(View v, BottomMenuItem value) {

                dismiss();
                // This entry uses its own ThirdPlatformCallBack instead of loginCallback, so its
                // null handling differs from onSuccess.
                MiAccountAuth.instance.getXiaoMiPlatform(activity,new ThirdPlatformCallBack() {
                    @Override
                    public void getThirdPlatformBean(ThirdPlatformBean thirdPlatformBean) {
                        // The bean is stored before the null check, so a failed attempt clears the
                        // result of any earlier one.
                        BottomLoginModeFragmentDialog.this.thirdPlatformBean = thirdPlatformBean;
                        if (thirdPlatformBean != null) {
                            onThirdPlatformAuthorized();
                        } else {
                            // A null bean shows a retry toast here, whereas
                            // loginCallback.onSuccess does nothing on null.
                            ToastUtil.show("获取用户信息失败，请稍候重试");
                        }
                    }
                });

            }
        });
        lst.add(item);

        //云之家
        item = new BottomMenuItem();
        item.setIconRes(R.drawable.ico_login_mode_yzj);
        item.setTitle("云之家");
        item.setClickListener(new BottomMenuItemClickListener(this,item) {
            @Override
            public void onItemClick(View v, BottomMenuItem value) {

                dismiss();
                Intent intent = new Intent(activity, LoginActivity.class);
                // Apart from the icon and the title, this user_type value ("yunzhijia", or
                // "kuaidi100" in the account entry) is the only difference between the two
                // LoginActivity entries.
                intent.putExtra("user_type", "yunzhijia");
                activity.startActivity(intent);

            }
        });
        lst.add(item);

        //账号登录
        item = new BottomMenuItem();
        item.setIconRes(R.drawable.ico_login_express100);
        item.setTitle("注册/登录");
        item.setClickListener(new BottomMenuItemClickListener(this,item) {
            @Override
            public void onItemClick(View v, BottomMenuItem value) {

                dismiss();
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.putExtra("user_type", "kuaidi100");
                activity.startActivity(intent);

            }
        });
        lst.add(item);






        return lst;
    }



    @Override
    public View onCreateMenuView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_dialog_login_mode, container, false);
        // Captured while the view is being created and the fragment is attached;
        // onThirdPlatformAuthorized uses this reference instead of getActivity().
        hostActivity = getActivity();
        TextView tvCancel = root.findViewById(R.id.tv_cancel_dialog);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RecyclerView recyclerView = root.findViewById(R.id.rclv_login_mode);
        // With four columns, the six entries lay out as two rows: four in the first and two in the
        // second.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(activity,4);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        // The list is built here so that each item's listener refers to this fragment instance.
        List<BottomMenuItem> loginModes = buildLoginModes();
        BottomLoginModeAdapter adapter = new BottomLoginModeAdapter(activity, loginModes);
        recyclerView.setAdapter(adapter);
        return root;

    }

    /**
     * Holds the latest authorization result from either path; it is written just before
     * onThirdPlatformAuthorized reads it.
     */
    ThirdPlatformBean thirdPlatformBean;
    /**
     * Host captured while attached; the sheet is dismissed before authorization returns.
     */
    private FragmentActivity hostActivity;
    /**
     * Created together with the fragment; cancel and error only show a toast and leave
     * thirdPlatformBean untouched.
     */
    private LoginAuthCallback loginCallback = new LoginAuthCallback() {
        @Override
        public void onCancel(String platform, int action) {
            ToastUtil.show(ExpressApplication.getInstance().getString(R.string.authorize_login_cancel));
        }

        @Override
        public void onError(String platform, int action, Throwable error) {
            ToastUtil.show(ExpressApplication.getInstance().getString(R.string.authorize_login_err));

        }

        @Override
        public void onSuccess(String platform, int action, ThirdPlatformBean platformBean) {

            // Stored even when null, so the field always reflects the latest success call.
            thirdPlatformBean = platformBean;
            if (platformBean != null) {
                onThirdPlatformAuthorized();
            }

        }
    };

    /**
     * Depends on thirdPlatformBean having just been set and on hostActivity from onCreateMenuView;
     * the third argument is always an empty string.
     */
    private void onThirdPlatformAuthorized() {
        QuickLoginHelper2.login(hostActivity, thirdPlatformBean, "");
    }

}
