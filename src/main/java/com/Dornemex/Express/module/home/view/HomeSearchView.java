/*
 * Search bar for the home screen that turns typed text into an express record to open. Each edit
 * goes to a SearchHelper, whose callback starts a cascade. First comes a list query of stored
 * records (searchExpressList). If that finds nothing, a single-record lookup runs (lookupExpress),
 * which also retries with a number extracted from the text. If that fails too, a remote company
 * recognition runs (queryCompany). Each stage keeps its own Disposable and disposes the previous
 * run before starting, and all three are disposed on detach. The search key, the query button and
 * list taps then open either the first listed record or pendingExpress.
 */
package com.Dornemex.Express.module.home.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.databinding.LayoutHomeSearchViewBinding;
import com.Dornemex.Express.imageloader.ImageLoader2;
import com.Dornemex.Express.imageloader.config.ImageLoadConfig;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.query.result.QueryExpressContainerActivity;
import com.Dornemex.Express.module.query.result.QueryResultParentFragment;
import com.Dornemex.Express.module.track.TrackConstants;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.Account;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltara.common.database.interfaces.impl.CompanyDao;
import com.eltara.common.database.interfaces.impl.ExpressDao;
import com.eltara.common.database.table.Company;
import com.eltara.common.database.table.MyExpress;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.utils.regex.ExpressNumberExtractor;
import com.eltara.widgets.search.SearchHelper;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.utils.Transformer;

import com.eltara.util.screen.DensityUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import com.eltara.text.StringUtils;

public class HomeSearchView extends LinearLayoutCompat {
    private LayoutHomeSearchViewBinding binding;
    private SearchHelper delayInput;
    RemarkedExpressAdapter adapter;
    /**
     * Subscription for queryCompany; disposed before each new company lookup and on detach.
     */
    private Disposable searchDisposable;
    /**
     * Record opened when no list row is shown. It is set by onExpressFound or onCompanyResolved
     * and cleared on empty input or when no number can be extracted; onCompanyError only drops its
     * company.
     */
    MyExpress pendingExpress;
    /**
     * Subscription for lookupExpress, replaced on each call so a stale single-record result cannot
     * overwrite a newer one.
     */
    Disposable expressDisposable;
    /**
     * Subscription for the list stage, replaced the same way on each call.
     */
    Disposable listDisposable;
    View.OnClickListener scanClickListener;
    private TextView.OnEditorActionListener editorActionListener;

    public HomeSearchView(Context context) {
        this(context,null);
    }

    public HomeSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Emits the first record matching the text, first trying the raw text cut to 30 characters,
     * then the extracted number, also cut to 30. A 40-character pasted message with no raw match
     * falls back to the extracted number. If extraction yields nothing, or neither query matches,
     * it emits an error that routes to onExpressLookupError.
     */
    private static void loadExpressByNumber(String text, ObservableEmitter<MyExpress> emitter) throws Exception {
        String searchKey;

        searchKey = text.length() > 30 ? text.substring(0, 30) : text;
        List<MyExpress> list = ExpressDao.getInstance().findByNumber(Account.getUserId(), searchKey, 0);
        if (list == null || list.size() == 0) {
            searchKey=ExpressNumberExtractor.extractExpressNumber(text);
            if (StringUtils.isEmpty(searchKey)){
                emitter.onError(new Throwable("未读取到单号"));
                return;
            }
            searchKey = searchKey != null && searchKey.length() > 30 ? searchKey.substring(0, 30) : searchKey;
            list = ExpressDao.getInstance().findByNumber(Account.getUserId(), searchKey, 0);
        }

        if (list == null || list.size() == 0) {
            emitter.onError(new Throwable("未读取到单号"));
        } else {
            emitter.onNext(list.get(0));
        }

    }

