/*
 * Shows a swipeable pager of shipment detail pages, one QueryResultFragment per MyExpress, opened
 * on the entry passed in the arguments. The list comes from a global cache in onCreate, or from
 * the single argument entry in initViews. onActivityCreated then restores saved state, builds the
 * adapter and jumps to currentIndex; it needs viewPager, which initViews sets. Title-bar actions
 * work on the current child page, found through the adapter. EventBus status-code events recolor
 * the title bar and pass the color to a host activity that implements IntCallback.
 */
package com.Dornemex.Express.module.query.result;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.callback.IntCallback;
import com.Dornemex.Express.model.ExpressHolder;
import com.Dornemex.Express.model.QueryResultDestroyedEvent;
import com.Dornemex.Express.model.StatusCodeBean;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.query.QueryResult2;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.web.UDeskContactWebActivity;
import com.Dornemex.Express.module.web.UDeskWebActivity;
import com.Dornemex.Express.channel.SoundPlayer;
import com.Dornemex.Express.pojo.GolbalCache;
import com.eltara.common.database.table.Company;
import com.eltara.common.database.table.MyExpress;
import com.eltara.util.log.LogHelper;
import com.eltara.text.StringUtils;
import com.eltara.util.AppContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QueryResultFragment2 extends BaseTitleFragment {

    protected ViewPager viewPager;
    QueryResultPagerAdapter pagerAdapter;
    private int currentIndex;
    /**
     * Starts empty and is filled from the global cache in onCreate. initViews replaces it with a
     * one-item list when it is still empty, and a restore replaces it with the saved list; the
     * adapter holds this same reference.
     */
    private List<MyExpress> expressList = new ArrayList<>();
    /**
     * Defaults to true when the arguments do not carry it (see initViews), and it is saved and
     * restored with the list.
     */
    private boolean queryExpressBindOrder;
    private boolean subscribe;

    /**
     * Carries only "data", so initViews leaves queryExpressBindOrder at true and subscribe at
     * false.
     */
    public static QueryResultFragment2 newInstance(MyExpress e) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", e);
        QueryResultFragment2 fragment = new QueryResultFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static QueryResultFragment2 newInstanceSubscribe(MyExpress e, boolean subscribe) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", e);
        bundle.putBoolean("subscribe", subscribe);
        QueryResultFragment2 fragment = new QueryResultFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static QueryResultFragment2 newInstanceBindOrder(MyExpress e, boolean queryExpressBindOrder) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", e);
        bundle.putBoolean("queryExpressBindOrder", queryExpressBindOrder);
        QueryResultFragment2 fragment = new QueryResultFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onSecondImageClick() {
        EventTracker.onEvent("c_app_detailpage_help");

        // With a contact URL, a URL ending in "=" gets the current shipment number appended, e.g.
        // "...?no=" plus "123" gives "...?no=123". Without a contact URL, the generic help page
        // opens with the company name and contact.
        String contactUrl = getContactUrl();
        if(StringUtils.isNotEmpty(contactUrl)){
            if (contactUrl.endsWith("=")) {
                QueryResultFragment fragment = getResultFragment(viewPager.getCurrentItem());
                MyExpress express = fragment.getExpress();
                if(express != null){
                    contactUrl = contactUrl + express.getNumber();
                }
            }
            UDeskContactWebActivity.start(activity,"https://m.courier-help.example/help/",getCompanyShortName(),getContactName(),contactUrl);
        } else {
            UDeskWebActivity.startWithCompany(activity,"https://m.courier-help.example/help/",getCompanyShortName(),getContactName());
        }
    }


    /**
     * This and the two helpers below return null when the current page has no express or its
     * express has no company.
     */
    private String getContactName(){
        Company company = getCompany();
        return company !=null ?company.getContact():null;
    }

    private String getCompanyShortName(){
        Company company = getCompany();
        return company !=null ?company.getShortName():null;
    }

    private String getContactUrl(){
        Company company = getCompany();
        return company !=null ?company.getContactUrl():null;
    }

    private Company getCompany(){
        QueryResultFragment fragment = getResultFragment(viewPager.getCurrentItem());
        MyExpress express = fragment.getExpress();
        return express!=null?express.getCom():null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host activity that implements IntCallback receives status colors; otherwise color
        // changes stay on this title bar.
        if (context instanceof IntCallback) {
            colorListener = (IntCallback) context;
        }
    }

    IntCallback colorListener;

    @Override
    public void closePage(){
        super.closePage();
        // Finishes the activity only when it is QueryResult2; in other hosts only the base close
        // runs.
        if(activity instanceof QueryResult2){
            activity.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cached list is copied before the cache is cleared, so a later instance does not pick
        // up the same list.
        if (GolbalCache.cacheMyExpressList != null) {
            expressList.addAll(GolbalCache.cacheMyExpressList);
        }
        GolbalCache.clearMyExpressList();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("list", (Serializable) expressList);
        outState.putInt("currentIndex", currentIndex);
        outState.putBoolean("queryExpressBindOrder", queryExpressBindOrder);
    }

    @Override
    protected void initViews(View view) {
        if (getArguments() != null) {
            // Without a "data" argument the list and index stay as onCreate left them.
            if (getArguments().containsKey("data")) {
                MyExpress extra = (MyExpress) getArguments().getSerializable("data");
                if (expressList != null && !expressList.isEmpty()) {
                    // Compares number and company number without regard to case, and the last
                    // match wins. If nothing matches, currentIndex keeps its previous value, 0 on
                    // a fresh instance. Example: cached [A, B, C] with extra equal to B gives
                    // index 1.
                    for (int i = 0; i < expressList.size(); i++) {
                        MyExpress express = expressList.get(i);
                        String number = express.getNumber();
                        String companyNumber = express.getCompanyNumber();
                        if (extra != null && number != null && number.equalsIgnoreCase(extra.getNumber()) && companyNumber != null && companyNumber.equalsIgnoreCase(extra.getCompanyNumber())) {
                            currentIndex = i;
                        }
                    }
                } else {
                    // With no cached list the pager has the argument entry as its only page.
                    currentIndex = 0;
                    expressList = new ArrayList<>(1);
                    expressList.add(extra);
                }
            }
            queryExpressBindOrder = getArguments().getBoolean("queryExpressBindOrder", true);
            // subscribe is not saved in onSaveInstanceState, so after a restore it always comes
            // from the arguments.
            subscribe = getArguments().getBoolean("subscribe", false);
        }

        // Adds one to the counter that QueryResultNewsHelper reads each time the view is set up.
        recordNewsShown();
        viewPager = (ViewPager) view.findViewById(R.id.vp_query_result);
        // Runs showSlideHelp 500 ms later on this thread's looper; showSlideHelp checks isAdded
        // because the fragment may be gone by then.
        new Handler().postDelayed(() -> {
            showSlideHelp();
        }, 500);
    }

    private void showSlideHelp() {
        // Runs only with two or more pages and only while the shown flag is unset, so the help
        // dialog appears at most once.
        if (expressList != null && expressList.size() >= 2) {
            if (isAdded()) {
                if (!AppDataCache.getInstance().isNewQuerySlideShown()) {
                    new SlideHelpDialog().show(getChildFragmentManager(), SlideHelpDialog.class.getSimpleName());
                    AppDataCache.getInstance().setNewQuerySlideShown();
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Saved list, index and bind flag replace what onCreate and initViews set up, so a restore
        // reopens on the page the user last viewed.
        if (savedInstanceState != null) {
            expressList = (List<MyExpress>) savedInstanceState.getSerializable("list");
            currentIndex = savedInstanceState.getInt("currentIndex", 0);
            queryExpressBindOrder = savedInstanceState.getBoolean("queryExpressBindOrder", true);
        }
        // The adapter receives the same list object, so its page count follows this field.
        pagerAdapter = new QueryResultPagerAdapter(getChildFragmentManager(), expressList, queryExpressBindOrder, subscribe);
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the selected page index so onSaveInstanceState can store it.
                currentIndex = position;
                LogHelper.logError(className, "onPageSelected:" + position);
            }
        });
        // Must come after setAdapter, because the pager can only move to a page that the adapter
        // provides.
        viewPager.setCurrentItem(currentIndex);

    }

    /**
     * 记录结果页各种新闻的显示次数
     */
    private void recordNewsShown() {
        // Uses the same preferences file and key as QueryResultNewsHelper, which stops showing
        // news once this count reaches 15.
        SharedPreferences sp =
                activity.getSharedPreferences("key_query_result_news", Context.MODE_PRIVATE);
        int count = sp.getInt("query_result_news_showed_count", 0);
        ++count;
        sp.edit().putInt("query_result_news_showed_count", count).apply();
    }


    @Override
    public void onDestroyView() {
        // Gives the host activity the default blue again before this view goes away.
        if (colorListener != null) {
            colorListener.onValue(AppContext.getColor(R.color.blue_kuaidi100));
        }
        // An IdleHandler that returns false runs once. The destroyed event is therefore posted
        // only after the queued teardown work has finished.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                EventBus.getDefault().post(new QueryResultDestroyedEvent());
                return false;
            }
        });


        SoundPlayer.stop(2);
        SoundPlayer.stop(1);
        super.onDestroyView();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateStatusColor(StatusCodeBean statusCode) {
        // A code of 0 means no color and is replaced by the default blue. The event object itself
        // is changed, so later subscribers see the replaced value.
        if (statusCode.code == 0) {
            statusCode.code = ContextCompat.getColor(context, R.color.blue_kuaidi100);
        }
        setTitleBarColor(statusCode.code);
        if (colorListener != null) {
            colorListener.onValue(statusCode.code);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMenuState(ExpressHolder holder) {
    }

    /**
     * Returns the page fragment that the adapter has cached for this position; the title actions
     * use it to reach the visible page.
     */
    public QueryResultFragment getResultFragment(int position) {
        return this.pagerAdapter.getFragment(position);
    }

    @Override
    protected int getBackgroundColor() {
        return R.color.home_bg;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_new_search_container;
    }

    @Override
    public String getTitleText() {
        return "快递详情";
    }

    /**
     * 用来获取当前分页位置的
     * @return
     */
    public int getCurrentPosition() {
        return viewPager.getCurrentItem();
    }

    @Override
    public int getRightIconRes() {
        return R.drawable.ico_popu_more;
    }

    @Override
    public int getRightSubIconRes() {
        return R.drawable.ico_contact_service;
    }

    @Override
    public void onRightTextClick() {
        // The more-actions menu belongs to the visible page, so it is opened there.
        QueryResultFragment fragment = getResultFragment(viewPager.getCurrentItem());
        fragment.showOperationMenu();

        EventTracker.onEvent("c_app_detailpage_moreoperation");
    }
}
