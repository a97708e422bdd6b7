/*
 * Shows the couriers stored for the current user id as an expandable list grouped by index letter,
 * with a fixed first group that opens the company list, a side letter strip for jumping between
 * groups, and a footer with a count. Loading runs in steps: LoadTask may sync couriers first, then
 * either asks a remote endpoint for login, work and lock status (when the last check is over half
 * an hour old) or goes straight to refreshList. refreshList rebuilds sourceGroups and
 * sourceChildren on a background thread through buildGroups, then posts message 43 to the static
 * handler. The handler copies those lists into the display lists the adapter reads, expands every
 * group and redraws the letter index. The handler, the scroll listener and the touch handler share
 * the display lists, the letter maps and selectedLetterView, so the display lists must be filled
 * before rebuildLetterIndex runs.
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
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.base.UserVisibleHintFragment;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.module.query.ExpressCompanyListActivity;
import com.Dornemex.Express.module.senddelivery.CourierDetailPager;
import com.Dornemex.Express.module.senddelivery.around.CourierAddTypeActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.CourierAround;
import com.Dornemex.Express.sync.CourierSync;
import com.eltara.common.database.express.CompanyRepository;
import com.eltara.common.database.express.CourierRepository;
import com.eltara.common.database.table.Company;
import com.eltara.common.database.table.Courier;
import com.eltara.util.NetworkUtils;
import com.eltara.image.BitmapUtils;
import com.eltara.utils.pinyin.PinyinUtil;
import com.eltara.utils.task.WeakAsyncTask;
import com.eltara.text.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.sql.SQLException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联系人列表
 */
public class ContactsHelper extends UserVisibleHintFragment implements View.OnClickListener {

    /**
     * Request code for the add-courier screen; a RESULT_OK reply whose "needRefersh" extra is true
     * makes onActivityResult reload the list.
     */
    private static final int REQUEST_ADD_COURIER = 100;

    /**
     * States passed to updateFooter by the layout listener: STATE_TOP when the list ends above the
     * fragment's bottom edge, STATE_BOTTOM when it reaches or passes it.
     */
    public static final int STATE_TOP = 0;
    public static final int STATE_BOTTOM = 1;
    private TextView titleText;
    private ImageView addButton;
    private RelativeLayout actionBarLayout;
    private TextView searchButton;
    private ExpandableListView contactsList;
    private Activity hostActivity = null;
    /**
     * Flat list position, counting group headers and children, of the first visible row; saved
     * when scrolling goes idle and restored by message 43.
     */
    private int savedFirstVisiblePosition;// 保存的列表位置

    private ImageView backButton;

    /**
     * Pixel top of the first visible child, paired with savedFirstVisiblePosition so
     * setSelectionFromTop brings the list back to the same offset.
     */
    private int savedScrollOffset;
    private LinearLayout indexLayout;
    private TextView tipsText;
    private LinearLayout errorLayout, noDataLayout;
    /**
     * Each onCreate replaces this static handler with one bound to the newest instance.
     * refreshList's worker thread and CourierInfoTask post to it, so the view changes in
     * handleMessage run on the thread that created it.
     */
    public static Handler handler4;
    /**
     * Read from the arguments in onCreate; when true, the action bar is hidden and loading goes
     * through loadData instead of onResume.
     */
    private boolean hideActionBar = false;
    /**
     * Set by message 43; loadData copies it into each LoadTask so the progress dialog is shown
     * only before the first completed load.
     */
    private boolean dataReady = false;
    private boolean letterTouching = false;
    /**
     * The letter in the strip drawn in the highlight colour. rebuildLetterIndex sets it only while
     * it is null, and both the scroll listener and onLetterTouch move the highlight to another
     * view.
     */
    private TextView selectedLetterView = null;
    /**
     * Maps each leading character of a group title to the first group index with that character;
     * filled by rebuildLetterIndex and read by onLetterTouch to jump to a group.
     */
    private HashMap<String, Integer> letterToPosition = new HashMap<String, Integer>();
    /**
     * Maps each leading character to its view in the strip, so the scroll listener can highlight
     * the letter of the group at the top.
     */
    private HashMap<String, TextView> letterViews = new HashMap<String, TextView>();
    /**
     * When false, refreshList skips buildGroups and only redisplays the current source lists.
     * Messages 9, 40 and 41, any status update in message 30, and the add-courier result all set
     * it.
     */
    private boolean needRefresh = true;
    public static final String HIDE_NAVIGATION_BAR_KEY = "hide_navgation_bar";
    /**
     * Request code for the search screen; a RESULT_OK reply with an "id" extra opens that
     * courier's detail page.
     */
    public static final int REQUEST_SEARCH = 1100;
    private TextView adviseText = null;
    /**
     * Footer row added below the list; it holds adviseText1 and contactCountText, which
     * updateFooter shows or hides.
     */
    private View footerView = null;
    /**
     * Created on the first showCourierPointDialog call and reused on later calls.
     */
    private PopupWindow pointDialog;
    private ImageView accountButton;
    /**
     * Keeps CourierSync.sync to one run per fragment instance, and only once a user id exists.
     */
    private boolean courierLockChecked = false;

    /**
     * Holds the fragment through a weak reference so queued messages don't keep it alive; messages
     * that arrive after it has been collected are dropped.
     */
    static class ContactsHandler extends Handler {

        WeakReference<ContactsHelper> helperRef;

        public ContactsHandler(ContactsHelper helper) {
            helperRef = new WeakReference(helper);
        }

