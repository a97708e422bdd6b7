/*
 * Bottom-animated dialog that shows the coupons from a JSON "data" argument and claims them all at
 * once. One button collects every coupon id into a comma-separated string, which getCoupon posts
 * as a signed "getCoupon" request. If the user is logged out, login is launched, and the
 * LoginEvent received over EventBus presses the button again. Success, giving up and subclass
 * overrides all end in closeDialog. That method either finishes a BillingDetailsActivity host or
 * pops the BillingDetailFragment back stack entry and dismisses.
 */
package com.Dornemex.Express.module.coupon;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.api.request.ApiRequests;
import com.Dornemex.Express.api.request.SignedStringRequest;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.event.LoginEvent;
import com.Dornemex.Express.module.login.auth.LoginLauncher;
import com.Dornemex.Express.module.market.BillingDetailFragment;
import com.Dornemex.Express.module.market.BillingDetailsActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.eltara.widgets.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCouponDialogFragment extends DialogFragment {
    /**
     * The adapter and the claim button both read this same list: one to render rows, the other to
     * collect ids.
     */
    private List<BillingDetailBean> billingDetails = new ArrayList<>();
    private RecyclerView recyclerView;
    private BaseQuickAdapter adapter;
    /**
     * Protected so subclasses can reach the claim button; onEventLogin presses it after login.
     */
    protected TextView getCouponButton;

    public static GetCouponDialogFragment newInstance(String data) {
        Bundle args = new Bundle();
        args.putString("data", data);
        GetCouponDialogFragment fragment = new GetCouponDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set in onAttach. The cast throws if the host is not a FragmentActivity, so the dialog must
     * be shown from one.
     */
    protected FragmentActivity activity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (FragmentActivity) context;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Makes the window as wide as the screen, keeps its current height and centres it. This
        // must run in onStart, once the dialog window exists.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mScreenWidth = metrics.widthPixels;
        getDialog().getWindow().setLayout(mScreenWidth, getDialog().getWindow().getAttributes().height);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // Committing with state loss lets the dialog be shown even after the activity has saved
        // its state, where a normal commit would throw.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The title bar is removed and the background made transparent so only the inflated layout
        // shows. Outside taps do not cancel the dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setWindowAnimations(R.style.ainmation_popu_bottom_enter_and_exit);
        View view = inflater.inflate(R.layout.dialog_get_coupon, container, false);
        recyclerView = view.findViewById(R.id.rv_list_get_coupon);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new BaseQuickAdapter<BillingDetailBean, BaseViewHolder>(R.layout.item_getl_coupon, billingDetails) {
            @Override
            protected void convert(BaseViewHolder helper, BillingDetailBean billingDetailBean) {
                TextView tvCouponTitle = helper.getView(R.id.tv_coupon_title);
                tvCouponTitle.setText(billingDetailBean.getTitle());
                // Full-cut and direct-cut coupons show their sub-title and use a 12 sp title. Free
                // and discount coupons hide the sub-title and use 14 sp. Other card types leave
                // these views as the recycled row had them.
                if ("CARD_TYPE_FULL_CUT".equals(billingDetailBean.getCardType())) {
                    helper.setText(R.id.tv_coupon_sub_title, billingDetailBean.getSub_title() + "");
                    helper.setGone(R.id.tv_coupon_sub_title, true);
                    helper.setImageResource(R.id.iv_card_type, R.drawable.coupon_mancut);
                    helper.setBackgroundRes(R.id.ll_bg, R.drawable.coupon_bg_mancut);
                    tvCouponTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                } else if ("CARD_TYPE_DIRECT".equals(billingDetailBean.getCardType())) {
                    helper.setText(R.id.tv_coupon_sub_title, billingDetailBean.getSub_title() + "");
                    helper.setImageResource(R.id.iv_card_type, R.drawable.coupon_direct_cut);
                    helper.setGone(R.id.tv_coupon_sub_title, true);
                    helper.setBackgroundRes(R.id.ll_bg, R.drawable.coupon_bg_direct_cut);
                    tvCouponTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                } else if ("CARD_TYPE_FREE".equals(billingDetailBean.getCardType())) {
                    helper.setGone(R.id.tv_coupon_sub_title, false);
                    helper.setImageResource(R.id.iv_card_type, R.drawable.coupon_miandan);
                    helper.setBackgroundRes(R.id.ll_bg, R.drawable.coupon_bg_free);
                    tvCouponTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                } else if ("CARD_TYPE_COUPONS".equals(billingDetailBean.getCardType())) {
                    helper.setImageResource(R.id.iv_card_type, R.drawable.coupon_sale);
                    helper.setGone(R.id.tv_coupon_sub_title, false);
                    helper.setBackgroundRes(R.id.ll_bg, R.drawable.coupon_bg_sale);
                    tvCouponTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }
                // Only coupons for new users show the badge. All other rows clear it, so a
                // recycled row never keeps the badge.
                if ("NEW".equals(billingDetailBean.getUse_User_Type())) {
                    helper.setImageResource(R.id.iv_news_only, R.drawable.coupon_new_only_ok);
                } else {
                    helper.setImageDrawable(R.id.iv_news_only, null);
                }

                helper.setText(R.id.tv_coupon_time, billingDetailBean.getUseabletime());
            }
        };
        recyclerView.setAdapter(adapter);
        getCouponButton = view.findViewById(R.id.tv_get_coupon);
        getCouponButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Logged-out users go to login, and the LoginEvent handler clicks this button
                // again to finish the claim.
                if (Account.isLoggedOut()) {
                    LoginLauncher.launchLogin(activity);
                    return;
                }
                if (billingDetails == null || billingDetails.isEmpty()) {
                    return;
                }
                // Every id is followed by a comma, and then the last comma is deleted. For ids 11
                // and 12 the text "11,12," becomes "11,12". The empty-list check above guarantees
                // there is a comma to delete.
                StringBuilder stringBuilder = new StringBuilder();
                for (BillingDetailBean bean : billingDetails) {
                    stringBuilder.append(bean.getId()).append(",");
                }
                stringBuilder.deleteCharAt(stringBuilder.lastIndexOf(","));
                getCoupon(stringBuilder.toString());
            }
        });

        ImageView ivClose = view.findViewById(R.id.iv_give_up);
        ivClose.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                onGiveUpClick();
            }
        });
        // Parsed after the adapter is created, because parseBillingDetails calls
        // notifyDataSetChanged on it.
        if (getArguments() != null) {
            try {
                parseBillingDetails(new JSONArray(getArguments().getString("data")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Registered last in onCreateView and unregistered in onDestroyView, matching the lifetime
        // of the view that onEventLogin uses.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(LoginEvent event) {
        // Runs the claim button's click handler again, which now passes the login check and sends
        // the request.
        getCouponButton.performClick();
    }

    private void parseBillingDetails(JSONArray array) {
        // A null or empty array keeps the current list. Otherwise the list is rebuilt with one
        // Gson-parsed bean per element.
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

    /**
     * Sends the ids as "couponid" in a signed JSON POST. Success shows a toast and calls
     * onGetCouponSuccess. A server failure shows the server's message, and a Volley error shows a
     * toast only.
     */
    protected void getCoupon(String coupons) {
        JSONObject paramsObject = new JSONObject();
        try {
            paramsObject.put("couponid", coupons);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SignedStringRequest stringRequest = ApiRequests.postJson(
                "https://p.parcel.example/apicenter/card.dox",
                "getCoupon", paramsObject, new ApiRequests.Callback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        if (KuaidiApi.isSuccess(response)) {
                            ToastUtil.show("");
                            onGetCouponSuccess();
                        } else {
                            ToastUtil.show("" + response.optString("message"));
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        ToastUtil.show("");
                    }
                });
        // The request runs through the application's shared Volley queue, so its callbacks arrive
        // after this method has returned.
        ExpressApplication.getInstance().addToRequestQueue(stringRequest);
    }


    /**
     * 关闭对话框
     */
    protected void closeDialog() {
        // In a BillingDetailsActivity the whole activity finishes. Elsewhere the
        // BillingDetailFragment entry and everything above it are popped at once, and then the
        // dialog is dismissed.
        if (activity instanceof BillingDetailsActivity) {
            activity.finish();
        } else {
            activity.getSupportFragmentManager().popBackStackImmediate(BillingDetailFragment.class.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            dismissAllowingStateLoss();
        }
    }

    /**
     * 放弃
     */
    protected void onGiveUpClick() {
        // Giving up and claiming both simply close. Subclasses can override either hook to act
        // differently.
        closeDialog();
    }

    /**
     * 领取成功
     */
    protected void onGetCouponSuccess() {
        closeDialog();
    }
}
