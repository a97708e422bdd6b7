/*
 * Shows a scrollable list of area items with a letter index bar, sticky group titles and a search
 * row at the top, and lets subclasses decide which areas to show and what a tap does. setupViews
 * reads the "xzqCode" argument, wires the adapter, the SuspensionDecoration and the IndexBar to
 * the one shared dataList, and then calls refreshAreaList. refreshAreaList runs loadAreaData on an
 * IO thread and refills dataList on the main thread, so the three views refresh together.
 * Subclasses override loadAreaData to filter the areas and onAreaItemChosen to act on a tapped
 * row. The search row opens a search screen; a company returned from it is posted as an event and
 * set as the activity result before going back.
 */
package com.Dornemex.Express.module.address.outer;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.event.CompanyChosenEvent;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.query.ExpressListSearchActivity;
import com.Dornemex.Express.module.xzq.AreaManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.animation.AlphaInAnimation;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.common.database.table.Company;
import com.eltara.util.AppContext;
import com.eltara.widgets.indexBar.suspension.SuspensionDecoration;
import com.eltara.widgets.indexBar.widget.IndexBar;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * 基类
 */
public class BaseChooseOuterAddressFragment extends TitleBaseFragment {

    /**
     * Request code for the search screen; onActivityResult only handles results that carry it.
     */
    private static final int REQUEST_SEARCH = 1111;

    /**
     * Read from the "xzqCode" argument in setupViews and stays null without one; subclass loaders
     * filter areas by a prefix of it.
     */
    protected String xzqCode;//行政区号

    private RecyclerView recyclerView;
    private TextView sideBarHintView;
    private IndexBar indexBar;
    private ProvinceAdapter adapter;

    private LinearLayoutManager layoutManager;
    private SuspensionDecoration suspensionDecoration;

    /**
     * The one list instance shared by the adapter, the SuspensionDecoration and the IndexBar; it
     * is refilled in place and never replaced, so all three keep reading the same data.
     */
    private List<AreaItem> dataList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_company_list;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return AppContext.getString(R.string.tv_choose_com);
    }

    @Override
    protected void setupViews(View view) {

        // This must run before refreshAreaList at the end of setupViews, because subclass loaders
        // read xzqCode when the load is subscribed.
        if (getArguments() != null) {
            xzqCode = getArguments().getString("xzqCode");
        }

        handler = new Handler();

        recyclerView = view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(activity));
        adapter = new ProvinceAdapter(dataList);
        // 搜索header
        adapter.addHeaderView(createSearchHeader());
        // With false the alpha animation plays every time a row scrolls into view, not only the
        // first time.
        adapter.isFirstOnly(false);
        adapter.openLoadAnimation(new AlphaInAnimation());
        recyclerView.setAdapter(adapter);
        // The 35dp title height and 16sp font size are converted to pixels here; the header count
        // lets the decoration skip the search row when matching positions to items.
        recyclerView.addItemDecoration(suspensionDecoration = new SuspensionDecoration(activity, dataList)
                .setTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()))
                .setTitleBgColor(AppContext.getColor(R.color.app_back))
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()))
                .setTitleFontColor(AppContext.getColor(R.color.grey_878787))
                .setHeaderViewCount(adapter.getHeaderLayoutCount()));

        sideBarHintView = view.findViewById(R.id.tvSideBarHint);
        indexBar = view.findViewById(R.id.indexBar);

        // dataList is still empty at this point; refreshAreaList repeats this call once the areas
        // are loaded.
        suspensionDecoration.setDatas(dataList);
        // The index bar gets no source data yet; refreshAreaList hands it the filled list and
        // redraws it.
        indexBar.setmPressedShowTextView(sideBarHintView)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(layoutManager);//设置RecyclerView的LayoutManager

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's AreaItem is passed on to the subclass hook.
                final AreaItem item = (AreaItem) adapter.getItem(position);
                onAreaItemChosen(item);
            }
        });

        // Runs last, after xzqCode, the adapter and both decorations exist, since the load result
        // updates all of them.
        refreshAreaList();
    }

    // 由子类处理选中的地区
    protected void onAreaItemChosen(final AreaItem item) {
    }

    private View createSearchHeader() {
        // The RecyclerView's parent is given for layout parameters only; attachToRoot is false
        // because the adapter adds the view as a header.
        View searchHeader = LayoutInflater.from(activity).inflate(R.layout.billlist_item_search_header, (ViewGroup) recyclerView.getParent(), false);
        searchHeader.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Opens the search screen under REQUEST_SEARCH; its result comes back in
                // onActivityResult.
                Intent intent = new Intent(activity, ExpressListSearchActivity.class);
                startActivityForResult(intent, REQUEST_SEARCH);
            }
        });
        return searchHeader;
    }

    /**
     * Default loader: initialises AreaManager and emits its country list as a single value. It
     * runs on the scheduler chosen by refreshAreaList.
     */
    protected Observable<List<AreaItem>> loadAreaData() {
        return Observable.create(new ObservableOnSubscribe<List<AreaItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<AreaItem>> emitter) throws Exception {
                AreaManager.getInstance().init();
                List<AreaItem> items = AreaManager.getInstance().getCountries();
                emitter.onNext(items);
            }
        });
    }

    /**
     * subscribeOn(io) keeps AreaManager.init and the lookup off the main thread, and
     * observeOn(mainThread) lets the consumer touch the list and views. A load error goes to the
     * empty error consumer, so the list keeps its previous contents.
     */
    public void refreshAreaList() {
        loadAreaData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<List<AreaItem>>() {
                    @Override
                    public void accept(List<AreaItem> areaItems) throws Exception {
                        // clear then addAll keeps the same list instance that the adapter and
                        // decorations hold.
                        dataList.clear();
                        dataList.addAll(areaItems);

                        // The index bar is given the filled list and the header count, then
                        // invalidated so its letters are redrawn.
                        indexBar.setmPressedShowTextView(sideBarHintView)//设置HintTextView
                                .setNeedRealIndex(true)//设置需要真实的索引
                                .setmLayoutManager(layoutManager)//设置RecyclerView的LayoutManager
                                .setmSourceDatas(dataList)
                                .setHeaderViewCount(adapter.getHeaderLayoutCount())
                                .invalidate();
                        // The sticky titles are pointed at the refreshed list and told about the
                        // header row again.
                        suspensionDecoration.setDatas(dataList);
                        suspensionDecoration.setHeaderViewCount(adapter.getHeaderLayoutCount());

                        adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 忽略错误
                    }
                });
    }

    /**
     * Posts the chosen company as a CompanyChosenEvent and puts its number in the activity result
     * under "number"; it does not finish the activity, so the caller goes back itself.
     */
    private void setResultCompany(Company company) {
        CompanyChosenEvent ev = new CompanyChosenEvent();
        ev.company = company;
        org.greenrobot.eventbus.EventBus.getDefault().post(ev);

        Intent intent = new Intent();
        intent.putExtra("number", company.getNumber());
        activity.setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void onActivityResult(int request, int result, Intent data) {
        // 搜索页
        if (request == REQUEST_SEARCH && data != null && result == Activity.RESULT_OK) {
            // Needs both a "number" extra and a non-null "company" extra before it sets the result
            // and goes back.
            if (data.hasExtra("number")) {
                Company company = (Company) data.getSerializableExtra("company");
                if (company != null) {
                    setResultCompany(company);
                    goBack();
                }
            }
        }
    }

}