        @Override
        public void handleMessage(Message message) {
            ContactsHelper helper = helperRef.get();
            if (helper == null)
                return;

            // Each message code selects one UI step; codes not listed below are ignored.
            switch (message.what) {
                // Code 9 forces a full rebuild from the repository.
                case 9:
                    helper.needRefresh = true;
                    helper.refreshList();
                    break;
                // Code 23 redraws the account button as the round avatar, or as the login face
                // when there is no user id or no avatar.
                case 23:
                    if (!TextUtils.isEmpty(Account.getUserId()) && Account.getAccountAvatar() != null) {
                        helper.accountButton.setImageBitmap(BitmapUtils.toCircle(Account.getAccountAvatar()));
                    } else {
                        helper.accountButton.setImageResource(R.drawable.face_login);
                    }
                    break;
                // Code 27 closes the host activity.
                case 27:
                    helper.getActivity().finish();
                    break;
                // Code 30 carries the status map from CourierInfoTask, keyed by courier id.
                case 30: {
                    JSONObject map = (JSONObject) message.obj;
                    if (map != null) {
                        List<Courier> allCouriers = CourierRepository.getInstance().listByCompany(Account.getUserId());
                        if (allCouriers != null && !allCouriers.isEmpty()) {
                            for (Courier c : allCouriers) {
                                // Ids containing "-" are skipped, the same ids checkCourierLock
                                // leaves out of the request; createContactView gives these rows
                                // the manual badge instead of a status badge.
                                if (c.getCourierId().contains("-"))
                                    continue;
                                JSONObject item = map.optJSONObject(c.getCourierId());
                                if (item != null) {
                                    // The matched courier's login, working, lock and logo values
                                    // are saved, and needRefresh is set so refreshList reloads
                                    // from the repository instead of reusing the old source lists.
                                    c.setIsLogin(item.optBoolean("login"));
                                    c.setWorking(item.optBoolean("working"));
                                    c.setIsOutDate(item.optBoolean("isLock"));
                                    c.setLogo(item.optString("logo"));
                                    CourierRepository.getInstance().upsertCourier(c);
                                    helper.needRefresh = true;
                                }
                            }
                        }
                    }
                    // Runs even when the map is null or nothing matched, so the list is always
                    // redisplayed after a status request.
                    helper.refreshList();
                    break;
                }
                // Code 11 hides the list, the letter strip and the pinned header; code 12 below
                // shows them again.
                case 11: {
                    if (helper.contactsList != null) {
                        helper.contactsList.setVisibility(View.GONE);
                        helper.indexLayout.setVisibility(View.GONE);
                    }
                    if (helper.groupItemLayout != null) {
                        helper.groupItemLayout.setVisibility(View.GONE);
                    }
                    break;
                }
                case 12: {
                    if (helper.contactsList != null) {
                        helper.contactsList.setVisibility(View.VISIBLE);
                        helper.indexLayout.setVisibility(View.VISIBLE);
                    }
                    if (helper.groupItemInclude != null) {
                        helper.groupItemInclude.setVisibility(View.VISIBLE);
                        helper.groupItemLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                // Code 40 redraws the avatar, then forces a full rebuild.
                case 40:
                    if (!TextUtils.isEmpty(Account.getUserId()) && Account.getAccountAvatar() != null) {
                        helper.accountButton.setImageBitmap(BitmapUtils.toCircle(Account.getAccountAvatar()));
                    } else {
                        helper.accountButton.setImageResource(R.drawable.face_login);
                    }
                    helper.needRefresh = true;
                    helper.refreshList();
                    break;
                // Code 41 only marks the data as stale; the next refreshList call rebuilds it.
                case 41: {
                    helper.needRefresh = true;
                    break;
                }
                // Code 42 redisplays the current source lists without rebuilding them, and redraws
                // the avatar only while the account button is visible.
                case 42: {
                    if (helper.accountButton.getVisibility() == View.VISIBLE) {
                        if (!TextUtils.isEmpty(Account.getUserId()) && Account.getAccountAvatar() != null) {
                            helper.accountButton.setImageBitmap(BitmapUtils.toCircle(Account.getAccountAvatar()));
                        } else {
                            helper.accountButton.setImageResource(R.drawable.face_login);
                        }
                    }
                    helper.displayChildren.clear();
                    helper.displayGroups.clear();
                    helper.displayChildren.addAll(helper.sourceChildren);
                    helper.displayGroups.addAll(helper.sourceGroups);
                    helper.adapter.notifyDataSetChanged();
                    for (int i = 0; i < helper.displayGroups.size(); i++) {
                        helper.contactsList.expandGroup(i);
                    }
                    helper.rebuildLetterIndex();
                    helper.dismissProgressDialog();
                    break;
                }
                // Code 43 is the last step of refreshList, run after buildGroups has finished on
                // the worker thread.
                case 43: {
                    // dataReady is set even when the fragment is not attached, so a later LoadTask
                    // skips the dialog; the steps after the check need attached views.
                    helper.dataReady = true;
                    if (!helper.isAdded()) {
                        break;
                    }
                    // The copy holds the fragment's lock, the same lock loadDataInBackground holds
                    // while buildGroups fills the source lists, so half-built lists are never
                    // copied.
                    synchronized (helper) {
                        helper.displayChildren.clear();
                        helper.displayGroups.clear();
                        helper.displayChildren.addAll(helper.sourceChildren);
                        helper.displayGroups.addAll(helper.sourceGroups);
                    }
                    helper.adapter.notifyDataSetChanged();
                    // Every group is expanded because the group click listener consumes clicks, so
                    // the user has no other way to expand one.
                    for (int i = 0; i < helper.displayGroups.size(); i++) {
                        helper.contactsList.expandGroup(i);
                    }

                    // The pinned header is hidden after a reload; its flag is shown again when its
                    // text equals the normal-class string.
                    if (helper.groupItemInclude != null) {
                        helper.groupItemInclude.setVisibility(View.GONE);
                        if (helper.groupItemContent != null && helper.hostActivity.getResources().getString(R.string.express_list_class_normal).equals(helper.groupItemContent.getText().toString())) {
                            helper.groupItemFlag.setVisibility(View.VISIBLE);
                        }
                    }
                    // The saved flat position is restored only while it still fits within the
                    // rows from getTotalCount. This keeps a shrunken list
                    // from being scrolled past its end.
                    if (helper.adapter.getTotalCount() >= helper.savedFirstVisiblePosition) {
                        helper.contactsList.setSelectionFromTop(helper.savedFirstVisiblePosition, helper.savedScrollOffset);
                    }
                    // buildGroups always adds the company group first, so a single group means
                    // there are no couriers: the strip is hidden and the no-data panel is shown.
                    if ((helper.displayGroups != null) && (helper.displayGroups.size() == 1)) {
                        helper.contactsList.setVisibility(View.VISIBLE);
                        helper.addButton.setVisibility(View.VISIBLE);
                        helper.indexLayout.setVisibility(View.GONE);

                        helper.showNoData(R.id.contact_result_no_data);
                    } else {
                        helper.errorLayout.setVisibility(View.GONE);
                        helper.indexLayout.setVisibility(View.VISIBLE);
                        helper.contactsList.setVisibility(View.VISIBLE);
                    }
                    // Runs after the display lists are filled because the letter index is built
                    // from displayGroups.
                    helper.rebuildLetterIndex();
                    helper.dismissProgressDialog();
                    break;
                }
                default:
                    break;
            }

        }

    }

    /**
     * Does nothing unless the base class has marked the fragment visible and loaded and the action
     * bar is hidden. With a network it runs LoadTask; without one it redisplays the local data
     * through refreshList.
     */
    @Override
    protected void loadData() {
        if (visible && loaded) {
            if(hideActionBar) {
                if (NetworkUtils.isNetworkAvailable(hostActivity)) {
                    LoadTask task = new LoadTask();
                    // Passes the current dataReady so the dialog only appears before the first
                    // finished load.
                    task.dataReady = dataReady;
                    task.execute();
                } else {
                    refreshList();
                }
            }
        }
    }

    /**
     * Only code 77 reloads; any other code is ignored.
     */
    public void onEventCode(int code) {
        if(code == 77){
            loadData();
        }
    }

    /**
     * The flag is stored in the arguments so it survives fragment recreation; onCreate reads it
     * back.
     */
    public static ContactsHelper newInstance(boolean hideActionBar){
        ContactsHelper contactsHelper = new ContactsHelper();
        Bundle bundle = new Bundle();
        bundle.putBoolean(HIDE_NAVIGATION_BAR_KEY,hideActionBar);
        contactsHelper.setArguments(bundle);
        return contactsHelper;
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        if(getArguments()!=null){
            hideActionBar = getArguments().getBoolean(HIDE_NAVIGATION_BAR_KEY);
        }

        // Replacing the static handler here points every later post at this instance.
        handler4 = new ContactsHandler(ContactsHelper.this);
        hostActivity = getActivity();
        // The adapter and the handler work on these same list objects; later loads clear and
        // refill them in place rather than replacing them.
        displayGroups = new ArrayList<ContactsHelper.GroupItem>();
        displayChildren = new ArrayList<List<ContactItem>>();
        sourceGroups = new ArrayList<ContactsHelper.GroupItem>();
        sourceChildren = new ArrayList<List<ContactItem>>();
        adapter = new ContactsAdapter();
        hostActivity.getSharedPreferences("notification", Context.MODE_PRIVATE);
    }

    /**
     * Reads displayGroups and displayChildren directly, so each change to them must be followed by
     * notifyDataSetChanged on the main thread. Group i of displayGroups owns child list i of
     * displayChildren.
     */
    class ContactsAdapter extends BaseExpandableListAdapter {

        private LayoutInflater inflater = (LayoutInflater) hostActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        public ContactsAdapter() {
        }

        /**
         * Counts group headers plus all children; the footer is not counted. For example, three
         * groups with 1, 2 and 4 children give 3 + 7 = 10. Message 43 uses it to check whether the
         * saved position still fits.
         */
        public int getTotalCount() {
            int i = displayGroups.size() + 0;
            if ((displayChildren != null) && (!displayChildren.isEmpty()))
                for (int k = 0; k < displayChildren.size(); k++) {
                    List<ContactItem> children = displayChildren.get(k);
                    if (children != null)
                        i += children.size();
                }
            return i;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return displayChildren.get(groupPosition).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are plain positions, matching hasStableIds returning false.
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ContactItem item = displayChildren.get(groupPosition).get(childPosition);
            // The item type picks the row builder: contact rows for couriers, a type row for the
            // company entry.
            switch (item.itemType) {
                case ContactItem.ITEM_TYPE_CONTACT:
                    convertView = createContactView(groupPosition, childPosition, isLastChild, convertView, parent);
                    break;
                case ContactItem.ITEM_TYPE_TYPE:
                    convertView = createTypeView(groupPosition, childPosition, isLastChild, convertView, parent);
                    break;
            }
            return convertView;

        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Returns 0 when the group index has no child list, for example while the lists are
            // empty between a clear and a refill.
            if ((displayChildren == null) || (displayChildren.isEmpty()) || (displayChildren.size() - 1 < groupPosition))
                return 0;
            return displayChildren.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return displayGroups.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            if ((displayGroups == null) || (displayGroups.isEmpty()))
                return 0;
            return displayGroups.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        /**
         * Two child view types, ITEM_TYPE_CONTACT (0) and ITEM_TYPE_TYPE (1); the list recycles
         * views per type, so each builder only receives a convertView tagged with its own holder.
         */
        @Override
        public int getChildTypeCount() {
            return 2;
        }

        @Override
        public int getChildType(int groupPosition, int childPosition) {
            return displayChildren.get(groupPosition).get(childPosition).itemType;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupViewHolder groupViewHolder;
            if (convertView == null) {
                groupViewHolder = new GroupViewHolder();
                convertView = inflater.inflate(R.layout.layout_courier_list_group_item, null);
                groupViewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(groupViewHolder);
            } else {
                groupViewHolder = (GroupViewHolder) convertView.getTag();
            }
            // Letter groups show their title at normal height; the company group's header is
            // shrunk to one pixel.
            if (displayGroups.get(groupPosition).type == ContactsHelper.GroupItem.TYPE_CONTACT) {
                convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                groupViewHolder.nameText.setText(displayGroups.get(groupPosition).title);
            } else {
                // 网点分组的标题只占1像素高
                convertView.setLayoutParams(new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }

        /**
         * Binds a courier row: colours and logo depend on the lock flag, and the badge depends on
         * whether the id contains "-" and on the login and working flags.
         */
        public View createContactView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHolder childViewHolder;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) hostActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                childViewHolder = new ChildViewHolder();
                convertView = inflater.inflate(R.layout.layout_courier_list_child_item, null);
                childViewHolder.logo = convertView.findViewById(R.id.iv_courier_logo);
                childViewHolder.nameText = convertView.findViewById(R.id.courier_name);
                childViewHolder.remarkText = convertView.findViewById(R.id.courier_ground);
                childViewHolder.phoneText = convertView.findViewById(R.id.tv_phone);
                childViewHolder.tipImage = convertView.findViewById(R.id.img_tip);
                convertView.setTag(childViewHolder);
            } else {
                childViewHolder = (ChildViewHolder) convertView.getTag();
            }
            final ContactItem contactItem = displayChildren.get(groupPosition).get(childPosition);
            final Courier courier = contactItem.courier;
            if (courier != null) {
                // The company found by the courier's company code supplies the short name in the
                // remark line and a fallback logo.
                Company company = CompanyRepository.getInstance().findByCode(courier.getCom());

                childViewHolder.nameText.setText(courier.getName());
                // 姓名和备注都为空时不显示名字
                if (TextUtils.isEmpty(courier.getName()) && TextUtils.isEmpty(courier.getRemark())) {
                    childViewHolder.nameText.setVisibility(View.GONE);
                } else {
                    childViewHolder.nameText.setVisibility(View.VISIBLE);
                }
                childViewHolder.phoneText.setText(courier.getPhone());
                // 设置备注是网点名称和备注拼接
                childViewHolder.remarkText.setText(company == null ? "  " + courier.getRemark() : (company.getShortName() +
                        "  " + courier.getRemark()));
                // getIsOutDate holds the "isLock" value from the status map; unlocked rows get
                // normal colours, locked rows get the lock colour and the lock image.
                if (!courier.getIsOutDate()) {
                    childViewHolder.nameText.setTextColor(ContextCompat.getColor(hostActivity, R.color.black_333));
                    childViewHolder.phoneText.setTextColor(ContextCompat.getColor(hostActivity, R.color.grey_878787));
                    childViewHolder.remarkText.setTextColor(ContextCompat.getColor(hostActivity, R.color.grey_878787));
                    // Ids with "-" take the logo from the courier, then the company, then the
                    // launcher icon, and always show the manual badge.
                    if (courier.getCourierId().contains("-")) {
                        String logo = courier.getLogo();
                        String companyLogo = company == null ? null : company.getLogo();
                        if (StringUtils.isNotEmpty(logo))
                            ImageLoader.load(DefaultOptions.failOptions().context(context)
                                    .imageView(childViewHolder.logo).url(logo).build());
                        else if (StringUtils.isNotEmpty(companyLogo))
                            ImageLoader.load(DefaultOptions.failOptions().context(context)
                                    .imageView(childViewHolder.logo).url(companyLogo).build());
                        else
                            childViewHolder.logo.setImageResource(R.drawable.ic_launcher);
                        childViewHolder.tipImage.setImageResource(R.drawable.courier_manual);
                        childViewHolder.tipImage.setVisibility(View.VISIBLE);
                    } else {
                        // The badge is hidden first and shown again only for logged-in couriers,
                        // where the working flag picks the work or rest image.
                        childViewHolder.tipImage.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(courier.getLogo()))
                            ImageLoader.load(DefaultOptions.failOptions().context(context)
                                    .imageView(childViewHolder.logo).url(courier.getLogo()).build());
                        else
                            childViewHolder.logo.setImageResource(R.drawable.ic_launcher);
                        if (courier.getIsLogin()) {
                            childViewHolder.tipImage.setVisibility(View.VISIBLE);
                            if (courier.getWorking()) {
                                childViewHolder.tipImage.setImageResource(R.drawable.courier_work);
                            } else {
                                childViewHolder.tipImage.setImageResource(R.drawable.courier_rest);
                            }
                        }
                    }

                } else {
                    childViewHolder.nameText.setTextColor(ContextCompat.getColor(hostActivity, R.color.courier_lock));
                    childViewHolder.phoneText.setTextColor(ContextCompat.getColor(hostActivity, R.color.courier_lock));
                    childViewHolder.remarkText.setTextColor(ContextCompat.getColor(hostActivity, R.color.courier_lock));
                    childViewHolder.logo.setImageResource(R.drawable.courier_locked);
                    childViewHolder.tipImage.setVisibility(View.GONE);
                }
            }

            // The listener is set on every bind so it captures this row's courier; a recycled view
            // gets its old listener replaced.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(hostActivity, CourierDetailPager.class);
                    Bundle bundle = new Bundle();
                    String guid = courier.getCourierId();
                    if (!TextUtils.isEmpty(guid)) {
                        // Ids with "-" pass the whole courier as "courierContact"; other ids pass
                        // a CourierAround holding only the id and company code. A courier with an
                        // empty id opens the page with neither extra.
                        if (guid.contains("-")) {
                            bundle.putSerializable("courierContact", courier);
                            bundle.putString("type", "ContactCourier");
                        } else {
                            CourierAround ca = new CourierAround();
                            ca.setGuid(guid);
                            ca.setCompanyCode(courier.getCom());
                            bundle.putSerializable("courier", ca);
                            bundle.putString("type", "CourierAround");
                        }

                    }

                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            return convertView;
        }

        /**
         * Builds the company entry row; only the row whose label is contact_company gets the icon
         * and the click that opens the company list.
         */
        public View createTypeView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            TypeViewHolder typeViewHolder;
            if (convertView == null) {
                typeViewHolder = new TypeViewHolder();
                convertView = inflater.inflate(R.layout.layout_type_item, null);
                typeViewHolder.typeName = (TextView) convertView.findViewById(R.id.contact_type_name);
                typeViewHolder.typeImage = (ImageView) convertView.findViewById(R.id.image_type);
                typeViewHolder.arrow = (ImageView) convertView.findViewById(R.id.img_arrow);
                convertView.setTag(typeViewHolder);
            } else {
                typeViewHolder = (TypeViewHolder) convertView.getTag();
            }
            typeViewHolder.arrow.setVisibility(View.VISIBLE);
            ContactItem item = displayChildren.get(groupPosition).get(childPosition);
            if (item != null) {
                typeViewHolder.typeName.setText(item.labelRes);
                if (item.labelRes == R.string.contact_company) {
                    typeViewHolder.typeImage.setImageDrawable(hostActivity.getResources().getDrawable(R.drawable.express_sign));
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(hostActivity, ExpressCompanyListActivity.class);
                            intent.putExtra("choose", false);
                            intent.putExtra("fav_setting", true);
                            intent.putExtra("show_fav", true);
                            startActivity(intent);
                        }
                    });
                }
            }
            return convertView;
        }

    }

    /**
     * Binds the views, adds the footer and listeners, and sets the adapter. When the action bar is
     * hidden it marks the fragment loaded and calls loadData at once.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_lots, container, false);

        actionBarLayout = (RelativeLayout) view.findViewById(R.id.layout_actionbar);
        actionBarLayout.setVisibility(hideActionBar?View.GONE:View.VISIBLE);

        accountButton = (ImageView) view.findViewById(R.id.btn_accout);
        accountButton.setOnClickListener(this);

        errorLayout = (LinearLayout) view.findViewById(R.id.layout_error_contact);

        noDataLayout = (LinearLayout) errorLayout.findViewById(R.id.no_data_h);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        errorLayout = (LinearLayout) view.findViewById(R.id.layout_error_contact);

        searchButton = (TextView) view.findViewById(R.id.btn_search);
        addButton = (ImageView) view.findViewById(R.id.btn_add);
        addButton.setOnClickListener(this);

        titleText.setText(R.string.menu_contacts);
        backButton = (ImageView) view.findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        contactsList = (ExpandableListView) view.findViewById(R.id.ev_contacts_lots);
        indexLayout = (LinearLayout) view.findViewById(R.id.layout_index_list);
        tipsText = (TextView) view.findViewById(R.id.tipsText);
        tipsText = (TextView) view.findViewById(R.id.tipsText);

        // Inside MainActivity the back button is hidden and the account avatar is shown; in any
        // other host the back button is shown instead.
        if (hostActivity instanceof MainActivity) {
            backButton.setVisibility(View.GONE);
            accountButton.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(Account.getUserId()) && Account.getAccountAvatar() != null) {
                accountButton.setImageBitmap(BitmapUtils.toCircle(Account.getAccountAvatar()));
            }
        } else {
            backButton.setVisibility(View.VISIBLE);
            accountButton.setVisibility(View.GONE);
        }
        adviseText = (TextView) view.findViewById(R.id.tv_advise);
        adviseText.setOnClickListener(this);

        // 显示组项固定信息
        groupItemLayout = (LinearLayout) view.findViewById(R.id.layout_group_item);
        groupItemInclude = (LinearLayout) view.findViewById(R.id.include_group_item);
        groupItemFlag = (ImageView) view.findViewById(R.id.img_group_item_flag);
        groupItemContent = (TextView) view.findViewById(R.id.tv_group_item_content);
        LayoutInflater inflater2 = (LayoutInflater) hostActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footerView = inflater2.inflate(R.layout.contacts_lots_footer, null);
        // addFooterView runs before setAdapter below, which older platform versions require.
        contactsList.addFooterView(footerView);
        ViewTreeObserver vto = contactsList.getViewTreeObserver();
        footerView.setVisibility(View.VISIBLE);
        // The listener runs after every layout pass and decides the footer state from where the
        // list ends.
        vto.addOnGlobalLayoutListener(globalLayoutListener);
        adviseText1 = footerView.findViewById(R.id.tv_advise_1);
        adviseText1.setOnClickListener(this);
        contactCountText = footerView.findViewById(R.id.tv_num);
        // The footer starts invisible until updateFooter shows it; signed-out users see the advise
        // text, signed-in users see the count.
        footerView.setVisibility(View.INVISIBLE);
        if (TextUtils.isEmpty(Account.getUserId())) {
            contactCountText.setVisibility(View.GONE);
        } else {
            adviseText1.setVisibility(View.GONE);
        }


        // Returning true consumes group clicks, so groups never collapse; the handler keeps them
        // all expanded.
        contactsList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        // 监听获取当前第一个可见item的位置
        contactsList.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // The pinned header is hidden while the first row is at the top or the last row is
                // on screen.
                if (firstVisibleItem == 0 || (firstVisibleItem + visibleItemCount == totalItemCount)) {
                    groupItemInclude.setVisibility(View.GONE);
                } else {
                    groupItemInclude.setVisibility(View.VISIBLE);
                }
                int groupPos = -1;

                Object item = null;
                // The footer row yields neither a GroupItem nor a ContactItem, and an exception is
                // treated as no item; both leave groupPos at -1 and end the method.
                try {
                    item = contactsList.getItemAtPosition(firstVisibleItem);
                } catch (Exception e) {
                }
                if (item != null) {
                    // Each flat position maps to the adapter's group or child object, and both
                    // carry the group index stamped by buildGroups.
                    if (item instanceof GroupItem) {
                        groupPos = ((GroupItem) item).position;
                    } else if (item instanceof ContactItem) {
                        groupPos = ((ContactItem) item).groupPosition;
                    }
                }

                if (groupPos == -1)
                    return;

                GroupItem group = displayGroups.get(groupPos);
                if (group == null)
                    return;
                String groupCode = group.title;
                // "*" is the title of the fixed company group, so the header shows the company
                // label in the accent colour.
                if ("*".equals(groupCode)) {
                    groupItemFlag.setVisibility(View.VISIBLE);
                    groupItemContent.setText(R.string.contact_company);
                    groupItemContent.setTextColor(ContextCompat.getColor(hostActivity, R.color.green_f60));
                } else {
                    groupItemFlag.setVisibility(View.GONE);
                    groupItemContent.setText(groupCode);
                    groupItemContent.setTextColor(ContextCompat.getColor(hostActivity, R.color.grey_878787));
                }
                // Moves the strip highlight to the letter of the group at the top, unless it is
                // already there.
                TextView tv = letterViews.get(groupCode);
                if (tv != null && (tv != selectedLetterView)) {
                    selectedLetterView.setTextColor(ContextCompat.getColor(hostActivity, R.color.grey_9e9e9e));
                    tv.setTextColor(ContextCompat.getColor(hostActivity, R.color.blue_kuaidi100));
                    selectedLetterView = tv;
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The position is saved only when scrolling stops. The pixel offset of the top
                // child is updated on every state change.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
                    savedFirstVisiblePosition = contactsList.getFirstVisiblePosition();
                if ((displayGroups != null) && (displayChildren != null)) {
                    View itemView = contactsList.getChildAt(0);
                    savedScrollOffset = itemView != null ? itemView.getTop() : 0;
                }

            }
        });
        // Touches on the letter strip go to onLetterTouch.
        indexLayout.setOnTouchListener((v, event) -> ContactsHelper.this.onLetterTouch(v, event));

        contactsList.setAdapter(adapter);
        searchButton.setOnClickListener(this);

        // With a hidden action bar, loading starts here instead of in onResume; setting loaded
        // lets loadData pass its check once the fragment is visible.
        if(hideActionBar){
            loaded = true;
            loadData();
        }

        return view;
    }

    /**
     * Down and move events pick the letter under the finger, highlight it, show it in tipsText and
     * jump to its group; up hides the tip. Every event is consumed.
     */
    private boolean onLetterTouch(View v, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            if (!letterTouching) {
                letterTouching = true;
            }
            // findLetterView picks the row from the y position alone.
            TextView tv = findLetterView(x, y);
            if (tv == null)
                return true;

            if (selectedLetterView != null
                    && !selectedLetterView.getText().toString().equals(tv.getText().toString())) {
                selectedLetterView.setTextColor(ContextCompat.getColor(hostActivity, R.color.grey_9e9e9e));
            }
            tv.setTextColor(ContextCompat.getColor(hostActivity, R.color.blue_kuaidi100));
            selectedLetterView = tv;
            tipsText.setText(tv.getText().toString());
            tipsText.setVisibility(View.VISIBLE);
            // Gives the first group whose title starts with the touched character.
            int sectionPos = letterToPosition.get(tv.getText().toString());
            contactsList.setSelectedGroup(sectionPos);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (letterTouching) {
                letterTouching = false;
            }
            tipsText.setVisibility(View.GONE);
        }

        return true;
    }

    /**
     * 显示快递员标识的说明弹窗
     */
    private void showCourierPointDialog() {
        // The popup and its views are built once and reused on later calls.
        if (pointDialog == null) {
            LayoutInflater inflater = (LayoutInflater) hostActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View contentView = inflater.inflate(R.layout.layout_dialog_image, null);
            ImageView contentImage = contentView.findViewById(R.id.image_content);
            TextView contentText = contentView.findViewById(R.id.tv_content);
            ImageView closeButton = contentView.findViewById(R.id.btn_close1);
            TextView titleView = contentView.findViewById(R.id.tv_title);
            contentImage.setImageResource(R.drawable.courier_point);
            contentText.setText(R.string.tv_courier_point_desc);
            titleView.setText(R.string.tv_courier_point_title);
            closeButton.setOnClickListener(this);

            // Full-screen and focusable, with a background drawable set.
            pointDialog = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
            pointDialog.setFocusable(true);
            pointDialog.setBackgroundDrawable(new ColorDrawable());
        }
        pointDialog.showAtLocation(getView(), Gravity.CENTER, 0, 0);
        // Records under "where_courier_pointdesc" in "courier_param" that the explanation has been
        // shown.
        SharedPreferences.Editor editor = hostActivity.getSharedPreferences("courier_param", Context.MODE_PRIVATE)
                .edit();
        editor.putBoolean("where_courier_pointdesc", true);
        editor.apply();
    }

    void dismissPopup() {
        if (pointDialog != null && pointDialog.isShowing()) {
            pointDialog.dismiss();
        }
    }

    /**
     * Collects the ids without "-" into a JSON array and starts CourierInfoTask. When there is
     * nothing to send or no network it calls refreshList, so the list is still shown.
     */
    private void checkCourierLock() {
        List<Courier> allCouriers = CourierRepository.getInstance().listByCompany(Account.getUserId());
        if (allCouriers == null || allCouriers.isEmpty()) {
            refreshList();
            return;
        }
        JSONArray cids = new JSONArray();
        for (Courier c : allCouriers) {
            if (c.getCourierId().contains("-"))
                continue;
            cids.put(c.getCourierId());
        }
        if (cids.length() > 0) {
            if (NetworkUtils.isNetworkAvailable(hostActivity)) {
                CourierInfoTask task = new CourierInfoTask(hostActivity);
                task.cids = cids;
                task.execute();
            } else {
                refreshList();
            }
        } else {
            refreshList();
        }

    }

    /**
     * 更新最底部的label
     */
    private void updateFooter(int state) {
        // Signed out: STATE_BOTTOM moves the advise text into the footer, STATE_TOP hides the
        // footer and shows the advise text on the page; the count is hidden in both.
        if (TextUtils.isEmpty(Account.getUserId())) {
            contactCountText.setVisibility(View.GONE);
            switch (state) {
                case STATE_BOTTOM:
                    adviseText.setVisibility(View.GONE);
                    footerView.setVisibility(View.VISIBLE);
                    adviseText1.setVisibility(View.VISIBLE);
                    break;

                case STATE_TOP:
                    footerView.setVisibility(View.INVISIBLE);
                    adviseText.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            adviseText.setVisibility(View.GONE);
            if (displayChildren == null || displayChildren.isEmpty())
                return;
            // Counts every child row, then subtracts one for the company entry row. For example,
            // groups with 1, 2 and 3 rows give 6 - 1 = 5, shown as "5名快递员"; the footer is shown
            // only when the count is above 0.
            int courierCount = 0;
            for (int i = 0; i < displayChildren.size(); i++) {
                courierCount += displayChildren.get(i).size();
            }
            courierCount = courierCount - 1;//不计算入“网点快递员”

            if (courierCount > 0) {
                contactCountText.setText(courierCount + "名快递员");
                contactCountText.setVisibility(View.VISIBLE);
                footerView.setVisibility(View.VISIBLE);
                adviseText1.setVisibility(View.GONE);
            } else {
                contactCountText.setVisibility(View.GONE);
            }
        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                // The search button stays hidden until onActivityResult shows it again.
                searchButton.setVisibility(View.GONE);
                Intent intent = new Intent(hostActivity, ContactsLotsListSearchActivity.class);
                intent.putExtra("come", "ContactLotsActivity");
                startActivityForResult(intent, REQUEST_SEARCH);
                break;

            case R.id.btn_add:
                intent = new Intent(hostActivity, CourierAddTypeActivity.class);
                startActivityForResult(intent, REQUEST_ADD_COURIER);
                break;

            case R.id.btn_back:
                hostActivity.finish();
                break;

            // The close button of the courier point popup.
            case R.id.btn_close1://点击关闭弹窗
                dismissPopup();
                break;
            default:
                break;
        }

    }

    /**
     * With the action bar shown, every resume syncs and reloads; with a network this goes through
     * LoadTask. When the fragment is visible and loaded, refreshList also runs.
     */
    @Override
    public void onResume() {
        super.onResume();

        if(!hideActionBar) {
            if (NetworkUtils.isNetworkAvailable(hostActivity)) {
                new LoadTask().execute();
            } else {
                refreshList();
            }
        }

        if(visible && loaded){
            refreshList();
        }
    }

    /**
     * Rebuilds on a worker thread only when needRefresh is set, then posts 43; otherwise posts 43
     * at once to redisplay the current source lists.
     */
    private void refreshList() {
        if (needRefresh) {
            new Thread() {
                @Override
                public void run() {
                    loadDataInBackground();
                    handler4.sendEmptyMessage(43);
                }
            }.start();
        } else {
            handler4.sendEmptyMessage(43);
        }
    }

    /**
     * Synchronized on the fragment, like the copy in message 43. Exceptions from buildGroups are
     * dropped, so 43 is still posted with whatever the source lists hold.
     */
    private synchronized void loadDataInBackground() {
        try {
            buildGroups(false);
        } catch (Exception e) {
        }
    }

    /**
     * Shows the error layout and fills its no-data panel with the no-contacts tip and image.
     */
    private void showNoData(int viewId) {

        errorLayout.setVisibility(View.VISIBLE);
        TextView tipText = (TextView) noDataLayout.findViewById(R.id.tv_tip);
        ImageView logoView = (ImageView) noDataLayout.findViewById(R.id.img_logo);
        tipText.setText(R.string.tv_contact_result_no_data);
        logoView.setImageResource(R.drawable.image_no_bill_arrow_no_text);
    }

    /**
     * Groups couriers by index letter into a map, adds the fixed company group first, then one
     * group per letter in collator order. Finally it stamps each group and child with its group
     * index.
     */
    void buildGroups(boolean flag) throws SQLException {
        List courierList = CourierRepository.getInstance().listByCompany(Account.getUserId());
        Map letterContactMap = new HashMap();
        sourceGroups.clear();
        sourceChildren.clear();


        if ((courierList == null) || (courierList.isEmpty())) {
        } else {
            Object contactsList;
            Iterator iterator = courierList.iterator();
            while (iterator.hasNext()) {
                Courier courier = (Courier) iterator.next();
                String letter = courier.getIdxChar();
                // A courier without an index character gets one from getIndexLetter and is saved,
                // so later builds skip the pinyin step.
                if (StringUtils.isEmpty(letter)) {
                    letter = getIndexLetter(courier.getName());
                    courier.setIdxChar(letter);
                    CourierRepository.getInstance().upsertCourier(courier);
                }
                contactsList = (List) letterContactMap.get(letter);
                if (contactsList == null) {
                    contactsList = new ArrayList();
                    letterContactMap.put(letter, contactsList);
                }
                ContactItem item = new ContactItem();
                item.courier = courier;
                item.itemType = ContactItem.ITEM_TYPE_CONTACT;
                ((List) contactsList).add(item);
            }
        }

        // The company group "*" is added even when there are no couriers, which is why message 43
        // treats one group as an empty list.
        GroupItem group = new GroupItem();
        group.type = GroupItem.TYPE_COMPANY;
        group.title = "*";
        sourceGroups.add(group);
        List typelist = new ArrayList();
        ContactItem item = new ContactItem();
        item.itemType = ContactItem.ITEM_TYPE_TYPE;
        item.labelRes = R.string.contact_company;
        typelist.add(item);
        sourceChildren.add(typelist);
        Set keySet = letterContactMap.keySet();
        // 按字母进行排序
        List list = new ArrayList(keySet);
        // The keys are strings, so the comparator compares them whole.
        Collections.sort(list, letterComparator);
        Iterator itr = list.iterator();
        while (itr.hasNext()) {
            String letter = (String) itr.next();
            GroupItem groupItem = new GroupItem();
            groupItem.type = GroupItem.TYPE_CONTACT;
            // Titles are upper-cased, so a stored lower-case index character still matches the
            // letters from getIndexLetter.
            groupItem.title = letter.toUpperCase();
            sourceGroups.add(groupItem);
            List contactList = (List) letterContactMap.get(letter);
            sourceChildren.add(contactList);
        }

        // These indexes let the scroll listener find the group of whatever row is at the top.
        if (sourceGroups != null) {
            for (int i = 0; i < sourceGroups.size(); i++) {
                GroupItem group1 = sourceGroups.get(i);
                group1.position = i;
            }
        }
        if (sourceChildren != null) {
            for (int j = 0; j < sourceChildren.size(); j++) {
                List<ContactItem> groupChildren = sourceChildren.get(j);
                if (groupChildren == null)
                    continue;
                for (ContactItem item1 : groupChildren) {
                    item1.groupPosition = j;
                }
            }
        }
    }

    /**
     * 字母排序Comparator
     */
    private final Comparator<Object> letterComparator = new Comparator<Object>() {
        // Collator for the default locale, so letter order follows that locale's rules.
        private final Collator collator = Collator.getInstance();

        @Override
        public int compare(Object lhs, Object rhs) {
            String leftKey = "", rightKey = "";
            // Strings are compared whole; GroupItem titles and Company index characters are
            // compared by their first character only.
            if (rhs instanceof String) {
                leftKey = String.valueOf(lhs);
                rightKey = String.valueOf(rhs);
            } else if (lhs instanceof GroupItem) {
                leftKey = ((GroupItem) lhs).title.substring(0, 1);
                rightKey = ((GroupItem) rhs).title.substring(0, 1);
            } else if (lhs instanceof Company) {
                leftKey = ((Company) lhs).getIdxChar().substring(0, 1);
                rightKey = ((Company) rhs).getIdxChar().substring(0, 1);
            }
            return collator.compare(leftKey, rightKey);
        }
    };

    /**
     * Empty names go to "#". Otherwise the name is converted to pinyin and its first character
     * upper-cased; anything other than A–Z, or any exception, also gives "#".
     */
    public String getIndexLetter(String name) {
        if (TextUtils.isEmpty(name))
            return "#";
        String letter;
        try {
            String content = PinyinUtil.getInstance().toPinyin(name);
            letter = content.substring(0, 1).toUpperCase(Locale.getDefault());
            // 首字母不是A-Z时归入"#"
            if (!letter.matches("[A-Z]")) {
                letter = "#";
            }
        } catch (Exception e) {
            e.printStackTrace();
            letter = "#";// 如果异常则直接归入"#"
        }
        return letter;
    }

    /**
     * Adds one TextView per distinct first character of the group titles, in group order, so the
     * strip starts with "*" for the company group. Each character maps to the first group that
     * starts with it.
     */
    protected void rebuildLetterIndex() {
        List letters = new ArrayList();
        if (displayGroups.isEmpty()) {
            return;
        }
        this.letterToPosition.clear();
        letters.clear();
        letterViews.clear();
        this.indexLayout.removeAllViews();
        int lastPos = -1;
        for(int i = 0; i < displayGroups.size(); i++) {
            GroupItem group = displayGroups.get(i);
            char[] chars = group.title.toCharArray();
            char c = chars[0];
            if (!letters.contains(String.valueOf(c))) {
                letters.add(String.valueOf(c));
                letterToPosition.put(String.valueOf(c), i);
            }
            lastPos = i;
        }
        if (lastPos == -1)
            return;
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Iterator letterIterator = letters.iterator();
        while(letterIterator.hasNext()) {
            String letter = (String) letterIterator.next();
            TextView tv = new TextView(hostActivity);
            tv.setLayoutParams(btnParams);
            tv.setText(letter);
            tv.setTextAppearance(hostActivity, R.style.letterNavStyle);
            tv.setGravity(Gravity.CENTER);
            if (selectedLetterView == null) {
                selectedLetterView = tv;
                tv.setTextColor(ContextCompat.getColor(hostActivity, R.color.blue_kuaidi100));
            }
            indexLayout.addView(tv);
            letterViews.put(letter, tv);
        }
    }

    /**
     * The row is the y position divided by the height of the first child, clamped to the group
     * range. For example, rows 40 px high and y = 130 give 130 / 40 = 3, the fourth letter.
     */
    private TextView findLetterView(float left, float top) {
        int childHeight = indexLayout.getChildAt(0).getHeight();
        int idx = (int) (top / childHeight);

        if (idx < 0)
            idx = 0;
        else if (idx > (displayGroups.size() - 1))
            idx = displayGroups.size() - 1;
        TextView tv = (TextView) indexLayout.getChildAt(idx);
        return tv;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SEARCH) {
            // Looks up the courier by the returned id and opens its detail page with the same
            // extras a row click builds.
            if (resultCode == Activity.RESULT_OK && data.hasExtra("id")) {
                String id = data.getStringExtra("id");
                if (!TextUtils.isEmpty(id)) {
                    Courier courier = CourierRepository.getInstance().findByCode(Account.getUserId(), id);
                    if (courier != null) {
                        Intent intent = new Intent(hostActivity, CourierDetailPager.class);
                        Bundle bundle = new Bundle();
                        String guid = courier.getCourierId();
                        if (!TextUtils.isEmpty(guid)) {
                            if (guid.contains("-")) {
                                bundle.putSerializable("courierContact", courier);
                                bundle.putString("type", "ContactCourier");
                            } else {
                                CourierAround ca = new CourierAround();
                                ca.setCompanyCode(courier.getCom());
                                ca.setGuid(guid);
                                bundle.putSerializable("courier", ca);
                                bundle.putString("type", "CourierAround");
                            }
                        }
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }
            // The list, strip and search button are shown again whatever the search returned.
            contactsList.setVisibility(View.VISIBLE);
            indexLayout.setVisibility(View.VISIBLE);
            searchButton.setVisibility(View.VISIBLE);
        } else if (requestCode == REQUEST_ADD_COURIER && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            // The assignment stores the extra's value in needRefresh; the list reloads only when
            // that value is true.
            if (data.hasExtra("needRefersh") && (needRefresh = data.getBooleanExtra("needRefersh", false))) {
                refreshList();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Syncs couriers on a background thread, then finishLoading on the main thread picks between a
     * status check and a plain refresh.
     */
    public class LoadTask extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        boolean dataReady = false;

        @Override
        protected String doInBackground(String... params) {
            return syncCouriers(params);
        }

        @Override
        protected void onPostExecute(String result) {
            finishLoading(result);
        }

        @Override
        protected void onPreExecute() {
            // The dialog is skipped once data has been shown; it can be cancelled, and any
            // exception while showing it is ignored.
            if (dataReady)
                return;
            try {
                progressDialog = ProgressDialog.show(hostActivity, "", "奋力加载中...", true, true);
                progressDialog.setCancelable(true);
                progressDialog.show();
            } catch (Exception e) {
            }

        }

        /**
         * Runs on the background thread; it syncs only once per fragment and only with a user id.
         */
        protected String syncCouriers(String... params) {
            if (!courierLockChecked && !TextUtils.isEmpty(Account.getUserId())) {
                CourierSync.sync();
                courierLockChecked = true;
            }
            return null;
        }

        protected void finishLoading(String result) {
            try {
                if ((progressDialog != null) && (progressDialog.isShowing())) {
                    progressDialog.dismiss();
                    progressDialog.hide();
                }

            } catch (Exception e) {
            }
            // 判断上次更新时间是否大于半个小时,需要更新一次
            SharedPreferences sp = hostActivity.getSharedPreferences("courier_param",
                    Context.MODE_PRIVATE);
            // The threshold is 1000 * 60 * 30 = 1,800,000 ms. With no stored time the default 0
            // always exceeds it, so the first load checks.
            long lastCheckTime = sp.getLong("courier_check_lock_time", 0);
            if (System.currentTimeMillis() - lastCheckTime > 1000 * 60 * 30) {
                // The time is stored before the request is sent, so a failed request still waits
                // another half hour.
                sp.edit().putLong("courier_check_lock_time", System.currentTimeMillis()).apply();
                checkCourierLock();
            } else {
                refreshList();
            }
        }
    }

    /**
     * Sends the collected ids under "list" with the "courierinfo" action. A failed response, a
     * missing "map" or a parse error calls refreshList; otherwise the map goes to the handler as
     * message 30.
     */
    class CourierInfoTask extends WeakAsyncTask<Void, Void, JSONObject, Context> {
        ProgressDialog progressDialog;
        JSONArray cids;

        public CourierInfoTask(Context context) {
            super(context);
        }

        @Override
        protected JSONObject executeInBackground(Context context, Void... params) {
            JSONObject json = new JSONObject();
            if (cids != null && cids.length() > 0) {
                try {
                    json.put("list", cids);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return KuaidiApi.postApi("https://api.example/searchapi.do", "courierinfo", json);
        }

        @Override
        protected void handleResult(Context context, JSONObject result) {
            if (!KuaidiApi.isResponseOk(result)) {
                refreshList();
                return;
            }
            try {
                if (!result.has("map")) {
                    refreshList();
                    return;
                }
                // The "map" value is read in its string form and parsed again into a JSONObject.
                JSONObject map = new JSONObject(result.optString("map"));
                if (handler4 != null) {
                    Message message = new Message();
                    message.what = 30;
                    message.obj = map;
                    handler4.sendMessage(message);
                }
            } catch (Exception e) {
                refreshList();

            }
        }

        @Override
        protected void prepare(Context context) {
        }

    }

    /**
     * Cached views for a courier row, stored in the row's tag.
     */
    class ChildViewHolder {
        CircleImageView logo;
        TextView nameText;
        TextView remarkText;
        TextView phoneText;
        ImageView tipImage;
    }

    class GroupViewHolder {
        TextView nameText;
    }

    class TypeViewHolder {
        ImageView typeImage, arrow;
        TextView typeName;
    }

    /**
     * The source lists are written by buildGroups off the main thread; the display lists are read
     * by the adapter and are only refilled from the source lists by messages 42 and 43. In each
     * pair, group i owns child list i.
     */
    List<GroupItem> displayGroups;// 显示的分组item
    List<List<ContactItem>> displayChildren;// 显示联系人
    List<GroupItem> sourceGroups;// 源的分组item
    List<List<ContactItem>> sourceChildren;// 源联系人
    ContactsAdapter adapter;// 适配器

    /**
     * TYPE_COMPANY groups get a one-pixel header; position is the group's index, stamped by
     * buildGroups.
     */
    class GroupItem {
        public static final int TYPE_COMPANY = 1;
        public static final int TYPE_CONTACT = 0;
        String title;
        int type;
        int position = -1;
    }

    /**
     * Contact rows carry a courier; type rows carry a string resource in labelRes. groupPosition
     * is stamped by buildGroups.
     */
    class ContactItem {
        public static final int ITEM_TYPE_CONTACT = 0;
        public static final int ITEM_TYPE_TYPE = 1;
        int itemType;
        Courier courier;
        int labelRes;
        int groupPosition = -1;
    }

    /**
     * Views of the pinned header above the list, updated by the scroll listener and message 43.
     */
    LinearLayout groupItemInclude, groupItemLayout;
    ImageView groupItemFlag;
    TextView groupItemContent, adviseText1, contactCountText;

    /**
     * Compares the list's bottom on screen with the fragment's bottom after each layout and passes
     * the result to updateFooter. Zero heights skip the update, and any exception is ignored.
     */
    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            try {
                int listHeight = contactsList.getHeight();
                if (listHeight <= 0)
                    return;
                int viewHeight = getView().getHeight();
                if (viewHeight <= 0)
                    return;
                int[] location = new int[2];
                int[] viewLocation = new int[2];
                contactsList.getLocationOnScreen(location);
                float listBottom = location[1] + contactsList.getHeight();
                getView().getLocationOnScreen(viewLocation);
                if (listBottom < viewLocation[1] + getView().getHeight()) {
                    //当前可见Footer全部显示
                    updateFooter(STATE_TOP);
                } else {
                    //当前可见Footer不完全显示
                    updateFooter(STATE_BOTTOM);
                }
            } catch (Exception e) {
            }
        }
    };
}
