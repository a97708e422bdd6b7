/*
 * Shows the detail page for one bound phone: the number, an action button, the count of synced
 * packages, and two package lists (rec_phone and send_phone) in a ViewPager that only the two tabs
 * can switch. The bound phone arrives as a parcelable argument and is kept in bindPhone, whose
 * status and package count are updated in place as the user acts. The action button's label is the
 * page's state: initViews picks it from the status and from whether the phone is the logged-in
 * account's, and the click handler chooses delete, revoke or authorize by comparing that label
 * text. Delete and revoke send a request and close the page on success, while authorize opens
 * PhoneAuthDialog and flips the label when it reports success.
 */
package com.Dornemex.Express.module.query.phonequerymanager;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.PhoneQueryApiService;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.query.phonequery.dialog.PhoneAuthDialog;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.req.phonequery.BasePhoneQueryBean;
import com.Dornemex.Express.pojo.req.phonequery.GrantReq;
import com.Dornemex.Express.pojo.resp.phoenquery.BindPhoneBean;
import com.eltara.common.database.express.ExpressDao;
import com.eltara.util.AppContext;
import com.eltara.d.span.HighlightUtils;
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
 * 手机号查快递详情
 */
public class PhoneQueryDetailFragment extends BaseTitleFragment {

    private ImageView onWayIndicator;
    private ImageView signedIndicator;
    private TextView onWayTab;
    private TextView signedTab;
    /**
     * Assigned in initViews before refreshExpressCount runs, which writes into it.
     */
    private TextView tvSubDesc;
    private EnableViewPager viewPager;
    /**
     * Index 0 holds the rec_phone list and index 1 the send_phone list; the tab click handlers and
     * onPageSelected rely on that order.
     */
    private List<PhoneQueryExpressListFragment> fragments;
    /**
     * Null when the argument is missing, in which case initViews stops early. Its status and count
     * are what the label handlers and the count refresh read and update.
     */
    private BindPhoneBean bindPhone;

    public static PhoneQueryDetailFragment newInstance(BindPhoneBean bindPhone){
        Bundle bundle = new Bundle();
        // Stored under the data key that initViews reads back with getParcelable.
        bundle.putParcelable("data",bindPhone);
        PhoneQueryDetailFragment fragment = new PhoneQueryDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_detail_phone_query;
    }

    @Override
    public String getTitleText() {
        return "手机号查快递";
    }

