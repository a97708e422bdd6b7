/*
 * Shows one bound phone number: the number itself, a count of synced packages, an action button,
 * and two paged lists of that phone's express records. setupViews reads the BindPhoneBean
 * argument, then wires the action button, the two tabs and a ViewPager holding
 * BaseMyExpressFragment lists for the rec_phone and send_phone sources. The button's current text
 * decides what a click does, so each branch that changes the status also rewrites that text.
 * countExpresses recounts both sources through an observable and writes the total back into the
 * same bean before refreshing the count label.
 */
package com.Dornemex.Express.module.query.phonequerymanager;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.PhoneQueryApi;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.interfaces.DebouncedClickListener;
import com.Dornemex.Express.interfaces.SuccessCallback;
import com.Dornemex.Express.module.dialog.CommonDialogs;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.query.phonequery.dialog.PhoneAuthDialogFragment;
import com.Dornemex.Express.module.track.StatManager;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.req.phonequery.BasePhoneQueryBean;
import com.Dornemex.Express.pojo.req.phonequery.GrantReq;
import com.Dornemex.Express.pojo.resp.phoenquery.BindPhoneBean;
import com.eltara.common.database.interfaces.impl.MyExpressDbImpl;
import com.eltara.utils.ContextUtils;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.eltara.widgets.viewpager.EnableViewPager;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：手机号详情页面
 */
public class PhoneQueryDetailManagerFragment extends TitleBaseFragment {

    /**
     * Read from the "data" argument in setupViews. refreshCountText and countExpresses both read
     * it, so they rely on setupViews having found a bean.
     */
    private BindPhoneBean bindPhone;

    private TextView signedTab, onWayTab;
    /**
     * indicator sits under the on-way tab and signedIndicator under the signed tab. Each tab
     * handler and onPageSelected shows one and hides the other.
     */
    private ImageView signedIndicator, indicator;
    private EnableViewPager viewPager;

    /**
     * Index 0 is the rec_phone list and index 1 the send_phone list. This matches the page
     * positions used by the tab handlers and onPageSelected.
     */
    private List<BaseMyExpressFragment> fragments;
    private TextView subDesc;

