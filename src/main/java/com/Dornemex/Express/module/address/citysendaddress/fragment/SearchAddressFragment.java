/*
 * Searches points of interest within one city and hands a chosen result back. Typing schedules a
 * debounced query, and the debouncer calls PoiSearchService. Its callback replaces dataList and
 * refreshes the adapter. Tapping a row posts the LandMark on EventBus and closes the page. The
 * watcher, search service and debouncer are created in initViews and reach one another only
 * through fields, which are read when events fire later.
 */
package com.Dornemex.Express.module.address.citysendaddress.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.RecyclerListFragment;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.module.address.citysendaddress.adapter.SearchAddressAdapter;
import com.Dornemex.Express.module.map.PoiSearchService;
import com.Dornemex.Express.pojo.LandMark;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.search.SearchInputDebouncer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 地址搜索
 */
public class SearchAddressFragment extends RecyclerListFragment<LandMark> {
    private DJEditText searchInput;
    private PoiSearchService locationSearch;
    private SearchInputDebouncer searchDebouncer;
    /**
     * Used as the city filter for every query; the presenter passes a city name here, and a null
     * value is sent as an empty string.
     */
    private String cityCode;

    public static SearchAddressFragment newInstance(String cityCode) {
        Bundle bundle = new Bundle();
        bundle.putString("cityCode", cityCode);
        SearchAddressFragment fragment = new SearchAddressFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected BaseQuickAdapter<LandMark, BaseViewHolder> createAdapter() {
        SearchAddressAdapter adapter = new SearchAddressAdapter(dataList);
        // The empty view shows whenever dataList is empty, including before the first search, and
        // the search callback swaps its image and text.
        adapter.setEmptyView(initEmptyView(recyclerView));
        adapter.isUseEmpty(true);
        return adapter;
    }

    @Override
    protected View initEmptyView(ViewGroup parent) {
        View view =  LayoutInflater.from(activity).inflate(R.layout.kd_mall_empty,parent,false);
        // Keeps the image and text views in inherited fields so the search callback can change
        // them later.
        emptyImageView = view.findViewById(R.id.iv_sad);
        emptyImageView.setImageResource(R.drawable.ico_search_address);
        emptyTipsView = view.findViewById(R.id.tv_empty_coupon_tips);
        emptyTipsView.setText("建议只搜索小区、建筑、街道名称\n如：星河大厦、幸福小区、科技路2号");
        return view;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        if (getArguments() != null) {
            cityCode = getArguments().getString("cityCode");
        }
        searchInput = rootView.findViewById(R.id.et_search_address);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            // Each edit restarts a 500 ms delay in the debouncer, so a query goes out only after
            // typing pauses. searchDebouncer is assigned further down this method, which works
            // because the field is read only when text changes.
            @Override
            public void afterTextChanged(Editable editable) {
                //延迟搜索
                searchDebouncer.scheduleInput(editable.toString(), 500L);
            }
        });

        //搜索回调，结果处理
        locationSearch = new PoiSearchService().attachTo(activity);
        locationSearch.registerCallBack(new com.Dornemex.Express.interfaces.ResultCallback2<List<LandMark>>() {
            @Override
            public void callBack(List<LandMark> result) {
                onSearchResult(result);
            }

            private void onSearchResult(List<LandMark> result) {
                // Replaces rather than appends, so each query shows only its own matches.
                dataList.clear();
                dataList.addAll(result);
                //判断是否有数据，如果没有则显示为空视图
                if (dataList.isEmpty()){
                    emptyImageView.setImageResource(R.drawable.ico_searchno);
                    emptyTipsView.setText("搜索不到结果\n请搜索离目标最近的标志性建筑\n建议删除掉地址中的栋、楼、门牌号等信息");
                }else {
                    emptyImageView.setImageResource(R.drawable.ico_search_address);
                    emptyTipsView.setText("建议只搜索小区、建筑、街道名称\n如：星河大厦、幸福小区、科技路2号");
                }
                adapter.notifyDataSetChanged();
            }
        });
        //输入延迟后发起搜索
        searchDebouncer = new SearchInputDebouncer().setListener(new SearchInputDebouncer.InputListener() {
            @Override
            public void onInputChanged(String input) {
                // The second argument is left empty, and nullToEmpty keeps a missing cityCode from
                // reaching the service as null.
                locationSearch.searchPoisInCity(activity,input,"",StringUtils.nullToEmpty(cityCode));
            }
        });
        //结果项的点击事件
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                LandMark item = (LandMark) adapter.getItem(position);
                // A null item is ignored and the page stays open.
                if (item == null){
                    return;
                }
                // The edit form's onSearchAddress subscriber receives this LandMark and forwards
                // it to its presenter.
                EventBus.getDefault().post(item);
                closePage();
            }
        });

        //软键盘
        searchInput.post(new Runnable() {
            @Override
            public void run() {
                // Posting delays the focus request until the view has been laid out; the keyboard
                // then opens after a further 300 ms.
                searchInput.requestFocus();
                KeyboardUtils.showKeyboardDelayed(searchInput,300);
            }
        });
    }

    @Override
    public void closePage() {
        String name = SearchAddressOnMapFragment.class.getSimpleName();
        // When the map picker page is on the back stack under its class-name tag, the stack is
        // popped back to that entry instead of closing only this page; otherwise the default close
        // applies.
        Fragment mapPage = activity.getSupportFragmentManager().findFragmentByTag(name);
        if (mapPage != null){
            popBackStackTo(name);
            return;
        }
        super.closePage();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_search_address;
    }

    @Override
    public String getTitleText() {
        return "搜索地址";
    }

    
}
