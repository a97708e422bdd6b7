/*
 * Lets the user search for a landmark by keyword within the current region and return it to the
 * caller, or pick one from a saved history. The region comes from the "courier_param" preferences
 * and can be replaced through RegionActivity. Typed text goes through a debouncer, and the Enter
 * key goes straight to searchPoi, which starts an asynchronous POI query. onPoiSearched accepts
 * only the response for the latest query and fills searchResults. A search list and a history
 * panel share the screen, and the helpers switch between them. Choosing a search row saves it at
 * the front of a per-user history stored as a JSON array in SharedPreferences. Choosing either
 * kind of row returns RESULT_OK with the LandMark, the type and the region.
 */
package com.Dornemex.Express.module.senddelivery.around;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.RegionItem;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.eltara.util.NetworkUtils;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.search.MySearchView;
import com.eltara.widgets.search.SearchInputDebouncer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Registered as its own PoiSearch listener, so search responses arrive through onPoiSearched.
 */
public class LandAroundListSearchActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {

    private SearchResultAdapter searchAdapter;
    private HistoryAdapter historyAdapter;

    /**
     * Sent as the "type" extra by both the search and the history click handlers.
     */
    public final static int RESULT_SELECT = 0;
    public final static int RESULT_CHOOSE = 1;

    /**
     * The most recent query. onPoiSearched ignores responses for any other query, and it is set to
     * null after a city change so that a response still in flight is dropped.
     */
    private PoiSearch.Query query;
    /**
     * Request code for the region picker; onActivityResult acts only on results that carry it.
     */
    private int requestCode = 101;
    /***
     * 搜索结果
     *
     */
    private List<LandMark> searchResults = new ArrayList<LandMark>();
    /***
     * 历史记录
     *
     */
    private List<LandMark> historyList = new ArrayList<LandMark>();
    /***
     * 当前区域
     */
    private RegionItem region = null;

    TextView selectCityView;
    TextView cancelView;
    MySearchView searchView;
    ListView searchListView;
    ListView historyListView;
    LinearLayout historyLayout;
    TextView emptyLabelView;
    TextView deleteView;

