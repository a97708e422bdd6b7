/*
 * Lets the user pick a city and returns it to the caller through setResult under the "region_item"
 * extra, taken from the list, the located city or a search screen. Region rows come from the
 * application cache or are parsed off the main thread by LoadRegionsTask. Message 9 on handler7
 * then caches them, runs loadGroups, attaches the adapter, expands every group and runs
 * buildLetterIndex, in that order, since the index reads the groups just built. groups and
 * childLists are parallel lists shared by the adapter, the scroll overlay and the side index.
 * Locating runs at the same time and fills the header's current-city row.
 */
package com.Dornemex.Express.module.senddelivery.around;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseActivity;
import com.Dornemex.Express.callback.LocationCallback;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.map.LocationManager;
import com.Dornemex.Express.pojo.RegionItem;
import com.amap.api.location.AMapLocation;
import com.eltara.common.database.table.Company;
import com.eltara.util.NetworkUtils;
import com.eltara.utils.task.WeakAsyncTask;
import com.eltara.util.log.LogHelper;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.sql.SQLException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RegionActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Request code for RegionSearchActivity; onActivityResult acts only on this code.
	 */
	private final static int REQUEST_CODE_SELECT=101;

	/**
	 * Recreated in every onCreate; LoadRegionsTask compares the handler it captured with this
	 * field before posting.
	 */
	public static Handler handler7 ;
	/**
	 * Rows shown in the list: level-2 entries plus those in defaultCodes. Replaced by the
	 * application's province cache when that cache is filled.
	 */
	private List<RegionItem> regionItems = new ArrayList<RegionItem>();
	/**
	 * Every valid parsed line keyed by region code, including entries left out of regionItems;
	 * only loadHotRegions reads it.
	 */
	private HashMap<String,RegionItem> regionsByCode = new HashMap<String, RegionItem>();

	/**
	 * Parallel to childLists: groups.get(i) is the header for childLists.get(i), and loadGroups
	 * rebuilds both together.
	 */
	List<GroupEntry> groups ;
	List<List<ChildEntry>> childLists ;
	private RegionListAdapter adapter;
	private ExpandableListView listView;
	private TextView tipsTextView;
	private boolean isTouching = false;//用户是否触摸在字母索引区域
	/**
	 * The index letter drawn highlighted; the touch listener and the scroll listener both recolor
	 * it and keep this field in step.
	 */
	private TextView currentLetterView = null;
	/**
	 * Maps each index letter to the first group position carrying it; every non-letter group
	 * shares the key "*".
	 */
	private HashMap<String, Integer> groupIndexByLetter = new HashMap<String, Integer>();
	/**
	 * Index letter to its TextView, so scrolling can find which letter to highlight.
	 */
	private HashMap<String, TextView> letterViews = new HashMap<String, TextView>();

	private View headerView = null;
	private TextView locateCityView = null;
	private LinearLayout progressLayout = null;
	private TextView errorView = null;
	private ProgressBar progressBar = null;

	private RegionItem currentRegion = null;
	/**
	 * The pinned header above the list that onScroll fills with the letter of the first visible
	 * group.
	 */
	private LinearLayout groupItemLayout = null;
	private ImageView groupFlagView = null;
	private TextView groupContentView = null;
	private LinearLayout indexLayout;

	private RelativeLayout searchView;
	private LinearLayout searchLayout;

	/**
	 * Null until a fix arrives in this locating attempt; the 10-second timeout checks it.
	 */
	private AMapLocation location = null;

	/**
	 * Codes kept in regionItems even though their level is not 2; filled by initDefaultCodes
	 * before LoadRegionsTask reads it.
	 */
	private List<String> defaultCodes = new ArrayList<String>();

	private void initDefaultCodes() {
		defaultCodes.add("110000000000");//北京
		defaultCodes.add("310000000000");//上海
		defaultCodes.add("120000000000");//天津
		defaultCodes.add("500000000000");//重庆
		defaultCodes.add("810000000000");//中国香港特别行政区
		defaultCodes.add("820000000000");//中国澳门特别行政区
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		groups = new ArrayList<RegionActivity.GroupEntry>();
		childLists = new ArrayList<List<ChildEntry>>();

		// Created before loading starts, because both loading branches below post to it.
		handler7 = new MessageHandler(this);
		setContentView(R.layout.layout_region);
		setTranslucentStatusBar();
		// Must run before LoadRegionsTask executes, since the parser filters rows against
		// defaultCodes.
		initDefaultCodes();

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Added as the list header, so it takes list position 0 ahead of the first group.
		headerView = inflater.inflate(R.layout.layout_region_current_xml, null);
		errorView = (TextView) headerView.findViewById(R.id.tv_error);
		locateCityView = (TextView) headerView.findViewById(R.id.tv_c);
		locateCityView.setOnClickListener(this);
		progressLayout = (LinearLayout) headerView.findViewById(R.id.layout_pb);
		progressBar = (ProgressBar) headerView.findViewById(R.id.p_pb);

		((TextView)this.findViewById(R.id.tv_title)).setText(R.string.tv_select_city);

		groupFlagView = (ImageView) this.findViewById(R.id.img_group_item_flag);
		groupItemLayout = (LinearLayout) this.findViewById(R.id.include_group_item);
		groupContentView = (TextView) this.findViewById(R.id.tv_group_item_content);
		findViewById(R.id.iv_back).setOnClickListener(this);
		indexLayout = (LinearLayout) this.findViewById(R.id.layout_index_list);
		listView = (ExpandableListView) this.findViewById(R.id.lv_contact_courier);
		listView.addHeaderView(headerView);
		tipsTextView = (TextView) this.findViewById(R.id.tipsText);
		searchLayout= (LinearLayout)findViewById(R.id.layout_search);
		searchView=(RelativeLayout)findViewById(R.id.rl_search_view);
		searchView.setOnClickListener(this);
		
		// Consuming every group click keeps groups from collapsing; message 9 expands them all.
		listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				return true;
			}
		});

		// Turns a touch on the side index into a letter, highlights it, shows it in the tip view
		// and scrolls to that letter's first group.
		indexLayout.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				float x = event.getX();
				float y = event.getY();
				if (event.getAction() == MotionEvent.ACTION_DOWN
						|| event.getAction() == MotionEvent.ACTION_MOVE) {
					if (!isTouching) {
						isTouching = true;
					}
					TextView letterView = letterViewAt(x, y);
					if (letterView == null) return true;
					if (currentLetterView != null
							&& !(currentLetterView.getText().toString().equals(letterView
							.getText().toString()))) {
						currentLetterView.setTextColor(ContextCompat.getColor(RegionActivity.this,R.color.grey_9e9e9e));
					}
					letterView.setTextColor(ContextCompat.getColor(RegionActivity.this,R.color.blue_kuaidi100));
					currentLetterView = letterView;
					tipsTextView.setText(letterView.getText().toString());
					tipsTextView.setVisibility(View.VISIBLE);
					// Each index view's text is a key of groupIndexByLetter, since
					// buildLetterIndex adds both from the same letters list.
					int groupIndex = groupIndexByLetter.get(letterView
							.getText().toString());
					// Brings the matching group to the top of the list.
					listView.setSelectedGroup(groupIndex);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					if (isTouching) {
						isTouching = false;
					}
					tipsTextView.setVisibility(View.GONE);
				}
				return true;
			}
		});

		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Position 0 is the header view, which holds no entry, so while it is the first
				// visible row neither branch matches and the overlay hides.
				Object firstItem = listView.getItemAtPosition(firstVisibleItem);
				int groupIndex = -1;
				GroupEntry group = null;
				if (firstItem instanceof GroupEntry) {
					groupIndex = ((GroupEntry) firstItem).groupIndex;
				} else if(firstItem instanceof ChildEntry) {
					groupIndex = ((ChildEntry) firstItem).groupIndex;
				}
				if (groupIndex == -1) {
					groupItemLayout.setVisibility(View.GONE);
					return ;
				}
				group = groups.get(groupIndex);
				if (group == null) {
					groupItemLayout.setVisibility(View.GONE);
					return;
				} else {
					groupItemLayout.setVisibility(View.VISIBLE);
				}

				// Groups whose label starts with a letter show it in grey. Any other label, such
				// as the hot-cities group, shows the flag and is looked up under "*", matching
				// buildLetterIndex.
				String letter = group.letter;
				if(StringUtils.isLetter(letter.toCharArray()[0])) {
					groupFlagView.setVisibility(View.GONE);
					groupContentView.setText(letter);
					groupContentView.setTextColor(ContextCompat.getColor(RegionActivity.this,R.color.grey_878787));
				} else {
					groupFlagView.setVisibility(View.VISIBLE);
					groupContentView.setText(group.letter);
					groupContentView.setTextColor(ContextCompat.getColor(RegionActivity.this,R.color.green_f60));
					letter = "*";
				}
				TextView letterView = letterViews.get(letter);
				// Recolors only when the first visible group's letter has changed.
				if (letterView != null && letterView != currentLetterView) {
					currentLetterView.setTextColor(ContextCompat.getColor(RegionActivity.this,R.color.grey_9e9e9e));
					letterView.setTextColor(ContextCompat.getColor(RegionActivity.this,R.color.blue_kuaidi100));
					currentLetterView = letterView;
				}
			}
		});

		adapter = new RegionListAdapter();
        showLoadingDialog("加载中",null);

		// Both cached lists must be non-empty to skip parsing. The province cache is filled in
		// message 9 and the city cache in loadHotRegions.
		if(ExpressApplication.getInstance().getProvinces()==null
				|| ExpressApplication.getInstance().getProvinces().isEmpty()
				|| ExpressApplication.getInstance().getCities()==null
				|| ExpressApplication.getInstance().getCities().isEmpty()) {
            new LoadRegionsTask(this).execute();

		}else{
			regionItems=ExpressApplication.getInstance().getProvinces();
			// With cached data the list is built straight from the province cache, without
			// re-parsing the file.
			handler7.sendEmptyMessage(9);
		}


		// Locating runs alongside loading; its results only touch the header row.
		startLocating();

	}
    
    @Override
    protected void onDestroy() {
    	// locator stays null when startLocating returned early for lack of network.
    	if(locator != null) {
    		locator.destroy();
    	}
		// Drops queued messages such as 9, so no list building runs after destruction.
		handler7.removeCallbacksAndMessages(null);
    	super.onDestroy();
    }

    /**
     * Shows the header's progress row with its spinner while locating.
     */
    void showLoading() {
    	progressLayout.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * An empty message hides the whole status row; a non-empty one shows it as text with the
	 * spinner hidden.
	 */
	void showLocateStatus(String msg) {
		progressBar.setVisibility(View.GONE);
    	if(TextUtils.isEmpty(msg)) {
			errorView.setText("");
			progressLayout.setVisibility(View.GONE);
    	} else {
			errorView.setText(msg);
			errorView.setVisibility(View.VISIBLE);
			progressLayout.setVisibility(View.VISIBLE);
    	}
	}

	/**
	 * 开始定位
	 */
	LocationManager locator = null;
	/**
	 * Fails at once without network and creates no locator. Otherwise it registers the callback,
	 * starts locating and schedules a 10-second check that stops locating and reports failure if
	 * no fix has arrived.
	 */
	private void startLocating() {
		if(!NetworkUtils.isNetworkAvailable(this)) {
			showToastResId(R.string.error_no_network);
			showLocateStatus("定位失败");
			return;
		}
		showLoading();
		// Cleared so the timeout only counts a fix from this attempt.
		location = null;
		locator= LocationManager.getInstance();
		locator.setLocationCallback(new LocationCallback() {

			@Override
			public void onLocation(AMapLocation location) {
				showLocateStatus(null);
				RegionActivity.this.location = location;
				String city = RegionActivity.this.location.getCity();
				String adCode = RegionActivity.this.location.getAdCode();

				// Builds the region returned when the user taps the located city, from the fix's
				// city name and adCode.
				currentRegion = new RegionItem();
				currentRegion.setName(city);
				currentRegion.setXzqCode(adCode);
				locateCityView.setText(city);

				locateCityView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onLocationStart() {
				showLocateStatus(null);
				// Placeholder text until a fix arrives.
				locateCityView.setText("未知");
			}
		});
		locator.startLocation();
		// 10*1000 ms, so the check runs ten seconds after locating starts.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if(location == null) {
					locator.stopLocation();
					showLocateStatus("定位失败");
					showToastResId(R.string.error_location);
				}
			}
		}, 10*1000);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_c:
				// The located city can be returned only once a fix has supplied a non-empty code.
				if(currentRegion == null || TextUtils.isEmpty(currentRegion.getXzqCode())) {
					ToastUtil.show(R.string.error_location);
					return ;
				}
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// "region_item" is the result key shared by this path, the list rows and the
				// search result.
				bundle.putSerializable("region_item", currentRegion);
				intent.putExtras(bundle);
				setResult(Activity.RESULT_OK, intent);
				finish();
				break;
			case R.id.iv_back:
				finish();
				break;
			case R.id.rl_search_view:
				Intent search=new Intent(this,RegionSearchActivity.class);
				startActivityForResult(search,REQUEST_CODE_SELECT);
				// Search bar stays hidden until onActivityResult shows it again.
				searchLayout.setVisibility(View.GONE);
				break;
			default:
				break;
		}

	}

	/**
	 * Builds one index entry per distinct first character of the groups, in group order, with
	 * non-letters merged into "*". For groups ["热门城市", "A", "B"] it gives letters ["*", "A", "B"]
	 * mapped to 0, 1, 2.
	 */
	protected void buildLetterIndex() {
		List<String> letters = new ArrayList<String>();
		// With no groups the previous index and maps are left as they were.
		if(groups.isEmpty()) return;
		groupIndexByLetter.clear();
		letters.clear();
		letterViews.clear();
		indexLayout.removeAllViews();
		
		char letter = 0;
		int preGroupIndex = -1;
		for(int i=0; i<groups.size(); i++) {
			String preLetter = groups.get(i).letter;
			letter = preLetter.toCharArray()[0];
			if(StringUtils.isLetter(letter)) {
				preGroupIndex = i;
			} else {
				letter = '*';
			}
			if (!letters.contains(String.valueOf(letter))) {
				letters.add(String.valueOf(letter));
				groupIndexByLetter.put(String.valueOf(letter), i);
			}
		}
		// If no group starts with a letter the maps are filled but no index views are built.
		if(preGroupIndex == -1) return;
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Weight 1 gives every letter the same height, which letterViewAt's division relies on.
		params.weight = 1;
		for (String s : letters) {
			TextView tv = new TextView(RegionActivity.this);
			tv.setLayoutParams(params);
			tv.setText(s);
			tv.setTextAppearance(RegionActivity.this, R.style.letterNavStyle);
			tv.setGravity(Gravity.CENTER);
			// The first view is highlighted only when no letter is highlighted yet.
			if (currentLetterView == null) {
				currentLetterView = tv;
				tv.setTextColor(ContextCompat.getColor(RegionActivity.this,R.color.blue_kuaidi100));
			}
			indexLayout.addView(tv);
			letterViews.put(s, tv);
		}
	}

	/**
	 * Returns the cached city list if it is non-empty. Otherwise it picks the listed codes from
	 * regionsByCode in fixed order, skips any not parsed, and caches the result.
	 */
	private List<RegionItem> loadHotRegions() {
		List<RegionItem> cacheRegions = ExpressApplication.getInstance().getCities();
		if(cacheRegions!=null && !cacheRegions.isEmpty()){
			return cacheRegions;
		}
		List<RegionItem> hotRegions = new ArrayList<RegionItem>();
		if (!regionsByCode.isEmpty()) {
			//热门城市：上海、北京、广州、深圳、成都、重庆、天津、杭州、南京、苏州、武汉、西安
			if (regionsByCode.containsKey("310000000000")) {
				hotRegions.add(regionsByCode.get("310000000000"));
			}
			if (regionsByCode.containsKey("110000000000")) {
				hotRegions.add(regionsByCode.get("110000000000"));
			}
			if (regionsByCode.containsKey("440100000000")) {
				hotRegions.add(regionsByCode.get("440100000000"));
			}
			if (regionsByCode.containsKey("440300000000")) {
				hotRegions.add(regionsByCode.get("440300000000"));
			}
			if (regionsByCode.containsKey("510100000000")) {
				hotRegions.add(regionsByCode.get("510100000000"));
			}
			if (regionsByCode.containsKey("500000000000")) {
				hotRegions.add(regionsByCode.get("500000000000"));
			}
			if (regionsByCode.containsKey("120000000000")) {
				hotRegions.add(regionsByCode.get("120000000000"));
			}
			if (regionsByCode.containsKey("330100000000")) {
				hotRegions.add(regionsByCode.get("330100000000"));
			}
			if (regionsByCode.containsKey("320100000000")) {
				hotRegions.add(regionsByCode.get("320100000000"));
			}
			if (regionsByCode.containsKey("320500000000")) {
				hotRegions.add(regionsByCode.get("320500000000"));
			}

			if (regionsByCode.containsKey("420100000000")) {
				hotRegions.add(regionsByCode.get("420100000000"));// 武汉
			}
			if (regionsByCode.containsKey("610100000000")) {
				hotRegions.add(regionsByCode.get("610100000000"));// 西安
			}
		}
		// Cached even when empty; an empty cache is rebuilt on the next call.
		ExpressApplication.getInstance().setCities(hotRegions);
		return hotRegions;
	}

	/**
	 * Builds the hot-city children first, then buckets regionItems by the first character of their
	 * index string. The buckets become groups in collator order, with the hot group placed first.
	 */
	void loadGroups(boolean showHotGroup) throws SQLException {

		@SuppressWarnings("unused")
		String idx = null;
		List<ChildEntry> hotChildren = new ArrayList<ChildEntry>();
		Map<String, List<ChildEntry>> mapGroups = new HashMap<String, List<ChildEntry>>();
		if (showHotGroup) {
			List<RegionItem> hotRegions = loadHotRegions();
			if (hotRegions != null && !hotRegions.isEmpty()) {
				for (RegionItem item : hotRegions) {
					ChildEntry child = new ChildEntry();
					child.item = item;
					hotChildren.add(child);
				}
			}
		}
		// Returns before clearing, so the existing groups stay when there are no rows.
		if(regionItems==null || regionItems.isEmpty()) return ;

		groups.clear();
		childLists.clear();

		for(RegionItem item : regionItems) {
			idx = item.getIdxChar();
			// Each item's idx is overwritten with that first character, which is the bucket key.
			item.setIdx(String.valueOf(idx.toCharArray()[0]));

			List<ChildEntry> childItems = mapGroups.get(item.getIdx());
			if(childItems == null) {
				childItems = new ArrayList<ChildEntry>();
				mapGroups.put(item.getIdx(), childItems);
			}
			ChildEntry child = new ChildEntry();
			child.item = item;
			childItems.add(child);
		}


		Set<String> lets = mapGroups.keySet();
		List<String> letters = new ArrayList<String>(lets);
		Collections.sort(letters, letterComparator);

		for(String letter : letters) {
			GroupEntry entry = new GroupEntry();
			// Upper-cased after bucketing, so keys "a" and "A" become two groups with the same
			// letter; buildLetterIndex maps that letter to the first of them.
			entry.letter = letter.toUpperCase();
			groups.add(entry);
			List<ChildEntry> childitems = mapGroups.get(letter);
			childLists.add(childitems);
		}

		if (showHotGroup && !hotChildren.isEmpty()) {
			// Inserted at position 0 in both lists so they stay aligned.
			childLists.add(0, hotChildren);
			GroupEntry hotGroup = new GroupEntry();
			hotGroup.letter = "热门城市";
			groups.add(0, hotGroup);
		}
		this.getSharedPreferences("courier_param", Context.MODE_PRIVATE);

		// Indices are stamped after the hot group is inserted, so they match adapter positions,
		// which onScroll depends on.
		if (groups != null) {
			for (int i = 0; i < groups.size(); i++) {
				GroupEntry entry = groups.get(i);
				entry.groupIndex = i;
			}
		}
		if (childLists != null) {
			for (int i = 0; i < childLists.size(); i++) {
				List<ChildEntry> child = childLists.get(i);
				if (child != null) {
					for (ChildEntry entry : child) {
						entry.groupIndex = i;
					}
				}
			}
		}
	}
	
	/**
	 * Holds the activity weakly, so queued messages do not keep a finished activity alive, and
	 * ignores messages once it is gone.
	 */
	private static class MessageHandler extends Handler {
		WeakReference<RegionActivity> activityRef;
		
		MessageHandler(RegionActivity activity) {
			activityRef = new WeakReference<RegionActivity>(activity);
		}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			RegionActivity activity = activityRef.get();
			if(activity == null) return ;
			switch (msg.what) {
			case 1:
                activity.dismissLoadingDialog();
				ToastUtil.showText(activity.getString(R.string.error_no_network));
				break;
			case 9:
				// Caching provinces here lets later openings skip the file read.
				ExpressApplication.getInstance().setProvinces(activity.regionItems);
				try {
                    activity.loadGroups(true);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				activity.listView.setVisibility(View.VISIBLE);
				activity.indexLayout.setVisibility(View.VISIBLE);
                // The adapter is attached only after loadGroups has filled the lists it reads.
                activity.listView.setAdapter(activity.adapter);
				for(int i=0;i<activity.groups.size();i++ ){
					activity.listView.expandGroup(i);
				}
                activity.buildLetterIndex();
                activity.dismissLoadingDialog();
				break;
			case 11:
				if(activity.listView != null) {
					activity.listView.setVisibility(View.GONE);
				}
				break;
			case 12:
				if(activity.listView != null) {
					activity.listView.setVisibility(View.VISIBLE);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Compares by first character through the default-locale Collator, using whole Strings or the
	 * first index character of ChildEntry or Company items. The branch is picked by rhs for
	 * Strings and by lhs otherwise; other types compare as equal.
	 */
	private final Comparator<Object> letterComparator = new Comparator<Object>() {
		private final Collator collator = Collator.getInstance();

		@Override
		public int compare(Object lhs, Object rhs) {
			String lhsCode = "";
			String rhsCode = "";
			if(rhs instanceof String) {
				lhsCode = String.valueOf(lhs);
				rhsCode = String.valueOf(rhs);
			} else if(lhs instanceof ChildEntry) {
				lhsCode = ((ChildEntry)lhs).item.getIdxChar().substring(0,1);
				rhsCode = ((ChildEntry)rhs).item.getIdxChar().substring(0,1);
			} else if(lhs instanceof Company) {
				lhsCode = ((Company)lhs).getIdxChar().substring(0,1);
				rhsCode = ((Company)rhs).getIdxChar().substring(0,1);
			}
			return collator.compare(lhsCode, rhsCode);
		}
	};
	
	/**
	 * Uses only y: the row is y divided by the first index view's height, clamped to the range 0
	 * to groups.size()-1. With rows 40 px high, y = 130 gives 3, the fourth letter.
	 */
	private TextView letterViewAt(float x, float y) {
		int idx = (int) (y / indexLayout.getChildAt(0).getHeight());
		if (idx < 0) {
			idx = 0;
		} else if (idx > groups.size() - 1) {
			idx = groups.size() - 1;
		}
		TextView letterView = (TextView) indexLayout.getChildAt(idx);
		return letterView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode==REQUEST_CODE_SELECT) {
			if (resultCode == Activity.RESULT_OK) {
				Bundle extras = data.getExtras();
				if (extras!=null&&extras.containsKey("region_item")) {
					RegionItem regionItem = (RegionItem) extras.getSerializable("region_item");
					if(regionItem!=null){
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putSerializable("region_item", regionItem);
						intent.putExtras(extras);
						setResult(Activity.RESULT_OK, intent);
						finish();
					}
				}
			}
			listView.setVisibility(View.VISIBLE);
			searchLayout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Reads the activity's groups and childLists directly, so its views reflect whatever
	 * loadGroups last built.
	 */
	class RegionListAdapter extends BaseExpandableListAdapter {

		private LayoutInflater inflater;

		public RegionListAdapter() {
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * Sums the sizes of all child lists, including the hot group.
		 */
		public int getTotalChildCount() {
			int childCount = 0;
			if (childLists != null && !childLists.isEmpty()) {
				for(List<ChildEntry> childs : childLists) {
					childCount += childs.size();
				}
			}
			return childCount;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return RegionActivity.this.childLists.get(groupPosition).get(
					childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Positions serve as ids; hasStableIds returns false.
			return childPosition;
		}

		@Override
		public View getChildView(final int groupPosition, final int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			ChildViewHolder holder = null;
			final RegionItem item = RegionActivity.this.childLists.get(groupPosition)
					.get(childPosition).item;
			// Entries with no region item get no view.
			if(item == null) return null;
			if (convertView != null) {
				// The holder is tagged under the layout id, apart from the group view's default
				// tag.
				holder = (ChildViewHolder) convertView.getTag(R.layout.layout_region_item_xml);
			} else {
				convertView = inflater.inflate(R.layout.layout_region_item_xml, null);
				holder = new ChildViewHolder();
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
				convertView.setTag(R.layout.layout_region_item_xml, holder);
			}
			
			String key = TextUtils.isEmpty(item.getName())?"":item.getName();

			holder.nameView.setText(key);
			
			// Re-attached on every bind so it captures the current positions. The click looks the
			// entry up again, ignores codes that are blank after trimming, and otherwise returns
			// that region.
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (TextUtils.isEmpty(RegionActivity.this.childLists.get(groupPosition)
							.get(childPosition).item.getXzqCode().trim())) {
						return ;
					}
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					RegionItem i = RegionActivity.this.childLists.get(groupPosition)
																		.get(childPosition).item;
					bundle.putSerializable("region_item", i);
					intent.putExtras(bundle);
					RegionActivity.this.setResult(Activity.RESULT_OK, intent);
					RegionActivity.this.finish();
				}
			});
			
			return convertView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Zero when nothing is loaded, before positions are indexed.
			if(childLists == null || childLists.isEmpty()) return 0;
			return childLists.get(groupPosition).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return groups.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			if(groups == null || groups.isEmpty())  return 0;
			return groups.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			GroupViewHolder holder = null;
			String letter = groups.get(groupPosition).letter;
			if (convertView != null) {
				holder = (GroupViewHolder) convertView.getTag();
			} else {
				holder = new GroupViewHolder();
				convertView = inflater
						.inflate(R.layout.layout_express_list_group_item, null);
				holder.flagView = (ImageView) convertView
						.findViewById(R.id.img_group_item_flag);
				holder.contentView = (TextView) convertView
						.findViewById(R.id.tv_group_item_content);
				convertView.setTag(holder);
			}
			// The flag and highlight colour show at position 0, and at position 1 when its label
			// is non-empty and starts with a non-letter. Every other group is grey, so "B" at
			// position 2 is grey.
			if ((groupPosition != 0)
					&&(
					groupPosition != 1 || TextUtils.isEmpty(letter) || StringUtils.isLetter(letter.charAt((0)))
			)
			) {
				holder.flagView.setVisibility(View.GONE);
				holder.contentView.setTextColor(ContextCompat.getColor(RegionActivity.this,R.color.grey_878787));
			}else{
				holder.flagView.setVisibility(View.VISIBLE);
				holder.contentView.setTextColor(ContextCompat.getColor(RegionActivity.this,R.color.green_f60));
	  		}
			holder.contentView.setText(letter);
			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int arg0, int arg1) {
			// Child selection is off; row clicks go through the listener set in getChildView.
			return false;
		}

	}
	class GroupViewHolder {
		ImageView flagView;
		TextView contentView;
	}
	
	class ChildViewHolder {
		TextView nameView;
	}
	/**
	 * groupIndex is -1 until loadGroups stamps its position.
	 */
	class GroupEntry {
		String letter;
		int groupIndex = -1;
	}
	/**
	 * groupIndex is set by loadGroups to the position of the group holding this child.
	 */
	class ChildEntry {
		RegionItem item;
		int groupIndex = -1;
	}
	/**
	 * Parses tab-separated region lines (code, level, name, index string) into regionItems and
	 * regionsByCode. It returns 1 on success and 0 if reading or parsing throws.
	 */
	class LoadRegionsTask extends WeakAsyncTask<Void, Void, Integer, Context>{
		/**
		 * Captured at construction; handleResult posts only if handler7 is still this object.
		 */
		private final Handler ownerHandler = handler7;

		@Override
		protected Integer executeInBackground(Context ctx, Void... arg0) {
			InputStream xzqFile = null;
			try {
				File file = AppDataCache.getInstance().getRegionFile();
				// A downloaded file is used only if it exists and is non-empty; otherwise, or on
				// IOException, the bundled raw resource is read.
				if(file.exists() && file.length() > 0) {
					xzqFile = new FileInputStream(file);
				} else {
					xzqFile = ExpressApplication.getInstance().getResources().openRawResource(R.raw.region);
					LogHelper.log("xzqFile from raw");
				}
				LogHelper.log("xzqFile from download:"+file.getAbsolutePath());
			} catch (IOException e) {
				e.printStackTrace();
				xzqFile = ExpressApplication.getInstance().getResources().openRawResource(R.raw.region);
				LogHelper.log("xzqFile from raw");
			}
			try {
				BufferedReader xzqReader = new BufferedReader(new InputStreamReader(
						xzqFile, "UTF-8"));
				String xzqLine = xzqReader.readLine();

				while ( xzqLine != null ) {
					// Lines are trimmed and split on tabs; any line without exactly four fields is
					// skipped.
					String[] xzqItems = xzqLine.trim().split("\\t");
					if (xzqItems.length == 4) {// 忽略非法数据
						RegionItem item = new RegionItem();
						item.setIdxChar(xzqItems[3].trim());
						// A non-numeric level throws and ends the read with 0, keeping the rows
						// already added.
						item.setLevel(Integer.parseInt(xzqItems[1].trim()));
						item.setName(xzqItems[2].trim());
						item.setXzqCode(xzqItems[0].trim());
						// Only level-2 rows and default codes enter the list, but every valid row
						// goes into regionsByCode.
						if (item.getLevel() == 2 || defaultCodes.contains(item.getXzqCode())) {
							regionItems.add(item);
						}
						regionsByCode.put(item.getXzqCode(), item);
					}
					xzqLine = xzqReader.readLine();
				}
				xzqReader.close();
				xzqFile.close();
			} catch (Exception e1) {
				return 0;
			} finally {
				try {
					xzqFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			return 1;
		}

		@Override
		protected void handleResult(Context ctx, Integer result) {

			// Nothing is done once the task is cancelled.
			if(isCancelled()) return ;
			if (result == 1) {
				if (ownerHandler == handler7) {
					handler7.sendEmptyMessage(9);
				}
			} else {
				// On failure the loading dialog is dismissed and a long toast reports the read
				// error.
				dismissLoadingDialog();
				Toast.makeText(ctx, ctx.getResources().getString(R.string.error_read_file), Toast.LENGTH_LONG).show();
			}
		}

		@Override
		protected void prepare(Context ctx) {
			
		}
		
		public LoadRegionsTask(Context ctx) {
			super(ctx);
		}
		
	}

}
