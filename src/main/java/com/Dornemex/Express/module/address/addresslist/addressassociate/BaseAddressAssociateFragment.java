/*
 * Shared base for the address-suggestion screens: it binds the views of the
 * fragment_address_associate layout, builds the result list, and passes user actions to a
 * presenter that each subclass creates. setupViews runs createPresenter, bindViews, setupListeners
 * and then setupList, in that order, because the listeners and the adapter use both the presenter
 * and the bound views. Typed text reaches onInputChanged, which hands the keyword to searchHelper.
 * The searchHelper callback and the complete button both call presenter.poiSearch. Results come
 * back through showPoiItemList into onPoiResultReceived, which refills the landMarks list backing
 * the adapter; tapping a row hides the keyboard and hands the item to the subclass's
 * onLandMarkSelected.
 */
package com.Dornemex.Express.module.address.addresslist.addressassociate;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.LandMark;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.search.SearchHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * 地址联想实现基类，主要实现公共部分，比如布局的绑定，操作监听的处理，
 * 以及检索结果的展示，具体子类需要负责的是对于业务内容的处理。
 */
public abstract class BaseAddressAssociateFragment extends TitleBaseFragment implements AddressAssociateContract.View {

    /**
     * Bundle key under which the subclasses' newInstance stores the serialized
     * AddressAssociateParameters; createPresenter reads it back with the same key.
     */
    public static final String ARG_PARAMETERS = "AddressAssociateParameters";
    //RecyclerView，用于展示地址搜索结果
    RecyclerView recyclerView;
    //完成按钮
    AppCompatTextView completeButton;
    //具体输入详细地址
    DJEditText detailAddressEdit;
    //地址联想的结果
    private List<LandMark> landMarks = new ArrayList<>();
    //搜索的基本参数信息
    protected AddressAssociateParameters parameters;
    /**
     * Assigned by createPresenter in setupViews and replaceable through setPresenter; the click,
     * search and selection handlers all call it, so it must be set before any of them fire.
     */
    AddressAssociatePresenter presenter;
    /**
     * Created in setupList over the landMarks list, so that list is changed in place with clear
     * and addAll rather than replaced, which keeps the adapter's data in sync.
     */
    protected BaseQuickAdapter adapter;
    /**
     * ListSourceAddressAssociateFragment checks this with String.contains, so a city name matches
     * if it appears anywhere inside this comma-joined string.
     */
    protected String supportedCities =
            "济源市，仙桃市，潜江市，天门市，神农架林区，东莞市，中山市，五指山市，琼海市，" +
                    "文昌市，万宁市，东方市，安定县，屯昌县，澄迈县，临高县，白沙，昌江，乐东，陵水，" +
                    "保亭，琼中，嘉峪关市，石河子市，阿拉尔市，图木舒克市，五家渠市，北屯市，铁门关市，" +
                    "双河市，马克达拉市，昆玉市，胡杨河市";
    /**
     * Built in setupListeners; until then the base onInputChanged skips searching because of its
     * null check.
     */
    protected SearchHelper searchHelper;
    /**
     * While true, onPoiResultReceived throws away incoming results and shows the empty view;
     * EditAddressAssociateFragment sets it while the input is empty, so a late result cannot
     * refill a cleared list.
     */
    boolean keepEmpty = false;
    AppCompatTextView sendAddressView;
    LinearLayoutCompat locateLayout;
    protected AppCompatTextView hintView;

    @SuppressLint("NotifyDataSetChanged")
    protected void showEmptyView() {
        landMarks.clear();
        adapter.setEmptyView(R.layout.empty_location_view, (ViewGroup) recyclerView.getParent());
        adapter.notifyDataSetChanged();
    }

    /**
     * Default handling searches only while the edit field has focus, so text set while the field
     * is unfocused starts no search; a null Editable searches for the empty string.
     */
    protected void onInputChanged(Editable s) {
        String keyword = "";
        if (s != null) {
            keyword = s.toString();
        }
        if (detailAddressEdit.isFocused()) {
            if (searchHelper != null) {
                searchHelper.search(keyword, 500L);
            }
        }
    }

