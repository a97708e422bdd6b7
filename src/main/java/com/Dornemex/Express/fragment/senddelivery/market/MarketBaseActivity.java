/*
 * Shared base for screens that show a market's info card. Subclasses bind the card's views either
 * from their own layout with initViews or from an inflated root with bindViews, then call
 * loadMarketInfo with a sign. The request posts the sign, parses the response's data object into
 * the shared market field, renders it through showMarket and then notifies the optional callback.
 * The market field also feeds the call button, so tapping it does nothing until a load has
 * succeeded. One of the two bind methods must run before a load completes, because showMarket
 * writes straight into the bound view fields.
 */
package com.Dornemex.Express.fragment.senddelivery.market;

import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.activity.BaseActivity;
import com.Dornemex.Express.fragment.login.LoginNavigator;
import com.Dornemex.Express.listener.BaseClickListener;
import com.Dornemex.Express.listener.MarketInfoListener;
import com.Dornemex.Express.net.ApiRequest;
import com.Dornemex.Express.net.RequestFactory;
import com.Dornemex.Express.net.ResponseChecker;
import com.Dornemex.Express.util.NoticeDialog;
import com.eltara.text.StringUtils;
import com.android.volley.VolleyError;
import com.eltara.util.phone.CallUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MarketBaseActivity extends BaseActivity {

    protected CircleImageView courierLogo;
    protected TextView addressView;
    protected TextView nameView;
    protected TextView tipsView;
    protected TextView tips2View;
    protected TextView tips3View;
    protected TextView distanceView;
    protected TextView gradeView;
    protected ImageView messageView;
    protected ImageView callView;

    protected MarketInfo market = null;

    /**
     * Looks the card views up in the activity's own content view. bindViews does the same lookup
     * inside a given root, for a card that lives in an inflated header. Both attach the same click
     * listener to the call and message icons.
     */
    protected void initViews() {
        courierLogo = (CircleImageView) findViewById(R.id.civ_market_courier_logo);
        addressView = (TextView) findViewById(R.id.tv_market_address);
        nameView = (TextView) findViewById(R.id.tv_market_name);
        tipsView = (TextView) findViewById(R.id.tv_market_tips);
        tips2View = (TextView) findViewById(R.id.tv_market_tips2);
        tips3View = (TextView) findViewById(R.id.tv_market_tips3);
        distanceView = (TextView) findViewById(R.id.tv_distance);
        gradeView = (TextView) findViewById(R.id.tv_market_grade);
        messageView = (ImageView) findViewById(R.id.iv_market_message);
        callView = (ImageView) findViewById(R.id.iv_market_call);
        callView.setOnClickListener(clickListener);
        messageView.setOnClickListener(clickListener);
    }

    protected void bindViews(View root) {
        courierLogo = (CircleImageView) root.findViewById(R.id.civ_market_courier_logo);
        addressView = (TextView) root.findViewById(R.id.tv_market_address);
        nameView = (TextView) root.findViewById(R.id.tv_market_name);
        tipsView = (TextView) root.findViewById(R.id.tv_market_tips);
        tips2View = (TextView) root.findViewById(R.id.tv_market_tips2);
        tips3View = (TextView) root.findViewById(R.id.tv_market_tips3);
        distanceView = (TextView) root.findViewById(R.id.tv_distance);
        gradeView = (TextView) root.findViewById(R.id.tv_market_grade);
        messageView = (ImageView) root.findViewById(R.id.iv_market_message);
        callView = (ImageView) root.findViewById(R.id.iv_market_call);
        callView.setOnClickListener(clickListener);
        messageView.setOnClickListener(clickListener);
    }


    /**
     * The progress dialog is shown before the request is queued, and both the success and error
     * callbacks dismiss it.
     */
    protected void loadMarketInfo(String sign, final MarketInfoListener callback) {
        showProgressDialog("正在获取超市信息...", new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling the dialog drops the pending requests queued under the tag
                // getMktInfo, the same tag used when this request is added below.
                ExpressApplication.getInstance().cancelPendingRequests("getMktInfo");
            }
        });
        JSONObject jsonObject = new JSONObject();

        // A JSONException here is only printed, so the request still goes out with whatever the
        // object holds.
        try {
            jsonObject.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://p.parcel.example/apicenter/kdmkt.dox";
        ApiRequest request = RequestFactory.createRequest(url, "getMktInfo", jsonObject, new RequestFactory.JsonResponseListener() {
            @Override
            public void onSuccess(JSONObject json) {
                dismissProgressDialog();
                if (ResponseChecker.isSuccess(json)) {
                    JSONObject data = json.optJSONObject("data");
                    // A successful response without a data object ends here silently: no view is
                    // updated and the callback is not called.
                    if (data == null) {
                        return;
                    }
                    // The MarketInfo is created on the first successful load, and later loads
                    // parse into that same object held in market.
                    if (market == null) {
                        market = new MarketInfo();
                    }
                    market.parseFrom(data);
                    showMarket(market);
                    if (callback != null) {
                        callback.onMarketInfoLoaded(market);
                    }
                } else if (ResponseChecker.isLoginExpired(json)) {
                    showToast("登录已失效，请重新登录");
                    NoticeDialog.show(MarketBaseActivity.this, new NoticeDialog.DialogCallback() {
                        @Override
                        public void onConfirm() {
                            LoginNavigator.openLogin(MarketBaseActivity.this);
                        }
                    });
                }
            }

            @Override
            public void onError(VolleyError volleyError) {
                // Network errors only close the dialog, and the callback is not told.
                dismissProgressDialog();
            }

        });
        ExpressApplication.getInstance().addToRequestQueue(request, "getMktInfo");
    }

    protected void showMarket(MarketInfo market) {
        nameView.setText(market.getName());
        addressView.setText(market.getAddress());
        // The grade view is only made visible here, never hidden, so an empty grade leaves it at
        // the layout's own visibility.
        if (StringUtils.isNotEmpty(market.getGrade())) {
            gradeView.setVisibility(View.VISIBLE);
            gradeView.setText(market.getGrade());
        }
        if (StringUtils.isValidUrl(market.getLogoUrl())) {
            ImageLoader.getInstance().displayImage(market.getLogoUrl(), courierLogo);
        } else {
            courierLogo.setImageResource(R.drawable.ico_market_courier_logo);
        }
        // At most three tips are shown, one per view, and further entries are ignored. With two
        // tips, for example, tipsView and tips2View are filled and tips3View keeps its layout
        // visibility. Only the first tip gets the orange border and text colour.
        if (market.getTips() != null && market.getTips().size() > 0) {
            if (market.getTips().size() >= 1) {
                tipsView.setVisibility(View.VISIBLE);
                tipsView.setText(market.getTips().get(0));
                tipsView.setBackgroundResource(R.drawable.border_corner_orange_ff7f02);
                tipsView.setTextColor(ContextCompat.getColor(this, R.color.orange_ff7f02));
            }
            if (market.getTips().size() >= 2) {
                tips2View.setVisibility(View.VISIBLE);
                tips2View.setText(market.getTips().get(1));
            }
            if (market.getTips().size() >= 3) {
                tips3View.setVisibility(View.VISIBLE);
                tips3View.setText(market.getTips().get(2));
            }
        }
    }

    /**
     * Created along with the activity, so it already exists when initViews or bindViews attach it.
     * Only the call icon's id has a case; clicks on any other view, the message icon included,
     * match no case and do nothing.
     */
    BaseClickListener clickListener = new BaseClickListener() {
        @Override
        protected void onViewClick(View v) {
            switch (v.getId()) {
                case R.id.iv_market_call:
                    //电话
                    if (market != null)
                        CallUtils.call(MarketBaseActivity.this, market.getPhone());
                    break;
            }
        }
    };

}
