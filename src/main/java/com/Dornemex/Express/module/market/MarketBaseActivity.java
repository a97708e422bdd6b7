/*
 * Base activity for market outlet screens that binds a shared info block of logo, name, address,
 * up to three tag labels, distance, and message and call icons, then fetches the outlet's details
 * by sign and renders them. Subclasses bind the block either from the activity layout with
 * initViews or from an inflated view with bindViews, then call loadMarketInfo. The response fills
 * the shared marketInfo field, which showMarketInfo renders and onLayoutReady dials from. Requests
 * go into the application's request queue under the tag "getMktInfo".
 */
package com.Dornemex.Express.module.market;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.api.request.ApiRequests;
import com.Dornemex.Express.api.request.SignedStringRequest;
import com.Dornemex.Express.base.BaseActivity;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.login.auth.LoginLauncher;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.android.volley.VolleyError;
import com.eltara.util.phone.CallUtils;
import com.eltara.text.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MarketBaseActivity extends BaseActivity {
    protected CircleImageView courierLogo;
    private ImageView moreIcon;
    protected TextView addressView;// 地址
    protected TextView nameView;// 网点名称
    protected TextView tipsView;// tips
    protected TextView tips2View;// tips
    protected TextView tips3View;// tips
    protected TextView distanceView;// 距离
    protected ImageView messageIcon;// 消息图标
    protected ImageView callIcon;// 电话按钮

    /**
     * Null until the first successful load, so the dial in onLayoutReady is skipped before that.
     */
    protected MarketInfo marketInfo = null;// 网点信息数据

    /**
     * Looks the views up in the activity's own layout; unlike bindViews, it leaves moreIcon
     * unbound and keeps the default line limits.
     */
    protected void initViews() {
        courierLogo = (CircleImageView) findViewById(R.id.civ_market_courier_logo);
        addressView = (TextView) findViewById(R.id.tv_market_address);
        nameView = (TextView) findViewById(R.id.tv_market_name);
        tipsView = (TextView) findViewById(R.id.tv_market_tips);
        tips2View = (TextView) findViewById(R.id.tv_market_tips2);
        tips3View = (TextView) findViewById(R.id.tv_market_tips3);
        distanceView = (TextView) findViewById(R.id.tv_distance);
        messageIcon = (ImageView) findViewById(R.id.iv_market_message);
        callIcon = (ImageView) findViewById(R.id.iv_market_call);
        callIcon.setOnClickListener(clickListener);
        messageIcon.setOnClickListener(clickListener);
    }

    /**
     * For an info block inflated outside the activity layout, such as a list header; name and
     * address are limited to two lines and the more icon is hidden.
     */
    protected void bindViews(View view) {
        courierLogo = (CircleImageView) view.findViewById(R.id.civ_market_courier_logo);
        moreIcon = (ImageView) view.findViewById(R.id.iv_show_more);
        addressView = (TextView) view.findViewById(R.id.tv_market_address);
        nameView = (TextView) view.findViewById(R.id.tv_market_name);
        tipsView = (TextView) view.findViewById(R.id.tv_market_tips);
        tips2View = (TextView) view.findViewById(R.id.tv_market_tips2);
        tips3View = (TextView) view.findViewById(R.id.tv_market_tips3);
        distanceView = (TextView) view.findViewById(R.id.tv_distance);
        messageIcon = (ImageView) view.findViewById(R.id.iv_market_message);
        callIcon = (ImageView) view.findViewById(R.id.iv_market_call);
        addressView.setMaxLines(2);
        nameView.setMaxLines(2);
        callIcon.setOnClickListener(clickListener);
        messageIcon.setOnClickListener(clickListener);
        moreIcon.setVisibility(View.GONE);
    }

    /**
     * Debounced, so rapid taps fire once; only the call icon is acted on, and a message-icon click
     * arrives here with no effect.
     */
    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_market_call) {
                setupLayout();
            }
        }
    };

    @Override
    protected void onLayoutReady() {
        if (marketInfo != null)
            CallUtils.dial(this, marketInfo.getPhone());
    }

    /**
     * The callback may be null and receives the filled MarketInfo only when the response succeeds
     * with a data object. A forbidden response leads to a login prompt, and any other failure only
     * closes the loading dialog.
     */
    protected void loadMarketInfo(String sign, final Callback callback) {
        // Cancelling the dialog drops pending requests under the same tag the request is queued
        // with below, so the two strings must stay equal.
        showLoadingDialog("加载中", new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ExpressApplication.getInstance().cancelPendingRequests("getMktInfo");
            }
        });
        JSONObject params = new JSONObject();
        try {
            params.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Posted as JSON with the outlet sign as the only parameter.
        SignedStringRequest getMktInfoRequest = ApiRequests.postJson(
                "https://p.express-api.example/apicenter/kdmkt.dox",
                "getMktInfo",
                params,
                new ApiRequests.Callback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        dismissLoadingDialog();
                        if (KuaidiApi.isSuccess(response)) {
                            JSONObject data = response.optJSONObject("data");
                            if (data != null) {
                                // The existing MarketInfo is reused and re-parsed on later loads,
                                // so a reference already handed to a callback sees the new values.
                                if (marketInfo == null) {
                                    marketInfo = new MarketInfo();
                                }
                                marketInfo.paraseMarketInfo(data);
                                showMarketInfo(marketInfo);
                                if (callback != null) {
                                    callback.callBack(marketInfo);
                                }
                            }
                        } else if (KuaidiApi.isForbidden(response)) {
                            showToast("登录已失效，请重新登录");
                            DialogUtils.showSimpleLoginDialog(MarketBaseActivity.this, new DialogUtils.ScanResultHandler() {
                                @Override
                                public void callback() {
                                    LoginLauncher.launchLogin(MarketBaseActivity.this);
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        dismissLoadingDialog();
                    }
                });
        ExpressApplication.getInstance().addToRequestQueue(getMktInfoRequest, "getMktInfo");
    }

    /**
     * Falls back to a bundled logo drawable when the value is not a URL. Tags fill the three tip
     * views in order, and only the first is styled orange. Tags past the third are not shown, and
     * views for missing tags keep whatever state they had.
     */
    protected void showMarketInfo(MarketInfo marketInfo) {
        nameView.setText(marketInfo.getMktName());
        addressView.setText(marketInfo.getAddress());
        if (StringUtils.isUrl(marketInfo.getLogo())) {
            ImageLoader.load(DefaultOptions.defaultLogoOptions()
                    .context(this)
                    .into(courierLogo)
                    .url(marketInfo.getLogo())
                    .build());
        } else {
            courierLogo.setImageResource(R.drawable.ico_market_courier_logo);
        }

        if (marketInfo.getTaglist() != null && marketInfo.getTaglist().size() > 0) {
            if (marketInfo.getTaglist().size() >= 1) {
                tipsView.setVisibility(View.VISIBLE);
                tipsView.setText(marketInfo.getTaglist().get(0));
                tipsView.setBackgroundResource(R.drawable.border_corner_orange_ff7f02);
                tipsView.setTextColor(ContextCompat.getColor(this, R.color.orange_ff7f02));
            }
            if (marketInfo.getTaglist().size() >= 2) {
                tips2View.setVisibility(View.VISIBLE);
                tips2View.setText(marketInfo.getTaglist().get(1));
            }
            if (marketInfo.getTaglist().size() >= 3) {
                tips3View.setVisibility(View.VISIBLE);
                tips3View.setText(marketInfo.getTaglist().get(2));
            }
        }

    }
}
