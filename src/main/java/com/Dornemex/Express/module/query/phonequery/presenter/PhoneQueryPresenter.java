/*
 * Drives the phone query screen. start fires two independent loads: the bound-phone list through
 * the repository and the tip text through the config API, each result turned into calls on the
 * view. The list handler places the logged-in account's phone first, adding an entry for it when
 * the server has none, and a failed list request is handled the same as an empty list. openDetail
 * hands the chosen entry to a detail fragment shown over the host fragment.
 */
package com.Dornemex.Express.module.query.phonequery.presenter;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.module.query.phonequery.contract.PhoneQueryContract;
import com.Dornemex.Express.module.query.phonequery.repository.PhoneQueryRepository;
import com.Dornemex.Express.module.query.phonequerymanager.PhoneQueryDetailFragment;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.phoenquery.BindPhoneBean;
import com.Dornemex.Express.pojo.resp.phoenquery.PhoneQueryConfig;
import com.eltara.util.AppContext;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;
import com.jalravex.httplib.observers.DataObserver;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class PhoneQueryPresenter implements PhoneQueryContract.Presenter {

    PhoneQueryContract.View2 view;

    PhoneQueryRepository repository;

    public PhoneQueryPresenter(PhoneQueryContract.View2 view){
        this.view = view;
        this.repository = new PhoneQueryRepository();

        // Registers this presenter on the view during construction, so the view must already be
        // able to accept it here.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // The two requests do not depend on each other, and their results may arrive in either
        // order.
        loadBindPhones();
        loadQueryConfig();
    }

    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void loadBindPhones() {
        repository.queryBindPhones()
                .subscribe(new DataObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        handleBindPhones((List<BindPhoneBean>) data);
                    }

                    protected void handleBindPhones(List<BindPhoneBean> data){
                        String phone = Account.getPhone();

                        // Without a logged-in phone the list is not shown at all, even if the
                        // server returned entries.
                        if (StringUtils.isNullOrEmpty(phone)){
                            view.showNoBindPhone();
                            return;
                        }else if (data == null || data.isEmpty()){
                            // Empty or null data, including the error path, yields a one-entry
                            // list holding the logged-in phone with status 2, the status the
                            // detail page labels 立即授权 for the account's own phone.
                            List<BindPhoneBean> phoneBeans = new ArrayList<>();
                            BindPhoneBean currentLoginPhone = new BindPhoneBean();
                            currentLoginPhone.setPhone(phone);
                            currentLoginPhone.setStatus(2);
                            currentLoginPhone.setUserId(Account.getUserId());
                            phoneBeans.add(0, currentLoginPhone);
                            view.hideEmptyView();
                            view.showContent();
                            view.showBindPhones(phoneBeans);
                        }else{
                            view.hideEmptyView();
                            view.showContent();

                            BindPhoneBean thePhone = null;
                            // There is no break, so with duplicates the last case-insensitive
                            // match wins and only that entry is moved. Example: data [A, B, C]
                            // with the account phone equal to B becomes [B, A, C].
                            for(BindPhoneBean o:data){
                                if (phone.equalsIgnoreCase(o.getPhone())){
                                    thePhone = o;
                                }
                            }

                            //有绑定历史，就要判断当前已登录帐号中绑定的手机号是否已经在列表中
                            if (thePhone != null){
                                //移除，然后把当前登录的手机帐号，放于列表最上
                                data.remove(thePhone);
                                data.add(0,thePhone);
                            }else{
                                //说明帐号已经登录，但是始终没有绑定过手机号
                                BindPhoneBean bindPhoneBean = new BindPhoneBean();
                                bindPhoneBean.setPhone(phone);
                                bindPhoneBean.setStatus(2);
                                bindPhoneBean.setUserId(Account.getUserId());
                                data.add(0,bindPhoneBean);
                            }

                            view.showBindPhones(data);
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // Reuses the success handler with null, so a failed request still shows
                        // the logged-in phone or the no-phone state.
                        handleBindPhones(null);
                    }

                });
    }

    @Override
    public void loadQueryConfig() {
        ExpressApi.queryPhoneQueryConfig(view.getRequestTag(), new Callback() {
            @Override
            public void callBack(Object o) {
                handleConfig((PhoneQueryConfig) o);
            }

            public void handleConfig(PhoneQueryConfig o){
                // With a config, the tip names the configured company, prefixed with 内测版 when
                // isBeta is true, and that company text is highlighted. Example: company X with
                // beta true gives 内测版仅支持X的包裹 plus the second line, with X coloured.
                if (o != null){
                    view.showConfigTip(HighlightUtils.highlightText(
                            MessageFormat.format("{0}仅支持{1}的包裹，\n更多快递公司持续接入中",o.isBeta() ? "内测版":"", o.getCompany()),
                            o.getCompany() ,AppContext.getColor(R.color.blue_kuaidi100)));
                }else{
                    // A null config falls back to a fixed company text, highlighted the same way.
                    view.showConfigTip(HighlightUtils.highlightText(
                            MessageFormat.format("仅支持{0}的包裹，\n更多快递公司持续接入中", "极兔快递、通过速达通寄出"),
                            "极兔快递、通过速达通寄出",AppContext.getColor(R.color.blue_kuaidi100)));
                }
            }
        });
    }

    @Override
    public void openDetail(BindPhoneBean data) {
        // Pushes the detail fragment into content_frame through the host activity's fragment
        // manager, also passing the host fragment.
        EventTracker.track("c_phone_query_page_click_detail");
        FragmentNavigator.showFragment(view.getHostActivity().getSupportFragmentManager()
                , R.id.content_frame, view.getHostFragment(),
                PhoneQueryDetailFragment.newInstance(data),true);
    }

}
