/*
 * Shows the couriers stored for the current Account user id as an expandable list grouped by index
 * letter, with a fixed company entry first, a floating header for the group at the top, a
 * touchable letter index bar and a footer that holds a courier count or an advice link. Loading
 * starts in onResume, or in loadData when the navigation bar is hidden. LoadCouriersTask runs
 * CourierSync once per instance, then either asks the server for courier status (at most every
 * thirty minutes of local time) or posts a refresh. A refresh rebuilds newGroups and newChildren
 * from CourierDatabase on a worker thread, and message 43 on the static handler copies them into
 * groups and children under the fragment's lock before the adapter and index bar update. Server
 * status comes back as message 30, which writes each courier's login, working, lock and logo
 * values to the database and then refreshes again.
 */
package com.Dornemex.Express.module.contact;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseLazyFragment;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.module.query.ExpressCompanyListActivity;
import com.Dornemex.Express.module.senddelivery.CourierDetailPager;
import com.Dornemex.Express.module.senddelivery.around.CourierAddTypeActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.CourierAround;
import com.Dornemex.Express.sync.CourierSync;
import com.Dornemex.Express.imageloader.ImageLoader2;
import com.Dornemex.Express.imageloader.config.ImageLoadConfig;
import com.eltara.common.database.interfaces.impl.CompanyDao;
import com.eltara.common.database.interfaces.impl.CourierDatabase;
import com.eltara.common.database.table.Company;
import com.eltara.common.database.table.Courier;
import com.eltara.util.NetworkUtils;
import com.eltara.utils.task.ContextAsyncTask;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.sql.SQLException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.eltara.image.BitmapUtils;
import com.eltara.utils.pinyin.PinyinUtil;
import com.Dornemex.Express.net.ResponseChecker;
import com.eltara.text.StringUtils;

/**
 * Serves as the click listener for the add, back, search, advise and popup close views, so onClick
 * tells them apart by view id.
 */
public class ContactLotsFragment extends BaseLazyFragment implements View.OnClickListener {

	/**
	 * Bundle key read in onCreate; true hides the action bar and moves loading from onResume to
	 * loadData.
	 */
	public static final String ARG_HIDE_NAVIGATION_BAR = "hide_navgation_bar";
	/**
	 * Static, so it is replaced in each onCreate with a handler for the newest instance; tasks and
	 * worker threads post to whichever instance is current, not to the one that started them.
	 */
	public static Handler mHandler;

	private LinearLayout errorLayout;
	private LinearLayout noDataLayout;
	private ExpandableListView courierListView;
	private LinearLayout indexLayout;

	TextView courierCountText;
	LinearLayout groupItemContainer;
	/**
	 * Pinned header that shows the group of the first visible row while the list scrolls.
	 */
	LinearLayout floatingGroupLayout;
	ImageView groupFlagImage;
	TextView groupContentText;

	/**
	 * Used as the type of both groups and child rows; TYPE_COMPANY marks the fixed first group and
	 * its single row.
	 */
	public static final int TYPE_COURIER = 0;
	public static final int TYPE_COMPANY = 1;
	/**
	 * Index i of children holds the rows of group i. groups and children are what the adapter
	 * reads on the main thread; newGroups and newChildren are filled by buildContactGroups off
	 * that thread and copied across by messages 42 and 43.
	 */
	List<GroupItem> groups;
	List<List<ChildItem>> children;
	List<GroupItem> newGroups;
	List<List<ChildItem>> newChildren;
	ContactListAdapter adapter;

	/**
	 * Result of the add screen; an OK result may carry a flag that forces a rebuild.
	 */
	private static final int REQUEST_CODE_ADD_COURIER = 100;
	/**
	 * Used for the search screen; onActivityResult reopens the detail pager for the id it returns.
	 */
	public static final int REQUEST_CODE_DETAIL = 1100;

	private RelativeLayout actionBarLayout;
	private TextView titleText;
	private ImageView addButton;
	private ImageView backButton;
	private ImageView accountButton;

	/**
	 * Built on first use by showCourierPointTip and reused after that.
	 */
	private PopupWindow courierPointPopup;

	private boolean hideNavigationBar = false;
	/**
	 * Set by the first message 43; later loadData runs then pass needRefreshOnly so no progress
	 * dialog is shown.
	 */
	private boolean contactsLoaded = false;

	/**
	 * Scroll position captured by the scroll listener and restored after each reload in message
	 * 43.
	 */
	private int savedFirstVisible;
	private int savedTopOffset;
	TextView adviseText;
	/**
	 * True from a down or move on the index bar until the matching up.
	 */
	private boolean indexTouching = false;
	/**
	 * Letter view currently highlighted; buildIndexBar makes the first view it builds the
	 * selection when this is still null.
	 */
	private TextView selectedLetterView = null;
	/**
	 * Maps each index letter to the position of the first group whose name starts with it; rebuilt
	 * by buildIndexBar and read by onIndexTouch.
	 */
	private HashMap<String, Integer> letterPositions = new HashMap<>();
	/**
	 * Maps each index letter to its view in the bar, so onScroll can move the highlight to the
	 * group being shown.
	 */
	private HashMap<String, TextView> letterViews = new HashMap<>();
	private TextView tipsText;
	private TextView searchButton;

	/**
	 * When true, postRefreshMessage rebuilds the lists from the database before sending message
	 * 43; it starts true so the first refresh always builds.
	 */
	private boolean needRefresh = true;
	private TextView adviseButton = null;
	private View footerView = null;
	/**
	 * Cached in onCreate and used as the context for inflaters, preferences, colors and dialogs.
	 */
	private Activity activity = null;

	/**
	 * Limits CourierSync.sync to one run per fragment instance.
	 */
	private boolean courierSynced = false;

	/**
	 * Stores the flag in the arguments rather than a field so it survives the fragment being
	 * recreated from saved state.
	 */
	public static ContactLotsFragment newInstance(boolean hideNavgationBar){
		ContactLotsFragment fragment = new ContactLotsFragment();
		Bundle arguments = new Bundle();
		arguments.putBoolean(ARG_HIDE_NAVIGATION_BAR,hideNavgationBar);
		fragment.setArguments(arguments);
		return fragment;
	}

