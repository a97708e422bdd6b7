/*
 * Lets the user pick a landmark, either from a keyword place search limited to the current city or
 * from a per-user history list, and returns the choice to the caller as result extras. onCreate
 * reads the city from preferences, builds both adapters, binds the views and loads the stored
 * history. Each edit of the search box sends an asynchronous POI query, and onPoiSearched fills
 * searchResults and swaps the history panel for the result list. Picking a search result prepends
 * it to the stored history before finishing, while picking a history entry rewrites region from
 * that entry. The city can be changed through RegionActivity, whose result replaces region.
 */
package com.Dornemex.Express.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.RegionItem;
import com.Dornemex.Express.pojo.UserInfo;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.util.NetworkUtils;
import com.eltara.text.StringUtils;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Registers itself as the listener for the POI searches it starts, so results arrive in
 * onPoiSearched and onPoiItemSearched.
 */
public class LandAroundListSearchActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {
    TextView titleView;
    EditText searchEdit;
    TextView cancelView;
    TextView cityView;
    ImageView clearButton;
    ListView locationList;
    ListView historyList;
    LinearLayout historyLayout;
    TextView labelView;
    TextView deleteButton;
    TextView hintView;
    private SearchAdapter searchAdapter;
    private HistoryAdapter historyAdapter;
    /**
     * Latest query sent; onPoiSearched ignores any response whose query does not equal it, so an
     * older response arriving late cannot overwrite newer results. It is set to null when the city
     * changes.
     */
    private PoiSearch.Query query;
    /**
     * Request code for RegionActivity; onActivityResult has a parameter of the same name, so it
     * reads this field through this.
     */
    private int requestCode = 101;
    /**
     * Backs SearchAdapter and is rebuilt from each accepted POI response.
     */
    private List<LandMark> searchResults = new ArrayList<LandMark>();
    /**
     * Backs HistoryAdapter; filled once by loadHistory and emptied by clearHistory.
     */
    private List<LandMark> historyItems = new ArrayList<LandMark>();
    /**
     * City that limits searches and is returned as region_item; created in initData, replaced by a
     * RegionActivity result and changed in place by a history click.
     */
    private RegionItem region = null;
    public static final int MODE_HISTORY = 0;
    public static final int MODE_SEARCH = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
        aa.setDuration(300);