    /**
     * initData must run before initViews, which reads the region and sets the adapters.
     * loadHistory runs last because refreshHistoryView touches views and historyAdapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlphaAnimation alphaAnimShow = new AlphaAnimation(0, 1);
        alphaAnimShow.setDuration(300);
        AlphaAnimation alphaAnimHide = new AlphaAnimation(1, 0);
        alphaAnimHide.setDuration(300);
        setContentView(R.layout.activity_land_list_search);
        setTranslucentStatusBar();
        initData();
        initViews();
        bindListeners();
        loadHistory();
    }

    /**
     * Hides the search list and shows the history panel. The label and the delete button depend on
     * whether any history exists.
     */
    private void refreshHistoryView() {
        searchListView.setVisibility(View.GONE);
        historyLayout.setVisibility(View.VISIBLE);
        historyAdapter.notifyDataSetChanged();
        if (historyList.size() == 0) {
            emptyLabelView.setText(R.string.tv_history_empty_label);
            deleteView.setVisibility(View.GONE);
        } else {
            emptyLabelView.setText(R.string.tv_history_land_label);
            deleteView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both preference values default to "", so trim() is safe when they were never stored.
     */
    private void initData() {
        SharedPreferences sh = getSharedPreferences("courier_param", Context.MODE_PRIVATE);
        String currentRegionName = sh.getString("user_xzq_name", "");
        String currentRegionNumber = sh.getString("user_xzq_number", "");

        if (null == region)
            region = new RegionItem();
        region.setXzqCode(currentRegionNumber.trim());
        region.setName(currentRegionName.trim());
        searchAdapter = new SearchResultAdapter();
        historyAdapter = new HistoryAdapter();
    }

    private void initViews() {
        historyLayout = (LinearLayout) this.findViewById(R.id.rv_history);
        historyLayout.setVisibility(View.VISIBLE);
        emptyLabelView = (TextView) this.findViewById(R.id.tv_label);
        deleteView = (TextView) this.findViewById(R.id.btn_delete);

        cancelView = (TextView) this.findViewById(R.id.tv_cancel);
        selectCityView = (TextView) this.findViewById(R.id.tv_select_city);
        String rName = trimRegionName(region.getName());
        rName = trimRegionName(rName);
        // "未知" is shown when the region name is empty after trimming.
        selectCityView.setText(TextUtils.isEmpty(rName) ? "未知" : rName);

        searchView = (MySearchView) this.findViewById(R.id.my_search_view);

        searchListView = (ListView) this.findViewById(R.id.list_location);
        historyListView = (ListView) this.findViewById(R.id.history_location);

        searchListView.setAdapter(searchAdapter);
        historyListView.setAdapter(historyAdapter);

        // searchResults is empty at this point, so the search list starts hidden.
        searchListView.setVisibility(searchResults.isEmpty() ? View.GONE : View.VISIBLE);

        searchView.requestFocus();
        KeyboardUtils.showKeyboardDelayed(searchView, 500);

    }

    /**
     * The root, cancel, city and delete views all route to this activity's onClick.
     */
    private void bindListeners() {
        deleteView.setOnClickListener(this);
        findViewById(R.id.layout_root).setOnClickListener(this);
        cancelView.setOnClickListener(this);
        selectCityView.setOnClickListener(this);

        searchView.setDelayInput(new SearchInputDebouncer().setListener(new SearchInputDebouncer.InputListener() {
            @Override
            public void onInputChanged(String str) {
                searchPoi(str);
            }
        }));

        searchView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Every path returns false, so the key event still reaches the search view's
                // default handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        // All spaces are removed, not only the outer ones; for example, "人民 路"
                        // becomes "人民路".
                        String keyword = searchView.getInputStr().trim().replace(" ", "");
                        if (TextUtils.isEmpty(keyword)) {
                            showToastResId(R.string.error_empty_input_landmark);
                            return false;
                        }
                        searchPoi(keyword);
                        return false;
                    }
                }
                return false;
            }
        });

        searchView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the field regains focus, the results list is shown again if there are
                // results.
                if (hasFocus) {
                    searchListView.setVisibility(searchResults.isEmpty() ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    /**
     * History is stored per user, in the file "user_id_" plus the user id, under
     * "land_mark_history" as a JSON array. An empty string, which clearHistory writes, counts as
     * no history.
     */
    private void loadHistory() {
        SharedPreferences sp = getSharedPreferences("user_id_" + Account.getUserId(), Context.MODE_PRIVATE);
        String jsonString = sp.getString("land_mark_history", null);
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONArray landMarkArray = new JSONArray(jsonString);
                for (int i = 0; i < landMarkArray.length(); i++) {
                    LandMark mark = LandMark.fromJson(landMarkArray.optJSONObject(i));
                    historyList.add(mark);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        refreshHistoryView();
    }

    /**
     * Builds a new array with the chosen mark first, followed by the old entries whose name
     * differs from it. Choosing an existing name therefore moves that entry to the front instead
     * of duplicating it. Entries with a null name are always kept.
     */
    private void saveHistory(LandMark mark) {
        SharedPreferences sharedPreferences = getSharedPreferences("user_id_" + Account.getUserId(), Context.MODE_PRIVATE);
        String jsonString = sharedPreferences.getString("land_mark_history", null);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Also reached after clearHistory, because clearHistory stores an empty string.
        if (TextUtils.isEmpty(jsonString)) {
            JSONArray historyArray = new JSONArray();
            historyArray.put(mark.toJson());
            editor.putString("land_mark_history", historyArray.toString());
            //提交修改
            editor.apply();
        } else {
            try {
                JSONArray history = new JSONArray(jsonString);
                JSONArray realHistory = new JSONArray();
                realHistory.put(mark.toJson());
                for (int i = 0; i < history.length(); i++) {
                    LandMark pho = LandMark.fromJson(history.optJSONObject(i));
                    //过滤掉重复的
                    if (pho.getName() == null || !pho.getName().equals(mark.getName())) {
                        realHistory.put(pho.toJson());
                    }
                    // The check runs after each copy. The array starts with 1 entry and copying
                    // stops once it reaches 16, so at most 16 entries are stored.
                    if (realHistory.length() > 15) {
                        break;
                    }
                }
                editor.putString("land_mark_history", realHistory.toString());
                // commit() writes synchronously, while the branch above uses apply().
                editor.commit();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Cancel returns RESULT_OK without extras, so the caller gets no LandMark.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_select_city:
                KeyboardUtils.hideKeyboard(searchView, this);
                Intent chooseCity = new Intent(this, com.Dornemex.Express.module.senddelivery.around.RegionActivity.class);
                startActivityForResult(chooseCity, requestCode);
                break;
            case R.id.btn_delete:
                clearHistory();
                break;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        KeyboardUtils.hideKeyboard(searchView, this);
    }

    /**
     * Writes an empty string instead of removing the key; loadHistory and saveHistory both treat
     * that as empty.
     */
    private void clearHistory() {
        SharedPreferences sp = getSharedPreferences("user_id_"
                + Account.getUserId(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("land_mark_history", "");
        editor.apply();
        historyList.clear();
        refreshHistoryView();
    }

    /**
     * 使用高德地图API 搜索地址
     *
     * @param key 搜索关键词
     */
    protected void searchPoi(String key) {
        if (StringUtils.isNullOrEmpty(key)) {
            showSearchResults();
            return;
        }
        //判断网络是否连接
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNoNetworkError();
            return;
        }

        PoiSearch.Query query = new PoiSearch.Query(key, "", region.getName());// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setExtensions("all");// 设置poi增强信息（会增加网络耗时，搜索返回的结果中将包含更多的poi信息）
        query.setPageSize(10);// 设置每页最多返回多少条poiItem
        query.setPageNum(0);//设置查询页码
        query.setCityLimit(true);//设置搜索是否带有城市限制，当第三个参数为空时，此参数无效

        this.query = query;

        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {
    }

    /**
     * Non-success codes, null results and empty POI lists show the "查无结果" toast. A response whose
     * query is not the latest one is dropped silently.
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi
                // 的结果
                if (result.getQuery().equals(query)) {// 是否是同一条
                    List<PoiItem> poiItems = result.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    result.getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息
                    // The list is cleared before filling, so each response replaces the earlier
                    // results instead of adding to them.
                    searchResults.clear();
                    if (poiItems != null && poiItems.size() > 0) {
                        for (PoiItem item : poiItems) {
                            LandMark mark = new LandMark();
                            mark.setGpsLat(item.getLatLonPoint().getLatitude());
                            mark.setGpsLng(item.getLatLonPoint().getLongitude());
                            // The POI's ad code becomes the mark's region number; a history click
                            // later copies it back into the region.
                            mark.setXzqNumber(item.getAdCode());
                            mark.setXzqName(item.getProvinceName() + item.getCityName());

                            // When the POI has no snippet, the street info falls back to province
                            // plus city.
                            mark.setStreetInfo(StringUtils.isNullOrEmpty(item.getSnippet()) ? item.getProvinceName() + item
                                    .getCityName() : item.getSnippet());
                            mark.setName(item.getTitle());
                            mark.setId(item.getPoiId());
                            searchResults.add(mark);
                        }
                        searchAdapter.notifyDataSetChanged();
                        if (searchResults != null && searchResults.size() > 0)
                            showSearchResults();
                        else
                            refreshHistoryView();

                    } else {
                        // With no POIs, the cleared list is pushed to the adapter, so the earlier
                        // results disappear as well.
                        searchAdapter.notifyDataSetChanged();
                        showToast("查无结果");
                    }
                }
            } else {
                showToast("查无结果");

            }
        } else {
            showToast("查无结果");
        }
    }

    /***
     * 显示搜索结果
     */
    private void showSearchResults() {
        historyLayout.setVisibility(View.GONE);
        searchListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only results from the region picker with RESULT_OK are handled; the new region is kept
        // even when its code is unchanged.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.containsKey("region_item")) {
                RegionItem item = (RegionItem) bundle.getSerializable("region_item");
                if (null != item) {
                    // 如果改变了 城市
                    boolean changed = !item.getXzqCode().equals(region.getXzqCode());
                    region = item;

                    // A new city empties the results list, drops any pending response and shows
                    // the list in place of the history panel.
                    if (changed) {
                        searchResults.clear();
                        searchAdapter.notifyDataSetChanged();
                        query = null;
                        showSearchResults();
                    }

                    String rName = trimRegionName(region.getName());
                    // The label uses the trimmed name and, unlike initViews, has no "未知" fallback.
                    selectCityView.setText(rName);
                }
            }
        }
    }

    /**
     * Removes every 省, 市 and 县 from the name, and turns null into "". For example, "广东省广州市"
     * becomes "广东广州".
     */
    private String trimRegionName(String rName) {
        rName = StringUtils.nullToEmpty(rName).replaceAll("省", "");
        rName = rName.replaceAll("市", "");
        rName = rName.replaceAll("县", "");
        return rName;
    }

    /**
     * Shared by both adapters, which inflate the same layout_land_item rows.
     */
    private class ViewHolder {
        TextView contentView;
        TextView xzqNameView;
    }

    /**
     * 搜索结果的显示适配器
     *
     */
    private class SearchResultAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return searchResults == null ? 0 : searchResults.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New rows are inflated once and their TextViews cached in the tag; recycled rows
            // reuse the holder.
            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) LandAroundListSearchActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                holder = new ViewHolder();
                convertView = layoutInflater.inflate(R.layout.layout_land_item, null);
                convertView.setTag(holder);
                holder.contentView = (TextView) convertView.findViewById(R.id.content);
                holder.xzqNameView = (TextView) convertView.findViewById(R.id.xzq_name);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final LandMark mark = searchResults.get(position);
            if (mark != null) {
                holder.contentView.setText(TextUtils.isEmpty(mark.getName()) ? "" : mark.getName());
                holder.xzqNameView.setText(TextUtils.isEmpty(mark.getStreetInfo()) ? mark.getXzqName() : mark.getStreetInfo());
                // The listener is set again on every bind, so a recycled row acts on its current
                // position.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KeyboardUtils.hideKeyboard(searchView, LandAroundListSearchActivity.this);
                        // searchResults is read again at click time and the position is
                        // bounds-checked, because the list may have been replaced since the row
                        // was bound.
                        if (searchResults != null && position <= searchResults.size() - 1) {
                            LandMark landMark = searchResults.get(position);
                            // The current region name is stored on the mark before it is saved, so
                            // that a later history click can restore the region from it.
                            landMark.setCityName(region.getName());
                            saveHistory(landMark);

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("LandMark", landMark);
                            bundle.putInt("type", RESULT_SELECT);
                            bundle.putSerializable("region_item", LandAroundListSearchActivity.this.region);
                            Intent intent = new Intent();
                            intent.putExtras(bundle);
                            LandAroundListSearchActivity.this.setResult(RESULT_OK, intent);
                            LandAroundListSearchActivity.this.finish();

                        }
                    }
                });

            }

            return convertView;
        }
    }


    /**
     * Backs the history list; getLandMark returns null for a position out of range, and getView
     * then leaves that row's texts unchanged.
     */
    private class HistoryAdapter extends BaseAdapter {
        private final LayoutInflater inflater;

        HistoryAdapter() {
            this.inflater = (LayoutInflater) LandAroundListSearchActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public Object getItem(int position) {
            return getLandMark(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getCount() {
            return historyList == null ? 0 : historyList.size();
        }

        public LandMark getLandMark(int position) {
            return (position < 0 || null == historyList || position >= historyList.size()) ? null
                    : historyList.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;
            if (convertView == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.layout_land_item, parent, false);
                holder.contentView = (TextView) view.findViewById(R.id.content);
                holder.xzqNameView = (TextView) view.findViewById(R.id.xzq_name);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                view = convertView;
            }
            final LandMark mark = getLandMark(position);
            if (mark != null) {
                String addr = mark.getStreetInfo();
                holder.contentView.setText(TextUtils.isEmpty(mark.getName()) ? "" : mark.getName());
                holder.xzqNameView.setText(addr);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The stored city name and region number are copied into the current
                        // region before it is returned, so the caller receives the region the mark
                        // was found in.
                        LandAroundListSearchActivity.this.region.setName(mark.getCityName());
                        LandAroundListSearchActivity.this.region.setXzqCode(mark.getXzqNumber());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("LandMark", mark);
                        bundle.putInt("type", RESULT_SELECT);
                        bundle.putSerializable("region_item", LandAroundListSearchActivity.this.region);
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        LandAroundListSearchActivity.this.setResult(RESULT_OK, intent);
                        LandAroundListSearchActivity.this.finish();
                    }
                });
            }
            return view;
        }
    }
}
