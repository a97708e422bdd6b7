/*
 * Dialog that lists the billing-detail coupons passed in as a JSON array argument and lets the
 * user claim one coupon type through ExpressApi.receiveCoupon. setupViews builds the adapter over
 * billingDetails, then parses the "data" argument into that list and reads "cardtype" and "title".
 * A logged-out user is sent to login first; the LoginSuccessEvent received over EventBus then
 * repeats the claim after 500 ms. Any response closes the dialog, and only a true result opens the
 * coupons page.
 */
package com.Dornemex.Express.module.coupon;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.base.CommonDialogFragment;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.event.LoginSuccessEvent;
import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.eltara.text.StringUtils;
import com.eltara.util.screen.DensityUtils;
import com.Dornemex.Express.module.login.auth.LoginLauncher;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

public class CouponWhenHaveDialogFragment extends CommonDialogFragment {
    /**
     * The adapter holds this same list, so parseBillingDetails only changes its contents and never
     * assigns a new list.
     */
    private List<BillingDetailBean> billingDetails = new ArrayList<>();
    private RecyclerView recyclerView;
    private BaseQuickAdapter adapter;
    protected TextView getCouponButton;
    /**
     * Read from the "cardtype" argument and passed to useCoupon, where it is sent as the coupon
     * id.
     */
    private String cardType;

    private TextView titleView;

    public static CouponWhenHaveDialogFragment newInstance(String data, String title, String cardtype) {
        Bundle args = new Bundle();
        args.putString("data", data);
        args.putString("title", title);
        args.putString("cardtype", cardtype);
        CouponWhenHaveDialogFragment fragment = new CouponWhenHaveDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }


    protected void dismissDialog() {
        dismissAllowingStateLoss();
    }

    @Override
    protected int getWindowHeight() {
        // The window height is fixed at 316 dp, whatever the number of rows, so longer lists
        // scroll inside the RecyclerView.
        return DensityUtils.dp2px(316);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dilaog_new_get_coupon;
    }

    @Override
    public void setupViews(final View view, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so login events reach only a dialog
        // whose view exists.
        EventBus.getDefault().register(this);
        // Back and outside taps cannot close the dialog; only the close icon or a claim response
        // dismiss it.
        setCancelable(false);

        recyclerView = view.findViewById(R.id.rv_list_get_coupon);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        titleView = view.findViewById(R.id.tv_title);

        adapter = new BaseQuickAdapter<BillingDetailBean, BaseViewHolder>(R.layout.item_new_get_coupon, billingDetails) {
            @Override
            protected void convert(BaseViewHolder helper, BillingDetailBean billingDetailBean) {
                TextView tvCouponTitle = helper.getView(R.id.tv_coupon_title);
                if (billingDetailBean.getTitle() != null) {
                    // The title view shows the sub-title, with a 12 dp span on one character,
                    // while the sub-title view below shows the title. The title view is set only
                    // when getTitle() is not null.
                    String finalTitle = "" + billingDetailBean.getSub_title();
                    int start = finalTitle.indexOf("");
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(finalTitle);
                    spannableStringBuilder.setSpan(new AbsoluteSizeSpan(12, true),
                            start, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvCouponTitle.setText(spannableStringBuilder);
                }
                helper.setText(R.id.tv_coupon_sub_title, billingDetailBean.getTitle());
                helper.setText(R.id.tv_coupon_time, billingDetailBean.getUseabletime());
            }
        };
        recyclerView.setAdapter(adapter);
        getCouponButton = view.findViewById(R.id.tv_get_coupon);
        getCouponButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // A logged-out user is sent to login, and onEventLogin finishes the claim after
                // login succeeds.
                if (Account.isLoggedOut()) {
                    LoginLauncher.launchLogin(activity);
                    return;
                }

                useCoupon(cardType);
            }
        });

        ImageView ivClose = view.findViewById(R.id.iv_close_dialog);

        ivClose.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        // Arguments are parsed after the adapter exists, because parseBillingDetails calls
        // notifyDataSetChanged on it.
        if (getArguments() != null) {
            try {
                parseBillingDetails(new JSONArray(getArguments().getString("data")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            cardType = getArguments().getString("cardtype");
            String title = getArguments().getString("title");
            if (StringUtils.isNotEmpty(title)) {
                titleView.setText(MessageFormat.format("", title));
            }
        }
    }

    private static final String TAG = "CouponWhenHaveDialogFra";

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(LoginSuccessEvent event) {
        // Posting on the button delays the claim by 500 ms and runs it on the UI thread. It uses
        // the cardType already read from the arguments.
        getCouponButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                useCoupon(cardType);
            }
        }, 500);

    }

    private void parseBillingDetails(JSONArray array) {
        // A null or empty array leaves any existing list untouched. Otherwise each element is
        // converted to a BillingDetailBean with Gson, in order.
        if (array == null || array.length() <= 0) return;
        billingDetails.clear();
        Gson gson = new GsonBuilder().create();
        for (int i = 0, size = array.length(); i < size; i++) {
            BillingDetailBean billingDetailBean = gson.fromJson(array.optJSONObject(i).toString(),
                    BillingDetailBean.class);
            billingDetails.add(billingDetailBean);
        }
        adapter.notifyDataSetChanged();
    }

    protected void useCoupon(String couponId) {
        // The result is cast to Boolean, so the callback must deliver a Boolean or null.
        ExpressApi.receiveCoupon(TAG, couponId, new Callback() {
            @Override
            public void callBack(Object result) {
                onResponse((Boolean) result);
            }

            public void onResponse(Boolean response) {
                // The dialog closes on every response. The coupons page opens only when the
                // response is true, so null or false just closes it.
                dismissAllowingStateLoss();
                if (response != null && response) {
                    openCouponsPage();
                }
            }
        });
    }

    protected void openCouponsPage() {
        // Opens the in-app coupons screen through the app-link handler.
        AppLinkHelper.openLink(activity, "kuaidi100://ilovegirl/coupons");
    }
}
