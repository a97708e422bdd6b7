/*
 * Shows the result panel after a mall item is claimed or exchanged, fitting the tip, button label
 * and exchange-code row to an integer style read from the fragment arguments. newInstance packs
 * the style, the free flag, and the optional mini program id, URL or path, and code into a Bundle.
 * setupViews unpacks them, sends every click to this class, and sets up the views for that style.
 * onClick acts by the same style on the use button: it may copy the code and route to a web page,
 * a WeChat mini program or the coupon deep link, then it dismisses. openMiniProgram URL-decodes
 * the path before sending the WeChat launch request.
 */
package com.Dornemex.Express.module.mall.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.CommonDialogFragment;
import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.eltara.util.AppContext;
import com.eltara.util.ClipboardUtil;
import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 商品兑换完成之后的弹框
 */
public class ExchangeGoodDialog extends CommonDialogFragment implements View.OnClickListener {

    private ConstraintLayout goodLayout;
    private TextView useButton;
    private TextView tipText;
    private TextView successText;
    private LinearLayout exchangeCodeLayout;
    private TextView copyButton;
    private TextView exchangeCodeText;

    /**
     * Picks both the layout and the use-button action. Handled values are 1 to 6. Any other value
     * leaves the inflated layout unchanged and the button doing nothing.
     */
    private int goodStyle;
    //微信小程序开放id
    private String appId;
    //网页地址或小程序路径
    private String url;
    //兑换码
    private String exchangeCode;
    //是否是0元兑换商品
    private boolean isFree;

