/*
 * Base screen for the region pickers. It builds a RecyclerView with a ProvinceAdapter, a search
 * header and an index bar decoration. fetchRegions runs on an io thread, and its result is copied
 * on the main thread into the one regions list that the adapter, decoration and index bar share. A
 * row click goes to onRegionClick. Subclasses override fetchRegions and onRegionClick and filter
 * by xzqCode, which initViews reads from the "xzqCode" argument. The header opens a search
 * activity; a company it returns is posted and set as the activity result.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.model.CompanyInfoBean;
import com.Dornemex.Express.module.query.ExpressListSearchActivity;
import com.Dornemex.Express.module.xzq.ForeignRegionCache;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.animation.AlphaInAnimation;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.common.database.table.Company;
import com.eltara.util.AppContext;
import com.eltara.widgets.indexBar.decoration.IndexBarDecoration;
import com.eltara.widgets.indexBar.widget.IndexBar;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RegionListFragment extends BaseTitleFragment {

    private static final int REQUEST_SEARCH_COMPANY = 1111;

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private ProvinceAdapter adapter;
    private IndexBarDecoration indexBarDecoration;
    private IndexBar indexBar;
    private TextView sideBarHint;

    /**
     * This one list is shared by the adapter, the decoration and the index bar. It is only cleared
     * and refilled, never replaced, so all three keep seeing the current rows.
     */
    private List<RegionItem2> regions = new ArrayList<>();
    /**
     * Cleared in onDestroyView so a load that finishes late does not touch views that are gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The parent region code, or null when no argument was given. With null, the city and province
     * lists emit an empty list.
     */
    protected String xzqCode;

    @Override
    public String getTitleText() {
        return AppContext.getString(R.string.tv_choose_com);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_company_list;
    }

    @Override
    protected void initViews(View view) {
        if (getArguments() != null) {
            xzqCode = getArguments().getString("xzqCode");
        }
        handler = new Handler();
        recyclerView = view.findViewById(R.id.rv);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ProvinceAdapter(regions);
        // The header is added before the decoration is built, so getHeaderLayoutCount already
        // returns the header and the decoration offsets its section titles past it.
        adapter.addHeaderView(createHeaderView());
        adapter.isFirstOnly(false);
        adapter.openLoadAnimation(new AlphaInAnimation());
        recyclerView.setAdapter(adapter);

        // A title height of 35dp and a font size of 16sp are converted to pixels with the screen's
        // display metrics.
        recyclerView.addItemDecoration(indexBarDecoration = (IndexBarDecoration) new IndexBarDecoration(activity, regions).setTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics())) //设置 指示器高度
                .setTitleBackgroundColor(AppContext.getColor(R.color.app_back)) //设置指示器背景颜色
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics())) //设置指示器字体大小
                .setTitleFontColor(AppContext.getColor(R.color.grey_878787)) //设置指示器字体颜色
                .setHeaderViewCount(adapter.getHeaderLayoutCount())); //设置指示器头部数量

        sideBarHint = view.findViewById(R.id.tvSideBarHint);
        indexBar = view.findViewById(R.id.indexBar);
        indexBarDecoration.setData(regions);
        indexBar.setHintTextView(sideBarHint).setRealIndexEnabled(true).setLayoutManager(layoutManager);

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                RegionItem2 region = (RegionItem2) adapter.getItem(position);
                onRegionClick(region);
            }
        });

        // Loading starts last because the result callback uses indexBar, indexBarDecoration and
        // the adapter, which must already exist.
        loadRegions();
    }

    public void loadRegions() {
        // subscribeOn moves the cache load in fetchRegions onto an io thread. observeOn delivers
        // the list on the main thread, where the views are updated.
        disposables.add(fetchRegions()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Consumer<List<RegionItem2>>() {
                    @Override
                    public void accept(List<RegionItem2> regions) throws Exception {
                        onRegionsLoaded(regions);
                    }

                    public void onRegionsLoaded(List<RegionItem2> regions) throws Exception {
                        // The shared list is refilled in place. The index bar and the decoration
                        // then receive it again with the current header count before the adapter
                        // is notified.
                        RegionListFragment.this.regions.clear();
                        RegionListFragment.this.regions.addAll(regions);
                        indexBar.setHintTextView(sideBarHint).setRealIndexEnabled(true).setLayoutManager(layoutManager)
                                .setSourceData(RegionListFragment.this.regions).setHeaderViewCount(adapter.getHeaderLayoutCount()).invalidate();
                        indexBarDecoration.setData(RegionListFragment.this.regions);
                        indexBarDecoration.setHeaderViewCount(adapter.getHeaderLayoutCount());
                        adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error handler is empty, so a failed load leaves the list as it was
                        // (empty on first load) and shows no message.
                        onLoadError(throwable);
                    }

                    public void onLoadError(Throwable throwable) throws Exception {

                    }
                }));
    }

    @Override
    public void onDestroyView() {
        // clear disposes a pending load but leaves the container usable, so a recreated view can
        // load again.
        disposables.clear();
        super.onDestroyView();
    }

    /**
     * By default the root regions are emitted, the same as the country list.
     */
    protected Observable<List<RegionItem2>> fetchRegions() {
        return Observable.create(new ObservableOnSubscribe<List<RegionItem2>>() {
            @Override
            public void subscribe(ObservableEmitter<List<RegionItem2>> e) throws Exception {
                ForeignRegionCache.getInstance().load();
                e.onNext(ForeignRegionCache.getInstance().getRootRegions());
            }
        });
    }

    /**
     * Does nothing by default. Each picker subclass posts its own event type here.
     */
    protected void onRegionClick(RegionItem2 region) {
    }

    private View createHeaderView() {
        // The RecyclerView's parent is passed so the header gets layout params. attachToRoot is
        // false, so the adapter places the header itself.
        View headerView = LayoutInflater.from(activity).inflate(R.layout.billlist_item_search_header, (ViewGroup) recyclerView.getParent(), false);
        headerView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                Intent intent = new Intent(activity, ExpressListSearchActivity.class);
                startActivityForResult(intent, REQUEST_SEARCH_COMPANY);
            }
        });
        return headerView;
    }

    /**
     * Posts the company as a CompanyInfoBean and sets the activity result with its number. It does
     * not finish the activity.
     */
    private void returnCompany(Company item) {
        CompanyInfoBean event = new CompanyInfoBean();
        event.company = item;
        EventBus.getDefault().post(event);
        Intent intent = new Intent();
        intent.putExtra("number", item.getNumber());
        activity.setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the search, carrying a "number" extra and a non-null "company",
        // is passed on; the page then closes.
        if (requestCode == REQUEST_SEARCH_COMPANY && data != null) {
            if (resultCode == Activity.RESULT_OK) {
                if (data.hasExtra("number")) {
                    Company company = (Company) data.getSerializableExtra("company");
                    if (company != null) {
                        returnCompany(company);
                        closePage();
                    }
                }
            }
        }
    }
}