    /**
     * Stores the found record as pendingExpress and shows its company logo at 14dp with 7dp
     * rounded corners; with no company the URL passed is null.
     */
    private void onExpressFound(MyExpress s) throws Exception {
        pendingExpress = s;
        Company com = s.getCom();
        ImageLoader2.load(
                ImageLoadConfig.builder()
                        .transformation(new RoundedCorners(DensityUtils.dp2px(7)))
                        .width(DensityUtils.dp2px(14))
                        .height(DensityUtils.dp2px(14))
                        .url(com != null ? com.getLogo() : null)
                        .target(binding.ivComAutoLogo)
                        .context(getContext())
                        .build());
        binding.ivComAutoLogo.setVisibility(View.VISIBLE);
    }

    /**
     * Last stage: hides the logo and tries to recognize the company from the text.
     */
    private void onExpressLookupError(String text, Throwable e) throws Exception {
        binding.ivComAutoLogo.setVisibility(View.GONE);
        queryCompany(text);
    }

    /**
     * Emits every stored record whose number matches the text cut to 30 characters; a null or
     * empty result is sent as an error so onExpressListError continues the cascade.
     */
    private static void queryExpressList(String text, ObservableEmitter<List<MyExpress>> emitter) throws Exception {
        text = text.length() > 30 ? text.substring(0, 30) : text;
        List<MyExpress> list = ExpressDao.getInstance().findListByNumber(Account.getUserId(), text, 0);
        if (list == null || list.size() == 0) {
            emitter.onError(new Throwable("没有查询到"));
        } else {
            emitter.onNext(list);
        }
    }