    /**
     * Must run after bindViews because it uses recyclerView. Each row shows the name plus
     * province, city, area and display street joined with no separator; for example, parts A, B, C
     * and D render as ABCD.
     */
    protected void setupList() {
        /* recyclerView相关初始化 */
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        /* recyclerView Adapter相关初始化 */
        adapter = new BaseQuickAdapter<LandMark, BaseViewHolder>(R.layout.item_poi, landMarks) {
            @Override
            protected void convert(BaseViewHolder helper, LandMark item) {
                helper.setText(R.id.tv_poi_name, item.getName());
                helper.setText(R.id.tv_poi_address,
                        String.format("%s%s%s%s",
                                item.getProvinceName(),
                                item.getCityName(),
                                item.getAreaName(),
                                item.getShowStreetInfo()));
            }
        };
        recyclerView.setAdapter(adapter);
        //给rv添加点击事件
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                KeyboardUtils.hideKeyboard(getHostActivity());
                // The subclass receives the same position; EditAddressAssociateFragment treats
                // position 0 specially when only one result was received.
                LandMark item = (LandMark) adapter.getItem(position);
                onLandMarkSelected(item, position);
                EventTracker.recordEvent("click_poi_data_count");
            }
        });

    }

    protected void bindViews(View view) {
        recyclerView = view.findViewById(R.id.rlPoi);
        completeButton = view.findViewById(R.id.tvComplete);
        detailAddressEdit = view.findViewById(R.id.etDetailAddress);
        sendAddressView = view.findViewById(R.id.tvSendAddress);
        locateLayout = view.findViewById(R.id.llLocate);
        hintView = view.findViewById(R.id.tvHint);
    }

    /**
     * Returns false whenever s1 is null, even if s2 is also null, so two missing values never
     * count as the same.
     */
    protected boolean isSameString(String s1, String s2) {
        if (s1 == null) {
            return false;
        }
        return s1.equals(s2);
    }

    protected void setupListeners() {
        // Subclasses may replace this listener after calling super; EditAddressAssociateFragment
        // does so.
        completeButton.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                presenter.poiSearch();
            }
        });
        // The keywords passed to onSearch are not used here; poiSearch is called without
        // arguments.
        searchHelper = new SearchHelper().setOnSearchListener(new SearchHelper.OnSearchListener() {
            @Override
            public void onSearch(String keywords) {
                presenter.poiSearch();
            }
        });
        /* 详细地址文本监听 */
        detailAddressEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onInputChanged(s);
            }
        });

        //滑动的时候隐藏软键盘
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls, where dy is positive, hide the keyboard; scrolling up
                // leaves it open.
                if (dy > 0) {
                    KeyboardUtils.hideKeyboard(getHostActivity());
                }
            }
        });
    }

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    /**
     * The presenter must exist before any listener can fire, and the views must be bound before
     * setupListeners and setupList use them; subclass overrides of both rely on this order.
     */
    @Override
    protected void setupViews(@NonNull View view) {
        /* presenter创建 */
        presenter = createPresenter();
        /* 绑定控件 */
        bindViews(view);
        /* 设置监听 */
        setupListeners();
        setupList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_address_associate;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "选择地址";
    }

    /**
     * detailAddressEdit is null until bindViews has run, so this can only be called afterwards;
     * getKeyWord returns this same value.
     */
    public String getInputText() {
        return detailAddressEdit.getText().toString();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventTracker.recordEvent("poi_page_show_count");
    }

    @SuppressLint("NotifyDataSetChanged")
    public void onPoiResultReceived(List<LandMark> pois) {
        // keepEmpty takes priority over any data received.
        if (keepEmpty) {
            showEmptyView();
            return;
        }
        // Null or empty results clear the list and record an event carrying the current input
        // under the useraddress property; the property is left out if getText returns null.
        if (pois == null || pois.isEmpty()) {
            showEmptyView();
            //无结果，统计埋点
            Properties properties = new Properties();
            if (detailAddressEdit.getText() != null) {
                properties.setProperty("useraddress", detailAddressEdit.getText().toString());
            }
            EventTracker.recordEventWithProperties("poi_return_null", properties);
            return;
        }
        // Changes the adapter's backing list in place before notifying it.
        landMarks.clear();
        landMarks.addAll(pois);
        adapter.notifyDataSetChanged();
    }

    /**
     * 用于创建逻辑处理者，主要目的在于将创建放在子类中，以便获取相应的参数
     */
    abstract AddressAssociatePresenter createPresenter();

    /**
     * Casts to the concrete presenter type; any other Presenter implementation fails with a
     * ClassCastException.
     */
    @Override
    public void setPresenter(AddressAssociateContract.Presenter presenter) {
        this.presenter = (AddressAssociatePresenter) presenter;
    }

    @Override
    public FragmentActivity getAct() {
        return getHostActivity();
    }

    @Override
    public String getKeyWord() {
        return getInputText();
    }

    /**
     * Goes through onPoiResultReceived so that subclass overrides can reshape the list before it
     * is shown.
     */
    @Override
    public void showPoiItemList(List<LandMark> landMarks) {
        onPoiResultReceived(landMarks);
    }

    /**
     * 选取相应的landMark
     *
     * @param landMark landMark 条目
     * @param position position 位置信息
     */
    abstract void onLandMarkSelected(LandMark landMark, int position);
}