	/**
	 * Reads the bar flag, installs a new static handler for this instance and creates the list
	 * containers. activity must be assigned before the adapter is built, because the adapter
	 * constructor takes its inflater from it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null){
			hideNavigationBar = getArguments().getBoolean(ARG_HIDE_NAVIGATION_BAR);
		}
		mHandler = new FragmentHandler(this);
		activity = getActivity();
		groups = new ArrayList<GroupItem>();
		children = new ArrayList<List<ChildItem>>();
		newGroups = new ArrayList<GroupItem>();
		newChildren = new ArrayList<List<ChildItem>>();
		adapter = new ContactListAdapter();
		activity.getSharedPreferences("notification", Context.MODE_PRIVATE);
	}

	/**
	 * Binds the views, picks the back or account button by host activity, attaches the footer and
	 * listeners and sets the adapter; in embedded mode it then starts the first load at once.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.fragment_contact_lots, container,false);
		actionBarLayout = (RelativeLayout) v.findViewById(R.id.layout_actionbar);
		// With the bar hidden the fragment is embedded, and loading goes through loadData
		// instead of onResume.
		if (hideNavigationBar){
			actionBarLayout.setVisibility(View.GONE);
		}else{
			actionBarLayout.setVisibility(View.VISIBLE);
		}

		accountButton = (ImageView) v.findViewById(R.id.btn_accout);
		accountButton.setOnClickListener(this);

		errorLayout = (LinearLayout) v.findViewById(R.id.layout_error_contact);
		noDataLayout = (LinearLayout) errorLayout.findViewById(R.id.no_data_h);
		titleText = (TextView) v.findViewById(R.id.tv_title);
		searchButton = (TextView) v.findViewById(R.id.btn_search);
		addButton = (ImageView) v.findViewById(R.id.btn_add);
		addButton.setOnClickListener(this);


		titleText.setText(R.string.menu_contacts);

		backButton = (ImageView) v.findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);

		courierListView = (ExpandableListView) v.findViewById(R.id.ev_contacts_lots);
		indexLayout = (LinearLayout) v.findViewById(R.id.layout_index_list);
		tipsText=(TextView) v.findViewById(R.id.tipsText);

		tipsText=(TextView) v.findViewById(R.id.tipsText);
		// Inside MainActivity the account avatar replaces the back button, drawn as a circle only
		// when a user id and an avatar both exist.
		if (activity instanceof MainActivity){
			backButton.setVisibility(View.GONE);
			accountButton.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(Account.getUserId()) && Account.getAccountAvatar() != null){
				accountButton.setImageBitmap(BitmapUtils.toCircle(Account.getAccountAvatar()));
			}

		}else{
			backButton.setVisibility(View.VISIBLE);
			accountButton.setVisibility(View.GONE);
		}

		adviseButton = (TextView) v.findViewById(R.id.tv_advise);
		adviseButton.setOnClickListener(this);

		groupItemContainer = (LinearLayout) v.findViewById(R.id.layout_group_item);
		floatingGroupLayout = (LinearLayout) v.findViewById(R.id.include_group_item);
		groupFlagImage = (ImageView) v.findViewById(R.id.img_group_item_flag);
		groupContentText = (TextView) v.findViewById(R.id.tv_group_item_content);

		LayoutInflater mInflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The footer is added before setAdapter further down, the order ListView requires on older
		// API levels.
		footerView = mInflater.inflate(R.layout.contacts_lots_footer, null);
		courierListView.addFooterView(footerView); //加入底部的控件到ExpandableListView中
		final ViewTreeObserver vto = courierListView.getViewTreeObserver();
		footerView.setVisibility(View.VISIBLE);
		// The listener runs on every layout pass and decides, through updateCourierCountTip,
		// whether the footer or the separate advise button is shown.
		vto.addOnGlobalLayoutListener(layoutListener);

		adviseText = (TextView) footerView.findViewById(R.id.tv_advise_1);
		adviseText.setOnClickListener(this);
		courierCountText = (TextView) footerView.findViewById(R.id.tv_num);
		// Kept invisible, still taking space, until updateCourierCountTip makes it visible.
		footerView.setVisibility(View.INVISIBLE);
		// A logged-out user sees the advise text instead of a count; a logged-in user sees the
		// count instead.
		if (TextUtils.isEmpty(Account.getUserId())){
			courierCountText.setVisibility(View.GONE);
		}else{
			adviseText.setVisibility(View.GONE);
		}

		// Consuming every group click stops groups from collapsing; messages 42 and 43 expand all
		// of them after each reload.
		courierListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {

				return true;
			}
		});

		courierListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// The first visible position is saved only when scrolling stops. The top offset
				// is updated on every state change.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					savedFirstVisible = courierListView.getFirstVisiblePosition();
				}
				if (groups == null || children == null) {
					return;
				}
				View firstChild = courierListView.getChildAt(0);
				if (firstChild == null) {
					savedTopOffset = 0;
				} else {
					savedTopOffset = firstChild.getTop();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
								 int totalItemCount) {
				// The pinned header hides at the very top and whenever the last row is on screen;
				// with 30 rows, first visible 22 and 8 visible, 22 + 8 equals 30, so it hides.
				if (firstVisibleItem == 0 || (visibleItemCount + firstVisibleItem) == totalItemCount) {
					floatingGroupLayout.setVisibility(View.GONE);
				} else {
					floatingGroupLayout.setVisibility(View.VISIBLE);
				}

				// getItemAtPosition maps the flat position to a GroupItem or ChildItem through the
				// adapter; a footer position or an exception leaves groupPosition at -1 and stops
				// the update.
				int groupPosition = -1;
				Object firstItem = null;
				try {
					firstItem = courierListView.getItemAtPosition(firstVisibleItem);
				} catch (Exception e) {
				}
				if (firstItem != null) {
					if (firstItem instanceof ContactLotsFragment.GroupItem) {
						groupPosition = ((ContactLotsFragment.GroupItem) firstItem).position;
					}
					if (firstItem instanceof ContactLotsFragment.ChildItem) {
						groupPosition = ((ContactLotsFragment.ChildItem) firstItem).groupPosition;
					}
				}
				if (groupPosition == -1) {
					return;
				}
				GroupItem group = groups.get(groupPosition);
				if (group == null) {
					return;
				}
				String name = group.name;
				// "*" is the company group's name from buildContactGroups; the header then shows
				// the company string and the flag icon instead of a letter.
				if ("*".equals(name)) {
					groupFlagImage.setVisibility(View.VISIBLE);
					groupContentText.setText(R.string.contact_company);
					groupContentText.setTextColor(ContextCompat.getColor(activity, R.color.green_f60));
				} else {
					groupFlagImage.setVisibility(View.GONE);
					groupContentText.setText(name);
					groupContentText.setTextColor(ContextCompat.getColor(activity, R.color.grey_878787));
				}
				// Only a group name that is also an index-bar key has a view; any other name stops
				// here with the highlight unchanged.
				TextView selectView = letterViews.get(name);
				if (selectView == null) {
					return;
				}
				// Moves the highlight from the old letter to the new one only when they differ.
				if (selectView != selectedLetterView) {
					selectedLetterView.setTextColor(ContextCompat.getColor(activity, R.color.grey_9e9e9e));
					selectView.setTextColor(ContextCompat.getColor(activity, R.color.blue_kuaidi100));
					selectedLetterView = selectView;
				}
			}
		});

		// Touches on the bar go to onIndexTouch, which always consumes them.
		indexLayout.setOnTouchListener((view,event)->onIndexTouch(view,event));
		courierListView.setAdapter(adapter);

		searchButton.setOnClickListener(this);

		//加载联系人
		if (hideNavigationBar){
			// Sets the base flag before loading. loadData also requires visibleToUser and
			// hideNavigationBar.
			this.initialized = true;
			// Runs only once visibleToUser is also set by the base class; otherwise loading waits
			// for a later loadData call.
			loadData();
		}
		return v;
	}

	/**
	 * Compares the list's bottom edge on screen with the fragment root's bottom edge. List top 200
	 * and height 900 give 1100, root top 100 and height 1200 give 1300, so 1100 < 1300 selects
	 * mode 0; a list reaching the root's bottom selects mode 1. Exceptions, such as getView()
	 * being null after the view is gone, are ignored.
	 */
	ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			try {
				if (courierListView.getHeight() <= 0) {
					return;
				}
				if (getView().getHeight() <= 0) {
					return;
				}
				int[] localtion = new int[2];
				courierListView.getLocationOnScreen(localtion);
				float y = localtion[1] + courierListView.getHeight();
				int[] rootLocation = new int[2];
				getView().getLocationOnScreen(rootLocation);
				float j = rootLocation[1] + getView().getHeight();
				if (y < j) {
					updateCourierCountTip(0);
				} else {
					updateCourierCountTip(1);
				}
			} catch (Exception e) {

			}
		}
	};

	/**
	 * In standalone mode every resume starts LoadCouriersTask when online, or just refreshes from
	 * the database when not; in embedded mode only the base-class flags can trigger a refresh
	 * here.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (!hideNavigationBar){
			if (NetworkUtils.isNetworkAvailable(activity)){
				new LoadCouriersTask().execute();
			}else{
				postRefreshMessage();
			}
		}
		if (this.visibleToUser && this.initialized){
			postRefreshMessage();
		}
	}

	/**
	 * Holds the fragment weakly so queued messages don't keep it alive; once it is collected,
	 * messages are dropped. Created in onCreate without a looper argument, so it runs on the main
	 * thread.
	 */
	static class FragmentHandler extends Handler{

		WeakReference<ContactLotsFragment> fragmentRef;

		public FragmentHandler(ContactLotsFragment fragment) {
			fragmentRef = new WeakReference<ContactLotsFragment>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			final ContactLotsFragment fragment = fragmentRef.get();
			if (fragment == null){
				return;
			}
			switch (msg.what) {
				// Marks the lists dirty and rebuilds them.
				case 9:
					fragment.needRefresh = true;
					fragment.postRefreshMessage();
					break;
				// Redraws the account avatar, falling back to the login face, then marks dirty and
				// rebuilds.
				case 40:
					if (!TextUtils.isEmpty(Account.getUserId()) && Account.getAccountAvatar() != null){
						fragment.accountButton.setImageBitmap(BitmapUtils.toCircle(Account.getAccountAvatar()));
					}else{
						fragment.accountButton.setImageResource(R.drawable.face_login);
					}
					fragment.needRefresh = true;
					fragment.postRefreshMessage();
					break;
				// Only marks dirty; the rebuild happens on the next postRefreshMessage.
				case 41:
					fragment.needRefresh = true;
					break;
				case 23:
					if (!TextUtils.isEmpty(Account.getUserId()) && Account.getAccountAvatar() != null){
						fragment.accountButton.setImageBitmap(BitmapUtils.toCircle(Account.getAccountAvatar()));
					}else{
						fragment.accountButton.setImageResource(R.drawable.face_login);
					}
					break;
				// Message 11 hides the list, index bar and header container; message 12 shows them
				// again.
				case 11:
					if (fragment.courierListView != null) {
						fragment.courierListView.setVisibility(View.GONE);
						fragment.indexLayout.setVisibility(View.GONE);
					}
					if (fragment.groupItemContainer != null) {
						fragment.groupItemContainer.setVisibility(View.GONE);
					}
					break;
				case 12:
					if (fragment.courierListView != null) {
						fragment.courierListView.setVisibility(View.VISIBLE);
						fragment.indexLayout.setVisibility(View.VISIBLE);
					}
					if (fragment.floatingGroupLayout != null) {
						fragment.floatingGroupLayout.setVisibility(View.VISIBLE);
						fragment.groupItemContainer.setVisibility(View.VISIBLE);
					}

					break;
				case 43:
					// Set even when the fragment is detached, so a later loadData skips the
					// progress dialog.
					fragment.contactsLoaded = true;
					if (!fragment.isAdded()) {
						return;
					}

					// Holds the same lock refreshContactList holds while building, so the copy
					// never sees half-built lists.
					synchronized (fragment) {
						fragment.children.clear();
						fragment.groups.clear();
						fragment.children.addAll(fragment.newChildren);
						fragment.groups.addAll(fragment.newGroups);
					}

					fragment.adapter.notifyDataSetChanged();
					// Every group is expanded because group clicks are consumed and cannot expand
					// them.
					for (int i = 0; i < fragment.groups.size(); i++) {
						fragment.courierListView.expandGroup(i);
					}
					if (fragment.floatingGroupLayout != null) {
						fragment.floatingGroupLayout.setVisibility(View.GONE);
						if (fragment.groupContentText != null && fragment.activity.getResources().getString(R.string.express_list_class_normal).equals(fragment.groupContentText.getText().toString())) {
							fragment.groupFlagImage.setVisibility(View.VISIBLE);
						}
					}
					// Restores the saved position only if the list has that many rows; a saved
					// position of 12 with 10 rows is skipped.
					if (fragment.adapter.getTotalItemCount() >= fragment.savedFirstVisible) {
						fragment.courierListView.setSelectionFromTop(fragment.savedFirstVisible, fragment.savedTopOffset);
					}
					// A single group means only the company entry and no couriers, so the empty
					// state and add button show and the index bar hides.
					if (fragment.groups != null && fragment.groups.size() == 1) {
						fragment.courierListView.setVisibility(View.VISIBLE);
						fragment.addButton.setVisibility(View.VISIBLE);
						fragment.indexLayout.setVisibility(View.GONE);
						fragment.showNoData(R.id.contact_result_no_data);
					} else {
						fragment.errorLayout.setVisibility(View.GONE);
						fragment.indexLayout.setVisibility(View.VISIBLE);
						fragment.courierListView.setVisibility(View.VISIBLE);
					}
					fragment.buildIndexBar();
					fragment.dismissProgressDialog();
					break;
				// Same swap as message 43 without position restore or empty-state handling; it
				// also redraws the avatar while the account button is visible.
				case 42:
					if (fragment.accountButton.getVisibility() == View.VISIBLE) {
						if (!TextUtils.isEmpty(Account.getUserId()) && Account.getAccountAvatar() != null) {
							fragment.accountButton.setImageBitmap(BitmapUtils.toCircle(Account.getAccountAvatar()));
						} else {
							fragment.accountButton.setImageResource(R.drawable.face_login);
						}
					}
					synchronized (fragment) {
						fragment.children.clear();
						fragment.groups.clear();
						fragment.children.addAll(fragment.newChildren);
						fragment.groups.addAll(fragment.newGroups);
					}
					fragment.adapter.notifyDataSetChanged();
					for (int i = 0; i < fragment.groups.size(); i++) {
						fragment.courierListView.expandGroup(i);
					}
					fragment.buildIndexBar();
					fragment.dismissProgressDialog();
					break;
				case 27:
					fragment.getActivity().finish();
					break;
				// msg.obj maps courier ids to status objects. Ids containing "-" are skipped,
				// matching fetchCourierInfo, which never sends them. Each courier found in the map
				// is written back to the database and marks the lists dirty; the method always
				// ends with a refresh, even when nothing matched.
				case 30: {
					//获取服务器获取的快递员信息
					JSONObject courierMap = (JSONObject) msg.obj;
					if (courierMap != null) {
						List<Courier> couriers = CourierDatabase.getInstance().getCouriers(Account.getUserId());
						if (couriers != null && !couriers.isEmpty()) {
							for (Courier c : couriers) {
								if (c.getCourierId().contains("-")) {
									continue;
								}
								JSONObject value = courierMap.optJSONObject(c.getCourierId());
								if (value != null) {
									c.setIsLogin(value.optBoolean("login"));
									c.setWorking(value.optBoolean("working"));
									c.setIsOutDate(value.optBoolean("isLock"));
									c.setLogo(value.optString("logo"));
									CourierDatabase.getInstance().updateCourier(c);
									fragment.needRefresh = true;
								}
							}
						}
					}
					fragment.postRefreshMessage();
				}
				break;
				default:
					break;
			}
		}
	}

	/**
	 * Either a courier row with courier set or a company row with textRes set; groupPosition is
	 * stamped by buildContactGroups and read by onScroll.
	 */
	class ChildItem {
		int type;
		int textRes;
		Courier courier;
		int groupPosition = -1;
	}

	/**
	 * name is "*" for the company group and an uppercased index letter otherwise; position is the
	 * group's index, stamped after sorting.
	 */
	class GroupItem {
		int type;
		String name;
		int position = -1;
	}

	/**
	 * Reads the fragment's groups and children directly, so those lists must change only on the
	 * main thread and be followed by notifyDataSetChanged.
	 */
	class ContactListAdapter extends BaseExpandableListAdapter {

		private LayoutInflater inflater;

		public ContactListAdapter() {
			this.inflater = (LayoutInflater) activity.getSystemService
					(Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * Counts groups plus all child rows, without the footer. A company group plus groups of 1
		 * and 3 couriers gives 3 + (1 + 1 + 3) = 8.
		 */
		public int getTotalItemCount() {
			int total = groups.size();
			if (children == null || children.isEmpty()){
				return total + 0;
			}
			for (int i = 0; i < children.size(); i++) {
				List<ChildItem> childs = children.get(i);
				if (childs != null) {
					total += childs.size();
				}
			}
			return total;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return children.get(groupPosition).get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public int getChildType(int groupPosition, int childPosition) {
			return children.get(groupPosition).get(childPosition).type;
		}

		/**
		 * With the current constants TYPE_COMPANY is larger, so this returns 1 + 1 = 2, covering
		 * child types 0 and 1 for view recycling.
		 */
		@Override
		public int getChildTypeCount() {
			int courier = ContactLotsFragment.TYPE_COURIER;
			int company = ContactLotsFragment.TYPE_COMPANY;
			if (company > courier) {
				return company + 1;
			} else {
				return courier;
			}
		}

		@Override
		public View getChildView(int groupPosition,
								 int childPosition,
								 boolean isLastChild,
								 View convertView,
								 ViewGroup parent) {
			// Each row is built by the view method for its type; a type matching neither case
			// returns convertView unchanged.
			int type = children.get(groupPosition)
					.get(childPosition).type;
			switch (type) {
				case ContactLotsFragment.TYPE_COURIER:
					return this.getCourierView(groupPosition, childPosition, isLastChild, convertView, parent);
				case ContactLotsFragment.TYPE_COMPANY:
					return this.getCompanyView(groupPosition, childPosition, isLastChild, convertView, parent);
			}
			return convertView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {

			// Positions past the end of children report no rows instead of throwing.
			if (children == null || children.isEmpty() ||
					children.size() - 1 < groupPosition) {
				return 0;
			} else {
				return children.get(groupPosition).size();
			}
		}

		@Override
		public Object getGroup(int groupPosition) {
			return groups.get(groupPosition);
		}

		@Override
		public int getGroupCount() {

			if (groups == null || groups.isEmpty()) {
				return 0;
			} else {
				return groups.size();
			}
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition,
								 boolean isExpanded,
								 View convertView,
								 ViewGroup parent) {

			GroupViewHolder viewHolder = null;
			View groupView = convertView;
			if (groupView == null) {
				viewHolder = new GroupViewHolder();
				groupView = this.inflater
						.inflate(R.layout.layout_courier_list_group_item, null);
				viewHolder.nameView = (TextView) groupView.findViewById(R.id.tv_name);
				groupView.setTag(viewHolder);
			} else {
				viewHolder = (GroupViewHolder) groupView.getTag();
			}

			GroupItem item = groups.get(groupPosition);
			// Courier groups show their letter; the company group gets a 1-pixel row, so it takes
			// up almost no space.
			if (item.type == ContactLotsFragment.TYPE_COURIER) {
				AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
						AbsListView.LayoutParams.WRAP_CONTENT);
				groupView.setLayoutParams(params);
				viewHolder.nameView.setText(groups.get(groupPosition).name);
			} else {
				AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1);
				groupView.setLayoutParams(params);
			}
			return groupView;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return false;
		}

		/**
		 * Fills a recycled or new row from the courier and the company found by its code. Locked
		 * couriers are drawn in the lock color with a lock icon. Ids containing "-" load the
		 * courier's logo, then the company logo, then the launcher icon, and show a fixed tip
		 * icon; other ids load the courier's logo and show a work or rest icon when logged in.
		 */
		public View getCourierView(int groupPosition,
								   int childPosition,
								   boolean isLastChild,
								   View convertView,
								   ViewGroup parent) {
			CourierViewHolder viewHolder = null;
			View courierView = convertView;
			if (courierView == null) {
				LayoutInflater inflater = (LayoutInflater) activity.getSystemService
						(Context.LAYOUT_INFLATER_SERVICE);
				viewHolder = new CourierViewHolder();
				courierView = inflater.inflate(
						R.layout.layout_courier_list_child_item, null);
				viewHolder.logoView = (CircleImageView) courierView.findViewById(R.id.iv_courier_logo);
				viewHolder.nameView = (TextView) courierView.findViewById(R.id.courier_name);
				viewHolder.groundView = (TextView) courierView.findViewById(R.id.courier_ground);
				viewHolder.phoneView = (TextView) courierView.findViewById(R.id.tv_phone);
				viewHolder.tipView = (ImageView) courierView.findViewById(R.id.img_tip);
				courierView.setTag(viewHolder);
			} else {
				viewHolder = (CourierViewHolder) courierView.getTag();
			}

			final Courier courier = children.get(groupPosition).get(childPosition).courier;
			if (courier != null) {
				final Company c = CompanyDao.getInstance().getCompanyByCode(courier.getCom());
				viewHolder.nameView.setText(courier.getName());
				if (TextUtils.isEmpty(courier.getName()) && TextUtils.isEmpty(courier.getRemark())) {
					viewHolder.nameView.setVisibility(View.GONE);
				} else {
					viewHolder.nameView.setVisibility(View.VISIBLE);
				}
				viewHolder.phoneView.setText(courier.getPhone());
				// A company short name "X" and remark "Gate 2" give "X  Gate 2"; with no company
				// found the text is "  Gate 2".
				String erpName = c == null ? "  " + courier.getRemark() : c.getShortName() + "  " + courier.getRemark();
				viewHolder.groundView.setText(erpName);
				if (courier.getIsOutDate()) {
					viewHolder.nameView.setTextColor(ContextCompat.getColor(activity, R.color.courier_lock));
					viewHolder.phoneView.setTextColor(ContextCompat.getColor(activity, R.color.courier_lock));
					viewHolder.groundView.setTextColor(ContextCompat.getColor(activity, R.color.courier_lock));
					viewHolder.logoView.setImageResource(R.drawable.courier_locked);
					viewHolder.tipView.setVisibility(View.GONE);
				} else {
					viewHolder.nameView.setTextColor(ContextCompat.getColor(activity, R.color.black_333));
					viewHolder.phoneView.setTextColor(ContextCompat.getColor(activity, R.color.grey_878787));
					viewHolder.groundView.setTextColor(ContextCompat.getColor(activity, R.color.grey_878787));
					if (courier.getCourierId().contains("-")) {
						String logoPath = courier.getLogo();
						String compangLog = c == null ? null : c.getLogo();
						if (StringUtils.isNotEmpty(logoPath)) {
							ImageLoader2.loadImage(ImageLoadConfig.newBuilder()
									.setContext(context)
									.setImageView(viewHolder.logoView)
									.setUrl(logoPath)
									.build());
						} else if (StringUtils.isNotEmpty(compangLog)) {
							ImageLoader2.loadImage(ImageLoadConfig.newBuilder()
									.setContext(context)
									.setImageView(viewHolder.logoView)
									.setUrl(compangLog)
									.build());
						} else {
							viewHolder.logoView.setImageResource(R.drawable.ic_launcher);
						}
						viewHolder.tipView.setImageResource(R.drawable.courier_manual);
						viewHolder.tipView.setVisibility(View.VISIBLE);
					} else {
						viewHolder.tipView.setVisibility(View.GONE);
						if (!TextUtils.isEmpty(courier.getLogo())) {
							ImageLoader2.loadImage(ImageLoadConfig.newBuilder()
									.setContext(context)
									.setImageView(viewHolder.logoView)
									.setUrl(courier.getLogo())
									.build());
						} else {
							viewHolder.logoView.setImageResource(R.drawable.ic_launcher);
						}
						if (courier.getIsLogin()) {
							viewHolder.tipView.setVisibility(View.VISIBLE);
							if (courier.getWorking()) {
								viewHolder.tipView.setImageResource(R.drawable.courier_work);
							} else {
								viewHolder.tipView.setImageResource(R.drawable.courier_rest);
							}
						}
					}
				}
			}
			// The listener captures this row's courier, so each bind replaces it. An id with "-"
			// passes the Courier itself; other ids pass a CourierAround carrying the id as guid
			// and the company code, the same rule onActivityResult uses.
			courierView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(activity,
							CourierDetailPager.class);
					Bundle bundle = new Bundle();
					String id = courier.getCourierId();
					if (!TextUtils.isEmpty(id)) {
						if (id.contains("-")) {
							bundle.putSerializable("courierContact", courier);
							bundle.putString("type", "ContactCourier");
						} else {
							CourierAround around = new CourierAround();
							around.setGuid(id);

							around.setCompanyCode(courier.getCom());
							bundle.putSerializable("courier", around);
							bundle.putString("type", "CourierAround");
						}
					}
					intent.putExtras(bundle);
					startActivity(intent);

				}
			});
			return courierView;
		}

		/**
		 * Only the row whose text is contact_company gets the icon and a click that opens the
		 * company list in favorites mode.
		 */
		public View getCompanyView(int groupPosition,
								   int childPosition,
								   boolean isLastChild,
								   View convertView,
								   ViewGroup parent
		) {
			TypeViewHolder viewHolder = null;
			View typeView = convertView;
			if (typeView == null) {
				viewHolder = new TypeViewHolder();
				typeView = inflater.inflate(R.layout.layout_type_item, null);
				viewHolder.nameView = (TextView) typeView.findViewById(R.id.contact_type_name);
				viewHolder.iconView = (ImageView) typeView.findViewById(R.id.image_type);
				viewHolder.arrowView = (ImageView) typeView.findViewById(R.id.img_arrow);
				typeView.setTag(viewHolder);
			} else {
				viewHolder = (TypeViewHolder) typeView.getTag();
			}
			viewHolder.arrowView.setVisibility(View.VISIBLE);
			ChildItem item = children.get(groupPosition).get(childPosition);
			if (item != null) {
				viewHolder.nameView.setText(item.textRes);
				if (item.textRes == R.string.contact_company) {
					viewHolder.iconView.setImageDrawable(activity.getResources().getDrawable(R.drawable.express_sign));
					typeView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							Intent intent = new Intent(activity, ExpressCompanyListActivity.class);
							intent.putExtra("choose", false);
							intent.putExtra("fav_setting", true);
							intent.putExtra("show_fav", true);
							startActivity(intent);
						}
					});
				}
			}
			return typeView;
		}

		class TypeViewHolder {
			TextView nameView;
			ImageView iconView;
			ImageView arrowView;
		}

		class CourierViewHolder {
			TextView nameView;
			TextView groundView;
			TextView phoneView;
			ImageView tipView;
			CircleImageView logoView;
		}

		class GroupViewHolder {
			TextView nameView;
		}
	}

	/**
	 * Reads the user's couriers, fills any missing idxChar with getIndexLetter and saves it, and
	 * buckets couriers by idxChar. The company group goes first, then the buckets in collator
	 * order. Couriers with idxChar A, C, A give groups [*, A, C] and children [[company], [2
	 * couriers], [1 courier]]. Callers hold the fragment lock because the handler copies these
	 * lists under it.
	 */
	void buildContactGroups(boolean update) throws SQLException {
		List<Courier> couriers = CourierDatabase.getInstance().getCouriers(Account.getUserId());
		Map<String, List<ChildItem>> groupMap = new HashMap<String, List<ChildItem>>();
		List<ChildItem> childItems;
		String idxChar;
		newGroups.clear();
		newChildren.clear();
		List<ChildItem> companyList = null;
		if (couriers != null && !couriers.isEmpty()) {
			for (Courier courier : couriers) {
				idxChar = courier.getIdxChar();
				if (StringUtils.isEmpty(idxChar)) {
					idxChar = getIndexLetter(courier.getName());
					courier.setIdxChar(idxChar);
					CourierDatabase.getInstance().updateCourier(courier);
				}
				childItems = groupMap.get(idxChar);
				if (childItems == null) {
					childItems = new ArrayList<>();
					groupMap.put(idxChar, childItems);
				}
				ChildItem item = new ChildItem();
				item.courier = courier;
				item.type = TYPE_COURIER;
				childItems.add(item);
			}
		}
		GroupItem company = new GroupItem();
		company.type = TYPE_COMPANY;
		company.name = "*";
		newGroups.add(company);
		companyList = new ArrayList<>();
		ChildItem childItem = new ChildItem();
		childItem.type = TYPE_COMPANY;
		childItem.textRes = R.string.contact_company;
		companyList.add(childItem);
		newChildren.add(companyList);
		Set<String> nameSet = groupMap.keySet();
		List<String> nameList = new ArrayList<>(nameSet);
		Collections.sort(nameList, letterComparator);
		for (String name : nameList) {
			GroupItem item = new GroupItem();
			item.type = TYPE_COURIER;
			item.name = name.toUpperCase();
			newGroups.add(item);
			List<ChildItem> children = groupMap.get(name);
			newChildren.add(children);
		}
		// Positions are stamped after sorting so onScroll can map a row back to its group's index.
		if (newGroups != null) {
			for (int j = 0; j < newGroups.size(); j++) {
				newGroups.get(j).position = j;
			}
		}
		if (newChildren != null) {
			for (int i = 0; i < newChildren.size(); i++) {
				List<ChildItem> child = newChildren.get(i);
				if (child != null) {
					for (ChildItem c : child) {
						c.groupPosition = i;
					}
				}
			}
		}
	}

	// 构建字母索引栏
	protected void buildIndexBar() {

		List<String> indexLetters = new ArrayList<String>();
		if (!groups.isEmpty()) {
			letterPositions.clear();
			indexLetters.clear();
			letterViews.clear();
			indexLayout.removeAllViews();
			int index = -1;
			for (int i = 0; i < groups.size(); i++) {
				GroupItem group = groups.get(i);
				char firstLetter = group.name.toCharArray()[0];
				if (!indexLetters.contains(String.valueOf(firstLetter))) {
					indexLetters.add(String.valueOf(firstLetter));
					letterPositions.put(String.valueOf(firstLetter), i);
				}
				index = i;
			}
			if (index == -1) {
				return;
			}
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			for (String letter : indexLetters) {
				TextView letterView = new TextView(activity);
				letterView.setLayoutParams(params);
				letterView.setText(letter);
				letterView.setTextAppearance(activity, R.style.letterNavStyle);
				letterView.setGravity(Gravity.CENTER);
				if (selectedLetterView == null) {
					selectedLetterView = letterView;
					letterView.setTextColor(ContextCompat.getColor(activity, R.color.blue_kuaidi100));
				}
				indexLayout.addView(letterView);
				letterViews.put(letter, letterView);
			}

		}
	}

	/**
	 * Down and move events highlight the letter under the finger, show it large in tipsText and
	 * jump to its first group; up hides tipsText. Every event is consumed.
	 */
	private boolean onIndexTouch(View view, MotionEvent event) {

		float y = event.getY();
		float x = event.getX();
		if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
			if (!indexTouching) {
				indexTouching = true;
			}
			TextView textView = getLetterViewAt(x, y);
			if (textView == null) {
				return true;
			}
			if (selectedLetterView != null && !selectedLetterView.getText().toString().equals(textView.getText().toString())) {
				selectedLetterView.setTextColor(ContextCompat.getColor(activity, R.color.grey_9e9e9e));
			}
			textView.setTextColor(ContextCompat.getColor(activity, R.color.blue_kuaidi100));
			selectedLetterView = textView;
			tipsText.setText(textView.getText().toString());
			tipsText.setVisibility(View.VISIBLE);
			// Every view in the bar has a letterPositions entry, since buildIndexBar adds both
			// together.
			int gPosition = letterPositions.get(textView.getText().toString());
			courierListView.setSelectedGroup(gPosition);

			return true;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			if (indexTouching) {
				indexTouching = false;
			}
			tipsText.setVisibility(View.GONE);

			return true;
		}
		return true;

	}

	/**
	 * Divides the touch y by the first entry's height: with 40-pixel entries, y = 130 gives 3, the
	 * fourth entry. Negative results become 0 and large ones are capped at groups.size() - 1.
	 */
	private TextView getLetterViewAt(float x, float y) {


		int size = (int) (y / indexLayout.getChildAt(0).getHeight());
		if (size >= 0) {
			size = size <= groups.size() - 1 ? size : groups.size() - 1;
		} else {
			size = 0;
		}
		return (TextView) indexLayout.getChildAt(size);
	}

	/**
	 * Empty names give "#"; otherwise the first pinyin character, uppercased in the default
	 * locale, is returned if it is A to Z. Any other character, or an exception, gives "#".
	 */
	public String getIndexLetter(String name) {
		if (TextUtils.isEmpty(name)) {
			return "#";
		}
		try {
			PinyinUtil pinyinHelper = PinyinUtil.getInstance();
			String pinyin = pinyinHelper.toPinyin(name);
			String letter = pinyin.substring(0, 1).toUpperCase(Locale.getDefault());
			if (letter.matches("[A-Z]")) {
				return letter;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "#";
	}

	/**
	 * Strings compare whole, GroupItems by the first character of the name and Companies by the
	 * first character of idxChar, all with the default-locale Collator; other types compare two
	 * empty strings, so they are equal.
	 */
	private final Comparator<Object> letterComparator = new Comparator<Object>() {

		private final Collator collator = Collator.getInstance();

		@Override
		public int compare(Object lhs, Object rhs) {
			String left = "";
			String right = "";
			if (rhs instanceof String) {
				left = String.valueOf(lhs);
				right = String.valueOf(rhs);
			} else if (lhs instanceof GroupItem) {
				left = ((GroupItem) lhs).name.substring(0, 1);
				right = ((GroupItem) rhs).name.substring(0, 1);
			} else if (lhs instanceof Company) {
				left = ((Company) lhs).getIdxChar().substring(0, 1);
				right = ((Company) rhs).getIdxChar().substring(0, 1);
			}
			return collator.compare(left, right);
		}

	};

	/**
	 * Shows the error layout with the fixed contact no-data text and image, whatever resId is
	 * passed.
	 */
	private void showNoData(int resId) {
		errorLayout.setVisibility(View.VISIBLE);
		TextView tipView = (TextView) noDataLayout.findViewById(R.id.tv_tip);
		ImageView logoView = (ImageView) noDataLayout.findViewById(R.id.img_logo);
		tipView.setText(R.string.tv_contact_result_no_data);
		logoView.setImageResource(R.drawable.image_no_bill_arrow_no_text);
	}

	/**
	 * Builds the popup once and shows it centered over the root view each time, writing the
	 * "where_courier_pointdesc" flag on every showing. A background drawable is set, which
	 * PopupWindow needs on older API levels to close on an outside touch or back.
	 */
	private void showCourierPointTip() {

		if (courierPointPopup == null) {
			LayoutInflater mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = mLayoutInflater.inflate(R.layout.layout_dialog_image, null);
			ImageView imageView = (ImageView) view.findViewById(R.id.image_content);
			TextView contentView = (TextView) view.findViewById(R.id.tv_content);
			ImageView closeView = (ImageView) view.findViewById(R.id.btn_close1);
			TextView titleView = (TextView) view.findViewById(R.id.tv_title);
			imageView.setImageResource(R.drawable.courier_point);
			contentView.setText(R.string.tv_courier_point_desc);
			titleView.setText(R.string.tv_courier_point_title);
			closeView.setOnClickListener(this);
			courierPointPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
			courierPointPopup.setFocusable(true);
			courierPointPopup.setBackgroundDrawable(new ColorDrawable());
		}
		courierPointPopup.showAtLocation(getView(), Gravity.CENTER, 0, 0);
		SharedPreferences param = activity.getSharedPreferences("courier_param", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = param.edit();
		editor.putBoolean("where_courier_pointdesc", true);
		editor.apply();
	}

	/**
	 * Logged out, mode 0 keeps the footer invisible and shows the fixed advise button, while mode
	 * 1 shows the footer with its advise text. Logged in, mode is ignored: rows are counted minus
	 * the company row, so sizes 1, 2 and 3 give 6 - 1 = 5 and show "5" with the fixed suffix; zero
	 * hides the count.
	 */
	private void updateCourierCountTip(int mode) {

		if (TextUtils.isEmpty(Account.getUserId())) {
			courierCountText.setVisibility(View.GONE);
			switch (mode) {
				case 0:
					footerView.setVisibility(View.INVISIBLE);
					adviseButton.setVisibility(View.VISIBLE);
					break;
				case 1:
					adviseButton.setVisibility(View.GONE);
					footerView.setVisibility(View.VISIBLE);
					adviseText.setVisibility(View.VISIBLE);
					break;
			}
			return;
		}
		adviseButton.setVisibility(View.GONE);
		if (children == null || children.isEmpty()){
			return;
		}
		int count = 0;
		for (int i = 0; i < children.size(); i++) {
			count += children.get(i).size();
		}
		count--;
		if (count > 0) {
			String courierCount = count + "名快递员";
			courierCountText.setText(courierCount);
			courierCountText.setVisibility(View.VISIBLE);
			footerView.setVisibility(View.VISIBLE);
			adviseText.setVisibility(View.GONE);
		} else {
			courierCountText.setVisibility(View.GONE);
		}
	}


	/**
	 * Only event 77 is handled; it reloads through loadData, with loadData's own conditions.
	 */
	public void handleEvent(int eventId) {

		switch (eventId) {
			case 77:
				loadData();
				break;
		}
	}

	/**
	 * Base-class hook that loads only while visible, initialized and embedded; after the first
	 * message 43, contactsLoaded makes the task skip its dialog.
	 */
	@Override
	protected void loadData() {
		if (this.visibleToUser && this.initialized && hideNavigationBar){
			if (NetworkUtils.isNetworkAvailable(activity)){
				LoadCouriersTask task = new LoadCouriersTask();
				task.needRefreshOnly = contactsLoaded;
				task.execute();
			}else{
				postRefreshMessage();
			}
		}
	}

	/**
	 * An OK result from the search screen with an id reopens the detail pager for that stored
	 * courier. The list, index bar and search button are shown again whatever the result, because
	 * the search click hid the button. An OK add result can force a rebuild through the
	 * "needRefersh" extra.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == REQUEST_CODE_DETAIL) {
			if (resultCode == Activity.RESULT_OK && data.hasExtra("id")) {
				String courierId = data.getStringExtra("id");
				if (!TextUtils.isEmpty(courierId)) {
					Courier courier = CourierDatabase.getInstance().getCourier(Account.getUserId(), courierId);
					if (courier != null) {
						Intent intent = new Intent(activity, CourierDetailPager.class);
						Bundle bundle = new Bundle();
						String id = courier.getCourierId();
						if (!TextUtils.isEmpty(id)) {
							if (id.contains("-")) {
								bundle.putSerializable("courierContact", courier);
								bundle.putString("type", "ContactCourier");
							} else {
								CourierAround around = new CourierAround();
								around.setCompanyCode(courier.getCom());
								around.setGuid(id);
								bundle.putSerializable("courier", around);
								bundle.putString("type", "CourierAround");
							}
						}
						intent.putExtras(bundle);
						startActivity(intent);
					}
				}
			}
			courierListView.setVisibility(View.VISIBLE);
			indexLayout.setVisibility(View.VISIBLE);
			searchButton.setVisibility(View.VISIBLE);
		} else if (requestCode == REQUEST_CODE_ADD_COURIER && resultCode == Activity.RESULT_OK) {
			if (data == null){
				return;
			}
			if (data.hasExtra("needRefersh")){
				needRefresh = data.getBooleanExtra("needRefersh",false);
				if (needRefresh){
					postRefreshMessage();
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_add:
				Intent intent = new Intent(activity, CourierAddTypeActivity.class);
				startActivityForResult(intent, REQUEST_CODE_ADD_COURIER);
				break;
			case R.id.btn_back:
				activity.finish();
				break;
			case R.id.btn_close1:
				dismissTipPopup();
				break;
			// Hidden until the search screen returns through REQUEST_CODE_DETAIL.
			case R.id.btn_search:
				searchButton.setVisibility(View.GONE);
				Intent searchIntent = new Intent(activity, ContactsLotsListSearchActivity.class);
				searchIntent.putExtra("come","ContactLotsActivity");
				startActivityForResult(searchIntent,REQUEST_CODE_DETAIL);
				break;
		}
	}

	void dismissTipPopup(){
		if (courierPointPopup != null && courierPointPopup.isShowing()){
			courierPointPopup.dismiss();
		}
	}

	/**
	 * When dirty, rebuilds on a new thread and then sends message 43; otherwise sends 43 at once,
	 * which copies the existing newGroups again. Both go to the static handler, so they reach the
	 * newest instance.
	 */
	private void postRefreshMessage(){
		if (needRefresh) {
			new Thread() {
				@Override
				public void run() {
					refreshContactList();
					mHandler.sendEmptyMessage(43);
				}
			}.start();
		} else {
			mHandler.sendEmptyMessage(43);
		}
	}
	/**
	 * Locks the fragment, the same monitor messages 42 and 43 use for the copy. Exceptions are
	 * dropped, and the caller still sends message 43 with whatever was built.
	 */
	private void refreshContactList(){
		try {
			synchronized (this) {
				buildContactGroups(false);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * onPreExecute shows a dialog unless needRefreshOnly is set, doInBackground syncs at most once
	 * per instance, and onPostExecute closes the dialog and then either checks courier status or
	 * refreshes.
	 */
	public class LoadCouriersTask extends AsyncTask<String, Integer, String> {
		boolean needRefreshOnly = false;
		ProgressDialog progressDialog;
		@Override
		protected String doInBackground(String... params) {
			// Sync requires a logged-in user. The flag is set only after the sync returns.
			if (!courierSynced && !TextUtils.isEmpty(Account.getUserId())) {
				CourierSync.sync();
				courierSynced = true;
			}
			return null;
		}
		@Override
		protected void onPostExecute(String params) {
			try {
				if (progressDialog != null){
					if (progressDialog.isShowing()){
						progressDialog.dismiss();
						progressDialog.hide();
					}
				}
			} catch (Exception e) {
			}
			SharedPreferences param = activity.getSharedPreferences("courier_param", Context.MODE_PRIVATE);
			long intervalCall = param.getLong("courier_check_lock_time", 0);
			// The stored time starts at 0, so the first check always passes; with 1,000,000 ms
			// since the last check, under the 1,800,000 ms limit, only a refresh runs.
			if (System.currentTimeMillis() - intervalCall > 30 * 60 * 1000) {//本地时间间隔大于三十分钟
				// Stored before the request is made, so a failed request still waits the full
				// interval before the next one.
				param.edit().putLong("courier_check_lock_time", System.currentTimeMillis()).apply();
				fetchCourierInfo();
			} else {
				postRefreshMessage();
			}
		}
		@Override
		protected void onPreExecute() {
			if (needRefreshOnly){
				return;
			}
			try {
				// show already displays the dialog; exceptions, such as those from a finishing
				// activity, are ignored and the load continues without it.
				progressDialog = ProgressDialog.show(activity,
						"",   //设置标题
						"奋力加载中...", //正文
						true,   //设置进度是否是不确定的
						true);  //设置ProgressDialog是否可以被取消
				progressDialog.setCancelable(true); //设置是否可以通过点击Back键取消
				progressDialog.show();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Sends only ids without "-". When there are no couriers, no such ids or no network, it
	 * refreshes straight from the database, so every branch ends in a list update.
	 */
	private void fetchCourierInfo() {
		List<Courier> couriers = CourierDatabase.getInstance().getCouriers(Account.getUserId());
		if (couriers == null || couriers.isEmpty()) {
			postRefreshMessage();
			return;
		}
		JSONArray array = new JSONArray();
		for (Courier c : couriers) {
			if (c.getCourierId().contains("-")) {
				continue;
			}
			array.put(c.getCourierId());
		}
		if (array.length() > 0) {
			if (NetworkUtils.isNetworkAvailable(activity)) {
				CourierInfoTask task = new CourierInfoTask(activity);
				task.courierIds = array;
				task.execute();
			} else {
				postRefreshMessage();
			}
		} else {
			postRefreshMessage();
		}
	}

	/**
	 * Posts {"list": ids} through ResponseChecker on a background thread; a successful result's
	 * "map" goes to the handler as message 30, and any other outcome refreshes from the database
	 * directly.
	 */
	class CourierInfoTask extends ContextAsyncTask<Void, Void, JSONObject, Context> {
		JSONArray courierIds;
		ProgressDialog progressDialog;
		public CourierInfoTask(Context context) {
			super(context);
		}

		@Override
		protected JSONObject runInBackground(Context ctx, Void... params) {
			JSONObject requestParam = new JSONObject();
			if (courierIds != null && courierIds.length() > 0) {
				try {
					requestParam.put("list", courierIds);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return ResponseChecker.request("https://api.example/searchapi.do", "courierinfo", requestParam);
		}

		@Override
		protected void onPrepare(Context ctx) {
		}
		@Override
		protected void onResult(Context ctx, JSONObject result) {
			if (ResponseChecker.isSuccess(result)) {
				JSONObject scanResult = null;
				try {
					if (result.has("map")) {
						// The map arrives as a string and is parsed again; a parse failure lands
						// in the catch and refreshes instead.
						scanResult = new JSONObject(result.optString("map"));
						// With no handler installed the status map is dropped and no refresh
						// happens.
						if (mHandler != null) {
							Message msg = new Message();
							msg.what = 30;
							msg.obj = scanResult;
							mHandler.sendMessage(msg);
						}
					} else {
						postRefreshMessage();
					}
				} catch (Exception e) {
					postRefreshMessage();
				}
			} else {
				postRefreshMessage();
			}
		}
	}
}
