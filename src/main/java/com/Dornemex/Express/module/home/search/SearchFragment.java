/*
 * Runs the search screen. Two lists share one area: search results (expressRecyclerView with
 * SearchAdapter) and input history (historyRecyclerView with InputHistoryAdapter), and the show
 * methods switch which one is visible. Typing through a debouncer, the keyboard search action,
 * list taps, the scan result and an EventBus company event are all forwarded to the
 * SearchPresenter, which answers by calling the View2 methods here. Extra rows (match view, input
 * header, service grid, clear-history header, history footer) are built lazily once and kept in
 * fields. Each show call removes its row before adding it again, so repeated calls never stack
 * duplicates.
 */
package com.Dornemex.Express.module.home.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.model.CompanyInfoBean;
import com.Dornemex.Express.module.ads.stat.AdsStatReporter;
import com.Dornemex.Express.module.home.search.view.InputHistoryTitleView;
import com.Dornemex.Express.module.home.search.view.MatchComView;
import com.Dornemex.Express.module.home.search.view.PackageHistoryTitleView;
import com.Dornemex.Express.module.scan.CaptureActivity;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.resp.search.ConfigServiceBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.common.database.table.Company;
import com.eltara.common.database.table.MyExpress;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.custom.ServiceItem;
import com.eltara.widgets.flowlayout.SupportMaxLineFlowLayout;
import com.eltara.widgets.search.MySearchView;
import com.eltara.widgets.search.SearchInputDebouncer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchFragment extends BaseTitleFragment implements SearchContract.View2 {

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_search;
    }

    private RecyclerView expressRecyclerView;
    /**
     * Backing list handed to searchAdapter; showExpressList refills this same object in place, so
     * replacing it would detach the adapter from later updates.
     */
    private List<MyExpress> expressList;
    private SearchAdapter searchAdapter;
    /**
     * Backing list handed to historyAdapter, refilled in place by showInputHistory for the same
     * reason.
     */
    private List<String> historyList;
    private InputHistoryAdapter historyAdapter;
    private RecyclerView historyRecyclerView;
    private MatchComView matchView;
    private View serviceView;
    private PackageHistoryTitleView inputHeader;
    /**
     * Its tag records whether it is attached: "showInputHistoryFooter" after showHistoryFooter,
     * "hideInputHistoryFooter" after removeHistoryFooter. The history delete handler reads that
     * tag.
     */
    private TextView historyFooter;
    private InputHistoryTitleView clearHistoryHeader;
    /**
     * Kept as the concrete SearchPresenter and assigned only in setPresenter, so it stays null
     * until the presenter calls back into this view.
     */
    private SearchPresenter presenter;
    private MySearchView searchView;
    private SupportMaxLineFlowLayout serviceFlowLayout;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initViews(View rootView) {
        EventTracker.track("s_search_fragment_uv");

        // Stays null when the fragment has no arguments, which later sends initViews to
        // loadHistory instead of pre-filling the search box.
        String searchContent = null;
        if (getArguments() != null) {
            searchContent = getArguments().getString("searchContent");
        }

        //搜索结果页面
        expressRecyclerView = rootView.findViewById(R.id.rv_search_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        expressRecyclerView.setLayoutManager(linearLayoutManager);

        expressList = new ArrayList<>();
        searchAdapter = new SearchAdapter(expressList);
        expressRecyclerView.setAdapter(searchAdapter);

        //搜索历史页面
        historyRecyclerView = rootView.findViewById(R.id.rv_search_history);
        historyList = new ArrayList<>();
        historyAdapter = new InputHistoryAdapter(historyList);
        LinearLayoutManager historyLayoutManager = new LinearLayoutManager(activity);
        historyLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        historyRecyclerView.setLayoutManager(historyLayoutManager);
        historyRecyclerView.setAdapter(historyAdapter);
        //点击输入历史
        historyRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                searchView.setText(historyAdapter.getItem(position));
                EventTracker.track("c_homepage_search_detail");
            }
        });
        //点击删除历史
        historyRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    presenter.onHistoryDelete(historyAdapter.getItem(position));
                    if (historyFooter != null && "showInputHistoryFooter".equalsIgnoreCase(String.valueOf(historyFooter.getTag()))) {
                        // The footer text shows the mode: "查看更多" means the list is collapsed, so
                        // collapseHistory is called again to rebuild it collapsed; any other text
                        // means it is expanded.
                        if ("查看更多".equals(historyFooter.getText().toString())) {
                            presenter.collapseHistory();
                        } else {
                            presenter.expandHistory();
                        }
                    } else {
                        // Used when no footer is attached: the adapter data shrinks by one row,
                        // and an empty result also removes the clear-all header below.
                        historyAdapter.getData().remove(position);
                        historyAdapter.notifyDataSetChanged();
                        if (historyAdapter.getData().isEmpty()) {
                            removeClearHistoryHeader();
                        }
                    }
                }
            }
        });
        //搜索列表页点击项
        expressRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped result item itself, not its position.
                presenter.onExpressClick(searchAdapter.getItem(position));
            }
        });

        searchView = rootView.findViewById(R.id.my_search_view);
        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false still lets the default editor action run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) //点击了查询按钮
                {
                    presenter.onQueryClick();
                }
                return false;
            }
        });
        // Each input change that passes the debouncer is sent to onSearch, so the presenter sees
        // settled input rather than every keystroke.
        searchView.setDelayInput(new SearchInputDebouncer().setListener(new SearchInputDebouncer.InputListener() {
            @Override
            public void onInputChanged(String input) {
                presenter.onSearch(input);
            }
        }));

        // Opens the scanner with request code 1; onActivityResult only accepts that code.
        searchView.setRightClick(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                EventTracker.track("c_homepage_search_scan");
                Intent intent = new Intent(activity, CaptureActivity.class);
                startActivityForResult(intent, 1);
            }
        });

        ImageView ivBack = rootView.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                closePage();
            }
        });

        // The new instance is not stored here. The presenter field is set only in setPresenter, which
        // must have run before loadHistory below or presenter is null.
        new SearchPresenter(requestTag, this);
        //初始化时可能带有从外部传入的搜索内容
        if (StringUtils.isNotEmpty(searchContent)) {
            // Text passed in from outside goes straight into the search box, and history is loaded
            // only when no such text was given.
            searchView.setText(searchContent);
        } else {
            presenter.loadHistory();
        }
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    /**
     * Stores the value under "searchContent", the key initViews reads. A null or empty value makes
     * initViews show history instead.
     */
    public static SearchFragment newInstance(String searchContent) {
        Bundle bunde = new Bundle();
        bunde.putString("searchContent", searchContent);
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(bunde);
        return fragment;
    }

    /**
     * Called with each CompanyInfoBean delivered through EventBus, on the main thread, because
     * useEventBus returns true. It forwards only the company, which the presenter then shows
     * through showCompany.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventChangeCompany(CompanyInfoBean companyInfo) {
        presenter.onCompanySelected(companyInfo.company);
    }

    @Override
    public void showExpressList(List<MyExpress> list) {
        // Copies the list into the shared backing list; a null argument throws
        // NullPointerException at addAll. Results then become visible and the history list is
        // hidden.
        expressList.clear();
        expressList.addAll(list);
        searchAdapter.notifyDataSetChanged();
        expressRecyclerView.setVisibility(View.VISIBLE);
        historyRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showInputHeader() {
        // Built once with a 44dp height and a 10dp top margin, then reused on later calls.
        if (inputHeader == null) {
            inputHeader = new PackageHistoryTitleView(activity);

            inputHeader.setBackgroundColor(AppContext.getColor(R.color.white));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(44.0F));
            params.topMargin = DensityUtils.dp2px(10.0F);
            inputHeader.setLayoutParams(params);
        }
        // Removed first so the header count used below does not include it. Example: with
        // matchView already at index 0, the count becomes 1 and this header is placed second,
        // under the match view.
        removeInputHeader();
        searchAdapter.addHeaderView(inputHeader, searchAdapter.getHeaderLayoutCount());
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    public void removeInputHeader() {
        // The null checks let this run before the header or the adapter exists.
        if (inputHeader != null && searchAdapter != null) {
            searchAdapter.removeHeaderView(inputHeader);
        }
    }

    @Override
    public FragmentActivity getHostActivity() {
        return activity;
    }

    @Override
    public void showMatchView() {
        // The view and its three listeners are created only once; later calls reuse them.
        if (matchView == null) {
            matchView = new MatchComView(activity);
            matchView.getTvChooseCompany().setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    EventTracker.track("c_homepage_search_changecompany");
                    presenter.onChangeCompanyClick();
                }
            });
            matchView.getSvSubscribeLogistic().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    EventTracker.track("c_homepage_search_subscribe");
                }
            });
            matchView.getTvSearchBtn().setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    EventTracker.track("c_homepage_search_querybutton");
                    presenter.onQueryClick();
                }
            });
        }
        // Re-added at index 0, so the match view is always the top header of the results list,
        // above the input header.
        removeMatchView();
        searchAdapter.addHeaderView(matchView, 0);
        searchAdapter.notifyDataSetChanged();

        // Resets the row to its "matching" state: a 17dp icon, the matching message, and normal
        // weight. showCompany and showMatchFailed overwrite this state later. The cast requires
        // the icon's parent to be a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) matchView.getIvMatchState().getLayoutParams();
        layoutParams.width = DensityUtils.dp2px(17.0F);
        layoutParams.height = DensityUtils.dp2px(17.0F);
        matchView.getIvMatchState().setLayoutParams(layoutParams);

        matchView.getIvMatchState().setImageResource(R.drawable.icon_fragment_search_match);
        matchView.getTvMatchResult().setText("系统正在匹配快递公司");
        matchView.getTvChooseCompany().setText("选择快递公司");
        matchView.getTvMatchResult().getPaint().setFakeBoldText(false);
    }

    @Override
    public void showCompany(Company company) {
        // Uses matchView without a null check, so showMatchView must have run first. The icon
        // grows to 27dp, and the image is loaded at that same size to hold the company logo.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) matchView.getIvMatchState().getLayoutParams();
        layoutParams.width = DensityUtils.dp2px(27.0F);
        layoutParams.height = DensityUtils.dp2px(27.0F);
        matchView.getIvMatchState().setLayoutParams(layoutParams);

        ImageLoader.load(DefaultOptions.emptyOptions()
                .setWidth(DensityUtils.dp2px(27.0F))
                .setHeight(DensityUtils.dp2px(27.0F))
                .setUrl(company.getLogo())
                .setImageView(matchView.getIvMatchState())
                .setFragment(this)
                .setPlaceholderId(R.drawable.kd100_loading_fail)
                .setErrorId(R.drawable.kd100_loading_fail).build());

        // The company short name is drawn bold, unlike the matching and failed states.
        matchView.getTvMatchResult().setText(company.getShortName());
        matchView.getTvMatchResult().getPaint().setFakeBoldText(true);
        matchView.getTvChooseCompany().setText("更换快递公司");
    }

    @Override
    public void setSubscribeChecked(boolean checked) {
        // Does nothing until the match view exists.
        if (matchView != null) {
            matchView.getSvSubscribeLogistic().setChecked(checked);
        }
    }

    @Override
    public void showMatchFailed(String hint) {
        // Needs showMatchView to have run first. It returns the icon to 17dp, shows the given hint
        // in normal weight, and asks the user to choose a company by hand.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) matchView.getIvMatchState().getLayoutParams();
        layoutParams.width = DensityUtils.dp2px(17.0F);
        layoutParams.height = DensityUtils.dp2px(17.0F);
        matchView.getIvMatchState().setLayoutParams(layoutParams);

        matchView.getTvChooseCompany().setText("请手动选择");
        matchView.getIvMatchState().setImageResource(R.drawable.icon_fragment_search_match);
        matchView.getTvMatchResult().setText(hint);
        matchView.getTvMatchResult().getPaint().setFakeBoldText(false);

    }

    @Override
    public void removeMatchView() {
        // Safe to call before the match view or the adapter exists.
        if (matchView != null && searchAdapter != null) {
            searchAdapter.removeHeaderView(matchView);
        }
    }

    @Override
    public void showServiceList(List<ConfigServiceBean> list) {
        // The items are built from the list only on the first call. Later calls re-attach the same
        // view and ignore the list passed in, so the show report and tracking below also happen
        // only once per service.
        if (serviceView == null) {
            serviceView = LayoutInflater.from(activity).inflate(R.layout.fragment_search_more_service, (ViewGroup) expressRecyclerView.getParent(), false);
            serviceFlowLayout = serviceView.findViewById(R.id.smfl_service_content);
            int totalWidth = DensityUtils.getScreenWidth(AppContext.getContext());
            // Two columns with three 16dp gaps. Example: a 1080px screen at 3x density gives 16dp
            // = 48px, and 48*3/2 = 72, so width = 540 - 72 = 468. The check: 2*468 + 3*48 = 1080.
            int width = totalWidth / 2 - DensityUtils.dp2px(16.0F) * 3 / 2;
            for (ConfigServiceBean bean : list) {
                ServiceItem serviceItem = new ServiceItem(activity);
                ImageLoader.load(DefaultOptions.emptyOptions()
                        .setHeight(DensityUtils.dp2px(30.0F))
                        .setWidth(DensityUtils.dp2px(30.0F))
                        .setPlaceholderId(R.drawable.kd100_loading_fail)
                        .setErrorId(R.drawable.kd100_loading_fail)
                        .setFragment(this)
                        .setImageView(serviceItem.getIvServiceIcon())
                        .setUrl(bean.getLogo())
                        .build());
                AdsStatReporter.reportAdsEvent(bean.getCode(), bean.getUrl(), "show", bean.getId());
                EventTracker.track("s_config_service_" + bean.getCode());
                serviceItem.getTvServiceName().setText(bean.getTitle());
                serviceItem.setLayoutParams(new ViewGroup.LayoutParams(width, DensityUtils.dp2px(45.0F)));
                serviceItem.setBackgroundResource(R.drawable.shape_service_item_bg);
                // The shared click code reads the bean back from the tag instead of capturing the
                // loop variable.
                serviceItem.setTag(bean);
                serviceItem.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View v) {
                        presenter.onServiceClick((ConfigServiceBean) v.getTag());
                    }
                });
                serviceFlowLayout.addView(serviceItem);
                serviceFlowLayout.updateLayout();
            }
        }
        removeServiceList();
        // Placed at index 0, above the clear-all header. Showing it also switches the screen to
        // the history list.
        historyAdapter.addHeaderView(serviceView, 0);
        historyAdapter.notifyDataSetChanged();
        expressRecyclerView.setVisibility(View.GONE);
        historyRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeServiceList() {
        if (serviceView != null && historyAdapter != null) {
            historyAdapter.removeHeaderView(serviceView);
        }
    }

    @Override
    public void showClearHistoryHeader() {
        // The view and its click listener are created once, while the styling below is applied
        // again on every call.
        if (clearHistoryHeader == null) {
            clearHistoryHeader = new InputHistoryTitleView(activity);
            clearHistoryHeader.getTvClearAllHistoryTitle().setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    EventTracker.track("c_homepage_search_clearall");
                    presenter.onClearHistoryClick();
                }
            });
        }
        clearHistoryHeader.setBackgroundColor(AppContext.getColor(R.color.white));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(44.0F));
        params.topMargin = DensityUtils.dp2px(10.0F);
        clearHistoryHeader.setLayoutParams(params);

        // After the removal, the current header count puts it below the service grid whenever that
        // grid is attached.
        removeClearHistoryHeader();
        historyAdapter.addHeaderView(clearHistoryHeader, historyAdapter.getHeaderLayoutCount());
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void removeClearHistoryHeader() {
        if (historyAdapter != null && clearHistoryHeader != null) {
            historyAdapter.removeHeaderView(clearHistoryHeader);
        }
    }

    @Override
    public void showInputHistory(List<String> list) {
        // Refills the shared backing list the same way showExpressList does, then makes history
        // the visible list.
        historyList.clear();
        historyList.addAll(list);
        historyAdapter.notifyDataSetChanged();
        expressRecyclerView.setVisibility(View.GONE);
        historyRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHistoryFooter(String text) {
        // Created once. Its click is decided by its current text: "查看更多" expands the list, and any
        // other text collapses it.
        if (historyFooter == null) {
            historyFooter = new TextView(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(48.0F));
            historyFooter.setTextSize(13);
            historyFooter.setTextColor(AppContext.getColor(R.color.blue_kuaidi100));
            historyFooter.setLayoutParams(params);
            historyFooter.setGravity(Gravity.CENTER);
            historyFooter.setBackgroundColor(AppContext.getColor(R.color.white));
            historyFooter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("查看更多".equals(historyFooter.getText().toString())) { //点击展开更多
                        presenter.expandHistory();
                    } else { //点击收起
                        presenter.collapseHistory();
                    }
                }
            });
        }
        // The text must be set before attaching, because the click listener and the delete handler
        // both read it.
        historyFooter.setText(text);
        removeHistoryFooter();
        historyAdapter.addFooterView(historyFooter);
        // Set after removeHistoryFooter, because that call marks the tag as hidden; the other
        // order would leave the attached footer marked hidden.
        historyFooter.setTag("showInputHistoryFooter");
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void removeHistoryFooter() {
        if (historyAdapter != null && historyFooter != null) {
            historyAdapter.removeFooterView(historyFooter);
            // Marking it hidden sends the delete handler down the local-removal path.
            historyFooter.setTag("hideInputHistoryFooter");
        }
    }

    @Override
    public boolean isSubscribeChecked() {
        // Reports false while no match view exists.
        return matchView != null && matchView.getSvSubscribeLogistic().isChecked();
    }

    @Override
    public void showQueryNumber(String number) {
        // Ignored until the match view exists. The number is inserted into the {0} slot as the
        // given string.
        if (matchView != null) {
            matchView.getTvQueryExp().setVisibility(View.VISIBLE);
            matchView.getTvQueryExp().setText(MessageFormat.format("查询单号：{0}", number));
        }
    }

    @Override
    public void hideQueryNumber() {
        if (matchView != null) {
            matchView.getTvQueryExp().setVisibility(View.GONE);
        }
    }

    @Override
    public void setPresenter(SearchContract.Presenter presenter) {
        // Any implementation other than SearchPresenter throws ClassCastException here.
        this.presenter = (SearchPresenter) presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the scan request (code 1) with a non-empty "res_code"
        // extra is used. It fills the search box exactly as typed or history input does.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            if (data.hasExtra("res_code")) {
                String expressNumber = data.getStringExtra("res_code");
                if (StringUtils.isNullOrEmpty(expressNumber)) {
                    return;
                }
                searchView.setText(expressNumber);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is released before the view goes away. This relies on setPresenter having set
        // it, otherwise it throws NullPointerException.
        presenter.onDestroy();
        // The keyboard is hidden while the activity is still available, before the base class
        // tears the view down.
        KeyboardUtils.hideKeyboard(activity);
        super.onDestroyView();
    }

    /**
     * 设置搜索框内容
     *
     * @param content
     */
    public void setSearchContent(String content) {
        // Posted to the search view's message queue, so the text is set on the UI thread after any
        // pending work. searchView is assigned in initViews, so this needs the view to exist.
        searchView.post(new Runnable() {
            @Override
            public void run() {
                searchView.setText(content);
            }
        });
    }

    @Override
    public Fragment asFragment() {
        return this;
    }
}
