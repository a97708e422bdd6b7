/*
 * Bottom-animated dialog that lists coupons parsed from a JSON array string passed in its
 * arguments, and claims all of them at once as one comma-joined id string. A logged-out user is
 * sent to quick login instead, and the LoginEvent2 posted later re-clicks the claim button. The
 * dialog is registered with EventBus in onCreateView and unregistered in onDestroyView. Claiming
 * or giving up both end in closeDialog, which subclasses may override.
 */
package com.Dornemex.Express.module.coupon;

import android.content.Context;
import android.graphics.Color;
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

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.volley.ApiRequest;
import com.Dornemex.Express.api.volley.VolleyApi;
import com.Dornemex.Express.event.LoginEvent2;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.login.quicklogin.QuickLoginHelper;
import com.Dornemex.Express.module.market.BillingDetailsActivity;
import com.Dornemex.Express.module.market.BillingDetailsFragment;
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

import com.Dornemex.Express.net.ResponseChecker;

public class CouponDialogFragment extends DialogFragment {
    /**
     * Set in onAttach and used for login, closing and layout; it is only valid while the dialog is
     * attached.
     */
    protected FragmentActivity activity;
    private   RecyclerView     recyclerView;
    /**
     * The adapter is built around this same list instance, so it is refilled in place.
     */
    private List<BillingDetailBean> coupons = new ArrayList<>();
    private BaseQuickAdapter           adapter;
    protected TextView tvGetCoupon;