    public static ExchangeGoodDialog newInstance(int goodStyle,
                                                 boolean isFree,
                                                 String path,
                                                 String appId,
                                                 String exchangeCode) {
        Bundle args = new Bundle();
        // The key is spelled "goodStype" here and in setupViews, and both must match. Otherwise
        // the style reads back as 0, which matches no case.
        args.putInt("goodStype", goodStyle);
        args.putBoolean("isFree", isFree);
        // Null or empty strings are not stored, so setupViews reads them back as null. For
        // example, an empty exchangeCode later fails isNotEmpty, which hides the code row for
        // styles 3 and 4.
        if (StringUtils.isNotEmpty(appId)) {
            args.putString("appId", appId);
        }
        if (StringUtils.isNotEmpty(path)) {
            args.putString("url", path);
        }
        if (StringUtils.isNotEmpty(exchangeCode)) {
            args.putString("exchangeCode", exchangeCode);
        }
        ExchangeGoodDialog fragment = new ExchangeGoodDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        // Without arguments every field keeps its default: style 0, not free, and null strings.
        // Apart from the listeners, only the success label is then set.
        if (getArguments() != null) {
            goodStyle = getArguments().getInt("goodStype");
            isFree = getArguments().getBoolean("isFree");
            url = getArguments().getString("url");
            exchangeCode = getArguments().getString("exchangeCode");
            appId = getArguments().getString("appId");
        }

        useButton = view.findViewById(R.id.tv_good_use);
        tipText = view.findViewById(R.id.tv_good_tip);
        successText = view.findViewById(R.id.tv_good_success);
        exchangeCodeText = view.findViewById(R.id.tv_exchange_code);
        copyButton = view.findViewById(R.id.tv_exchange_copy);
        exchangeCodeLayout = view.findViewById(R.id.ll_exchange_code);
        goodLayout = view.findViewById(R.id.cl_exchange_good);
        // All four listeners route to onClick, which tells them apart by view id. The code row has
        // no case there, so a tap on it does nothing.
        goodLayout.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        useButton.setOnClickListener(this);
        exchangeCodeLayout.setOnClickListener(this);

        if (isFree) {
            successText.setText("领取成功");
        } else {
            successText.setText("兑换成功");
        }

        switch (goodStyle) {
            case 1:
                tipText.setText("可在[个人中心-我的卡券]中查看");
                // A 10dp bottom padding is added wherever the code row is hidden: in styles 1, 5
                // and 6, and in 3 or 4 when there is no code.
                tipText.setPadding(0, 0, 0, DensityUtils.dp2px(10.0f));
                exchangeCodeLayout.setVisibility(View.GONE);
                useButton.setText("立即查看");
                break;
            case 2:
                // Style 2 does not wait for a tap; it navigates as soon as the views are set up. A
                // web URL is preferred, and the mini program is used only when appId is present.
                // The tip and button keep their layout defaults.
                if (StringUtils.isWebUrl(url)) {
                    //进入web界面
                    WebPageActivity.start(activity, url);
                } else if (StringUtils.isNotEmpty(appId)) {
                    //进入小程序
                    openMiniProgram(
                            activity,
                            appId,
                            url);
                }

                break;
            // Styles 3 and 4 set identical views, and the code row appears only when a non-empty
            // code was passed in.
            case 3:
                tipText.setText("复制后，进入小程序兑换");
                useButton.setText("立即兑换");
                if (StringUtils.isNotEmpty(exchangeCode)) {
                    exchangeCodeLayout.setVisibility(View.VISIBLE);
                    exchangeCodeText.setText(exchangeCode);
                } else {
                    tipText.setPadding(0, 0, 0, DensityUtils.dp2px(10.0f));
                    exchangeCodeLayout.setVisibility(View.GONE);
                }
                break;
            case 4:
                tipText.setText("复制后，进入小程序兑换");
                useButton.setText("立即兑换");
                if (StringUtils.isNotEmpty(exchangeCode)) {
                    exchangeCodeLayout.setVisibility(View.VISIBLE);
                    exchangeCodeText.setText(exchangeCode);
                } else {
                    tipText.setPadding(0, 0, 0, DensityUtils.dp2px(10.0f));
                    exchangeCodeLayout.setVisibility(View.GONE);
                }
                break;
            case 5:
                useButton.setText("立即使用");
                tipText.setPadding(0, 0, 0, DensityUtils.dp2px(10.0f));
                exchangeCodeLayout.setVisibility(View.GONE);
                // The same isWebUrl test picks the branch in onClick, so the tip always matches
                // where the button will go.
                if (StringUtils.isWebUrl(url)) {
                    tipText.setText("点击下方按钮，立即使用");
                } else {
                    tipText.setText("点击下方按钮，进入小程序使用");
                }
                break;
            case 6:
                // Style 6 points the user to the WeChat card holder, and its button only
                // dismisses.
                tipText.setText("请在[微信-我-卡包]中查看");
                useButton.setText("好的");
                tipText.setPadding(0, 0, 0, DensityUtils.dp2px(10.0f));
                exchangeCodeLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 通过微信打开小程序，路径先做URL解码
     */
    private static void openMiniProgram(Context context, String appId, String path) {
        // A null path is passed on unchanged. Decoding turns "pages%2Findex%3Fid%3D1" into
        // "pages/index?id=1". If the charset is rejected, the still-encoded path is sent as is.
        String decodedPath = path;
        if (decodedPath != null) {
            try {
                decodedPath = URLDecoder.decode(decodedPath, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // The request's userName field takes the mini program id that callers pass as appId.
        req.userName = appId;
        req.path = decodedPath;
        req.miniprogramType = 0;
        api.sendReq(req);
    }

    @Override
    protected int getWindowHeight() {
        // Besides returning a height, this sets window state: outside taps cancel, a dim of 0
        // leaves the screen behind undimmed, and the height becomes MATCH_PARENT. That constant's
        // value, -1, is what is returned.
        Window window = getDialog().getWindow();
        getDialog().setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = 0f;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        return attributes.height;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // A tap on the outer layout dismisses without any tracking.
            case R.id.cl_exchange_good:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_good_use:
                // Each branch matches the label setupViews gave the button, and every handled
                // style ends by dismissing.
                switch (goodStyle) {
                    case 1:
                        EventTracker.track("c_exchange_coupon_see");
                        AppLinkHelper.open(activity, "exampleapp://route.example/coupons");
                        dismissAllowingStateLoss();
                        break;
                    case 2:
                        dismissAllowingStateLoss();
                        break;
                    case 3:
                    case 4:
                        EventTracker.track("c_exchange_cdkey_use");
                        // The code goes to the clipboard before navigation, so it can be pasted on
                        // the exchange page that opens next.
                        ClipboardUtil.copyToClipboard(AppContext.getContext(), exchangeCode);
                        if (StringUtils.isWebUrl(url)) {
                            //进入web界面
                            WebPageActivity.start(activity, url);
                        } else if (StringUtils.isNotEmpty(appId)) {
                            //进入小程序
                            openMiniProgram(
                                    activity,
                                    appId,
                                    url);
                        }
                        dismissAllowingStateLoss();
                        break;
                    case 5:
                        EventTracker.track("c_exchange_third_use");
                        if (StringUtils.isWebUrl(url)) {
                            //进入web界面
                            WebPageActivity.start(activity, url);
                        } else if (StringUtils.isNotEmpty(appId)) {
                            //进入小程序
                            openMiniProgram(
                                    activity,
                                    appId,
                                    url);
                        }
                        dismissAllowingStateLoss();
                        break;
                    case 6:
                        dismissAllowingStateLoss();
                        break;
                    default:
                        break;
                }
                break;
            case R.id.tv_exchange_copy:
                // Unlike the use button, this copies without leaving the dialog and confirms with
                // a toast.
                ClipboardUtil.copyToClipboard(AppContext.getContext(), exchangeCode);
                ToastUtil.show("已复制兑换码到剪贴板");
                break;
        }
    }

    @Override
    protected float dialogWidthRatio() {
        return 1f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_exchange_good;
    }
}
