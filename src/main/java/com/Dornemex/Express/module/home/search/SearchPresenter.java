/*
 * Drives the home search screen. It takes the typed keyword, pulls an express number out of it,
 * asks a remote recognizer for the carrier and looks up matching local parcels, then pushes each
 * result to the view. onSearch starts two background streams and keeps their disposables in
 * fields, so the next keyword cancels the earlier lookups; each stream is also registered under
 * tag with RxHttpManager. The model holds the selected MyExpress: onSearch creates it, recognition
 * or a manual company choice fills in its company, and onQueryClick checks it before opening the
 * result screen. The history and service-list loaders refill the panels shown while the keyword is
 * empty.
 */
package com.Dornemex.Express.module.home.search;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.DataReportApi;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.channel.DeviceInfo2;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.module.ads.stat.AdsStatReporter;
import com.Dornemex.Express.module.company.CompanyListFragment;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.login.auth.LoginLauncher;
import com.Dornemex.Express.module.query.result.QueryResultFragment2;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.web.AdsNavigator;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.search.ConfigServiceBean;
import com.eltara.common.database.express.CompanyRepository;
import com.eltara.common.database.express.ExpressDao;
import com.eltara.common.database.table.Company;
import com.eltara.common.database.table.MyExpress;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.util.log.LogHelper;
import com.eltara.d.validate.ExpressNumberUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class SearchPresenter implements SearchContract.Presenter {
    /**
     * Group key for this presenter's requests: it is returned as the DataObserver tag and used to
     * register every subscription with RxHttpManager.
     */
    private String tag;
    private SearchContract.View2 view;
    private SearchModel model;

    /**
     * Registers itself with the view through setPresenter, then creates the model, which lives as
     * long as the presenter.
     */
    public SearchPresenter(String tag, SearchContract.View2 view) {
        this.tag = tag;
        this.view = view;
        view.setPresenter(this);
        model = new SearchModel();
    }



    /**
     * Handles to the latest carrier-recognition and parcel-lookup streams, kept so onSearch can
     * dispose them when a new keyword arrives; both are null until the first non-empty search.
     */
    private Disposable searchDisposable;
    private Disposable historyDisposable;



    /**
     * Fills the idle screen: the search history first, then a request for the service entries.
     */
    @Override
    public void loadHistory() {
        expandHistory();

        onRefreshMatch();
    }


    /**
     * Fetches the configured service entries. A failure is only logged.
     */
    @Override
    public void onRefreshMatch() {
        model.requestConfigServices()
                .subscribe(new DataObserver() {

                    @Override
                    protected void onSuccess(Object resp) {
                        // The unchecked cast relies on the model's request delivering a list of
                        // ConfigServiceBean.
                        handleServiceConfigs((List<ConfigServiceBean>) resp);
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        LogHelper.logError(errorMsg);
                    }


                    protected void handleServiceConfigs(List<ConfigServiceBean> configServices) {
                        // A null or empty reply leaves whatever service list is already shown.
                        if (configServices == null || configServices.isEmpty()) {
                            return;
                        }
                        view.showServiceList(configServices);
                    }
                });
    }


    @Override
    public void onChangeCompanyClick() {
        // Hides the keyboard, then shows the company list over this fragment inside content_frame.
        KeyboardUtils.hideKeyboard(view.getHostActivity());
        CompanyListFragment fragment = new CompanyListFragment();
        FragmentNavigator.showFragment(view.getHostActivity().getSupportFragmentManager(),
                R.id.content_frame, view.asFragment()
                , fragment, true);
    }

    @Override
    public void onCompanySelected(Company company) {
        // A manual choice overrides the recognized carrier on the current express. With no
        // selected express (empty keyword or no number found), only the view changes, so
        // onQueryClick will still refuse.
        if (model.getSelectedExpress() != null) {
            model.getSelectedExpress().setCompany(company);
        }
        view.showCompany(company);

    }

    @Override
    public void onSearch(final String keyword) {
        // Both in-flight lookups are cancelled first, so an older, slower result cannot overwrite
        // the view for the newer keyword.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        if (historyDisposable != null) {
            historyDisposable.dispose();
        }

        // An empty keyword returns to the idle state: history and services reload and the
        // selection is cleared, so a later query click shows the enter-number toast.
        if (StringUtils.isNullOrEmpty(keyword)) {
            expandHistory();
            onRefreshMatch();
            model.setSelectedExpress(null);
            return;
        }

        // Every non-empty keyword is reported, whether or not it contains a number.
        DataReportApi.uploadEventData(tag, "search_data", "home_express_search", "", keyword);


        // The value from ExpressNumberUtils becomes the tracking number; when it differs from the
        // keyword, the view later shows it on its own row.
        final String number = ExpressNumberUtils.extractLongestNumber(keyword);
        if (StringUtils.isNotEmpty(number)) {
            // A fresh MyExpress becomes the selection before the async match runs. onQueryClick
            // therefore sees the number at once, but no company until recognition or a manual
            // choice supplies one.
            final MyExpress express = new MyExpress();
            model.setSelectedExpress(express);

            express.setNumber(number);

            view.showMatchView();

            //自动匹配
            Disposable disposable = Observable.create(new ObservableOnSubscribe<List<String>>() {
                @Override
                public void subscribe(ObservableEmitter<List<String>> emitter) throws Exception {
                    // The whole keyword, not just the extracted number, is sent for recognition.
                    emitter.onNext(ExpressApi.recognizeCompanyCodes(keyword));
                }
            }).map(new Function<List<String>, Company>() {
                @Override
                public Company apply(List<String> companys) throws Exception {
                    return findCompany(companys);
                }

                private Company findCompany(List<String> companys) throws Exception {
                    // Only the first returned code is looked up. An empty list makes get(0) throw,
                    // and Rx delivers that to the failure consumer below.
                    return CompanyRepository.getInstance().findByCode(companys.get(0));
                }
            }).compose(Transformer.switchObservableSchedulers())
                    .subscribe(new Consumer<Company>() {
                        @Override
                        public void accept(Company company) throws Exception {
                            onCompanyLoaded(company);

                        }

                        // The subscribe toggle is switched on after every match. The number row
                        // appears only when the extracted number differs from the keyword:
                        // "no.123456" yielding "123456" shows it, while a bare "123456" hides it.
                        private void onCompanyLoaded(Company company) throws Exception {
                            express.setCompany(company);
                            view.showCompany(company);


                            view.setSubscribeChecked(true);

                            if (!number.equals(keyword)) {
                                view.showQueryNumber(number);
                            } else {
                                view.hideQueryNumber();
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            onCompanyLoadFailed(throwable);

                        }

                        // On failure the company is cleared, so the query click will ask for a
                        // manual choice. The toggle and the number row are handled exactly as on
                        // success.
                        private void onCompanyLoadFailed(Throwable throwable) throws Exception {
                            express.setCompany(null);
                            view.showMatchFailed("智能匹配失败");

                            view.setSubscribeChecked(true);

                            if (!number.equals(keyword)) {
                                view.showQueryNumber(number);
                            } else {
                                view.hideQueryNumber();
                            }


                        }
                    });

            // Stored so the next search can cancel it, and also registered under tag.
            searchDisposable = disposable;
            RxHttpManager.getInstance().add(tag, disposable);

        } else {
            // No number in the keyword: the selection is cleared and the match panel shows
            // failure, yet the history lookup below still runs with the raw keyword.
            view.showMatchView();
            model.setSelectedExpress(null);
            view.showMatchFailed("智能匹配失败");
        }


        //匹配历史订单
        Disposable disposable = Observable.create(new ObservableOnSubscribe<List<MyExpress>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MyExpress>> emitter) throws Exception {
                String keyValue = keyword;
                // For example, a 45-character keyword is cut to its first 30 characters before the
                // query; shorter ones pass unchanged.
                if (keyword.length() > 30) {
                    //keyWord最长30个字符
                    keyValue = keyword.substring(0, 30);
                }

                // Queries the current user's parcels with the possibly truncated keyword and the
                // status argument 0, and emits the list.
                List<MyExpress> myExpresses = ExpressDao.getInstance().listByNumberAndStatus(Account.getUserId(), keyValue, 0);

                emitter.onNext((myExpresses));
            }
        }).compose(Transformer.switchObservableSchedulers())
                .subscribe(new Consumer<List<MyExpress>>() {
                    @Override
                    public void accept(List<MyExpress> myExpresses) throws Exception {
                        onHistoryLoaded(myExpresses);


                    }

                    private void onHistoryLoaded(List<MyExpress> myExpresses) throws Exception {
                        // A non-empty result adds the header above the list. Otherwise the header
                        // is removed and the list emptied, so matches from a previous keyword
                        // never remain.
                        if (myExpresses != null && !myExpresses.isEmpty()) {
                            view.showInputHeader();
                            view.showExpressList(myExpresses);
                        } else {
                            view.removeInputHeader();
                            view.showExpressList(new ArrayList<>());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onHistoryLoadFailed(throwable);
                    }

                    private void onHistoryLoadFailed(Throwable throwable) throws Exception {
                        // A failure shows the same empty state as a search with no results.
                        view.showExpressList(new ArrayList<>());
                        view.removeInputHeader();
                    }
                });

        // Stored so the next search can cancel it, and also registered under tag.
        historyDisposable = disposable;
        RxHttpManager.getInstance().add(tag, disposable);
    }


    @Override
    public void onViewResumed() {


    }

    @Override
    public void onViewPaused() {

    }

    @Override
    public void onServiceClick(final ConfigServiceBean config) {
        // Click tracking and ad reporting happen before any dialog, so a cancelled confirmation
        // still counts as a click.
        EventTracker.track("c_config_service_" + config.getCode());
        AdsStatReporter.reportAdsEvent(config.getCode(), config.getUrl(), "click", config.getId());

        // A dialog appears only when one is configured with a non-empty message; a dialog with
        // only a title is skipped and the service opens directly.
        if (config.getDialog() != null && StringUtils.isNotEmpty(config.getDialog().getMessage())) {
            //点击后弹窗提示确定
            DialogUtils.showConfirmDialog(view.getHostActivity(), config.getDialog().getTitle(),
                    config.getDialog().getMessage()
                    , "确认", "取消", new ConfirmDialog.ConfirmListener() {

                        @Override
                        public void onConfirm() {
                            // On confirm, two events fire (the second carries the device id as
                            // property "user") before the service opens.
                            EventTracker.track(config.getCode() + "_dialog_sure");
                            Properties properties = new Properties();
                            properties.setProperty("user", DeviceInfo2.getDeviceId(view.getHostActivity()));
                            EventTracker.track(config.getCode() + "_dialog_sure_uv",properties);
                            AdsNavigator.openConfigService(view.getHostActivity(), config);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });

            // Returning here skips the direct open below, so a dialog-guarded service opens only
            // after confirmation.
            return;
        }


        AdsNavigator.openConfigService(view.getHostActivity(), config);
    }

    @Override
    public void onHistoryDelete(String key) {
        // Removes one entry through the model; the history panel is not redrawn here.
        model.removeHistory(key);

    }


    @Override
    public void onQueryClick() {

        // Login is checked first: with subscribe on and no login, the user is sent to log in and
        // no further checks run.
        if (view.isSubscribeChecked() && Account.isLoggedOut()) {
            LoginLauncher.launchLoginWithSource(view.getHostActivity(), "source_search_register");
            return;
        }

        final MyExpress express = model.getSelectedExpress();
        // Number and company are checked in that order, each with its own toast, so a missing
        // number is reported before a missing company.
        if (express == null || StringUtils.isNullOrEmpty(express.getNumber())) {
            ToastUtil.showToast("请输入正确的快递单号");
            return;
        }
        // Both the company number and the company object must be set, so a failed recognition with
        // no manual choice stops here.
        if (StringUtils.isNullOrEmpty(express.getCompanyNumber()) || express.getCom() == null) {
            ToastUtil.showToast("请选择快递公司");
            return;
        }


        // Records the toggle as 1 or 0 and resets isDel to 0 on the express that is handed to the
        // result screen.
        express.setPushopen(view.isSubscribeChecked() ? 1 : 0);
        express.setIsDel(0);

        // Both branches hide the keyboard, open the result screen with the toggle value and store
        // the number in history. Only the tracked events differ, and subscribe_count fires either
        // way.
        if (view.isSubscribeChecked()) {
            KeyboardUtils.hideKeyboard(view.getHostActivity());
            FragmentNavigator.showFragment(view.getHostActivity().getSupportFragmentManager(),
                    R.id.content_frame, view.asFragment()
                    , QueryResultFragment2.newInstanceSubscribe(express, true), true);

            model.addHistory(express.getNumber());

            EventTracker.track("s_search_fragment_subscribe_count");
        } else {
            EventTracker.track("s_search_fragment_subscribe_close");
            EventTracker.track("s_search_fragment_subscribe_count");
            KeyboardUtils.hideKeyboard(view.getHostActivity());
            FragmentNavigator.showFragment(view.getHostActivity().getSupportFragmentManager(),
                    R.id.content_frame, view.asFragment()
                    , QueryResultFragment2.newInstanceSubscribe(express, false), true);

            model.addHistory(express.getNumber());
        }
    }


    @Override
    public void onExpressClick(MyExpress express) {
        // Opens a stored parcel directly through newInstance, with no validation and no history
        // entry.
        EventTracker.track("s_search_fragment_like_click_count");

        KeyboardUtils.hideKeyboard(view.getHostActivity());
        FragmentNavigator.showFragment(view.getHostActivity().getSupportFragmentManager(),
                R.id.content_frame, view.asFragment()
                , QueryResultFragment2.newInstance(express), true);
    }


    @Override
    public void onDestroy() {
        // Calls the model's clearAllHistory, not the clearHistory used by the clear button.
        model.clearAllHistory();
    }


    @Override
    public void onClearHistoryClick() {
        // Clears the stored history and empties the panel at once, without waiting for a reload.
        model.clearHistory();
        view.removeClearHistoryHeader();
        view.showInputHistory(new ArrayList<>());
    }


    @Override
    public void expandHistory() {
        // Shows the short form of the history. With 14 stored entries, the first 10 appear plus a
        // footer to see more; with 7, all appear and the footer is removed.
        Disposable disposable = model.getSearchHistory()
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> strings) throws Exception {
                        onInputHistoryLoaded(strings);
                    }

                    private void onInputHistoryLoaded(List<String> strings) throws Exception {
                        if (strings != null && !strings.isEmpty()) {
                            view.showClearHistoryHeader();

                            if (strings.size() > 10) {//显示10条，并添加显示全部按钮
                                view.showHistoryFooter("查看更多");
                                // subList is taken from a fresh ArrayList, not from the model's
                                // list.
                                view.showInputHistory(new ArrayList(strings).subList(0, 10));
                            } else {//直接显示全部，不添加按钮
                                view.removeHistoryFooter();
                                view.showInputHistory(new ArrayList(strings));
                            }
                        } else {
                            // An empty history only drops the clear header; the history list
                            // itself is not updated here.
                            view.removeClearHistoryHeader();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onInputHistoryLoadFailed(throwable);

                    }

                    private void onInputHistoryLoadFailed(Throwable throwable) throws Exception {
                        view.removeClearHistoryHeader();
                        view.showInputHistory(new ArrayList<String>());
                        // Only the line number of the top stack frame is logged.
                        LogHelper.logError("show10InputHistory?" + (throwable != null ? throwable.getStackTrace()[0].getLineNumber() : ""));
                    }
                });
        // Registered under tag but not kept in a field, so onSearch does not cancel it.
        RxHttpManager.getInstance().add(tag, disposable);
    }


    @Override
    public void collapseHistory() {

        Disposable disposable = model.getSearchHistory()
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> strings) throws Exception {
                        onCollapsedHistoryLoaded(strings);
                    }

                    private void onCollapsedHistoryLoaded(List<String> strings) throws Exception {
                        if (strings != null && !strings.isEmpty()) {
                            view.showClearHistoryHeader();
                            //显示全部，添加收起按钮
                            if (strings.size() > 10) {
                                view.showHistoryFooter("收起");
                            } else {
                                view.removeHistoryFooter();
                            }
                            view.showInputHistory(new ArrayList<>(strings));
                        } else {
                            view.removeClearHistoryHeader();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onCollapsedHistoryLoadFailed(throwable);

                    }

                    private void onCollapsedHistoryLoadFailed(Throwable throwable) throws Exception {
                        view.removeClearHistoryHeader();
                        view.showInputHistory(new ArrayList<>());
                        LogHelper.logError("show10InputHistory?" + (throwable != null ? throwable.getStackTrace()[0].getLineNumber() : ""));

                    }
                });
        // Registered under tag but not kept in a field, so onSearch does not cancel it.
        RxHttpManager.getInstance().add(tag, disposable);

    }


}
