/*
 * Shows the user's saved addresses in a dialog with tabs, a search box and checkboxes, so several
 * addresses can be picked at once and returned through a callback on confirm. The factories put
 * the tag, a region filter and either preselected addresses or guids into the arguments.
 * initArguments turns these into the starting selection, and initContent builds the views, picks
 * the tab from the tag and calls loadData. loadData queries through the AddressListOperator held
 * in dataSource, drops incomplete entries and hands the rest to onDataLoaded, which keeps the full
 * list in allAddresses and the searched subset in displayList, the list the adapter draws.
 * Selection state lives in the adapter's selected map, and each change to it is followed by
 * updateConfirmButton.
 */
package com.Dornemex.Express.module.address.addresslist;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseNewDialog;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.address.adapter.DispatchMultiSelectAddressAdapter;
import com.Dornemex.Express.module.address.add.DispatchAddressAddAssociateDialogFragment;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.address.AddressUtils;
import com.Dornemex.Express.api.AddressSearchApi;
import com.Dornemex.Express.module.main.TabEntity;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.Account;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.eltara.common.database.interfaces.impl.AddressBookDao;
import com.eltara.common.database.table.AddressBook;
import com.eltara.utils.ClipboardUtils;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import ezy.ui.layout.LoadingLayout;

import com.eltara.util.screen.DensityUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.eltara.text.StringUtils;

import com.Dornemex.Express.module.address.addresslist.operation.AddressListOperation;
import com.Dornemex.Express.module.address.addresslist.operation.AddressListOperator;

/**
 * 寄件地址列表多选
 */
public class DispatchAddressMultiSelectListDialogFragment extends BaseNewDialog implements AddressListOperation<AddressBook>, OnRefreshLoadMoreListener {

	/**
	 * Set from the "tag" argument. In initContent it chooses the starting tab ("send" gives tab 1,
	 * "receiver" gives tab 2, anything else gives tab 0), and it is passed on to the edit dialog.
	 */
	private String tag;//地址标签：send 寄件 receiver 收件 all 通讯录


	private SmartRefreshLayout refreshLayout;
	private RecyclerView recyclerView;

	/**
	 * Last full result of loadData, kept unfiltered so the search box can refilter it without
	 * querying again.
	 */
	private List<AddressBook> allAddresses;//发货地址
	/**
	 * This list object is handed to the adapter once, so it is only cleared and refilled in place;
	 * assigning a new list would leave the adapter drawing the old one.
	 */
	private List<AddressBook> displayList;//显示发货地址列表

	/**
	 * Each AddressListOperation method of this class forwards here; it is created at the start of
	 * initContent, so those methods only work after that.
	 */
	private AddressListOperation<AddressBook> dataSource;
	private LoadingLayout loadingLayout;
	private CommonTabLayout tabLayout;
	private TextView addNewContactView;
	private DJEditText searchEditText;
	private DispatchMultiSelectAddressAdapter adapter;
	private TextView confirmButton;
    private ResultCallback2<List<AddressBook>> selectCallback;
    private ResultCallback2<List<String>> guidsCallback;
    /**
     * Preselection handed to the adapter; it comes from the "addressList" argument, or is rebuilt
     * from "guidList" in initArguments, and becomes an empty list in initContent if neither was
     * passed.
     */
    private List<AddressBook> selectedAddresses = null;
    /**
     * Extra selections counted against the limit of 50 alongside the adapter's selected map; it is
     * 0 when the argument is absent, since Bundle.getInt returns 0 for a missing key.
     */
    private int notInDbSize ;

    /**
     * Region filter passed as the second argument to queryAddresses on every load; the guid-only
     * factory passes an empty string.
     */
    private String filterXzq;

    /**
     * Same as the filtered factory with an empty region filter; no addresses are passed, so
     * notInDbSize stays 0.
     */
    public static DispatchAddressMultiSelectListDialogFragment newInstanceWithGuids(ArrayList<String> guidlist, String tag) {

	    return newInstanceWithGuidsAndFilter(guidlist,tag ,"");
	}

