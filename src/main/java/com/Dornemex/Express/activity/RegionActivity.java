/*
 * Lets the user pick a city from an alphabetically grouped, expandable list, or take the city
 * found by the AMap location service, and returns the chosen RegionItem to the caller as RESULT_OK
 * with a "region_item" extra. Region data comes either from lists cached on ExpressApplication or
 * from the raw region file, which LoadRegionTask reads on a background thread. Both paths end by
 * sending message 9 to the static messageHandler, which calls buildGroups, binds RegionAdapter and
 * rebuilds the side letter index. groupItems and childItems are shared by the adapter, the scroll
 * listener and the index, and GroupItem.index and ChildItem.groupIndex must equal list positions,
 * which buildGroups assigns last. Location lookup runs alongside this, with a ten-second timeout.
 */
package com.Dornemex.Express.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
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
import android.widget.TextView;
import android.widget.Toast;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.data.bean.ExpressCompany;
import com.Dornemex.Express.interfaces.LocationListener;
import com.Dornemex.Express.net.ApiTask;
import com.Dornemex.Express.pojo.RegionItem;
import com.Dornemex.Express.util.LocationHelper;
import com.eltara.util.NetworkUtils;
import com.eltara.text.StringUtils;
import com.amap.api.location.AMapLocation;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.sql.SQLException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RegionActivity extends BaseActivity implements View.OnClickListener
{
	 /**
	  * Caches the name view of a reused child row; it is stored on the row under the layout id
	  * used as tag key.
	  */
	 class ChildHolder
	    {TextView nameView; }
	    
	    /**
	     * One list row wrapping a region. groupIndex stays -1 until buildGroups writes the
	     * position of the row's group, and the scroll listener treats -1 as no group.
	     */
	    class ChildItem
	    {
	        RegionItem region;
	        int groupIndex = -1;
	    }
	    
	    /**
	     * Caches the flag icon and title view of a group row, kept in the row's default tag.
	     */
	    class GroupHolder
	    {
	        ImageView flagView;
	        TextView contentView;
	    }
	    
	    /**
	     * A group header. buildGroups sets index to the group's list position so the scroll
	     * listener can find the group in groupItems.
	     */
	    class GroupItem
	    {
	        String name;
	        int index = -1;
	    }
	    
	    /**
	     * Parses the raw region file off the UI thread into regionItems and regionMap, then
	     * signals message 9 on success.
	     */
	    class LoadRegionTask extends ApiTask<Void, Void, Integer, Context>
	    {
	        /**
	         * Captures the static handler as it is when the task is built. onPostExecute signals
	         * only if no later onCreate has replaced it, so a result from an older screen instance
	         * does not drive a newer one.
	         */
	        private final Handler ownerHandler = messageHandler;
	        
	        public LoadRegionTask(Context context)
	        {
	            super(context);
	        }
	        
	        @Override
	        protected void onPreExecute(Context context)
	        {}
	        
	        /* 读取地区文件，成功返回1，失败返回0 */
	        @Override
	        protected Integer doInBackground(Context context, Void... params)
	        {
	            InputStream inputStream = context.getResources().openRawResource(R.raw.region);
	            try
	            {
	                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                    String line = reader.readLine();
	                while (line != null)
	                {
	                	line = line.trim();
	                    // Each line is split on single whitespace characters into code, level,
	                    // name and index characters. Only lines with exactly four fields are kept,
	                    // so a blank line, or a run of two spaces that yields an empty field, is
	                    // skipped. For the line "C 2 N ab" the region gets code "C", level 2, name
	                    // "N" and index chars "ab".
	                    String[] parts = line.split("\\s");
	                    if ((parts != null) && (parts.length == 4))
	                    {
	                        //所有地区都放入索引表，城市列表只显示地级市和直辖市等
                            RegionItem region = new RegionItem();
		                    region.setIdxChar(parts[3].trim());
		                    region.setLevel(Integer.parseInt(parts[1].trim()));
		                    region.setName(parts[2].trim());
		                    region.setXzqCode(parts[0].trim());
		                    
	                        // Only level-2 regions and the codes in directCityCodes reach the
	                        // visible list. Every parsed region, whatever its level, goes into
	                        // regionMap, where loadHotCitys looks regions up by code.
	                        if ((region.getLevel() == 2) || directCityCodes.contains(region.getXzqCode()))
	                        {
	                        	
			                    regionItems.add(region);
	                        }
	                        regionMap.put(region.getXzqCode(), region);
	                    }
	                    line = reader.readLine();
	                }
	                reader.close();
	                inputStream.close();
	            }
	            catch (Exception e) 
	            {
	                // Any exception, including a non-numeric level field, ends the read and
	                // reports 0. Regions parsed before the failure stay in both collections.
	                return 0 ;
	            }
	            
	            return 1;
	        }
	        
	        @Override
	        protected void onPostExecute(Context context, Integer status)
	        {
	            if (!isCancelled())
	            {
	                // A cancelled task neither signals nor toasts.
	                if (status == 1)
	                {
	                	if (ownerHandler == messageHandler)
	                	{
	                		messageHandler.sendEmptyMessage(9);
	                	}
	                }
	                else
	                {
	                    Toast.makeText(context, context.getResources().getString(R.string.error_read_file), Toast.LENGTH_LONG).show();
	                }
	            }
	        }
	    }
	    /**
	     * Adapter reading the activity's groupItems and childItems directly without a copy, so
	     * buildGroups must have filled them before the list is bound.
	     */
	    class RegionAdapter extends BaseExpandableListAdapter
	    {
	        private LayoutInflater inflater;
                public RegionAdapter()
                {
                    this.inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                }
        	
        	/**
        	 * Sums the sizes of all child lists; the result is 0 when childItems is null or empty.
        	 */
        	public int totalChildCount()
        	{
        		int totalCount = 0;
        		if (childItems != null && !childItems.isEmpty())
        		{
        			for (List<ChildItem> childItem: childItems)
        			{
        				totalCount += childItem.size();
        			}
        			
        		}
        		return totalCount;
        	}
                
            @Override
            public Object getChild(final int groupPosition, final int childPosition) 
            {
                return childItems.get(groupPosition).get(childPosition);
            }
            
            @Override
            public long getChildId(int groupPosition, int childPosition) 
            {
                // Ids are plain positions, which is consistent with hasStableIds returning false.
                return childPosition;
            }
            
            @Override
            public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
            {
            	// Reuses convertView with the ChildHolder stored under the layout id key. A fresh
            	// row is inflated and tagged only when no view is passed in.
            	View result = convertView;
            	RegionItem item = childItems.get(groupPosition).get(childPosition).region;
            	if (item == null)
            	{
            		result = null;
            	}
            	else
            	{
            		ChildHolder childViewHeader;
	                if (result != null)
	                    childViewHeader = (ChildHolder)result.getTag(R.layout.layout_region_item_xml);
	                else
	                {
	                	result = inflater.inflate(R.layout.layout_region_item_xml, null);
	                    childViewHeader = new ChildHolder();
	                    childViewHeader.nameView = (TextView)result.findViewById(R.id.tv_name);
	                    result.setTag(R.layout.layout_region_item_xml, childViewHeader);
	                }
            		
                    String name = item.getName();
                    // A null or empty region name is shown as blank text.
                    if (TextUtils.isEmpty(name))
                    {
                		name = "";
                    }
                    childViewHeader.nameView.setText(name);
            		
                    /* 添加点击事件监听器 */
                    result.setOnClickListener(new View.OnClickListener() 
                    {
                        @Override
                        public void onClick(View v) 
                        {
                                // Taps are handled by a listener on the row view itself, because
                                // isChildSelectable returns false. The listener looks childItems
                                // up again by the captured positions at click time, and returns a
                                // region only when its trimmed code is non-empty.
                                if (!TextUtils.isEmpty(childItems.get(groupPosition).get(childPosition).region.getXzqCode().trim()))
                                {
                                	/* 创建一个携带数据的Intent */
                                	final Intent resultIntent = new Intent();
                                
                                	Bundle bundle = new Bundle();
                                	bundle.putSerializable("region_item", childItems.get(groupPosition).get(childPosition).region);
                                	resultIntent.putExtras(bundle);
                                
                                	/* 设置返回结果 */
                                	RegionActivity.this.setResult(Activity.RESULT_OK, resultIntent);
                                	
                                	/* 结束本activity */
                                	RegionActivity.this.finish();
                                }
                        }
                            
                     });
            	}
                return result;
            }
            
            @Override
            public int getChildrenCount(int groupPosition) 
            {
            	// Guards calls made before buildGroups has filled the lists.
            	if (childItems == null || childItems.isEmpty())
            		return 0;
                return childItems.get(groupPosition).size();
            }
            
            @Override
            public Object getGroup(int groupPosition) 
            {
                return groupItems.get(groupPosition);
            }
            
            @Override
            public int getGroupCount() 
            {
            	if (groupItems == null || groupItems.isEmpty())
            		return 0;
                return groupItems.size();
            }
            
            @Override
            public long getGroupId(int groupPosition) 
            {
                return groupPosition;
            }
            
            @Override
            public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) 
            {
                GroupHolder groupViewHolder;
                
                View result = convertView;
                String groupName = groupItems.get(groupPosition).name;
                if (result != null)
                    groupViewHolder = (GroupHolder)result.getTag();
                else
                {
                    groupViewHolder = new GroupHolder();
                    result = inflater.inflate(R.layout.layout_express_list_group_item, null);
                    groupViewHolder.flagView = (ImageView)result.findViewById(R.id.img_group_item_flag);
                    groupViewHolder.contentView = (TextView)result.findViewById(R.id.tv_group_item_content);
                    result.setTag(groupViewHolder);
                }
                // Group 0 always gets the flag and green text; this is the slot buildGroups gives
                // the hot-city group. Group 1 gets the same look only when its name starts with a
                // non-letter. Every other group is grey with no flag.
                if ((groupPosition == 0) || ( (groupPosition == 1) && !TextUtils.isEmpty(groupName) && (!StringUtils.isLetter(groupName.charAt(0)))))
                {
                    groupViewHolder.flagView.setVisibility(View.VISIBLE);
                    groupViewHolder.contentView.setTextColor(ContextCompat.getColor(RegionActivity.this, R.color.green_f60));
                }
                else
                {
                    groupViewHolder.flagView.setVisibility(View.GONE);
                    groupViewHolder.contentView.setTextColor(ContextCompat.getColor(RegionActivity.this, R.color.grey_878787));
                }
                groupViewHolder.contentView.setText(groupName);
                return result;
            }
            
            @Override
            public boolean hasStableIds() 
            {
                return false;
            }
            
            @Override
            public boolean isChildSelectable(int groupPosition, int childPosition) 
            {
                return false;
            }
        }
	/**
	 * Request code used to start RegionSearchActivity and to recognise its answer in
	 * onActivityResult.
	 */
	private static int REQUEST_REGION = 101;
	/**
	 * Static so LoadRegionTask can reach it. Each onCreate replaces it with a handler bound to the
	 * new instance.
	 */
	public static Handler messageHandler = null;
	
	/**
	 * Parallel lists: entry i of childItems holds the rows under entry i of groupItems. Both are
	 * cleared and refilled by buildGroups.
	 */
	List<GroupItem> groupItems;
    List<List<ChildItem>> childItems;
	
	private LinearLayout indexLayout;
	private TextView tipsTextView;
    private TextView searchButton;

	private ExpandableListView listView;
	private RegionAdapter adapter;
	
	/**
	 * Cities shown in the list, taken from the file or from the application cache.
	 */
	private List<RegionItem> regionItems = new ArrayList<RegionItem>();
	/**
	 * Every parsed region keyed by code. It stays empty when onCreate takes the cache path and
	 * skips the file.
	 */
	private HashMap<String, RegionItem> regionMap = new HashMap<String, RegionItem>();
	
    /**
     * Set on DOWN or MOVE and cleared on UP in the index touch listener.
     */
    private boolean isIndexTouching = false;
    /**
     * Index view currently drawn in the highlight colour; both the touch listener and onScroll
     * move it.
     */
    private TextView selectedLetterView = null;
    /**
     * Maps each index key, a letter or "*", to the first group carrying that key; rebuilt by
     * refreshIndex.
     */
    private HashMap<String, Integer> letterToGroupIndex = new HashMap<String, Integer>();
    /**
     * Maps the same keys to their TextViews in the side index, so onScroll can highlight the key
     * of the top visible group.
     */
    private HashMap<String, TextView> letterViews = new HashMap<String, TextView>();
    
    /* 在ListView上显示的当前位置头布局 */
    private View headerView = null;
    /**
     * Shows the located city name; tapping it returns currentRegion.
     */
    private TextView currentCityView = null;
    private LinearLayout progressLayout = null;
    private TextView errorView = null;
    private ProgressBar progressBar = null;
    /**
     * Set only by a successful location callback, from the city name and AMap adcode.
     */
    private RegionItem currentRegion =null;
    
    /**
     * Pinned group header drawn above the list; onScroll updates it to the group of the top
     * visible row.
     */
    private LinearLayout groupHeaderLayout = null;
    private ImageView groupFlagView = null;
    private TextView groupContentView = null;
    
    /**
     * Null while a location request is pending; the timeout in startLocation tests it.
     */
    private AMapLocation location =null;
    /**
     * Regions that enter the visible list even though their level is not 2. This list must be
     * filled before LoadRegionTask parses the file.
     */
    private List<String> directCityCodes = new ArrayList<String>();
    private void initDirectCityCodes(){
    	directCityCodes.add("110000000000");//北京
    	directCityCodes.add("310000000000");//上海
    	directCityCodes.add("120000000000");//天津
    	directCityCodes.add("500000000000");//重庆
    	directCityCodes.add("810000000000");//香港
    	directCityCodes.add("820000000000");//澳门
    }
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		groupItems = new ArrayList<GroupItem>();
        childItems = new ArrayList<List<ChildItem>>();
        
        messageHandler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                // Message 1 dismisses the dialog with a no-network toast, 9 means region data is
                // ready, and 11 and 12 hide and show the list.
                switch (msg.what)
                {
                    case 1:
                        RegionActivity.this.dismissProgressDialog();
                        Toast.makeText(RegionActivity.this, RegionActivity.this.getResources().getString(R.string.error_no_network), Toast.LENGTH_LONG).show();
                        break;
                    case 9:
                        // Caching the list lets the next opening of this screen skip the file
                        // read, as long as hot cities are cached too.
                        ExpressApplication.getInstance().setRegionItems(regionItems);
                    	try
						{
							// buildGroups declares SQLException; here it is only logged, and the
							// list is still shown.
							buildGroups(true);
						}
						catch (SQLException e)
						{
							e.printStackTrace();
						}
                    	RegionActivity.this.listView.setVisibility(View.VISIBLE);
                        RegionActivity.this.indexLayout.setVisibility(View.VISIBLE);
                        RegionActivity.this.listView.setAdapter(RegionActivity.this.adapter);
                        // Expands every group. The group click listener below consumes clicks, so
                        // groups stay expanded.
                        for (int i = 0; i < RegionActivity.this.groupItems.size(); i++)
                        {
                            RegionActivity.this.listView.expandGroup(i);
                        }
                        RegionActivity.this.refreshIndex();
                        RegionActivity.this.dismissProgressDialog();
                        break;

                    case 11:
                    	if(RegionActivity.this.listView!=null){
                    		 listView.setVisibility(View.GONE);
                    	}
                        
                        break;
                        
                    case 12:
                    	if(RegionActivity.this.listView!=null){
                    		 listView.setVisibility(View.VISIBLE);
                    	}
                        break;
                }
            }
        };
		
		setContentView(R.layout.layout_region);
		setupStatusBar();
		
		// Runs before LoadRegionTask is created further down, so the level filter sees all the
		// direct-city codes.
		initDirectCityCodes();
		
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		headerView = inflater.inflate(R.layout.layout_region_current_xml, null);
		this.errorView = (TextView) headerView.findViewById(R.id.tv_error);
		currentCityView = (TextView) headerView.findViewById(R.id.tv_c);
		currentCityView.setOnClickListener(this);
		progressLayout = (LinearLayout) headerView.findViewById(R.id.layout_pb);
		progressBar = (ProgressBar) headerView.findViewById(R.id.p_pb);
		
		TextView tv = (TextView)this.findViewById(R.id.tv_title);
		tv.setText(R.string.tv_select_city);

		groupFlagView = (ImageView)findViewById(R.id.img_group_item_flag);
        groupHeaderLayout = (LinearLayout)findViewById(R.id.include_group_item);
        groupContentView = (TextView)findViewById(R.id.tv_group_item_content);

		this.findViewById(R.id.iv_back).setOnClickListener(this);
		indexLayout = (LinearLayout) this.findViewById(R.id.layout_index_list);
		
		listView = (ExpandableListView) findViewById(R.id.lv_contact_courier);
		// The header holding the current city and location progress takes list position 0, so it
		// comes before every group row.
		listView.addHeaderView(headerView);
		tipsTextView = (TextView) findViewById(R.id.tipsText);
        searchButton = (TextView) findViewById(R.id.btn_search);
        searchButton.setOnClickListener(this);
		
		listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener()
        {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
            {
                // Returning true consumes group clicks, so groups cannot be collapsed.
                return true;
            }
        });
        
        // Side index: dragging over a key highlights it, shows it in a large tip and jumps the
        // list to that key's first group. Lifting the finger hides the tip.
        indexLayout.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                float x = event.getX();
                float y = event.getY();

                if (event.getAction() == MotionEvent.ACTION_DOWN 
                		|| event.getAction() == MotionEvent.ACTION_MOVE)
                {
                    if (!isIndexTouching)
                    {
                        isIndexTouching = true;
                    }
                    TextView letterView = findLetterViewAt(x, y);
                    
                    if (letterView != null){
                    	// The previous key is greyed only when it differs from the touched one, so
                    	// holding still on a key causes no recolour.
                    	if (selectedLetterView != null
                                && !selectedLetterView.getText().toString().equals(letterView.getText().toString()))
                        {
                            selectedLetterView.setTextColor(ContextCompat.getColor(RegionActivity.this, R.color.grey_9e9e9e));
                        }
                    	letterView.setTextColor(ContextCompat.getColor(RegionActivity.this, R.color.blue_kuaidi100));
                    	selectedLetterView = letterView;
                    	tipsTextView.setText(letterView.getText().toString());
                    	tipsTextView.setVisibility(View.VISIBLE);
		                
		                // Jumps to the first group for the touched key, as recorded by
		                // refreshIndex.
		                int groupIndex = letterToGroupIndex.get(letterView.getText().toString());
		                listView.setSelectedGroup(groupIndex);
                    	
                    }
                }
                else if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    if (isIndexTouching)
                    {
                        isIndexTouching = false;
                    }
                    tipsTextView.setVisibility(View.GONE);
                }
                
                // Returning true keeps this layout receiving the MOVE and UP events of the whole
                // gesture.
                return true;
            }
        });
        
        listView.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
            }
            
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
            	// The header row resolves to neither GroupItem nor ChildItem, so groupIndex stays
            	// -1 and the pinned header is hidden while the header is on top.
            	int groupIndex = -1;
            	Object obj = listView.getItemAtPosition(firstVisibleItem);
            	if (obj instanceof GroupItem)
            	{
            		groupIndex = ((GroupItem)obj).index;
            	}
            	else if (obj instanceof ChildItem)
            	{
            		groupIndex = ((ChildItem)obj).groupIndex;
            	}
                if (groupIndex == -1)
                {
                    groupHeaderLayout.setVisibility(View.GONE);
                }
                else
                {
                	GroupItem item = groupItems.get(groupIndex);
                	if (item == null)
                	{
                		groupHeaderLayout.setVisibility(View.GONE);
                	}
                	else
                	{
                		groupHeaderLayout.setVisibility(View.VISIBLE);
    	                String groupName = item.name;
                    	
                        String flag = groupName;
                        // Same colouring as getGroupView. Groups whose names start with a
                        // non-letter share the index key "*", just as in refreshIndex.
                        if (!StringUtils.isLetter(groupName.toCharArray()[0]))
                        {
                            groupFlagView.setVisibility(View.VISIBLE);
                            groupContentView.setText(item.name);
                            groupContentView.setTextColor(ContextCompat.getColor(RegionActivity.this, R.color.green_f60));
                            flag = "*";
                        }
                        else
                        {
                            groupFlagView.setVisibility(View.GONE);
                            groupContentView.setText(groupName);
                            groupContentView.setTextColor(ContextCompat.getColor(RegionActivity.this, R.color.grey_878787));
                        }
                        
    	                // 改变指标的选中情况  
    	                final TextView theIndexView = letterViews.get(flag);  
    	                // The highlight moves only when the top group's key changes, so scrolling
    	                // within one group leaves the index views alone.
    	                if (theIndexView != null && theIndexView != selectedLetterView)  
    	                {  
                            selectedLetterView.setTextColor(ContextCompat.getColor(RegionActivity.this, R.color.grey_9e9e9e));
                            theIndexView.setTextColor(ContextCompat.getColor(RegionActivity.this, R.color.blue_kuaidi100));
    	                    selectedLetterView = theIndexView;  
    	                }
                	}
                }
            }
        });
        
        adapter = new RegionAdapter();
        // Dismissed by message 9 or message 1.
        showProgressDialog("奋力加载中...", null);
        
        // The cache path needs both region items and hot cities cached. On this path regionMap
        // stays empty, so loadHotCitys could not rebuild hot cities from it.
        if ((ExpressApplication.getInstance().getRegionItems() != null && !ExpressApplication.getInstance().getRegionItems().isEmpty()) && (ExpressApplication.getInstance().getHotcitys() != null && !ExpressApplication.getInstance().getHotcitys().isEmpty()))
        {
        	regionItems = ExpressApplication.getInstance().getRegionItems();
        	messageHandler.sendEmptyMessage(9);
        }
        else
        {
        	new LoadRegionTask(this).execute();
        }
        
		// Location starts whichever data path was taken.
		this.startLocation();
	}
	
	void showLocating()
	{
		// Shows the spinner row inside the list header while a location request is pending.
		progressLayout.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Hides the spinner. A null or empty message also hides the row; otherwise the row stays
	 * visible showing the message.
	 */
	void showLocationMessage(String error)
	{
		progressBar.setVisibility(View.GONE);
		if(TextUtils.isEmpty(error)){
			errorView.setText("");
			progressLayout.setVisibility(View.GONE);
		}else{
			errorView.setText(error);
			errorView.setVisibility(View.VISIBLE);
			progressLayout.setVisibility(View.VISIBLE);
		}
	}
	
	private void startLocation()
	{
		// Without a network no location is requested; the user gets a toast and the failure text
		// straight away.
		if (NetworkUtils.isNetworkAvailable(this))
		{
			showLocating();
			// Clearing location marks the request as pending for the timeout check below.
			location = null;
		//开启定位----------------------------------------
		final LocationHelper locationHelper = LocationHelper.getInstance();
        locationHelper.setLocationListener(new LocationListener()
        	{
				@Override
				public void onLocationChanged(AMapLocation location) {
					// On success the header shows the city, and currentRegion becomes selectable
					// through tv_c.
					showLocationMessage(null);
			        RegionActivity.this.location = location;
	                String city = RegionActivity.this.location.getCity();
	                String adcode = RegionActivity.this.location.getAdCode();
	                RegionActivity.this.currentRegion = new RegionItem();
	                RegionActivity.this.currentRegion .setName(city);
	                RegionActivity.this.currentRegion .setXzqCode(adcode);
	                
	                RegionActivity.this.currentCityView.setText(city);
	                RegionActivity.this.currentCityView.setVisibility(View.VISIBLE);
	    			}
	
	          @Override
	           public void onLocationFailed() {
	        	  // A failure leaves location null, so the timeout below still fires and also
	        	  // shows the failure text and toast.
	        	  showLocationMessage(null);
	        	  RegionActivity.this.currentCityView.setText("未知");
	        	}
        	
        	});
		locationHelper.startLocation();
		//定位超时处理----------------------------------------
		handler.postDelayed(new Runnable() 
        {
            @Override
            public void run()
            {
            	// Ten seconds after the request, a still-missing location stops the helper and
            	// reports failure. A later success does not reset this.
            	if (RegionActivity.this.location == null)
				{
					locationHelper.stopLocation();
					showLocationMessage("定位失败");
					RegionActivity.this.showToast(R.string.error_location);
				}
            }
         }, 10000);
		
		}
		else
		{
			showToast(R.string.error_no_network);
			showLocationMessage("定位失败");
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.iv_back:
			this.finish();
			break;
        case R.id.btn_search:
            // Sends the whole region list as one serializable extra under "region_item", and
            // expects a single RegionItem back under the same key.
            Intent intent = new Intent(this, RegionSearchActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("region_item", (Serializable)regionItems);
            intent.putExtras(bundle);
            this.startActivityForResult(intent, REQUEST_REGION);
            // The search button stays hidden until onActivityResult restores it.
            this.searchButton.setVisibility(View.GONE);
            break;
		case R.id.tv_c:
			// The located city is returned only when a successful fix has given it a non-empty
			// code; otherwise a location-error toast is shown.
			if(this.currentRegion!=null&&!TextUtils.isEmpty(currentRegion.getXzqCode())){
				/* 创建一个携带数据的Intent */
	    		Intent resultIntent = new Intent();
	    		
	    		Bundle resultBundle = new Bundle();
	    	    resultBundle.putSerializable("region_item", currentRegion);
				resultIntent.putExtras(resultBundle);
				
	    		/* 设置返回结果 */
	    		RegionActivity.this.setResult(Activity.RESULT_OK, resultIntent);
	    		
	    		/* 结束本activity */
	    		RegionActivity.this.finish();
			}else{
				Toast.makeText(this, R.string.error_location, Toast.LENGTH_LONG).show();
			}
			
			break;
		}
	}
    
    /**
     * Rebuilds the side index from the current groups. It does nothing when there are no groups,
     * so call it after buildGroups.
     */
    protected void refreshIndex()
    {
    	List<String> indexes = new ArrayList<String>();
        if (!groupItems.isEmpty())
        {
        	letterToGroupIndex.clear();
        	indexes.clear();
        	
    		letterViews.clear();
            indexLayout.removeAllViews();
            
            int otherIns = -1;
            for (int index = 0; index < groupItems.size(); index++)
            {
                String name = groupItems.get(index).name;
                // A letter keeps its own key, and any other first character becomes "*". Groups
                // "*x", "A", "B" give keys "*", "A", "B" mapped to 0, 1, 2, and only the first
                // group per key is recorded.
                char prefix = name.toCharArray()[0];
                if (StringUtils.isLetter(prefix))
                {
                    otherIns = index;
                }
                else
                {
                    prefix = '*';
                }
                if (!indexes.contains(String.valueOf(prefix)))
                {
                	indexes.add(String.valueOf(prefix));
                	letterToGroupIndex.put(String.valueOf(prefix), index);
                }
            }
            // otherIns records the last group starting with a letter. Index views are created only
            // when at least one exists; otherwise the index stays empty after removeAllViews.
            if (otherIns != -1)
            {
            	final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            	lp.weight = 1.0f;
            	
        		for (String letter: indexes)
        		{
                    TextView indexView = new TextView(RegionActivity.this);
                    indexView.setLayoutParams(lp);
                    indexView.setText(letter);
                    indexView.setTextAppearance(RegionActivity.this, R.style.letterNavStyle);
                    indexView.setGravity(Gravity.CENTER); 
                    
                    // With nothing selected yet, the first key added gets the highlight.
                    if (selectedLetterView == null)
                    {
                        selectedLetterView = indexView;
                        selectedLetterView.setTextColor(ContextCompat.getColor(RegionActivity.this, R.color.blue_kuaidi100));
                    }
                    indexLayout.addView(indexView);

                    letterViews.put(letter, indexView);
        		}
            }
        }
    }
    
    /**
     * Returns the hot cities cached on the application. When none are cached, it builds them from
     * regionMap in a fixed order, skips codes that are absent, and caches the result.
     */
    private List<RegionItem> loadHotCitys()
	{
    	List<RegionItem> hotCitys = ExpressApplication.getInstance().getHotcitys();
    	if (hotCitys == null || hotCitys.isEmpty())
    	{
    		hotCitys = new ArrayList<RegionItem>();
    		if (!this.regionMap.isEmpty())
    		{
    			if (regionMap.containsKey("310000000000"))
    			{
   	    			hotCitys.add(regionMap.get("310000000000"));//上海市
    			}
    			if (regionMap.containsKey("110000000000"))
    			{
   	    			hotCitys.add(regionMap.get("110000000000"));//北京市
    			}
    			if (regionMap.containsKey("440100000000"))
    			{
   	    			hotCitys.add(regionMap.get("440100000000"));//广州市
    			}
    			if (regionMap.containsKey("440300000000"))
    			{
   	    			hotCitys.add(regionMap.get("440300000000"));//深圳市
    			}
    			if (regionMap.containsKey("510100000000"))
    			{
   	    			hotCitys.add(regionMap.get("510100000000"));//成都市
    			}
    			if (regionMap.containsKey("500000000000"))
    			{
   	    			hotCitys.add(regionMap.get("500000000000"));//重庆市
    			}
    			if (regionMap.containsKey("120000000000"))
    			{
   	    			hotCitys.add(regionMap.get("120000000000"));//天津市
    			}
    			if (regionMap.containsKey("330100000000"))
    			{
   	    			hotCitys.add(regionMap.get("330100000000"));//杭州市
    			}
    			if (regionMap.containsKey("320100000000"))
    			{
   	    			hotCitys.add(regionMap.get("320100000000"));//南京市
    			}
    			if (regionMap.containsKey("320500000000"))
    			{
   	    			hotCitys.add(regionMap.get("320500000000"));//苏州市
    			}
    			if (regionMap.containsKey("420100000000"))
    			{
   	    			hotCitys.add(regionMap.get("420100000000"));//武汉市
    			}
    			if (regionMap.containsKey("610100000000"))
    			{
   	    			hotCitys.add(regionMap.get("610100000000"));//西安市
    			}
    		}
    		// The result is cached even when empty. A later call sees the empty list and tries to
    		// rebuild it again.
    		ExpressApplication.getInstance().setHotcitys(hotCitys);
    	} 
        return hotCitys;
    }
	
    void buildGroups(boolean includeHotCity) throws SQLException
    {
        List<RegionItem> hotCitys = null;
        List<ChildItem> hotCitysChild = new ArrayList<ChildItem>();
        Map<String, List<ChildItem>> tmpChildItems = new HashMap<String, List<ChildItem>>();
        if (includeHotCity)
        {
            // Hot cities are loaded before the empty check below, so they are cached even when
            // regionItems is empty.
            hotCitys = loadHotCitys();
            if (hotCitys != null && !hotCitys.isEmpty())
            {
            	for (RegionItem region: hotCitys)
            	{
            		ChildItem childItem = new ChildItem();
            		childItem.region = region;
            		hotCitysChild.add(childItem);
            	}
            }
        }
        
        // Returns before clearing, so an empty region list leaves any earlier groups in place.
        if (regionItems == null || regionItems.isEmpty())
        {
        	return;
        }
        
        groupItems.clear();
        childItems.clear();
        
        for (RegionItem region : regionItems)
        {
            List<ChildItem> tmpChilds = null;
            // Buckets by the first character of idxChar and also stores that character as the
            // region's idx. An empty idxChar throws here.
            String firstname = String.valueOf(region.getIdxChar().toCharArray()[0]);//首字母
            region.setIdx(firstname);
            tmpChilds = tmpChildItems.get(region.getIdx());
            if (tmpChilds == null)
            {
                tmpChilds = new ArrayList<ChildItem>();
                tmpChildItems.put(region.getIdx(), tmpChilds);
            }
            
            ChildItem childItem = new ChildItem();
    		childItem.region = region;
            tmpChilds.add(childItem);
            
        }
        Set<String> keys = tmpChildItems.keySet();
        List<String> sortKeys = new ArrayList<String>(keys);
        // Collator.getInstance uses the default locale, so group order follows that locale's
        // rules.
        Collections.sort(sortKeys, pinyinComparator);
        
        List<ChildItem> childs = null;
        GroupItem gi = null;
        for (String string: sortKeys)
        {
            gi = new GroupItem();
            // Group titles are the bucket keys in upper case; the children still carry the
            // original key in idx.
            gi.name = string.toUpperCase();
            groupItems.add(gi);
            
            childs = tmpChildItems.get(string);
            childItems.add(childs);
        }
        
        if (includeHotCity && hotCitysChild != null && !hotCitysChild.isEmpty())
        {
            // Prepending the hot-city group shifts every letter group up by one, which is why
            // indexes are assigned only afterwards.
            childItems.add(0, hotCitysChild);
            gi = new GroupItem();
            gi.name = "热门城市";
            groupItems.add(0, gi);
        }
        SharedPreferences sp = this.getSharedPreferences("courier_param", Context.MODE_PRIVATE);
        if (groupItems != null)
        {
            // Writes positions into GroupItem.index; onScroll depends on them matching groupItems.
            for (int groupIndex = 0; groupIndex < groupItems.size(); groupIndex++)
            {
            	gi = groupItems.get(groupIndex); 
                gi.index = groupIndex;
            }
        }
        if (childItems != null)
        {
            for (int groupIndex = 0; groupIndex < childItems.size(); groupIndex++)
            {
            	childs = childItems.get(groupIndex);
            	if (childs != null)
            	{
            		// Hot-city rows are separate ChildItem objects wrapping the same RegionItems,
            		// so setting groupIndex 0 on them leaves the letter-group rows unchanged.
            		for (ChildItem child : childs)
            		{
            			child.groupIndex = groupIndex;
            		}
            	}
            }
        }
    }
    
    private TextView findLetterViewAt(float x, float y)
    {
        // 通过计算得知指标的结果  
        int centerIndex = (int)(y / indexLayout.getChildAt(0).getHeight());  
        int selectedIndex = 0;  
        if (centerIndex >= 0)  
        {  
        	// The result is capped at the last group position. With 5 groups, a computed 9 becomes
        	// 4.
        	if (centerIndex > groupItems.size() - 1)
        	{
        		selectedIndex = groupItems.size() - 1;
        	}
        	else
        	{
        		selectedIndex = centerIndex;
        	}
        }
        
        return (TextView)indexLayout.getChildAt(selectedIndex);
    }
	
	  /**
	   * Orders keys with a locale Collator. Strings compare whole; ChildItem and ExpressCompany
	   * values compare only the first character of idxChar.
	   */
	  private final Comparator<Object> pinyinComparator = new Comparator<Object>()
	  {
	    private final Collator collator = Collator.getInstance();

	    @Override
	    public int compare(Object lhs, Object rhs)
	    {
	      String lhsKey = "";
	      String  rhsKey = "";
	      // The type of rhs decides the branch, so mixed String and object pairs compare through
	      // String.valueOf.
	      if (rhs instanceof String)
	      {
	    	  lhsKey = String.valueOf(lhs);
	    	  rhsKey = String.valueOf(rhs);
	      }
	      else
	      {
		      if (lhs instanceof ChildItem)
		      {
		    	  lhsKey = ((ChildItem)lhs).region.getIdxChar().substring(0, 1);
		    	  rhsKey = ((ChildItem)rhs).region.getIdxChar().substring(0, 1);
		      }
		      else if (lhs instanceof ExpressCompany)
		      {
		    	  lhsKey = ((ExpressCompany)lhs).getIdxChar().substring(0, 1);
		    	  rhsKey = ((ExpressCompany)rhs).getIdxChar().substring(0, 1);
		      }
	      }
	      // For any other types both keys stay "" and the comparison returns 0.
	      return this.collator.compare(lhsKey, rhsKey);
	    }
	  };
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Handles the answer from RegionSearchActivity. On RESULT_OK with a non-null region, this
        // screen finishes and forwards the search screen's extras as its own result.
        if (requestCode == REQUEST_REGION)
        {
            if (resultCode == RESULT_OK)
            {
                Bundle bundle = data.getExtras();
                if ((bundle != null) && bundle.containsKey("region_item"))
                {
                    RegionItem region = (RegionItem)bundle.getSerializable("region_item");
                    if (region != null)
                    {
                    	Intent resultIntent = new Intent();
                    	Bundle b = new Bundle();
                    	b.putSerializable("region_item", region);
                    	resultIntent.putExtras(bundle);
                    	RegionActivity.this.setResult(Activity.RESULT_OK, resultIntent);
                    	finish();
                    }
                }
            }
            // The list and search button are restored for any result code, including a cancelled
            // search.
            listView.setVisibility(View.VISIBLE);
            searchButton.setVisibility(View.VISIBLE);
        }
    }
}