        AlphaAnimation bb = new AlphaAnimation(1.0f, 0.0f);
        bb.setDuration(300);
        setContentView(R.layout.activity_land_list_search);
        setupStatusBar();
        // Order matters: initViews reads region and attaches the adapters that initData creates,
        // and loadHistory ends in updateHistoryView, which needs the views bound.
        initData();
        initViews();
        initListeners();
        loadHistory();
    }

    /**
     * Shows the history panel instead of the result list; the label text and the delete button
     * depend on whether any history entries exist.
     */
    private void updateHistoryView() {
        locationList.setVisibility(View.GONE);
        historyLayout.setVisibility(View.VISIBLE);
        historyAdapter.notifyDataSetChanged();

        if (historyItems.size() == 0) {
            labelView.setText(R.string.tv_history_empty_label);
            deleteButton.setVisibility(View.GONE);
        } else {
            labelView.setText(R.string.tv_history_land_label);
            deleteButton.setVisibility(View.VISIBLE);
        }

    }

    private void initData() {
        // RegionItem name and code come from the shared "courier_param" preferences. Missing keys give
        // an empty name and code.
        SharedPreferences sp = getSharedPreferences(
                "courier_param", 0);
        String name = sp.getString("user_xzq_name", "");
        String number = sp.getString("user_xzq_number", "");

        // region is still null on first creation, so a new RegionItem is made here and then filled
        // from the stored values.
        if (null == region) {
            region = new RegionItem();
        }
        region.setXzqCode(number.trim());
        region.setName(name.trim());

        searchAdapter = new SearchAdapter();
        historyAdapter = new HistoryAdapter();
    }

    private void initViews() {
        historyLayout = (LinearLayout) findViewById(R.id.rv_history);
        historyLayout.setVisibility(View.VISIBLE);
        labelView = (TextView) findViewById(R.id.tv_label);
        deleteButton = (TextView) findViewById(R.id.btn_delete);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setVisibility(View.INVISIBLE);
        clearButton = (ImageView) findViewById(R.id.btn_clear);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        cityView = (TextView) findViewById(R.id.tv_select_city);
        // Falls back to a fixed label when no city name is stored.
        cityView.setText(TextUtils.isEmpty(region.getName()) ? "未知" : region.getName());
        searchEdit = (EditText) findViewById(R.id.et_search);
        clearButton.setVisibility(View.GONE);
        locationList = (ListView) findViewById(R.id.list_location);
        historyList = (ListView) findViewById(R.id.history_location);
        locationList.setAdapter(searchAdapter);
        historyList.setAdapter(historyAdapter);
        // searchResults is empty at creation, so the result list starts hidden.
        locationList.setVisibility(searchResults.isEmpty() ? View.GONE : View.VISIBLE);
        // cityView takes focus on open, so the search field does not start focused.
        cityView.setFocusable(true);
        cityView.setFocusableInTouchMode(true);
        cityView.requestFocus();
    }

    private void initListeners() {
        deleteButton.setOnClickListener(this);
        findViewById(R.id.layout_root).setOnClickListener(this);
        clearButton.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        cityView.setOnClickListener(this);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a new query. Empty text goes through searchPoi's early return,
                // which shows the result list without searching and hides the clear button.
                if (s.length() > 0) {
                    searchPoi(s.toString());
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    searchPoi("");
                    clearButton.setVisibility(View.GONE);
                }
            }
        });

        searchEdit.setOnKeyListener(new View.OnKeyListener() {
                                        @Override
                                        public boolean onKey(View view, int keyCode, KeyEvent event) {
                                            // Enter on key-down hides the keyboard and searches
                                            // the text with every space removed, for example "
                                            // west gate " becomes "westgate"; blank input shows an
                                            // error toast instead.
                                            if ((event.getAction() == KeyEvent.ACTION_DOWN)
                                                    && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                                                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                                                        .hideSoftInputFromWindow(view.getWindowToken(), 0);
                                                String keyword = searchEdit.getText().toString().trim().replace(" ", "");
                                                if (TextUtils.isEmpty(keyword)) {
                                                    showToast(R.string.error_empty_input_landmark);
                                                } else {
                                                    searchPoi(keyword);
                                                }
                                            }
                                            // Returning false leaves the key event unconsumed, so
                                            // default handling still runs.
                                            return false;
                                        }
                                    }

        );

        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasfocus) {
                // On gaining focus, the result list appears only if an earlier search left
                // results.
                if (hasfocus) {
                    locationList.setVisibility(searchResults.isEmpty() ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    private void loadHistory() {
        // History lives in a preferences file per user id as one JSON array string, newest entry
        // first.
        SharedPreferences sp = getSharedPreferences("user_id_" + UserInfo.getUserId(), 0);
        String historyStr = sp.getString("land_mark_history", null);
        // Both a missing key and the empty string written by clearHistory skip parsing and show
        // the empty-history state.
        if (!TextUtils.isEmpty(historyStr)) {
            try {
                JSONArray historyJsonArray = new JSONArray(historyStr);
                int index = 0;
                for (index = 0; index < historyJsonArray.length(); index++) {
                    LandMark landmark = LandMark.fromJson(historyJsonArray.optJSONObject(index));
                    historyItems.add(landmark);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        updateHistoryView();
    }

    /**
     * Updates only the stored JSON, not historyItems; both callers finish the screen right after.
     */
    private void saveHistory(LandMark landmark) {
        SharedPreferences sp = getSharedPreferences("user_id_" + UserInfo.getUserId(), 0);
        String historyStr = sp.getString("land_mark_history", null);
        SharedPreferences.Editor editor = sp.edit();
        if (TextUtils.isEmpty(historyStr)) {
            JSONArray historyJsonArray = new JSONArray();
            historyJsonArray.put(landmark.toJson());
            editor.putString("land_mark_history", historyJsonArray.toString());
            editor.apply();
        } else {
            try {
                JSONArray historyJsonArray = new JSONArray(historyStr);
                int index = 0;
                // newest entry first, older entries with the same name are dropped
                JSONArray newHistoryJsonArray = new JSONArray();
                newHistoryJsonArray.put(landmark.toJson());
                for (index = 0; index < historyJsonArray.length(); index++) {
                    LandMark child = LandMark.fromJson(historyJsonArray.optJSONObject(index));
                    // Entries with no name are always kept. The loop stops once the array exceeds
                    // 15: the new entry plus 15 older ones reach 16, so at most 16 entries are
                    // stored.
                    if (child.getName() == null || !child.getName().equals(landmark.getName())) {
                        newHistoryJsonArray.put(child.toJson());
                        if (newHistoryJsonArray.length() > 15) {
                            break;
                        }
                    }
                }

                editor.putString("land_mark_history", newHistoryJsonArray.toString());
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
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_select_city:
                KeyboardUtils.hideKeyboard(searchEdit, this);
                Intent intent = new Intent(this, RegionActivity.class);
                startActivityForResult(intent, requestCode);
                break;
            case R.id.btn_clear:
                searchEdit.setText("");
                break;
            case R.id.btn_delete:
                clearHistory();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        KeyboardUtils.hideKeyboard(searchEdit, this);
    }

    private void clearHistory() {
        // The empty string written here makes loadHistory treat the history as absent.
        SharedPreferences sp = getSharedPreferences("user_id_" + UserInfo.getUserId(), 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("land_mark_history", "");
        editor.apply();
        historyItems.clear();
        updateHistoryView();
    }

    /**
     * An empty keyword only shows the result list, and no network shows a toast; neither starts a
     * query. Otherwise it asks for the first page of 10 results, limited to region's city name,
     * and the answer arrives in onPoiSearched.
     */
    protected void searchPoi(String keyword) {
        if (StringUtils.isEmpty(keyword)) {
            showResultList();
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetworkErrorToast();
            return;
        }
        // The new query replaces the field before the search starts, which marks any response
        // still pending as stale.
        query = new PoiSearch.Query(keyword, "", region.getName());
        query.setPageSize(10);
        query.setPageNum(0);
        query.setCityLimit(true);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Only result code 1000 is processed. Any other code, or a missing result or query, shows
        // the no-results toast.
        if (rCode == 1000) {
            if (poiResult != null && poiResult.getQuery() != null) {
                if (poiResult.getQuery().equals(query)) {
                    List<PoiItem> poiItems = poiResult.getPois();

                    poiResult.getSearchSuggestionCitys();
                    searchResults.clear();
                    // With hits, searchResults is rebuilt and the result list shown. With a null
                    // or empty list, searchResults is still cleared and the adapter refreshed, but
                    // the toast appears and the visible panel stays as it was.
                    if (poiItems != null && poiItems.size() > 0) {
                        for (PoiItem poiItem : poiItems) {
                            LandMark landMark = new LandMark();
                            landMark.setGpsLat(poiItem.getLatLonPoint().getLatitude());
                            landMark.setGpsLng(poiItem.getLatLonPoint().getLongitude());
                            landMark.setXzqNumber(poiItem.getAdCode());
                            // The region label is the province name followed directly by the city
                            // name, with no separator.
                            landMark.setXzqName(poiItem.getProvinceName() + poiItem.getCityName());
                            landMark.setName(poiItem.getTitle());
                            landMark.setId(poiItem.getPoiId());
                            searchResults.add(landMark);
                        }
                        searchAdapter.notifyDataSetChanged();
                        if (searchResults != null && searchResults.size() > 0) {
                            showResultList();
                        } else {
                            updateHistoryView();
                        }
                    } else {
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

    private void showResultList() {
        historyLayout.setVisibility(View.GONE);
        locationList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply to this screen's own request is handled; the bundle and
        // region_item key are both checked before use.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                if (bundle.containsKey("region_item")) {
                    RegionItem item = (RegionItem) bundle.getSerializable("region_item");
                    if (null != item) {
                        // A region with a different code empties the results list, drops any
                        // pending response and switches the screen to that list.
                        // The region is replaced either way, so later searches use the new city.
                        boolean needsUpdate = item.getXzqCode().equals(
                                this.region.getXzqCode()) ? false : true;
                        this.region = item;
                        if (needsUpdate) {
                            searchResults.clear();
                            searchAdapter.notifyDataSetChanged();
                            query = null;
                            showResultList();
                        }
                        // The city label is updated even when the code matches, since the name may
                        // differ.
                        cityView.setText(item.getName());

                    }
                }
            }
        }
    }

    /**
     * Renders searchResults rows; getItem returns the position rather than the landmark.
     */
    private class SearchAdapter extends BaseAdapter {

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
        public View getView(final int position, View convertView,
                            ViewGroup arg2) {
            ViewHolder viewHolder;
            if (convertView == null) {
                LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                viewHolder = new ViewHolder();
                convertView = li.inflate(R.layout.layout_land_item, null);
                convertView.setTag(viewHolder);

                viewHolder.contentView = (TextView) convertView
                        .findViewById(R.id.content);

                viewHolder.regionView = (TextView) convertView
                        .findViewById(R.id.xzq_name);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Each row binds its own click handler, capturing the position it was drawn for.
            final LandMark landMark = (LandMark) searchResults.get(position);
            if (landMark != null) {
                viewHolder.contentView
                        .setText(TextUtils.isEmpty(landMark.getName()) ? "" : landMark.getName());
                viewHolder.regionView
                        .setText(TextUtils.isEmpty(landMark.getXzqName()) ? "" : landMark.getXzqName());
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        KeyboardUtils.hideKeyboard(searchEdit, LandAroundListSearchActivity.this);
                        // Checks the position again because searchResults can be cleared or
                        // shortened between drawing the row and the click.
                        if (null != searchResults && position <= (searchResults.size() - 1)) {
                            LandMark landMark = searchResults.get(position);
                            // Stamps the current city name on the landmark so its history row can
                            // show the city later.
                            landMark.setCityName(region.getName());
                            saveHistory(landMark);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("LandMark", landMark);
                            // Both adapters return type 0 together with the landmark and the
                            // region.
                            bundle.putInt("type", 0);
                            bundle.putSerializable("region_item", region);
                            Intent intent = new Intent();
                            intent.putExtras(bundle);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                });
            }
            return convertView;
        }

    }

    /**
     * Renders historyItems. The second line is the stored city name followed by the region name,
     * with missing parts left out.
     */
    private class HistoryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return historyItems == null ? 0 : historyItems.size();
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
        public View getView(int position, View convertView,
                            ViewGroup arg2) {
            ViewHolder viewHolder;
            if (convertView == null) {
                LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                viewHolder = new ViewHolder();
                convertView = li.inflate(R.layout.layout_land_item, null);
                convertView.setTag(viewHolder);

                viewHolder.contentView = (TextView) convertView
                        .findViewById(R.id.content);

                viewHolder.regionView = (TextView) convertView
                        .findViewById(R.id.xzq_name);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final LandMark landMark = historyItems.get(position);
            if (landMark != null) {
                String location = (TextUtils
                        .isEmpty(landMark.getCityName()) ? "" : landMark.getCityName())
                        + (TextUtils.isEmpty(landMark.getXzqName()) ? "" : landMark.getXzqName());
                viewHolder.contentView
                        .setText(TextUtils.isEmpty(landMark.getName()) ? "" : landMark.getName());

                viewHolder.regionView
                        .setText(location);
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {

                        // region is changed in place to the entry's city and region code, so the
                        // returned region_item matches the chosen history entry rather than the
                        // current city.
                        region.setName(landMark.getCityName());
                        region.setXzqCode(landMark.getXzqNumber());

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("LandMark", landMark);
                        bundle.putInt("type", 0);
                        bundle.putSerializable("region_item", region);
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
            return convertView;
        }

    }

    /**
     * Caches a row's two text views in its tag, so recycled rows skip findViewById.
     */
    private class ViewHolder {
        TextView contentView;
        TextView regionView;
    }

}