	public static DispatchAddressMultiSelectListDialogFragment newInstanceWithGuidsAndFilter(ArrayList<String> guidlist, String tag,String filterXzq ) {

        Bundle args = new Bundle();

        args.putString("tag", tag);
	    args.putString("filterXzq", filterXzq);
        args.putStringArrayList("guidList", guidlist);
        DispatchAddressMultiSelectListDialogFragment fragment = new DispatchAddressMultiSelectListDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Takes addresses already chosen by the caller as the preselection, plus notInDbSize, which
     * counts toward the 50-address limit in the row tap and add-contact handlers.
     */
    public static DispatchAddressMultiSelectListDialogFragment newInstanceWithAddresses(ArrayList<AddressBook> addressList, int notInDbSize,String tag) {

        Bundle args = new Bundle();

        args.putString("tag", tag);
        args.putString("filterXzq", "");
        // ArrayList is Serializable, which putSerializable needs; initArguments casts it back to a
        // List.
        args.putSerializable("addressList", addressList);
        args.putInt("notInDbSize", notInDbSize);
        DispatchAddressMultiSelectListDialogFragment fragment = new DispatchAddressMultiSelectListDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used as the search box's focus listener; logs an event only on gaining focus, not on losing
     * it.
     */
    private static void trackSearchFocus(View v, boolean hasFocus) {
		if (hasFocus) {
			EventTracker.trackEvent("c_app_mypage_address_search");
		}
	}

    /**
     * 加载数据
     */
    private void loadData() {
        // Cancels any query still running under requestTag, so results of an older tab or refresh
        // can't arrive after a newer one.
        RxHttpManager.getInstance().cancel(requestTag);
        loadingLayout.showLoading();

        final List<AddressBook> l = new ArrayList<>();
        Observable.create(new ObservableOnSubscribe<List<AddressBook>>() {
            @Override
            public void subscribe(ObservableEmitter<List<AddressBook>> emitter) throws Exception {
                // Runs each time the chain is subscribed, with the current tab's type filters and
                // the region filter.
                List<AddressBook> data = queryAddresses(getTypeFilters(),filterXzq);

                List<AddressBook> tmp = new ArrayList<>();
                if(data!=null){
                    for (AddressBook item : data) {
                        // Keeps only entries with a name, a mobile or fixed phone, a region name
                        // and a street address; e.g. an entry with a fixed phone but no mobile is
                        // kept, one with a blank address is dropped.
                        if(item!=null&&StringUtils.isNotBlank(item.getName()) && (StringUtils.isNotBlank(item.getPhone())||StringUtils.isNotBlank(item.getFixedPhone())) && StringUtils.isNotBlank(item.getXzqName()) && StringUtils.isNotBlank(item.getAddress())){
                            tmp.add(item);
                        }
                    }
                    // Inside the null check, so with a null query result nothing is emitted;
                    // onComplete still runs with l empty and the dialog shows its empty state.
                    emitter.onNext(tmp);
                }


                emitter.onComplete();

            }
        }).flatMap(new Function<List<AddressBook>, ObservableSource<AddressBook>>() {
            @Override
            public ObservableSource<AddressBook> apply(List<AddressBook> addressBooks) throws Exception {

                // Splits the list into single items so the observer collects them one by one into
                // l.
                return Observable.fromIterable(addressBooks);
            }
        }).compose(Transformer.switchObservableSchedulers()).subscribe(new Observer<AddressBook>() {
            @Override
            public void onSubscribe(Disposable d) {

                // Registering the disposable under requestTag is what lets the cancel at the start
                // of the next loadData stop this one.
                RxHttpManager.getInstance().add(requestTag, d);
            }

            @Override
            public void onNext(AddressBook address) {
                l.add(address);
            }

            @Override
            public void onError(Throwable e) {


				// Ends the pull-to-refresh animation on failure as well, or the spinner would stay
				// up.
				refreshLayout.finishRefresh();
                loadingLayout.showError();

            }

            @Override
            public void onComplete() {

                // Done before checking displayList, because onDataLoaded refills displayList from
                // the new result and the current search text.
                onDataLoaded(l);

                refreshLayout.finishRefresh();
                if (displayList.isEmpty()) {
                    loadingLayout.showEmpty();
                }else{
                    loadingLayout.showContent();
                }
            }
        });

    }

	/**
	 * Opens the add/edit dialog for an existing entry and reloads the whole list once it reports a
	 * save, so the edited entry shows with the current filters.
	 */
	private void showEditDialog(AddressBook item) {
		DispatchAddressAddAssociateDialogFragment addDialogFragment = DispatchAddressAddAssociateDialogFragment.newInstance2(item, tag);
		addDialogFragment.setAddressCallback(new ResultCallback2<AddressBook>() {
			@Override
			public void callBack(AddressBook newAddress) {

				loadData();

			}
		});
		addDialogFragment.show(activity.getSupportFragmentManager(), DispatchAddressAddAssociateDialogFragment.class.getSimpleName());
	}

    @Override
    public boolean delete(AddressBook item) {
        return dataSource.delete(item);
    }

    @Override
    public boolean matches(AddressBook it, String keywords) {
        return dataSource.matches(it, keywords);
    }

    /**
     * E.g. enable true with count 3 gives "确认(3)", with count 0 plain "确认"; with enable false the
     * count is ignored.
     */
    protected void updateConfirmButton(boolean enable, int count) {
        if (enable) {
            StringBuilder text = new StringBuilder("确认");
            if (count > 0) {
                text.append("(").append(count).append(")");
            }
            confirmButton.setText(text.toString());
        } else {
            confirmButton.setText("确认");
        }
    }

    /**
     * Maps the tab to address types: tab 1 gives ["1","3"], tab 2 gives ["2","3"], and tab 0 or a
     * missing tab layout gives an empty list; type "3" appears under both tabs.
     */
    protected List<String> getTypeFilters() {
        List<String> typeFilters = new ArrayList<>();
        if (tabLayout != null) {
            if (tabLayout.getCurrentTab() == 1) {
                typeFilters.add("1");
                typeFilters.add("3");
            } else if (tabLayout.getCurrentTab() == 2) {
                typeFilters.add("2");
                typeFilters.add("3");
            }
        }
        return typeFilters;
    }

    @Override
    public String toText(AddressBook item) {
        return dataSource.toText(item);
    }

    @Override
    public JSONObject toJson(AddressBook item) {
        return dataSource.toJson(item);
    }

    /**
     * Replaces allAddresses only for non-null data, so a null keeps the previous full list while
     * displayList is still emptied.
     */
    protected void onDataLoaded(List<AddressBook> data) {
        this.displayList.clear();
        if (data != null) {
            this.allAddresses = data;
            // Reapplies the current search text so a reload keeps the user's filter;
            // filterAddresses also records a search each time it gets non-blank text.
            if (searchEditText != null && StringUtils.isNotBlank(searchEditText.getText().toString())) {
            	List<AddressBook> l = filterAddresses(data, searchEditText.getText().toString());
                this.displayList.addAll(l);
            } else {
                this.displayList.addAll(data);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public List<AddressBook> queryAddresses(List<String> typeFilters, String xzq) {
        return dataSource.queryAddresses(typeFilters, xzq);
    }

    public void setSelectCallback(ResultCallback2<List<AddressBook>> selectCallback) {
        this.selectCallback = selectCallback;
    }

  	public void setGuidsCallback(ResultCallback2<List<String>> guidsCallback) {
		this.guidsCallback = guidsCallback;
	}

	@Override
    public List<AddressBook> filterAddresses(List<AddressBook> addresses, String keywords) {

		// Records the keyword through AddressSearchApi under requestTag before filtering; blank
		// text is filtered without being recorded.
		if (StringUtils.isNotBlank(keywords)) {
			AddressSearchApi.recordSearch(requestTag, "search_data", "address_search", "", keywords);
		}
        return dataSource.filterAddresses(addresses, keywords);
    }

	@Override
	protected ConstraintLayout.LayoutParams getContainerParams() {
		ConstraintLayout.LayoutParams params = super.getContainerParams();
		// Fixed dialog height of 530 dp, converted to pixels for the current screen density.
		params.height = DensityUtils.dp2px(530.0F);
		return params;
	}

	@Override
	protected View createContent(ViewGroup container) {
		// Inflates with attachToRoot true, so the returned view is the container with the layout
		// added to it.
		View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_batch_fragment_address_list, container, true);

		return contentView;
	}

	@Override
	protected void initArguments(@NonNull Bundle arguments) {
		this.tag = arguments.getString("tag");
		this.filterXzq = arguments.getString("filterXzq");
        // Null when the factory did not put "addressList"; the cast is unchecked.
        this.selectedAddresses = (List<AddressBook>) arguments.getSerializable("addressList");
        this.notInDbSize = arguments.getInt("notInDbSize");
        // The guid factories pass guids alone; their addresses are looked up in the address book.
        ArrayList<String> guids = arguments.getStringArrayList("guidList");
        // Entries whose guid is not found for the current user are skipped, so the selection can
        // be shorter than the guid list.
        if (guids != null) {
            this.selectedAddresses = new ArrayList<>();
            for (String guid : guids) {
                AddressBook book = AddressBookDao.getInstance().findByGuid(Account.getUserId(), guid);
                if (book != null) {
                    this.selectedAddresses.add(book);
                }
            }
        }
	}


	@Override
	protected void initContent(View contentView) {
		// Must come first: loadData at the end of this method queries through dataSource.
		this.dataSource = new AddressListOperator();

		addNewContactView = contentView.findViewById(R.id.tv_add_new_contact);
		searchEditText = contentView.findViewById(R.id.dje_search);

		loadingLayout = contentView.findViewById(R.id.loading);
		// autoRefresh starts the refresh animation and fires onRefresh, which calls loadData.
		loadingLayout.setReloadListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				//重新请求数据
				refreshLayout.autoRefresh();
			}
		});
		tabLayout = contentView.findViewById(R.id.common_tab);
		refreshLayout = contentView.findViewById(R.id.smart_refresh_layout);
		// Only pull-to-refresh is used; with load more off, onLoadMore stays empty.
		refreshLayout.setEnableLoadMore(false);
		refreshLayout.setOnRefreshLoadMoreListener(this);
		recyclerView = contentView.findViewById(R.id.rv_list);
		confirmButton = contentView.findViewById(R.id.tv_save_contact);

		// 初始化标题列表
		String[] mTitles = {"全部", "寄件人", "收件人"};
		// 初始化选项卡数据
		ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

		for (int i = 0; i < mTitles.length; i++) {
			// Tab titles only; positions 0, 1 and 2 are what getTypeFilters and the add-contact
			// handler test.
			mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
		}
		tabLayout.setTabData(mTabEntities);
		// Each selection change reloads from the database with the new type filters, and positions
		// 1 and 2 also log an event; reselecting a tab only logs.
		tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabReselect(int position) {

				if (position == 1) {
					EventTracker.trackEvent("c_app_mypage_address_sender");
				} else if (position == 2) {
					EventTracker.trackEvent("c_app_mypage_address_recipients");
				}

			}

			@Override
			public void onTabSelect(int position) {

				if (position == 1) {
					EventTracker.trackEvent("c_app_mypage_address_sender");
					loadData();
				} else if (position == 2) {
					EventTracker.trackEvent("c_app_mypage_address_recipients");
					loadData();
				} else {
					loadData();
				}
			}
		});
		//根据发送方收件方切换tab
		if ("send".equals(tag)) {
			// getTypeFilters reads the current tab, so the tab has to be set from the tag before
			// the first loadData.
			tabLayout.setCurrentTab(1);
		} else if ("receiver".equals(tag)) {
			tabLayout.setCurrentTab(2);
		} else {
			//默认为全部
			tabLayout.setCurrentTab(0);
		}