    @Override
    protected void initViews(View rootView) {
        if(getArguments() != null){
            bindPhone = getArguments().getParcelable("data");
        }

        // Without a bound phone nothing else is set up: no listeners, no count and no list pages.
        if(bindPhone == null){
            return;
        }

        String phone = bindPhone.getPhone();

        //绑定的帐号
        ((TextView)rootView.findViewById(R.id.tv_bind_phone)).setText(phone);

        //授权状态
        TextView authState = (TextView) rootView.findViewById(R.id.tv_auth_state);
        //副标题描述
        tvSubDesc = (TextView) rootView.findViewById(R.id.tv_sub_desc);
        //是否是来自于本帐号的绑定手机号张贴
        TextView fromAccount = (TextView) rootView.findViewById(R.id.tv_from_account_bind);

        // A null account phone makes equalsIgnoreCase return false, so the other-phone labels are
        // used. Example: the account's own phone shows 立即授权 with status 2 and 解除授权 with any other
        // status; another phone shows 已删除 for status 2 and 删除 otherwise.
        if (phone != null && phone.equalsIgnoreCase(Account.getPhone())){
            authState.setText(bindPhone.getStatus() == 2 ? "立即授权":"解除授权");
            fromAccount.setVisibility(View.VISIBLE);
        }else{
            authState.setText(bindPhone.getStatus() == 2 ? "已删除" : "删除");
            fromAccount.setVisibility(View.GONE);
        }

        // Shows the count already held in bindPhone; it must run after tvSubDesc is assigned.
        refreshExpressCount();

        // Dispatch is on the label's current text, so the labels set above and in the success
        // handlers must match these literals exactly. A label of 已删除 matches no branch, and the
        // click does nothing.
        authState.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                //删除按钮
                if ("删除".equalsIgnoreCase(authState.getText().toString())){
                    EventTracker.track("c_phone_query_detail_delete");
                    DialogUtils.showConfirmDialog(activity, MessageFormat.format("删除后将无法查看到{0}这个手机号的包裹哦，请谨慎操作",phone), "再想想", "确认删除", new DialogUtils.ConfirmListener() {
                        @Override
                        public void confirm() {
                            // The unbind request carries only the phone. On success the page
                            // closes and a toast follows; on a server failure the page stays and
                            // the server's message is shown.
                            BasePhoneQueryBean basePhoneQueryBean = new BasePhoneQueryBean();
                            basePhoneQueryBean.setPhone(bindPhone.getPhone());
                            RxMartinHttp.createApi(PhoneQueryApiService.class).unBind(basePhoneQueryBean)
                                    .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity,"取消中",false,null)))
                                    .subscribe(new CommonObserver() {
                                        @Override
                                        protected void onSuccess(Object data) {
                                            handleResult((BaseDataResult) data);
                                        }

                                        // Tags the request with this fragment's requestTag, the
                                        // same tag loadExpressCount registers its work under.
                                        @Override
                                        protected String setTag() {
                                            return requestTag;
                                        }

                                        @Override
                                        protected void onError(String errorMsg) {
                                            ToastUtil.show("删除失败，请稍候重试");
                                        }

                                        protected void handleResult(BaseDataResult result) {
                                            if (result.isSuccess()){
                                                closePage();
                                                ToastUtil.show("已成功删除");
                                            }else{
                                                ToastUtil.show(result.getMessage());
                                            }
                                        }
                                    });
                        }
                    });

                }else if ("解除授权".equalsIgnoreCase(authState.getText().toString())){
                    EventTracker.track("c_phone_query_detail_unbind");
                    DialogUtils.showConfirmDialog(activity, MessageFormat.format("解除授权将不再同步{0}这个手机号的包裹", phone), "再想想", "确认解除", new DialogUtils.ConfirmListener() {
                        @Override
                        public void confirm() {
                            // Revoking sends status 2 with no phone, the opposite of the status 1
                            // that PhoneAuthDialog sends.
                            GrantReq grantReq = new GrantReq();
                            grantReq.setStatus(2);
                            RxMartinHttp.createApi(PhoneQueryApiService.class).grant(grantReq)
                                    .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity,"取消中",false,null)))
                                    .subscribe(new CommonObserver() {
                                        @Override
                                        protected void onSuccess(Object data) {
                                            handleResult((BaseDataResult) data);
                                        }

                                        @Override
                                        protected String setTag() {
                                            return requestTag;
                                        }

                                        @Override
                                        protected void onError(String errorMsg) {
                                            ToastUtil.show("解除失败，请稍候重试");
                                        }

                                        protected void handleResult(BaseDataResult result) {
                                            if (result.isSuccess()){
                                                // Setting status 2 keeps the bean consistent with
                                                // the 立即授权 label, matching the rule initViews uses
                                                // for the account's own phone.
                                                bindPhone.setStatus(2);
                                                authState.setText("立即授权");
                                                closePage();
                                                ToastUtil.show("已解除授权");
                                            }else{
                                                ToastUtil.show(result.getMessage());
                                            }
                                        }
                                    });
                        }
                    });

                }else if ("立即授权".equalsIgnoreCase(authState.getText().toString())){
                    // Shown through the child fragment manager; the page stays open after a grant,
                    // unlike after delete and revoke.
                    PhoneAuthDialog authDialog = PhoneAuthDialog.newInstance(bindPhone.getPhone());
                    authDialog.setCallback(new Callback() {
                        @Override
                        public void callBack(Object o) {
                            handleAuth((Boolean) o);
                        }

                        public void handleAuth(Boolean b){
                            // Only a non-null true changes state. Setting status 1 and the label
                            // 解除授权 makes the next click take the revoke branch.
                            if (b != null && b){
                                bindPhone.setStatus(1);
                                authState.setText("解除授权");
                            }
                        }
                    });
                    authDialog.show(getChildFragmentManager(),PhoneAuthDialog.class.getSimpleName());
                }
            }
        });

        //在途切换
        onWayTab = (TextView) rootView.findViewById(R.id.tv_on_way);
        //已签收切换
        signedTab = (TextView) rootView.findViewById(R.id.tv_signed);
        //已签收切换下划线
        signedIndicator = (ImageView) rootView.findViewById(R.id.iv_indicator_smile_line_signed);
        //在途切换下划线
        onWayIndicator = (ImageView) rootView.findViewById(R.id.iv_indicator_smile_line);

        viewPager = (EnableViewPager) rootView.findViewById(R.id.vp_content);

        onWayTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page 0 is the rec_phone list. onPageSelected repeats the same styling, so both
                // places must change together.
                viewPager.setCurrentItem(0);

                onWayTab.setTextColor(AppContext.getColor(R.color.blue_kuaidi100));
                signedTab.setTextColor(AppContext.getColor(R.color.black_333));
                signedIndicator.setVisibility(View.GONE);
                onWayIndicator.setVisibility(View.VISIBLE);

            }
        });

        signedTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page 1 is the send_phone list, styled as the mirror of the first tab.
                viewPager.setCurrentItem(1);

                signedIndicator.setVisibility(View.VISIBLE);
                onWayIndicator.setVisibility(View.GONE);
                signedTab.setTextColor(AppContext.getColor(R.color.blue_kuaidi100));
                onWayTab.setTextColor(AppContext.getColor(R.color.black_333));

            }
        });

        // Both pages use the same phone and differ only by source, which
        // PhoneQueryExpressListFragment uses to pick its query.
        fragments = new ArrayList<>();
        //收手机的
        PhoneQueryExpressListFragment listFragment1 = PhoneQueryExpressListFragment.newInstance("rec_phone", bindPhone.getPhone());
        fragments.add(listFragment1);
        //寄手机的，有单独的代码处理
        PhoneQueryExpressListFragment listFragment2 = PhoneQueryExpressListFragment.newInstance("send_phone", bindPhone.getPhone());
        fragments.add(listFragment2);

        // Uses the child fragment manager so the list pages are nested in this fragment; getItem
        // returns the prebuilt instances rather than creating new ones.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

        });
        // With only two pages, a limit of 2 keeps the page that is not shown loaded as well.
        viewPager.setOffscreenPageLimit(2);

        // Swiping is turned off, so the tabs are the only way to change pages.
        viewPager.setPagingEnabled(false);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions other than 0 and 1 leave the styling unchanged; the adapter only has
                // these two.
                if (position == 0) {
                    onWayTab.setTextColor(AppContext.getColor(R.color.blue_kuaidi100));
                    signedTab.setTextColor(AppContext.getColor(R.color.black_333));
                    signedIndicator.setVisibility(View.GONE);
                    onWayIndicator.setVisibility(View.VISIBLE);
                } else if (position == 1) {
                    signedIndicator.setVisibility(View.VISIBLE);
                    onWayIndicator.setVisibility(View.GONE);
                    signedTab.setTextColor(AppContext.getColor(R.color.blue_kuaidi100));
                    onWayTab.setTextColor(AppContext.getColor(R.color.black_333));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Example: an expressCount of 5 gives 已同步5个包裹 with the 5 highlighted in orange.
     */
    private void refreshExpressCount() {
        tvSubDesc.setText(HighlightUtils.highlightText("已同步" + bindPhone.getExpressCount() + "个包裹",
                ""+bindPhone.getExpressCount(), AppContext.getColor(R.color.orange_ff7f02)));
    }

    /**
     * Counts synced packages off the view for the current user and bound phone: countByNumber over
     * rec_phone plus countDistinct over send_phone, so 3 and 2 make 5. The sum is written into
     * bindPhone and shown through refreshExpressCount. Errors reach the empty handler, and the
     * count stays as it was.
     */
    public void loadExpressCount() {

        Disposable disposable = Observable.create(new ObservableOnSubscribe<Long>() {
                    @Override
                    public void subscribe(ObservableEmitter<Long> emitter) throws Exception {
                        emitter.onNext(
                                ExpressDao.getInstance()
                                        .countByNumber(Account.getUserId(),
                                                bindPhone.getPhone(),
                                                "rec_phone")
                                        +
                                        ExpressDao.getInstance()
                                                .countDistinct(Account.getUserId(),
                                                        bindPhone.getPhone(),
                                                        "send_phone"));
                    }
                })
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleCount((Long) o);
                    }

                    public void handleCount(Long count) throws Exception {
                        bindPhone.setExpressCount(count);
                        refreshExpressCount();
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object throwable) throws Exception {
                        handleError((Throwable) throwable);
                    }

                    public void handleError(Throwable throwable) throws Exception {
                    }
                });
        // Adds the disposable to RxHttpManager under requestTag, the tag the action requests also
        // return from setTag.
        RxHttpManager.getInstance().add(requestTag, disposable);
    }

}