    /**
     * Shows the matches and sizes the list at 48dp per row, capped at 7 rows: 3 matches give
     * 144dp, 10 give 336dp.
     */
    private void onExpressListLoaded(List<MyExpress> myExpresses) throws Exception {
        adapter.setNewData(myExpresses);
        binding.rlRemarkedExpress.setVisibility(View.VISIBLE);
        if (!myExpresses.isEmpty()) {
            final ViewGroup.LayoutParams layoutParams = binding.rlRemarkedExpress.getLayoutParams();
            layoutParams.height = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 48*Math.min(7, myExpresses.size()), getResources().getDisplayMetrics()
            );
            binding.rlRemarkedExpress.setLayoutParams(layoutParams);
        }
    }

    /**
     * No list match, so the list is hidden and a single-record lookup is tried.
     */
    private void onExpressListError(String text, Throwable e) throws Exception {
        binding.rlRemarkedExpress.setVisibility(View.GONE);
        lookupExpress(text);
    }

    /**
     * With no extractable number it shows a toast and resets the logo and pendingExpress.
     * Otherwise it recognizes company codes from the full text, resolves the first code to a
     * Company and pairs it with the extracted number in onCompanyResolved.
     */
    private void queryCompany(String text) {
        if (null != searchDisposable && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
        String searchKey=ExpressNumberExtractor.extractExpressNumber(text);
        if (StringUtils.isEmpty(searchKey)){
            ToastUtil.showToast("亲，填写文字查不到快递\n 请输入准确的快递单号...");
            pendingExpress = null;
            binding.ivComAutoLogo.setImageBitmap(null);
            binding.ivComAutoLogo.setVisibility(GONE);
            return;
        }
        searchDisposable = Observable
                .<List<String>>create(emitter -> fetchCompanyCandidates(text, emitter))
                .map(strings -> pickFirstCompany(strings))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(company -> onCompanyResolved(searchKey, company), e -> onCompanyError(e));
    }

    private static void fetchCompanyCandidates(String text, ObservableEmitter<List<String>> e) throws
            Exception {
        List<String> search = ExpressApi.recognizeCompanyCodes(text);
        e.onNext(search);
    }

    /**
     * Only the first recognized code is used. An empty list throws here, and a null Company is
     * rejected by RxJava 2's map, so both end in onCompanyError.
     */
    private static Company pickFirstCompany(List<String> strings) throws Exception {
        return CompanyDao.getInstance().findByCode(strings.get(0));
    }

    /**
     * Builds a new pendingExpress from the extracted number and resolved company, replacing any
     * earlier one, and shows the company logo.
     */
    private void onCompanyResolved(String number, Company company) throws Exception {
        pendingExpress = new MyExpress();
        pendingExpress.setNumber(number);
        pendingExpress.setCompany(company);
        ImageLoader2.load(
                ImageLoadConfig.builder()
                        .transformation(new RoundedCorners(DensityUtils.dp2px(7)))
                        .width(DensityUtils.dp2px(14))
                        .height(DensityUtils.dp2px(14))
                        .url(company.getLogo())
                        .target(binding.ivComAutoLogo)
                        .context(getContext())
                        .build());
        binding.ivComAutoLogo.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps any pendingExpress but drops its company, so the search action can still open it by
     * number.
     */
    private void onCompanyError(Throwable e) throws Exception {
        if (pendingExpress != null) {
            pendingExpress.setCompany(null);
        }
        binding.ivComAutoLogo.setVisibility(View.GONE);
    }

    /**
     * Disposes any running lookup first so only the newest text can set pendingExpress through
     * onExpressFound.
     */
    void lookupExpress(String text) {
        if (expressDisposable != null && !expressDisposable.isDisposed()) {
            expressDisposable.dispose();
        }
        expressDisposable = Observable
                .<MyExpress>create(emitter -> loadExpressByNumber(text, emitter))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(e -> onExpressFound(e), throwable -> onExpressLookupError(text, throwable));
    }

    /**
     * Entry point of the cascade for non-empty text; disposes the previous list query so results
     * for older text are not shown.
     */
    void searchExpressList(String text) {
        if (listDisposable != null && !listDisposable.isDisposed()) {
            listDisposable.dispose();
        }
        listDisposable = Observable.<List<MyExpress>>create(emitter -> queryExpressList(text, emitter))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(objects -> onExpressListLoaded(objects), throwable -> onExpressListError(text, throwable));
    }

    /**
     * Delegates to the helper's clear(); the text field itself is left unchanged.
     */
    public void clear() {
        if (delayInput != null) {
            delayInput.clear();
        }
    }

    /**
     * Emptying the field passes through the text watcher, so the helper receives empty text and
     * onSearchTextChanged resets the list and logo.
     */
    public void cleatInput() {
        binding.etSearch.setText("");
    }

    public String getInputStr() {
        // Returns an empty string when the field has no Editable.
        return binding.etSearch.getText() == null ? "" : binding.etSearch.getText().toString();
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Hides the keyboard and disposes all three lookups so none of their callbacks touch the
        // view after it leaves the window.
        KeyboardUtils.hideKeyboard(binding.etSearch, getContext());
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
        if (listDisposable != null && !listDisposable.isDisposed()) {
            listDisposable.dispose();
        }
        if (expressDisposable != null && !expressDisposable.isDisposed()) {
            expressDisposable.dispose();
        }

        super.onDetachedFromWindow();
    }

    /**
     * Replaces the helper created in initView. The watcher forwards to whatever is stored here,
     * and this method sets no listener on it, so a replacement must carry its own.
     */
    public void setDelayInput(SearchHelper SearchHelper) {
        delayInput = SearchHelper;
    }

    public void setOnScanClickListener(View.OnClickListener onClickListener) {
        scanClickListener = onClickListener;
    }

    /**
     * Setting the text starts a search through the watcher; the field is then focused with the
     * cursor at the end.
     */
    public void setText(String charSequence){
        binding.etSearch.setText(charSequence);
        binding.etSearch.requestFocus();
        if(null!=binding.etSearch.getText())
            binding.etSearch.setSelection(binding.etSearch.getText().length());
    }

    /**
     * Creates the default helper, wired to onSearchTextChanged, only when none was supplied.
     * initView calls it last, after the adapter exists, because that callback uses the adapter.
     */
    private void initDelayInput() {
        if (delayInput == null) {
            //这里只是把核心逻辑写到了SearchHelper，您也可以新建自己的SearchHelper，
            delayInput = new SearchHelper().setListener(this::onSearchTextChanged);
        }
    }

    /**
     * Empty text clears pendingExpress, the logo and the list; any other text starts the cascade
     * at the list query.
     */
    private void onSearchTextChanged(String text) {
        if (StringUtils.isEmpty(text)) {
            pendingExpress = null;
            binding.ivComAutoLogo.setImageBitmap(null);
            binding.ivComAutoLogo.setVisibility(GONE);
            adapter.setNewData(new ArrayList<>());
            binding.rlRemarkedExpress.setVisibility(View.GONE);
        } else {
            searchExpressList(text);
        }
    }


    private boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // IME_ACTION_SEARCH is the action set on this field in initView.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            openExpressDetail();
        }
        return true;//返回true，保持键盘状态，返回false，收起键盘
    }

    /**
     * Forwards scan-icon taps to the listener from setOnScanClickListener; with none set the tap
     * does nothing.
     */
    private void onScanClicked(View v) {
        if (null != scanClickListener) {
            scanClickListener.onClick(v);
        }
    }

    private void initView(Context context) {
        // Inflates the layout into this view, then wires the watcher, search action, scan icon,
        // query button and list.
        binding = LayoutHomeSearchViewBinding.inflate(LayoutInflater.from(context), this, true);

        //添加输入框监听事件
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = "";
                if (editable != null) {
                    s = editable.toString();
                }
                // Every edit, including one that empties the field, goes to the helper with a
                // delay of 500.
                if (null != delayInput)
                    delayInput.search(s, 500L);
            }
        });

        //添加键盘操作监听
        binding.etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        if (null == editorActionListener) {
            editorActionListener = this::onEditorAction;
        }
        binding.etSearch.setOnEditorActionListener(editorActionListener);
        binding.ivSearchRightIcon.setOnClickListener(v -> onScanClicked(v));
        binding.btnQueryExp.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Logs a tracking event, then opens the same target as the keyboard search action.
                EventTracker.trackEvent("home_page", "首页", "查快递", TrackConstants.TrackEvents.HOME_QUERY_EXPRESS, EventTracker.buildParams("homepage_xinrenquan"));
                openExpressDetail();

            }
        });
        binding.rlRemarkedExpress.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new RemarkedExpressAdapter(new ArrayList<>());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores positions beyond the current data. The tapped record is marked with
                // isDel 0 before it goes to the result screen, and clearing the field afterwards
                // resets the list through the watcher.
                if (position < adapter.getItemCount()) {
                    MyExpress experss = (MyExpress) adapter.getData().get(position);
                    experss.setIsDel(0);
                    QueryExpressContainerActivity.launch(getContext(), QueryResultParentFragment.createSubscribeDataBundle(experss, false));
                    binding.etSearch.setText("");
                }
            }
        });
        binding.rlRemarkedExpress.setAdapter(adapter);

        initDelayInput();
    }

    private void openExpressDetail() {
        // Chooses what to open: the first row when the list is visible and non-empty, else
        // pendingExpress if it has a number, else a toast. The list branch clears the input, while
        // the pendingExpress branch hides the keyboard and keeps the text.
        if (binding.rlRemarkedExpress.getVisibility()==VISIBLE&&null != adapter&&!adapter.getData().isEmpty()) {
            MyExpress experss = adapter.getData().get(0);
            experss.setIsDel(0);
            QueryExpressContainerActivity.launch(getContext(), QueryResultParentFragment.createSubscribeDataBundle(experss, false));
            binding.etSearch.setText("");
        } else if (null != pendingExpress && !StringUtils.isEmpty(pendingExpress.getNumber())) {
            KeyboardUtils.hideKeyboard(binding.etSearch,getContext());
            pendingExpress.setIsDel(0);
            QueryExpressContainerActivity.launch(getContext(), QueryResultParentFragment.createSubscribeDataBundle(pendingExpress, false));
        } else {
            ToastUtil.showToast("请输入正确的快递单号");
        }
    }
}