		// Created before the adapter, which draws this same list object.
		displayList = new ArrayList<>();
		adapter = new DispatchMultiSelectAddressAdapter(displayList, DensityUtils.getScreenWidth(activity));
		// With neither addresses nor guids passed, start from an empty selection.
		if(this.selectedAddresses==null){
			this.selectedAddresses = new ArrayList<>();
		}
		// The adapter gets the preselection here, before the first load fills the rows.
		adapter.setAddressList(this.selectedAddresses);
		adapter.hideCheckBox = true;

		LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		DividerItemDecoration itemDecoration = new DividerItemDecoration(activity,
			DividerItemDecoration.VERTICAL);
		Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.custom_divider);
		if (drawable != null) {
			itemDecoration.setDrawable(drawable);
		}

		recyclerView.addItemDecoration(itemDecoration);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setAdapter(adapter);

		// First load, after the adapter and layout manager are set so the result has somewhere to
		// go.
		loadData();
        // Shows the adapter's selected count right away, before the user taps anything.
        updateConfirmButton(true, adapter.getSelectedMap().size());
		confirmButton.setOnClickListener(new SingleClickListener() {
			@Override
			protected void onSingleClick(View v) {
                // Returns the adapter's selected addresses, then closes the dialog whether or not
                // a callback was set.
                if (selectCallback != null) {
                    selectCallback.callBack(adapter.getSelectedAddresses());
                }
				dismissAllowingStateLoss();
			}
		});

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Filters allAddresses, the full last result, not the current displayList, so
                // deleting characters brings entries back.
                displayList.clear();
                displayList.addAll(filterAddresses(allAddresses, searchEditText.getText().toString()));
                adapter.notifyDataSetChanged();
            }
        });

        searchEditText.setOnFocusChangeListener((v, hasFocus) -> trackSearchFocus(v, hasFocus));
        searchEditText.setHint("输入姓名，手机号进行搜索");

        // Inside these listeners the adapter parameter shadows the field, so the field is reached
        // through the qualified this.adapter.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {

            @Override
            public void onSimpleItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {

                final AddressBook address = (AddressBook) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.menu_copy:// 复制剪切板
                        //复制
                        ClipboardUtils.copyToClipboard(activity, toText(address));

                        ToastUtil.show("复制成功");
                        EventTracker.trackEvent("c_app_mypage_address_copy");
                        break;

                    case R.id.menu_edit:
                        showEditDialog(address);
                        break;

                    case R.id.menu_share:
                    	// Addresses still in masked form cannot be shared; the handler returns
                    	// before building the intent and before logging the event.
                    	if (address.desensitizedState()) {
		                    ToastUtil.show("请先获取明文数据再分享");
                    		return;
	                    }
                        Intent intent = new Intent(activity, ShareAddressActivity.class);
						intent.putExtras(ShareAddressActivity.buildArgs(toText(address), toJson(address)));
                        startActivity(intent);

                        EventTracker.trackEvent("c_app_mypage_address_share");
                        break;

                    case R.id.menu_delete:
                        ConfirmDialog confirmDialog = new ConfirmDialog(activity, null, getString(R.string.dialog_title_del), getString(R.string.btn_add_courier_del), getString(R.string.btn_cancel));
                        confirmDialog.show();
                        confirmDialog.setListener(new ConfirmDialog.DialogButtonListener() {
                            @Override
                            public void onConfirm() {

                                // Deletes through dataSource first; the list, selection and count
                                // change only if that returns true.
                                if (delete(address)) {
                                    if (allAddresses != null) {
                                        allAddresses.remove(address);
                                    }
									// Reads the item at position before adapter.remove below
									// shifts the rows, so the right address is deselected.
									DispatchAddressMultiSelectListDialogFragment.this.adapter.deselectAddress(DispatchAddressMultiSelectListDialogFragment.this.adapter.getItem(position));
								    updateConfirmButton(true, DispatchAddressMultiSelectListDialogFragment.this.adapter.getSelectedMap().size());
                                    ToastUtil.show(R.string.toast_courier_del_success);
                                    // Removes the row from the adapter's own data, which is
                                    // displayList, so no reload is needed.
                                    adapter.remove(position);
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });

                        // Logged when the confirm dialog is shown, whether or not the user goes on
                        // to delete.
                        EventTracker.trackEvent("c_app_mypage_address_delete");

                        break;
                }
            }
        });

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(final BaseQuickAdapter adapter, View view, final int position) {

                // The row's checkbox is flipped first, and its new state then decides the branch;
                // each refusal flips it back.
                CheckBox addressCheckbox = (CheckBox) view.findViewById(R.id.cb_select_address);

                addressCheckbox.setChecked(!addressCheckbox.isChecked());

	            if (addressCheckbox.isChecked()) {
		            // The limit counts the adapter's selected map plus notInDbSize: e.g. 44
		            // selected with notInDbSize 5 gives 49, so the tick stands; 45 with 5 gives
		            // 50, and it is undone with a toast.
		            if (DispatchAddressMultiSelectListDialogFragment.this.adapter.getSelectedMap().size() + notInDbSize >= 50) {
			            ToastUtil.show(String.format("最多选择%s条地址", 50));
			            addressCheckbox.setChecked(!addressCheckbox.isChecked());
		            } else if (AddressUtils.isOverseasBook(DispatchAddressMultiSelectListDialogFragment.this.adapter.getItem(position))) {
			            // Overseas addresses are refused with a message dialog whose buttons do
			            // nothing beyond closing it.
			            DialogUtils.showMessageDialog(activity, "温馨提示",
					            "抱歉，目前暂不支持港澳台和国际件。服务正在筹备中，敬请期待！",
					            "我知道了", null, new ConfirmDialog.DialogButtonListener() {
							            @Override
							            public void onConfirm() {

							            }

							            @Override
							            public void onCancel() {

							            }
						            });
			            addressCheckbox.setChecked(!addressCheckbox.isChecked());
		            } else if (DispatchAddressMultiSelectListDialogFragment.this.adapter.getSelectedMap().get(DispatchAddressMultiSelectListDialogFragment.this.adapter.getItem(position).getGuid()) == null) {
			            // Reached only when the item's guid is not yet a key in the selected map,
			            // so an already selected address is not passed to getDisplayPhone again.
			            DispatchAddressMultiSelectListDialogFragment.this.adapter.getDisplayPhone((AddressBook) adapter.getItem(position));
		            }
				} else {
					// Unticking removes the item from the adapter's selection.
					DispatchAddressMultiSelectListDialogFragment.this.adapter.deselectAddress(DispatchAddressMultiSelectListDialogFragment.this.adapter.getItem(position));
				}

				// Runs after every branch, including the refused ones, so the button count follows
				// the selected map.
				updateConfirmButton(true, DispatchAddressMultiSelectListDialogFragment.this.adapter.getSelectedMap().size());
			}
		});
		addNewContactView.setOnClickListener(new SingleClickListener() {
			@Override
			protected void onSingleClick(View v) {

				// The new contact's tag follows the current tab, the reverse of the tag-to-tab
				// mapping in initContent.
				String t = "all";
				if (tabLayout != null) {
					if (tabLayout.getCurrentTab() == 1) {
						t = "send";
					}
					if (tabLayout.getCurrentTab() == 2) {
						t = "receiver";
					}
				}

				DispatchAddressAddAssociateDialogFragment addDialogFragment = DispatchAddressAddAssociateDialogFragment.newInstance2(null,t);
				addDialogFragment.setAddressCallback(new ResultCallback2<AddressBook>() {
					@Override
					public void callBack(AddressBook newAddress) {

						try {
							// The new entry goes to the top of the visible list only; allAddresses
							// is not changed here, so the next search edit refilters without it.
							displayList.add(0, newAddress);
							// Overseas entries are shown but neither saved to the database nor
							// selected; the finally block still refreshes the list.
							if (AddressUtils.isOverseasBook(newAddress)) {
								return;
							}
							// Marked as saved before the DAO insert.
							newAddress.setSaved2Db(true);
							AddressBookDao.getInstance().insert(newAddress);

							// 已达选择上限时只插入不选中
							if(adapter.getSelectedMap().size()+ notInDbSize>=50) {
								return;
							}
			                // Passed to getDisplayPhone, as a ticked row is in the tap handler,
			                // and then the count is updated.
			                adapter.getDisplayPhone(newAddress);

							updateConfirmButton(true, adapter.getSelectedMap().size());
						}finally{
							// Runs on every path, including the early returns, so the new row is
							// drawn and any empty or error state gives way to the list.
							adapter.notifyDataSetChanged();
							loadingLayout.showContent();
						}
					}
				});
				addDialogFragment.show(activity.getSupportFragmentManager(), DispatchAddressAddAssociateDialogFragment.class.getSimpleName());
			}
		});

	}

	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		// Pull-to-refresh and the error view's reload both end here.
		loadData();
	}

	@Override
	public void onLoadMore(RefreshLayout refreshLayout) {

	}

}
