/*
 * Lets the user search places by keyword within one city and hand a chosen place back to the
 * caller. Typed text goes to a SearchHelper with a 500 ms delay. Its listener asks
 * PoiSearchService for matches in the city from the arguments. The registered callback then
 * refills the shared dataList, swaps the empty-view hint and refreshes the adapter. Tapping a
 * result posts that LandMark on the default EventBus and leaves the screen, returning to the map
 * search fragment when one is present under its class-name tag.
 */
package com.Dornemex.Express.module.address.citysendaddress.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseListFragment;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.module.address.citysendaddress.adapter.SearchAddressAdapter;
import com.Dornemex.Express.module.map.PoiSearchService;
import com.Dornemex.Express.pojo.LandMark;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.search.SearchHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import com.eltara.text.StringUtils;

public class SearchAddressFragment extends BaseListFragment<LandMark> {

    private DJEditText searchEditText;
    private PoiSearchService poiSearchService;
    private SearchHelper searchDebouncer;
    private String cityCode;

    /**
     * Stores the code under "cityCode", the key setupViews reads back; a null code later reaches
     * the search as an empty string.
     */
    public static SearchAddressFragment newInstance(String cityCode) {
        Bundle args = new Bundle();
        args.putString("cityCode", cityCode);
        SearchAddressFragment fragment = new SearchAddressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter<LandMark, BaseViewHolder> createAdapter() {
        // The adapter shares dataList, so the search callback only has to refill that list and
        // notify.
        BaseQuickAdapter<LandMark, BaseViewHolder> adapter = new SearchAddressAdapter(dataList);
        adapter.setEmptyView(createEmptyView(recyclerView));
        adapter.isUseEmpty(true);
        return adapter;
    }

    @Override
    protected View createEmptyView(ViewGroup recyclerView) {
        // Starts with the search-tip hint; the search callback later changes this image and text
        // in place through emptyImageView and emptyTipsView.
        View emptyView = LayoutInflater.from(activity)
                .inflate(R.layout.kd_mall_empty, recyclerView, false);
        emptyImageView = emptyView.findViewById(R.id.iv_sad);
        emptyImageView.setImageResource(R.drawable.ico_search_address);
        emptyTipsView = emptyView.findViewById(R.id.tv_empty_coupon_tips);
        emptyTipsView.setText("建议只搜索小区、建筑、街道名称\n如：星河广场、幸福小区、科技路2号");
        return emptyView;
    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        if (getArguments() != null) {
            cityCode = getArguments().getString("cityCode");
        }
        searchEditText = view.findViewById(R.id.et_search_address);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit hands the whole current text, with a 500 ms delay, to searchDebouncer,
                // whose listener below runs the actual search.
                searchDebouncer.searchDelayed(editable.toString(), 500L);
            }
        });

        poiSearchService = new PoiSearchService().attachTo(activity);
        poiSearchService.registerCallBack(new ResultCallback2<List<LandMark>>() {
            @Override
            public void callBack(List<LandMark> landMarks) {
                // A null result is ignored, so the previous list and hint stay on screen.
                if (landMarks == null)
                    return;

                dataList.clear();
                dataList.addAll(landMarks);

                // An empty result shows the no-results image and advice; any hits restore the
                // original tip, so a later empty list does not keep the no-results text.
                if (dataList.isEmpty()) {
                    emptyImageView.setImageResource(R.drawable.ico_searchno);
                    emptyTipsView.setText("搜索不到结果\n请搜索离目标最近的标志性建筑\n建议删除掉地址中的栋、楼、门牌号等信息");
                } else {
                    emptyImageView.setImageResource(R.drawable.ico_search_address);
                    emptyTipsView.setText("建议只搜索小区、建筑、街道名称\n如：星河广场、幸福小区、科技路2号");
                }

                adapter.notifyDataSetChanged();
            }
        });

        searchDebouncer = new SearchHelper().setOnSearchListener(new SearchHelper.OnSearchListener() {
            @Override
            public void onSearch(String keyword) {
                // A missing city code becomes an empty string before it reaches the service.
                poiSearchService.searchPoisInCity(activity, keyword, "", StringUtils.nullToEmpty(cityCode));
            }
        });


        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter1, View view, int position) {
                LandMark landMark = (LandMark) adapter1.getItem(position);
                if (landMark == null) {
                    return;
                }
                // Subscribers of the default EventBus receive the chosen LandMark, then the screen
                // is left at once.
                EventBus.getDefault().post(landMark);
                goBack();
            }
        });

        // Posting defers focusing until the view has been attached, and then asks for the keyboard
        // after 300 ms.
        searchEditText.post(new Runnable() {
            @Override
            public void run() {
                searchEditText.requestFocus();
                KeyboardUtils.showKeyboardDelayed(searchEditText, 300);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_address;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "搜索地址";
    }

    @Override
    public void goBack() {
        String simpleName = SearchAddressWithMapFragment.class.getSimpleName();
        // When the map search fragment is present under its class-name tag, that tag goes to
        // popBackStackChecked; otherwise the base class handles going back.
        if (activity.getSupportFragmentManager().findFragmentByTag(simpleName) != null) {
            popBackStackChecked(simpleName);
        } else {
            super.goBack();
        }
    }
}