    public static CouponDialogFragment newInstance(String json){
        Bundle args = new Bundle();
        args.putString("data", json);

        CouponDialogFragment fragment = new CouponDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * A null or empty array leaves the current list untouched; otherwise the list is replaced with
     * one Gson-mapped bean per element. It calls the adapter, so it must run after onCreateView
     * has built the adapter.
     */
    private void fillCoupons(JSONArray couponsArray){
        if(couponsArray != null && couponsArray.length()>0){
            coupons.clear();
            Gson gson = new GsonBuilder().create();
            for (int i = 0, size = couponsArray.length(); i < size; i++) {
                JSONObject obj = couponsArray.optJSONObject(i);
                BillingDetailBean couponBean = gson.fromJson(obj.toString(), BillingDetailBean.class);
                coupons.add(couponBean);
            }
            adapter.notifyDataSetChanged();
        }
    }

    protected void onCouponClaimed() {
        closeDialog();
    }


    protected void onGiveUp() {
        closeDialog();
    }

    /**
     * Accepts one id or several ids joined with commas; a successful response is judged by
     * ResponseChecker, not by the HTTP status alone.
     */
    protected void claimCoupon(String whichCardid) {
        JSONObject param = new JSONObject();
        try {
            //选择的券的id,多个用逗号分割
            param.put("couponid",whichCardid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest apiRequest = VolleyApi.createRequest("https://coupon-api.example/apicenter/card.dox", "getCoupon", param,
                new VolleyApi.ResponseListener() {
                    @Override
                    public void onError(VolleyError error) {
                        ToastUtil.showMessage( "领取失败,服务器错误");
                    }
                    @Override
                    public void onSuccess(JSONObject jsObject) {
                        if (ResponseChecker.isSuccess(jsObject)) {
                            ToastUtil.showMessage( "领取成功");

                            // Closing happens only on a confirmed success; on failure the dialog
                            // stays open so the user can retry.
                            onCouponClaimed();

                        } else {
                            ToastUtil.showMessage("领取失败,"+jsObject.optString("message"));
                        }
                    }
                });
        ExpressApplication.getInstance().addToRequestQueue(apiRequest);
    }

    /**
     * Inside BillingDetailsActivity the whole activity finishes. Elsewhere, BillingDetailsFragment
     * and every entry above it are popped before the dialog is dismissed, with state loss allowed
     * so the dismiss cannot throw after the state is saved.
     */
    protected void closeDialog() {
        if(activity instanceof BillingDetailsActivity){
            activity.finish();
        }else{
            activity.getSupportFragmentManager().popBackStackImmediate(BillingDetailsFragment.class.getSimpleName(),
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws if the host is not a FragmentActivity.
        activity = (FragmentActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestWindowFeature has to be called before the dialog's content is set, which
        // DialogFragment does after onCreateView returns; this is why the window is configured
        // here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setWindowAnimations(R.style.ainmation_popu_bottom_enter_and_exit);

        View view = inflater.inflate(R.layout.dialog_get_coupon, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_list_get_coupon);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);//纵向线性布局
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BaseQuickAdapter<BillingDetailBean, BaseViewHolder>(R.layout.item_getl_coupon,coupons){
            @Override
            protected void convert(BaseViewHolder helper, BillingDetailBean item) {

                TextView tvCouponTitle = helper.getView(R.id.tv_coupon_title);
                tvCouponTitle.setText(item.getTitle());

                // The two money-off card types show the sub-title with "元" appended and a 12sp
                // title, while the free-order and discount types set the sub-title view's
                // visibility differently and use a 14sp title.
                if("CARD_TYPE_FULL_CUT".equals(item.getCardType()) ){
                    helper.setText(R.id.tv_coupon_sub_title,item.getSub_title()+"元");
                    helper.setGone(R.id.tv_coupon_sub_title,true);
                    helper.setImageResource(R.id.iv_card_type,R.drawable.coupon_mancut);
                    helper.setBackgroundRes(R.id.ll_bg,R.drawable.coupon_bg_mancut);
                    tvCouponTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                }else if ("CARD_TYPE_DIRECT".equals(item.getCardType()) ){
                    helper.setText(R.id.tv_coupon_sub_title,item.getSub_title()+"元");
                    helper.setImageResource(R.id.iv_card_type,R.drawable.coupon_direct_cut);
                    helper.setGone(R.id.tv_coupon_sub_title,true);
                    helper.setBackgroundRes(R.id.ll_bg,R.drawable.coupon_bg_direct_cut);
                    tvCouponTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                }else if ("CARD_TYPE_FREE".equals(item.getCardType()) ){
                    helper.setGone(R.id.tv_coupon_sub_title,false);
                    helper.setImageResource(R.id.iv_card_type,R.drawable.coupon_miandan);
                    helper.setBackgroundRes(R.id.ll_bg,R.drawable.coupon_bg_free);
                    tvCouponTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                }else if ("CARD_TYPE_COUPONS".equals(item.getCardType()) ){
                    helper.setImageResource(R.id.iv_card_type,R.drawable.coupon_sale);
                    helper.setGone(R.id.tv_coupon_sub_title,false);
                    helper.setBackgroundRes(R.id.ll_bg,R.drawable.coupon_bg_sale);
                    tvCouponTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                }

                // The badge image is cleared for users who are not new, so a recycled row does not
                // keep the badge from an earlier item.
                if("NEW".equals(item.getUse_User_Type()) ){
                    helper.setImageResource(R.id.iv_news_only,R.drawable.coupon_new_only_ok);
                }else{
                    helper.setImageDrawable(R.id.iv_news_only,null);
                }

                helper.setText(R.id.tv_coupon_time,item.getUseabletime());
            }
        };
        recyclerView.setAdapter(adapter);



        tvGetCoupon = (TextView) view.findViewById(R.id.tv_get_coupon);
        tvGetCoupon.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // A logged-out tap only starts the login flow; onEventLogin repeats the click once
                // login succeeds.
                if (Account.isLoggedOut()) {
                    QuickLoginHelper.startLogin(activity);
                } else {
                    // An empty list sends no request. For example, ids 7 and 9 build "7,9,", and
                    // the last comma is then removed to give "7,9".
                    if(coupons !=null && !coupons.isEmpty()){
                        StringBuilder sbIds = new StringBuilder();
                        for(BillingDetailBean bean : coupons){
                            sbIds.append(bean.getId()).append(",");
                        }
                        sbIds.deleteCharAt(sbIds.lastIndexOf(","));
                        //领取优惠券
                        claimCoupon(sbIds.toString());
                    }

                }
            }
        });
        ((ImageView) view.findViewById(R.id.iv_give_up)).setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                onGiveUp();
            }
        });

        // Parsing runs after the adapter exists, so fillCoupons can notify it; a malformed JSON
        // string leaves the list empty.
        if (getArguments() != null) {
            try {
                fillCoupons(new JSONArray(getArguments().getString("data")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onEventLogin(LoginEvent2 loginEvent2) {
        // Re-runs the claim button's handler, which now takes the logged-in branch.
        tvGetCoupon.performClick();
    }

    @Override
    public void onStart() {
        super.onStart();
        //弹窗宽度为全屏
        DisplayMetrics dm = new DisplayMetrics();
        // Stretches the dialog to the full display width while keeping its current height, then
        // centers it.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        getDialog().getWindow().setLayout(width, getDialog().getWindow().getAttributes().height);

        WindowManager.LayoutParams windowParams = getDialog().getWindow().getAttributes();
        windowParams.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(windowParams);

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
