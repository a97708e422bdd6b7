/*
 * Shows a bottom sheet of six login choices in a four-column grid and starts the login each one
 * stands for. Three choices run an async chain on the social SDK from shareManager: deleteOauth
 * reports to oauthListener, which calls doOauthVerify with authDataListener, which parses auth
 * data into platformBean and calls getPlatformInfo with userInfoListener, which merges user info
 * into that bean and logs in. The Xiaomi choice gets its bean from XiaomiAuthHelper, and two
 * choices open LoginActivity with a user_type extra. platformBean is the state all these callbacks
 * share, and shareManager must exist, from onActivityCreated, before any choice is tapped.
 */
package com.Dornemex.Express.module.bottomsheet;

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
import com.Dornemex.Express.module.login.LoginActivity;
import com.Dornemex.Express.module.login.auth.ThirdLoginHelper;
import com.Dornemex.Express.module.login.auth.XiaomiAuthHelper;
import com.Dornemex.Express.module.share.LoginPresenter;
import com.Dornemex.Express.module.share.ShareManager;
import com.Dornemex.Express.module.share.UMAuthListenerAdapter;
import com.Dornemex.Express.pojo.login.thirdplatform.QQPlatform;
import com.Dornemex.Express.pojo.login.thirdplatform.SinaPlatform;
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformCallBack;
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformInfo;
import com.Dornemex.Express.pojo.login.thirdplatform.WechatPlatform;
import com.eltara.base.dialog.BaseBottomDialog;
import com.eltara.base.dialog.MenuItem;
import com.eltara.base.dialog.MenuItemClickListener;
import com.eltara.util.AppContext;
import com.eltara.widgets.toast.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BottomLoginModeDialog extends BaseBottomDialog {
    /**
     * Created in onActivityCreated; the click handlers, every SDK listener and onActivityResult
     * dereference it, so none of them can run before that method.
     */
    private ShareManager shareManager;
    /**
     * Holds the bean for the login in progress: authDataListener replaces it, userInfoListener
     * passes it in and replaces it again, the Xiaomi callback overwrites it, and
     * loginWithThirdParty reads it.
     */
    ThirdPlatformBean platformBean;

    /**
     * A null activity shows nothing; otherwise a fresh dialog is shown through the activity's
     * support fragment manager under a fixed tag.
     */
    public static void showDialog(FragmentActivity activity) {
        if (activity == null) {
            return;
        }

        BottomLoginModeDialog dialog = new BottomLoginModeDialog();
        dialog.show(activity.getSupportFragmentManager(), "BottomLoginModeFragmentDialog");
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_login_mode, container, false);

        TextView cancel = view.findViewById(R.id.tv_cancel_dialog);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        RecyclerView rclvLogin = view.findViewById(R.id.rclv_login_mode);
        // The inherited view field serves as the Context here; with four columns the six items
        // fill one row of four and a second row of two.
        GridLayoutManager layoutManager = new GridLayoutManager(this.view, 4);
        layoutManager.setAutoMeasureEnabled(true);
        rclvLogin.setLayoutManager(layoutManager);
        List<MenuItem> menuItems = createLoginModes();
        LoginModeAdapter adapter = new LoginModeAdapter(this.view, menuItems);
        rclvLogin.setAdapter(adapter);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Initialised with the context returned by AppContext.getContext() rather than with the
        // host activity.
        shareManager = new LoginPresenter();
        shareManager.init(AppContext.getContext());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result this fragment receives is forwarded after the base handling, so results
        // from screens opened during authorization reach shareManager.
        shareManager.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the items in grid order: three SDK media, the Xiaomi helper, then two LoginActivity
     * launches. Every click handler dismisses the dialog first and still relies on this instance's
     * fields afterwards.
     */
    private List<MenuItem> createLoginModes() {
        List<MenuItem> items = new ArrayList<>(5);

        MenuItem wechatItem = new MenuItem();
        wechatItem.setIconRes(R.drawable.ico_login_wechat);
        wechatItem.setTitle(ExpressApplication.getInstance().getString(R.string.menu_login_wechat));
        wechatItem.setClickListener(new MenuItemClickListener(this, wechatItem) {
            @Override
            public void onMenuItemClick(View view, MenuItem item) {
                // deleteOauth first clears any stored authorization for WEIXIN; its completion in
                // oauthListener then starts a fresh doOauthVerify, so each tap asks for new
                // authorization instead of reusing an old one.
                dismiss();
                ((UMShareAPI) shareManager.getShareApi()).deleteOauth(BottomLoginModeDialog.this.view, SHARE_MEDIA.WEIXIN, oauthListener);
            }
        });
        items.add(wechatItem);

        MenuItem qqItem = new MenuItem();
        qqItem.setIconRes(R.drawable.ico_login_qq);
        qqItem.setTitle(ExpressApplication.getInstance().getString(R.string.menu_login_qq));
        qqItem.setClickListener(new MenuItemClickListener(this, qqItem) {
            @Override
            public void onMenuItemClick(View view, MenuItem item) {
                // Same chain as the WEIXIN item, with SHARE_MEDIA.QQ carried through each step.
                dismiss();
                ((UMShareAPI) shareManager.getShareApi()).deleteOauth(BottomLoginModeDialog.this.view, SHARE_MEDIA.QQ, oauthListener);
            }
        });
        items.add(qqItem);

        MenuItem sinaItem = new MenuItem();
        sinaItem.setIconRes(R.drawable.ico_login_sina);
        sinaItem.setTitle(ExpressApplication.getInstance().getString(R.string.menu_login_sina));
        sinaItem.setClickListener(new MenuItemClickListener(this, sinaItem) {
            @Override
            public void onMenuItemClick(View view, MenuItem item) {
                // Same chain again, with SHARE_MEDIA.SINA carried through each step.
                dismiss();
                ((UMShareAPI) shareManager.getShareApi()).deleteOauth(BottomLoginModeDialog.this.view, SHARE_MEDIA.SINA, oauthListener);
            }
        });
        items.add(sinaItem);

        MenuItem xiaomiItem = new MenuItem();
        xiaomiItem.setIconRes(R.drawable.ico_login_xiaomi);
        xiaomiItem.setTitle("");
        xiaomiItem.setClickListener(new MenuItemClickListener(this, xiaomiItem) {
            @Override
            public void onMenuItemClick(View view, MenuItem item) {
                dismiss();
                // Bypasses the SDK chain: the helper's callback supplies the bean directly, and it
                // goes to loginWithThirdParty without passing through userInfoListener; a null
                // bean shows a toast instead.
                XiaomiAuthHelper.instance.authorizeXiaomi(BottomLoginModeDialog.this.view, new ThirdPlatformCallBack() {
                    @Override
                    public void getThirdPlatformBean(ThirdPlatformBean platform) {
                        // The shared field is written before the null check, so a null result also
                        // clears any bean left from an earlier attempt.
                        platformBean = platform;
                        if (null != platformBean) {
                            loginWithThirdParty();
                        } else {
                            ToastUtil.showToast("");
                        }
                    }
                });
            }
        });
        items.add(xiaomiItem);

        MenuItem yzjItem = new MenuItem();
        yzjItem.setIconRes(R.drawable.ico_login_mode_yzj);
        yzjItem.setTitle("");
        yzjItem.setClickListener(new MenuItemClickListener(this, yzjItem) {
            @Override
            public void onMenuItemClick(View view, MenuItem item) {
                dismiss();
                // The two LoginActivity items differ only in the user_type extra; neither touches
                // shareManager or platformBean.
                Intent intent = new Intent(BottomLoginModeDialog.this.view, LoginActivity.class);
                intent.putExtra("user_type", "");
                BottomLoginModeDialog.this.view.startActivity(intent);
            }
        });
        items.add(yzjItem);

        MenuItem express100Item = new MenuItem();
        express100Item.setIconRes(R.drawable.ico_login_express100);
        express100Item.setTitle("");
        express100Item.setClickListener(new MenuItemClickListener(this, express100Item) {
            @Override
            public void onMenuItemClick(View view, MenuItem item) {
                dismiss();
                Intent intent = new Intent(BottomLoginModeDialog.this.view, LoginActivity.class);
                intent.putExtra("user_type", "kuaidi100");
                BottomLoginModeDialog.this.view.startActivity(intent);
            }
        });
        items.add(express100Item);

        return items;
    }

    /**
     * Both callers check platformBean for null first; the current shared bean goes to
     * ThirdLoginHelper together with a fixed third argument.
     */
    private void loginWithThirdParty() {
        ThirdLoginHelper.loginWithThirdPlatform(view, platformBean, "");
    }

    /**
     * Second step of the SDK chain, reached from oauthListener once doOauthVerify completes.
     */
    private UMAuthListener authDataListener = new UMAuthListenerAdapter() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Picks the parser by media; for any media other than QQ, WEIXIN or SINA, platformBean
            // keeps its earlier value, yet getPlatformInfo is still requested for that media.
            if (SHARE_MEDIA.QQ.equals(platform)) {
                ThirdPlatformInfo info = new QQPlatform();
                platformBean = info.parseAuthData(data);
            } else if (SHARE_MEDIA.WEIXIN.equals(platform)) {
                ThirdPlatformInfo info = new WechatPlatform();
                platformBean = info.parseAuthData(data);
            } else if (SHARE_MEDIA.SINA.equals(platform)) {
                ThirdPlatformInfo info = new SinaPlatform();
                platformBean = info.parseAuthData(data);
            }
            ((UMShareAPI) shareManager.getShareApi()).getPlatformInfo(view, platform, userInfoListener);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtil.showToast(ExpressApplication.getInstance().getString(R.string.authorize_login_err));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.showToast(ExpressApplication.getInstance().getString(R.string.authorize_login_cancel));
        }
    };

    /**
     * First step of the SDK chain; its completion means the old authorization was removed, and
     * here only an error or cancel shows a toast.
     */
    private UMAuthListener oauthListener = new UMAuthListenerAdapter() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Each branch re-verifies the media that was just cleared; for example, a QQ deletion
            // leads to doOauthVerify for QQ. Any other media ends the chain here.
            if (SHARE_MEDIA.QQ.equals(platform)) {
                ((UMShareAPI) shareManager.getShareApi()).doOauthVerify(BottomLoginModeDialog.this.view, SHARE_MEDIA.QQ, authDataListener);
            } else if (SHARE_MEDIA.WEIXIN.equals(platform)) {
                ((UMShareAPI) shareManager.getShareApi()).doOauthVerify(BottomLoginModeDialog.this.view, SHARE_MEDIA.WEIXIN, authDataListener);
            } else if (SHARE_MEDIA.SINA.equals(platform)) {
                ((UMShareAPI) shareManager.getShareApi()).doOauthVerify(BottomLoginModeDialog.this.view, SHARE_MEDIA.SINA, authDataListener);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtil.showToast(ExpressApplication.getInstance().getString(R.string.authorize_login_err));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.showToast(ExpressApplication.getInstance().getString(R.string.authorize_login_cancel));
        }
    };

    /**
     * Last step of the SDK chain, reached from the getPlatformInfo call in authDataListener.
     */
    private UMAuthListener userInfoListener = new UMAuthListenerAdapter() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (SHARE_MEDIA.QQ.equals(platform)) {
                ThirdPlatformInfo info = new QQPlatform();
                // parseUserInfo gets the user-info map together with the bean from the auth step,
                // and its return value replaces the shared field.
                platformBean = info.parseUserInfo(data, platformBean);
            } else if (SHARE_MEDIA.WEIXIN.equals(platform)) {
                ThirdPlatformInfo info = new WechatPlatform();
                platformBean = info.parseUserInfo(data, platformBean);
            } else if (SHARE_MEDIA.SINA.equals(platform)) {
                ThirdPlatformInfo info = new SinaPlatform();
                platformBean = info.parseUserInfo(data, platformBean);
            }
            // Login runs only with a non-null bean; because onCancel and onError below are empty,
            // a failed or cancelled user-info request ends the flow without any message.
            if (null != platformBean) {
                loginWithThirdParty();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        }
    };
}