    /**
     * The bean travels as a Parcelable under "data", the key setupViews reads.
     */
    public static PhoneQueryDetailManagerFragment newInstance(BindPhoneBean bean) {
        Bundle b = new Bundle();
        b.putParcelable("data", bean);
        PhoneQueryDetailManagerFragment fragment = new PhoneQueryDetailManagerFragment();
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Builds "已同步N个包裹" (synced N packages) from the bean's count and passes the count's text as
     * the part to color orange. For example, a count of 12 gives 已同步12个包裹 with "12" as the colored
     * part. Needs subDesc and bindPhone, which setupViews sets.
     */
    private void refreshCountText(){
        subDesc.setText(SpanUtils.createColoredText("已同步"+
                        bindPhone.getExpressCount()+"个包裹"
                , bindPhone.getExpressCount()+"", ContextUtils.getColor(R.color.orange_ff7f02)));
    }

    /**
     * The total is the phone's rec_phone records (countByKeys) plus its send_phone records
     * (countByCondition), both scoped to the current user id.
     */
    public void countExpresses() {
        Disposable disposable = Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<Long> emitter) throws Exception {
                // Both database reads run inside the emitter, so they happen when the observable
                // is subscribed, under the schedulers that switchObservableSchedulers applies, and
                // not at this call.
                emitter.onNext(MyExpressDbImpl.getInstance().countByKeys(
                        Account.getUserId(),
                        bindPhone.getPhone(),
                        "rec_phone")
                        + MyExpressDbImpl.getInstance().countByCondition(
                        Account.getUserId(),
                        bindPhone.getPhone(),
                        "send_phone"));
            }
        })
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The total is stored in the bean first because refreshCountText reads the
                        // count from the bean.
                        bindPhone.setExpressCount(aLong);
                        refreshCountText();
                    }
                }, new Consumer<Throwable>() {
                    // On failure the bean's count and the label keep their previous values.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

        // Registered under className, the same tag that the request observers below return from
        // setTag. This groups the count with the fragment's network calls in RxHttpManager.
        RxHttpManager.getInstance().add(className, disposable);
    }

    @Override
    protected void setupViews(View contentView) {
        if(getArguments() != null){
            bindPhone = getArguments().getParcelable("data");
        }
        // Without a bean the method returns before binding any view or listener, so the count
        // label, tabs and pager are left unset.
        if(bindPhone == null){
            return;
        }

        String phone = bindPhone.getPhone();
        TextView tvBindPhone = contentView.findViewById(R.id.tv_bind_phone);
        tvBindPhone.setText(phone);

        TextView tvAuthState = contentView.findViewById(R.id.tv_auth_state);
        subDesc = contentView.findViewById(R.id.tv_sub_desc);
        TextView tvFromAccountBind = contentView.findViewById(R.id.tv_from_account_bind);
        // The number counts as the account's own when it equals Account.getPhone() ignoring case;
        // a null phone is treated as another number. Status 2 gives the inactive label in both
        // cases. The own number shows 立即授权 (authorize now) rather than 解除授权 (revoke), and other
        // numbers show 已删除 (deleted) rather than 删除 (delete).
        if(phone != null && phone.equalsIgnoreCase(Account.getPhone())){
            tvAuthState.setText(bindPhone.getStatus() == 2 ? "立即授权" : "解除授权");
            tvFromAccountBind.setVisibility(View.VISIBLE);
        }else {
            tvAuthState.setText(bindPhone.getStatus() == 2 ? "已删除" : "删除");
            tvFromAccountBind.setVisibility(View.GONE);
        }
        // Shows the count already carried by the bean, before any recount.
        refreshCountText();

        tvAuthState.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Dispatch goes by the label text, so every branch must keep writing exactly these
                // strings. 已删除 matches no branch, so clicking it does nothing.
                if("删除".equalsIgnoreCase(tvAuthState.getText().toString())){
                    StatManager.onEvent("c_phone_query_detail_delete");
                    //点击删除
                    CommonDialogs.showConfirmDialogWithTitle(activity,
                            MessageFormat.format("删除后将无法查看到{0}这个手机号的包裹哦，请谨慎操作", phone)
                            , "再想想", "确认删除",new CommonDialogs.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            // The unbind request carries the phone. On success the page closes
                            // through goBack; otherwise the server's message is shown.
                            BasePhoneQueryBean request = new BasePhoneQueryBean();
                            request.setPhone(bindPhone.getPhone());
                            RxMartinHttp.createApi(PhoneQueryApi.class).unbindPhone(request).compose(Transformer
                                    .<BaseDataResult>switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, "取消中", false, null)))
                                    .subscribe(new CommonObserver<BaseDataResult>() {
                                        @Override
                                        protected void onSuccess(BaseDataResult body) {
                                            if(body.isSuccess()){
                                                goBack();
                                                ToastUtil.show("已成功删除");
                                            }else {
                                                ToastUtil.show(body.getMessage());
                                            }
                                        }

                                        @Override
                                        protected void onError(String msg) {
                                            ToastUtil.show("删除失败，请稍候重试");
                                        }

                                        @Override
                                        protected String setTag() {
                                            // Same tag as the disposable registered in
                                            // countExpresses.
                                            return className;
                                        }
                                    });
                        }
                    });

                }else if("解除授权".equalsIgnoreCase(tvAuthState.getText().toString())){
                    StatManager.onEvent("c_phone_query_detail_unbind");
                    //点击解除授权
                    CommonDialogs.showConfirmDialogWithTitle(activity,
                            MessageFormat.format("解除授权将不再同步{0}这个手机号的包裹", phone)
                            , "再想想", "确认解除", new CommonDialogs.ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    // The grant request here sets status 2, the same value that
                                    // makes setupViews show 立即授权.
                                    GrantReq grantReq = new GrantReq();
                                    grantReq.setStatus(2); //2 解除授权

                                    RxMartinHttp.createApi(PhoneQueryApi.class).grantPhoneAuth(grantReq).compose(Transformer
                                            .<BaseDataResult>switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, "取消中", false, null)))
                                            .subscribe(new CommonObserver<BaseDataResult>() {
                                                @Override
                                                protected void onSuccess(BaseDataResult body) {
                                                    if (body.isSuccess()) {
                                                        // The bean and label move to the revoked state
                                                        // before the page closes.
                                                        bindPhone.setStatus(2);
                                                        tvAuthState.setText("立即授权");
                                                        goBack();
                                                        ToastUtil.show("已解除授权");
                                                    } else {
                                                        ToastUtil.show(body.getMessage());
                                                    }
                                                }

                                                @Override
                                                protected void onError(String msg) {
                                                    ToastUtil.show("解除失败，请稍候重试");
                                                }

                                                @Override
                                                protected String setTag() {
                                                    return className;
                                                }
                                            });
                                }
                            });
                }else if("立即授权".equalsIgnoreCase(tvAuthState.getText().toString())){
                    // Authorization itself happens in PhoneAuthDialogFragment; this fragment only
                    // reacts to the result its callback reports.
                    PhoneAuthDialogFragment authDialogFragment = PhoneAuthDialogFragment.newInstance(bindPhone.getPhone());
                    authDialogFragment.setCallback(new SuccessCallback<Boolean>() {
                        @Override
                        public void callBack(Boolean i) {
                            // A null or false result means nothing was authorized, so the status
                            // and label stay as they were.
                            if(i == null || !i){
                                return;
                            }
                            // Status 1 with the 解除授权 label is the non-2 state that setupViews
                            // shows for the own number, so the next click offers revoking again.
                            bindPhone.setStatus(1);
                            tvAuthState.setText("解除授权");
                        }
                    });
                    authDialogFragment.show(getChildFragmentManager(), PhoneAuthDialogFragment.class.getSimpleName());
                }
            }
        });

        onWayTab = contentView.findViewById(R.id.tv_on_way);
        signedTab = contentView.findViewById(R.id.tv_signed);
        signedIndicator = contentView.findViewById(R.id.iv_indicator_smile_line_signed);
        indicator = contentView.findViewById(R.id.iv_indicator_smile_line);
        viewPager = contentView.findViewById(R.id.vp_content);
        onWayTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selects page 0 and styles the on-way tab as active. onPageSelected repeats the
                // same styling, so the colors stay right however the page changes.
                viewPager.setCurrentItem(0);
                onWayTab.setTextColor(ContextUtils.getColor(R.color.blue_kuaidi100));
                signedTab.setTextColor(ContextUtils.getColor(R.color.black_333));
                signedIndicator.setVisibility(View.GONE);
                indicator.setVisibility(View.VISIBLE);
            }
        });
        signedTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
                signedIndicator.setVisibility(View.VISIBLE);
                indicator.setVisibility(View.GONE);
                signedTab.setTextColor(ContextUtils.getColor(R.color.blue_kuaidi100));
                onWayTab.setTextColor(ContextUtils.getColor(R.color.black_333));
            }
        });

        // Both lists query the same phone and differ only in source. The order they are added
        // decides which tab shows which list.
        fragments = new ArrayList<>();
        BaseMyExpressFragment myExpressOnWayFragment = BaseMyExpressFragment.newInstance("rec_phone", bindPhone.getPhone());
        fragments.add(myExpressOnWayFragment);
        BaseMyExpressFragment myExpressSignedFragment = BaseMyExpressFragment.newInstance("send_phone", bindPhone.getPhone());
        fragments.add(myExpressSignedFragment);
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                // Returns the instances built above rather than new ones, so the adapter serves
                // the same fragments held in the list.
                return fragments.get(position);
            }

        };
        viewPager.setAdapter(adapter);
        // With only two pages, this limit keeps both list fragments alive while the other is
        // shown.
        viewPager.setOffscreenPageLimit(2);
        // Paging is turned off on this pager; the tab listeners change pages through
        // setCurrentItem.
        viewPager.setPagingEnabled(false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 exist, because the adapter reports two fragments.
                if(position == 0){
                    onWayTab.setTextColor(ContextUtils.getColor(R.color.blue_kuaidi100));
                    signedTab.setTextColor(ContextUtils.getColor(R.color.black_333));
                    signedIndicator.setVisibility(View.GONE);
                    indicator.setVisibility(View.VISIBLE);
                }else if(position == 1){
                    signedIndicator.setVisibility(View.VISIBLE);
                    indicator.setVisibility(View.GONE);
                    signedTab.setTextColor(ContextUtils.getColor(R.color.blue_kuaidi100));
                    onWayTab.setTextColor(ContextUtils.getColor(R.color.black_333));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail_phone_query;
    }

    @NonNull
    @Override
    public String getTitleText() {
        // Title text "手机号查快递" (look up packages by phone number).
        return "手机号查快递";
    }


}
