/*
 * Shows every express company in a list with an index bar. The list can be preceded by
 * auto-recognised companies and by the user's favourites. A tap either returns the picked company
 * to the caller (choose mode) or opens the company's detail page. loadCompanies builds the rows
 * from CompanyRepository on an io thread, and updateList swaps them into the one companies list
 * that the adapter, the IndexBarDecoration and the IndexBar all read. When favourite setting is
 * on, the right title button toggles an edit mode in which taps flip favourite flags into
 * favChanges. Leaving edit mode stores those changes, syncs them when the user is logged in, and
 * reloads the list.
 */
package com.Dornemex.Express.module.company;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.model.CompanyInfoBean;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.query.ExpressCompanyDetailActivity;
import com.Dornemex.Express.module.query.ExpressCompanyListActivity;
import com.Dornemex.Express.module.query.ExpressListSearchActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.sync.SyncScheduler;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.animation.AlphaInAnimation;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.common.database.express.CompanyRepository;
import com.eltara.common.database.table.Company;
import com.eltara.util.AppContext;
import com.eltara.text.StringUtils;
import com.eltara.widgets.indexBar.decoration.IndexBarDecoration;
import com.eltara.widgets.indexBar.widget.IndexBar;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CompanyListFragment extends BaseTitleFragment {

    private TextView helpView;
    private IndexBar indexBar;
    private RecyclerView recyclerView;
    private TextView companyCountView;
    private LinearLayoutManager layoutManager;
    private IndexBarDecoration indexBarDecoration;
    private TextView sideBarHint;
    private CompanyAdapter adapter;
    /**
     * A single list instance shared by the adapter, the decoration and the index bar. updateList
     * refills it in place so all three see the new rows.
     */
    private List<CompanyBaseItem> companies = new ArrayList<>();

    // 全部快递公司的数量
    private volatile int companyCount = 0;
    // 自动识别出的快递公司编号
    private String[] autoNumbers;

    /**
     * Used when arguments are absent. It also picks the title: choose-company in choose mode,
     * contact-company otherwise.
     */
    private boolean chooseMode = true;
    /**
     * True while favourites are being edited. Item taps then toggle a company's favourite flag
     * instead of selecting or opening it.
     */
    private boolean editMode = false;
    private boolean showFavorites = false;
    private boolean favSetting = false;
    private String expressNumber = null;

    // 收藏的公司的变更数据
    private Map<String, Company> favChanges;


    /**
     * Request code for the search screen, matched again in onActivityResult.
     */
    private static final int REQUEST_SEARCH = 1111;

    public static CompanyListFragment newInstance(String[] autoNumbers, String expressNumber) {
        // Shortcut with favourites shown, favourite setting enabled and choose mode on.
        return CompanyListFragment.newInstance(true, true, true, autoNumbers, expressNumber);
    }

    /**
     * The argument keys written here are read back in initViews.
     */
    public static CompanyListFragment newInstance(boolean showFav, boolean favSetting, boolean choose, String[] autoNumbers, String expressNumber) {
        CompanyListFragment fragment = new CompanyListFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("show_fav", showFav);
        arguments.putBoolean("fav_setting", favSetting);
        arguments.putBoolean("choose", choose);
        arguments.putStringArray("auto", autoNumbers);
        arguments.putString("express_number", expressNumber);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void closePage() {
        // When hosted by ExpressCompanyListActivity, the whole activity is finished; otherwise the
        // base class closes the page.
        if (activity instanceof ExpressCompanyListActivity) {
            activity.finish();
        } else {
            super.closePage();
        }
    }

    @Override
    public String getTitleText() {
        return AppContext.getString(chooseMode ? R.string.tv_choose_com : R.string.contact_company);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_company_list;
    }

    @Override
    public int getRightIconRes() {
        // 0 means no right icon, so the favourite button exists only when favSetting is set.
        return favSetting ? R.drawable.btn_fav_selector : 0;
    }

    @Override
    public void onRightTextClick() {
        if (!favSetting) { return; }

        // The current mode is read from the title bar: right text equal to "done" means edit mode
        // is active and this click leaves it.
        if (AppContext.getString(R.string.btn_done).equalsIgnoreCase(getTitleBar().getRightStr())) {
            getTitleBar().setRightIcon(R.drawable.btn_fav_selector);
            getTitleBar().setRightText(null);
            editMode = false;
            // 如果有修改，则是覆盖更新
            saveFavChanges();
        } else {
            // Clearing on entry means only the toggles made in this editing session are saved.
            favChanges.clear();
            getTitleBar().setRightIcon(0);
            getTitleBar().setRightTextRes(R.string.btn_done);
            editMode = true;
            showFavHint();
        }

        // Favourite icons are visible only while editing; notifyDataSetChanged rebinds every row
        // with the new flag.
        adapter.setShowFavorite(editMode);
        adapter.notifyDataSetChanged();
    }

    private void showFavHint() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(500);
        helpView.startAnimation(alphaAnimation);
        helpView.setVisibility(View.VISIBLE);

        // The hint fades in over 500 ms and fades out 3.5 s later. It relies on the handler that
        // initViews creates.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
                alphaAnimation.setDuration(500);
                helpView.startAnimation(alphaAnimation);
                helpView.setVisibility(View.GONE);
            }
        }, 3500);
    }

    /**
     * 保存修改公司收藏、不收藏状态
     */
    private void saveFavChanges() {
        // When nothing was toggled, storage, sync and reload are all skipped.
        if (!favChanges.isEmpty()) {
            /** 本地保存*/
            CompanyRepository.getInstance()
                    .storeCompanies(Account.getUserId(), favChanges);
            /** 在线修改*/
            if (!StringUtils.isNullOrEmpty(Account.getToken())) {
                // Online sync is only started when a non-empty login token exists; the local store
                // happens regardless.
                SyncScheduler.startFavCompanySync(true);
            }
            favChanges.clear();
            // 重新加载列表
            loadCompanies();
        }
    }

    @Override
    protected void initViews(View content) {
        // Created here, so showFavHint depends on initViews having run first.
        this.handler = new Handler();

        Bundle arguments = getArguments();

        if (null != arguments) {
            // Missing keys default to true. When there are no arguments at all, the field
            // initialisers apply: choose mode on, favourites and favourite setting off.
            showFavorites = arguments.getBoolean("show_fav", true);
            chooseMode = arguments.getBoolean("choose", true);
            favSetting = arguments.getBoolean("fav_setting", true);
            autoNumbers = arguments.getStringArray("auto");
            expressNumber = arguments.getString("express_number");
        }

        if (favSetting) {
            getTitleBar().setRightIcon(R.drawable.btn_fav_selector);
        } else {
            getTitleBar().setRightIcon(0);
        }
        favChanges = new HashMap<String, Company>();

        helpView = (TextView) content.findViewById(R.id.tv_help);
        recyclerView = (RecyclerView) content.findViewById(R.id.rv);

        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter wraps the shared companies list, so later in-place updates reach it.
        adapter = new CompanyAdapter(companies);

        // Header and footer are added before the decoration is built, so the decoration gets the
        // real header count. createHeaderView runs before createFooterView, and the footer's count
        // view replaces the header's.
        adapter.addHeaderView(createHeaderView());
        adapter.addFooterView(createFooterView());
        // With isFirstOnly false, the alpha animation plays every time a row appears, not only the
        // first time.
        adapter.isFirstOnly(false);
        adapter.openLoadAnimation(new AlphaInAnimation());

        recyclerView.setAdapter(adapter);
        // Section titles are 35 dp tall with 16 sp text. The header count lets the titles line up
        // with data rows, which sit after the header.
        recyclerView.addItemDecoration(indexBarDecoration = (IndexBarDecoration) new IndexBarDecoration(activity, companies)
                .setTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()))
                .setTitleBgColor(AppContext.getColor(R.color.app_back))
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()))
                .setTitleFontColor(AppContext.getColor(R.color.grey_878787))
                .setHeaderViewCount(adapter.getHeaderLayoutCount()));

        sideBarHint = (TextView) content.findViewById(R.id.tvSideBarHint);
        indexBar = (IndexBar) content.findViewById(R.id.indexBar);

        indexBarDecoration.setData(companies);
        indexBar.setHintTextView(sideBarHint).setNeedRealIndex(true).setLayoutManager(layoutManager);


        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This position excludes the header, and every row is a CompanyItem or a subclass
                // of it.
                CompanyItem companyItem = (CompanyItem) adapter.getItem(position);
                if (companyItem == null) {
                    return;
                }

                Company company = companyItem.company;
                if (editMode) { // 已经在编辑收藏状态
                    // favChanges is keyed by company number, so toggling the same company twice
                    // keeps only its latest state.
                    company.setFav(!company.isFav());
                    // 更新该company的收藏状态
                    favChanges.put(company.getNumber(), company);
                    // Adapter positions include the header, so the header count is added back
                    // before notifying.
                    CompanyListFragment.this.adapter.notifyItemChanged(position + CompanyListFragment.this.adapter.getHeaderLayoutCount());
                } else {
                    if (chooseMode) {
                        // selectCompany sets the activity result before closePage, so the result
                        // is in place when the activity finishes.
                        selectCompany(company);
                        closePage();
                    } else {
                        Intent intent = new Intent(activity, ExpressCompanyDetailActivity.class);
                        intent.putExtra("number", company.getNumber());
                        startActivity(intent);
                    }
                }
            }
        });
        loadCompanies();
    }

    public void loadCompanies() {
        // The repository reads run inside subscribe, which subscribeOn moves to an io thread.
        Observable<List<CompanyBaseItem>> observable = Observable.create(new ObservableOnSubscribe<List<CompanyBaseItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CompanyBaseItem>> emitter) throws Exception {
                List<CompanyBaseItem> companies = new ArrayList<>();
                List<Company> list;

                // 自动识别结果放在列表最前端
                if (autoNumbers != null && autoNumbers.length > 0) {
                    // Auto-recognised companies come first, under the "#" index letter with a
                    // recommended title.
                    list = CompanyRepository.getInstance().findByCodes(autoNumbers);
                    if (list != null && list.size() > 0) {
                        for (Company company : list) {
                            CompanyTagItem companyTagItem = new CompanyTagItem(company, "推荐快递", "#");
                            companyTagItem.company = company;
                            companies.add(companyTagItem);
                        }
                    }
                }

                if (showFavorites) {
                    // The user's saved favourites come next, under "☆". Each one is marked
                    // favourite so its icon shows as favoured.
                    list = CompanyRepository.getInstance().listByPrefix(Account.getUserId());

                    if (list != null && list.size() > 0) {
                        for (Company company : list) {
                            company.setFav(true);
                            CompanyTagItem companyTagItem = new CompanyTagItem(company, "常用快递", "☆");
                            companyTagItem.company = company;
                            companies.add(companyTagItem);
                        }
                    }
                }
                // All companies are appended last. companyCount counts only this full list: 3
                // recommended, 2 favourites and 500 companies make 505 rows, but the count shows
                // 500.
                list = CompanyRepository.getInstance().listAll();
                if (list != null) {
                    companyCount = list.size();
                    CompanyItem companyItem;
                    for (Company company : list) {
                        companyItem = new CompanyItem();
                        companyItem .company = company;
                        companies.add(companyItem);
                    }
                }
                emitter.onNext(companies);
            }
        });

        // The list is built on the io scheduler and delivered to updateList on the main thread,
        // where the views can be touched.
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<List<CompanyBaseItem>>() {
                    @Override
                    public void accept(List<CompanyBaseItem> items) throws Exception {
                        updateList(items);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);

                    }
                });

    }

    private void updateList(List<CompanyBaseItem> items) throws Exception {
        // Shows the total from the full company list, not the number of rows.
        companyCountView.setText(activity.getString(R.string.tv_num_company, String.valueOf(companyCount)));
        // The shared list is refilled in place instead of replaced, so the adapter, decoration and
        // index bar keep one instance.
        companies.clear();
        companies.addAll(items);
        // The index bar is given the new source data and header count, then redrawn so its letters
        // match the rows.
        indexBar.setHintTextView(sideBarHint).setNeedRealIndex(true).setLayoutManager(layoutManager).setSourceData(companies).setHeaderViewCount(adapter.getHeaderLayoutCount()).invalidate();
        indexBarDecoration.setData(companies);
        indexBarDecoration.setHeaderViewCount(adapter.getHeaderLayoutCount());
        adapter.notifyDataSetChanged();
    }

    private void handleError(Throwable throwable) throws Exception {

    }

    private View createFooterView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.express_list_footer, (ViewGroup) recyclerView.getParent(), false);

        // Opens the submit dialog with the current express number; the debounced listener drops
        // rapid repeat taps.
        view.findViewById(R.id.tv_sina).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                DialogUtils.showSubmitToUsDialog((Activity) activity, expressNumber);
            }
        });

        // This assignment runs after the one in createHeaderView, so updateList writes the count
        // into this footer view.
        companyCountView = (TextView) view.findViewById(R.id.tv_num);

        return view;
    }

    private View createHeaderView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.billlist_item_search_header, (ViewGroup) recyclerView.getParent(), false);

        // The header opens the search screen for a result, which onActivityResult handles.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                Intent intent = new Intent(activity, ExpressListSearchActivity.class);
                startActivityForResult(intent, REQUEST_SEARCH);
            }
        });

        companyCountView = (TextView) view.findViewById(R.id.tv_num);

        return view;
    }

    /**
     * The pick is delivered two ways: as a CompanyInfoBean on the default EventBus for
     * subscribers, and as the activity result with the company number for startActivityForResult
     * callers.
     */
    private void selectCompany(Company company) {
        CompanyInfoBean companyInfoBean = new CompanyInfoBean();
        companyInfoBean.company = company;
        EventBus.getDefault().post(companyInfoBean);

        Intent intent = new Intent();
        intent.putExtra("number", company.getNumber());
        activity.setResult(Activity.RESULT_OK, intent);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The result must carry a "number" extra, but the Company itself is read from the
        // "company" extra; a missing Company is ignored.
        if (requestCode == REQUEST_SEARCH && null != data && resultCode == Activity.RESULT_OK && data.hasExtra("number")) {
            Company company = (Company) data.getSerializableExtra("company");
            if (null != company) {
                if (chooseMode) {
                    selectCompany(company);
                    closePage();
                } else {
                    Intent intent = new Intent(activity, ExpressCompanyDetailActivity.class);
                    intent.putExtra("number", company.getNumber());
                    startActivity(intent);
                }
            }
        }
    }
}
