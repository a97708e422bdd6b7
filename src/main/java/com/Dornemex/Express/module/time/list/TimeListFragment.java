/*
 * Drives the query screen for delivery time and price. The user picks a start and destination
 * area, a weight from 1 to 60 kg and a send time; the presenter runs the query, and tapping a
 * result or its order button opens the matching ordering flow. initViews reads the "from"
 * argument, creates the presenter, asks for location permission, starts the presenter, wires the
 * list's click handlers and finally sets the default send time. The chosen AddressBook objects
 * live as tags on the two address TextViews, and the weight lives only as weightInput's text, so
 * the query, swap and coordinate updates all read from those views.
 */
package com.Dornemex.Express.module.time.list;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.RecyclerListFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.model.JsonArrayHolder;
import com.Dornemex.Express.module.bigsent.BigSentMainActivity;
import com.Dornemex.Express.module.citysend.CitySendMainActivity;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.dialog.ConfirmDialog.ConfirmListener;
import com.Dornemex.Express.module.dispatch.DispatchMainActivity;
import com.Dornemex.Express.module.map.LocationManager;
import com.Dornemex.Express.module.login.auth.LoginLauncher;
import com.Dornemex.Express.module.senddelivery.around.LandMarkHelper;
import com.Dornemex.Express.module.time.TimeOrderTypes;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.time.TimeListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.util.number.NumberUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.datepick.DateTimePicker;
import com.eltara.widgets.toast.ToastUtil;

import java.io.Serializable;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimeListFragment extends RecyclerListFragment<TimeListBean> implements TimeListContract.TimeListView {
    /**
     * Upper weight bound in kg. The text watcher clamps larger input to it and disables the
     * increase button when the weight equals it.
     */
    private static final int MAX_WEIGHT = 60;
    //最小重量为1kg
    private static final int MIN_WEIGHT = 1;

    private ImageView exchangeButton, increaseButton, decreaseButton;
    private TextView tipsView, startAddressView, destAddressView, sendTimeView;
    private EditText weightInput;
    private View separatorLine;
    private Dialog loadingDialog;
    /**
     * Raw "from" argument. When a preferred or official result's order button is tapped and this
     * value parses to 1, the company is posted to EventBus and the activity closes instead of
     * opening the order page.
     */
    private String from;
    /**
     * Assigned only in setPresenter and cleared in onDestroyView, which is why most uses check it
     * for null first.
     */
    TimeListPresenter presenter;
    /**
     * Built in initDefaultTime. The send-time click handler shows it, so it must exist before that
     * view is tapped.
     */
    private DateTimePicker timePicker;
    /**
     * The current year, used to bound the picker from January 1 of the previous year to December
     * 31 of the next.
     */
    private int year;
    private String sendTime;

    /**
     * The value goes into the arguments bundle, so it survives fragment re-creation and is read
     * back in initViews.
     */
    public static TimeListFragment newInstance(String from) {
        Bundle args = new Bundle();
        args.putString("from", from);
        TimeListFragment fragment = new TimeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onViewResumed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onViewPaused();
        }
    }

    /**
     * The presenter is destroyed and nulled before the base teardown, so listener callbacks that
     * arrive afterwards find it null and do nothing. The shared LocationManager is released last.
     */
    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        super.onDestroyView();
        LocationManager.getInstance().release();
    }

    /**
     * Inflated without attaching because the adapter adds it as the list header. The method also
     * stores each header widget in a field and installs all header listeners.
     */
    private View createHeaderView(ViewGroup recyclerView) {
        View view = LayoutInflater.from(activity).inflate(R.layout.header_shixiao, recyclerView,
                false);

        separatorLine = view.findViewById(R.id.view_sep_line5);
        exchangeButton = view.findViewById(R.id.iv_exchange_address);
        startAddressView = view.findViewById(R.id.tv_start_xzq);
        tipsView = view.findViewById(R.id.tv_query_tips);
        destAddressView = view.findViewById(R.id.tv_dest_xzq);
        decreaseButton = view.findViewById(R.id.view_weight_adjust_decrease);
        increaseButton = view.findViewById(R.id.view_weight_adjust_increase);
        weightInput = view.findViewById(R.id.et_input_weight);
        TextView queryButton = view.findViewById(R.id.tv_query_time_list);

        //发件时间
        sendTimeView = view.findViewById(R.id.tv_send_express_time);
        // Placeholder showing the current time; initDefaultTime later sets the text again and
        // creates the picker.
        sendTimeView.setText(DateTimeUtils.formatTime(System.currentTimeMillis(), "yyyy/MM/dd HH:mm"));

        startAddressView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                weightInput.clearFocus();
                // The tag is the currently chosen AddressBook, or null before any choice, and is
                // handed to the presenter as is.
                AddressBook addressBook = (v.getTag() instanceof AddressBook) ? (AddressBook) v.getTag() : null;
                if (presenter != null) {
                    presenter.onStartAddressChanged(addressBook);
                }
            }
        });

        destAddressView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                weightInput.clearFocus();
                AddressBook addressBook = (v.getTag() instanceof AddressBook) ? (AddressBook) v.getTag() : null;
                if (presenter != null) {
                    presenter.onDestAddressChanged(addressBook);
                }
            }
        });
        queryButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                EventTracker.track("c_app_querypage_time_querybutton");
                //地址不能为空
                if (!(startAddressView.getTag() instanceof AddressBook)) {
                    ToastUtil.show("出发地不能为空");
                    return;
                }
                //目的地址不能为空
                if (!(destAddressView.getTag() instanceof AddressBook)) {
                    ToastUtil.show("目的地不能为空");
                    return;
                }
                //检查重量
                int weight = NumberUtils.parseIntSafe(weightInput.getText().toString());
                // Only the parsed value is checked here; the presenter receives the raw text
                // below.
                if (weight < MIN_WEIGHT) {
                    ToastUtil.show(MessageFormat.format("重量最低{0}公斤，请重新输入重量", MIN_WEIGHT));
                    return;
                }
                weightInput.clearFocus();
                KeyboardUtils.hideKeyboard(weightInput, activity);
                //开始查询
                if (null != presenter)
                    presenter.queryTime((AddressBook) startAddressView.getTag(),
                            (AddressBook) destAddressView.getTag(),
                            weightInput.getText().toString(),
                            sendTimeView.getText().toString());
            }
        });

        weightInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text returns at once, so the user can clear the field without it being
                // reset to 1.
                if (null == s || !StringUtils.isNotEmpty(s.toString())) {
                    return;
                }

                String cs = s.toString();
                // A leading zero is dropped only when more digits follow, so "05" becomes "5". A
                // lone "0" is kept so the check below resets it to 1. Changing the Editable inside
                // afterTextChanged runs this watcher again with the new text.
                if (s.toString().length() > 1) {
                    String firstLetter = cs.substring(0, 1);
                    if (firstLetter.equals("0")) { //判断第一个字符是否为0，如果是0则进行相应替换
                        s.replace(0, 1, "");//此处替换第一个字符
                    }
                }
                int weight = NumberUtils.parseIntSafe(s.toString());

                // Worked cases: "75" is over 60, so the text becomes "60", the cursor moves to its
                // end, increase is disabled and a range toast appears. "1" disables decrease, and
                // values from 2 to 59 enable both buttons. Each setText here re-enters the
                // watcher, which then takes the matching equal-to-bound branch.
                if (weight > MAX_WEIGHT) {
                    String valueWeight = String.valueOf(MAX_WEIGHT);
                    weightInput.setText(valueWeight);
                    weightInput.setSelection(valueWeight.length());
                    increaseButton.setEnabled(false);
                    decreaseButton.setEnabled(true);
                    ToastUtil.show(MessageFormat.format("请输入{0}-{1}的数字", MIN_WEIGHT, MAX_WEIGHT));
                } else if (weight == MAX_WEIGHT) {
                    increaseButton.setEnabled(false);
                    decreaseButton.setEnabled(true);
                } else if (weight < MIN_WEIGHT) {
                    ToastUtil.show(MessageFormat.format("重量最低{0}公斤", MIN_WEIGHT));
                    String valueWeight = String.valueOf(MIN_WEIGHT);
                    weightInput.setText(valueWeight);
                    weightInput.setSelection(valueWeight.length());
                    increaseButton.setEnabled(true);
                    decreaseButton.setEnabled(false);
                } else if (weight == MIN_WEIGHT) {
                    increaseButton.setEnabled(true);
                    decreaseButton.setEnabled(false);
                } else {
                    increaseButton.setEnabled(true);
                    decreaseButton.setEnabled(true);
                }
            }
        });

        // The keyboard shows a Done action, and pressing it hides the keyboard. Returning false
        // leaves the default editor handling in place.
        weightInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        weightInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    KeyboardUtils.hideKeyboard(weightInput, activity);
                }
                return false;
            }
        });

        // 添加点击事件
        increaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps the typed weight up by one; the text watcher then applies the 60 kg cap
                // and sets the button states.
                int max = getWeight();
                max += 1;
                weightInput.setText(String.valueOf(max));
            }
        });

        decreaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps down by one but never below 1, so 1 stays 1 and 5 becomes 4.
                int min = getWeight();
                min -= 1;
                if (min < 1) {
                    min = 1;
                }

                try {
                    weightInput.setText(String.valueOf(min));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });

        sendTimeView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // 重新选择时间
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
                // Each opening resets the field and the picker's start to the current time. The
                // time is converted from the display pattern to the picker's dash pattern.
                sendTime = formatter.format(new Date());
                //显示默认时间
                sendTimeView.setText(sendTime);
                timePicker.show(DateTimeUtils.convertDateFormat(sendTime, "yyyy/MM/dd HH:mm", "yyyy-MM-dd HH:mm"));
            }
        });

        // 点击交换地址按钮
        exchangeButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Swaps the two tagged addresses through showStartAddress and showDestAddress, so
                // text, tag and bold state move together; either side may be null.
                AddressBook from = (startAddressView.getTag() instanceof AddressBook) ? (AddressBook) startAddressView.getTag() : null;
                AddressBook to = (destAddressView.getTag() instanceof AddressBook) ? (AddressBook) destAddressView.getTag() : null;
                showStartAddress(to);
                showDestAddress(from);
            }
        });

        // Setting the current text again runs the watcher once, so the button states fit any
        // preset weight; the cursor then moves to the end.
        String weightText = weightInput.getText().toString();
        weightInput.setText(weightText);
        weightInput.setSelection(weightInput.getText().length());

        return view;
    }

    public int getWeight() {
        return NumberUtils.parseIntSafe(weightInput.getText().toString());
    }

    @Override
    protected BaseQuickAdapter<TimeListBean, BaseViewHolder> createAdapter() {
        // The adapter shares dataList with this fragment, which is why showTimeList can refill the
        // list in place and only notify. The header's parent is the recycler view's parent.
        TimeListAdapter adapter = new TimeListAdapter(dataList);
        adapter.addHeaderView(createHeaderView((ViewGroup) recyclerView.getParent()));
        return adapter;
    }

    @Override
    protected void initViews(View parent) {
        super.initViews(parent);

        EventTracker.track("s_price_inquire");

        if (getArguments() != null) {
            from = getArguments().getString("from");
        }

        // The new presenter is not stored here. The presenter field is filled only through
        // setPresenter, and start below is skipped while it is null.
        new TimeListPresenter(this, from, requestTag);

        // Permission handling runs before start, so loadLocation may be called before the
        // presenter has started.
        requestLocationPermission();

        if (presenter != null) {
            presenter.start();
        }

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                EventTracker.track("c_app_querypage_time_result");

                // Positions without a data item give null and are ignored.
                TimeListBean bean = (TimeListBean) adapter.getItem(position);
                if (bean == null) {
                    return;
                }
                EventTracker.track("c_price_inquire_result_list");

                // 同城速递跳转
                if (TimeOrderTypes.isTcJiSong(bean.subType)) {
                    CitySendMainActivity.start(activity, LandMarkHelper.getCurrentLandMark());
                    return;
                }

                presenter.onItemClick(bean);
            }
        });

        // Handles each row's order button. Types are checked in this order: isJiDaJian results
        // open BigSentMainActivity with the current landmark and company, same-city results open
        // the city-send screen, and preferred or official results continue with a company list.
        // Any other type does nothing.
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                TimeListBean bean = (TimeListBean) adapter.getItem(position);
                if (bean == null) {
                    return;
                }
                EventTracker.track("c_price_inquire_result_list_send");

                if (TimeOrderTypes.isJiDaJian(bean.subType)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("place_order_address", LandMarkHelper.getCurrentLandMark());
                    bundle.putString("com", bean.kuaidiCom);
                    Intent dispatchIntent = new Intent(activity, BigSentMainActivity.class);
                    dispatchIntent.putExtras(bundle);
                    startActivity(dispatchIntent);
                    return;
                }

                // 同城速递跳转
                if (TimeOrderTypes.isTcJiSong(bean.subType)) {
                    CitySendMainActivity.start(activity, LandMarkHelper.getCurrentLandMark());
                    return;
                }

                // 其它类型，同步到下单页面
                if (TimeOrderTypes.isYouXuan(bean.subType) || TimeOrderTypes.isOfficial(bean.subType)) {
                    // Builds a one-element array of the form [{"com": kuaidiCom}], which both the
                    // EventBus holder and the order page's comList extra carry.
                    JSONObject sendData = new JSONObject();
                    JSONArray com = new JSONArray();
                    try {
                        sendData.put("com", bean.kuaidiCom);
                        com.put(sendData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (NumberUtils.parseIntSafe(from) == 1) {
                        JsonArrayHolder holder = new JsonArrayHolder();
                        holder.setArray(com);
                        EventBus.getDefault().post(holder);
                        activity.finish();
                    } else {
                        Intent dispatchIntent = new Intent(activity, DispatchMainActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("place_order_address", LandMarkHelper.getCurrentLandMark());
                        bundle.putString("comList", com.toString());
                        dispatchIntent.putExtras(bundle);
                        startActivity(dispatchIntent);
                    }
                }
            }
        });

        // Needs sendTimeView, so the header must have been built by the time this runs.
        initDefaultTime();
    }

    /**
     * If fine location is already granted, the presenter starts locating at once. Otherwise a
     * confirm dialog explains why it is needed: confirming asks the system with request code 8890,
     * and cancelling finishes the activity.
     */
    public void requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // 开始定位
            if (presenter != null) {
                presenter.loadLocation();
            }
        } else {
            DialogUtils.showConfirmDialog(activity, "提示", "为了保证能准确查询你附近能提供服务的快递公司，请打开位置授权", "打开定位", "取消",
                    new ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 8890);
                        }

                        @Override
                        public void onCancel() {
                            activity.finish();
                        }
                    });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 8890 is handled. A grant starts locating, while a denial or an empty
        // result array, which the system gives when the request is interrupted, closes the page.
        if (requestCode == 8890) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 开始定位
                if (presenter != null) {
                    presenter.loadLocation();
                }
            } else {
                closePage();
            }
        }
    }

    private void initDefaultTime() {
        //时间默认是当天
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
        sendTime = formatter.format(new Date());
        // The year is cut from the formatted time: "Y/MM/dd HH:mm" splits to "Y", so the picker
        // range runs from (Y-1)-01-01 00:00 to (Y+1)-12-31 23:59 in the picker's dash pattern.
        String current = sendTime.split(" ")[0];
        String yearStr = current.split("/")[0];
        try {
            year = Integer.parseInt(yearStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //显示默认的发件时间
        sendTimeView.setText(sendTime);
        //定义时间选择器
        timePicker = new DateTimePicker(activity, "请选择时间",
                new DateTimePicker.OnTimeSelectedListener() {
                    @Override
                    public void onTimeSelected(String date) {
                        //回调时间
                        sendTimeView.setText(date);
                    }
                }, (year - 1) + "-01-01 00:00", (year + 1) + "-12-31 23:59");
        timePicker.setCancelable(true);
        timePicker.setScrollLoop(false);
        timePicker.setShowTime(true);
        timePicker.setLoop(true);
    }

    @Override
    public void setPresenter(final TimeListContract.TimeListPresenter presenter) {
        // Any presenter that is not a TimeListPresenter throws ClassCastException here.
        this.presenter = (TimeListPresenter) presenter;
    }

    @Override
    public FragmentActivity getHostActivity() {
        return activity;
    }

    @Override
    public void showTimeList(List<TimeListBean> data) {
        // Replaces the shared list in place; data must not be null, since addAll would throw.
        dataList.clear();
        dataList.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showStartAddress(AddressBook addressBook) {
        // A null address gives empty text and a null tag, which the query check treats as no
        // address. The text is bold only when non-empty.
        String startAddressText = StringUtils.nullToEmpty(addressBook != null ? addressBook.getXzqName() : "");
        startAddressView.setVisibility(View.VISIBLE);
        startAddressView.setText(startAddressText);
        startAddressView.setTag(addressBook);
        if (StringUtils.isNullOrEmpty(startAddressText)) {
            startAddressView.getPaint().setFakeBoldText(false);
        } else {
            startAddressView.getPaint().setFakeBoldText(true);
        }
    }

    @Override
    public void showDestAddress(AddressBook addressBook) {
        String destAddressText = StringUtils.nullToEmpty(addressBook != null ? addressBook.getXzqName() : "");
        destAddressView.setVisibility(View.VISIBLE);
        destAddressView.setText(destAddressText);
        destAddressView.setTag(addressBook);
        if (StringUtils.isNullOrEmpty(destAddressText)) {
            destAddressView.getPaint().setFakeBoldText(false);
        } else {
            destAddressView.getPaint().setFakeBoldText(true);

        }
        // The tracking event fires only when a destination name is shown, including after a swap.
        if (StringUtils.isNotEmpty(destAddressText)) {
            EventTracker.track("c_price_inquire_destination_done");
        }
    }

    @Override
    public void showSendTime(String sendTime) {
        sendTimeView.setText(sendTime);
    }

    @Override
    public void setWeight(int weight) {
        weightInput.setText(String.valueOf(weight));
    }

    @Override
    public void showLogin() {
        LoginLauncher.launchLogin(activity);
    }

    @Override
    protected int getBackgroundColor() {
        return R.color.white;
    }


    @Override
    public void startForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void showFragment(Fragment fragment) {
        switchFragment(R.id.content_frame, this, fragment);
    }

    @Override
    public void showLoadingPage() {
        // Each call creates a new dialog in this field, so hideLoading dismisses only the one
        // created last. The dialog is shown only while the activity is not finishing.
        loadingDialog = LoadingDialogHelper.createLoadingDialog(activity, true, null);
        if (null != activity && !activity.isFinishing()) {
            loadingDialog.show();
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void closePage() {
        activity.finish();
    }

    @Override
    public void updateLatLng(double latitude, double longitude) {
        // 更新经纬度
        if (startAddressView.getTag() instanceof AddressBook) {
            AddressBook from = (AddressBook) startAddressView.getTag();
            from.setLatitude(latitude);
            from.setLongitude(longitude);
        }
    }

    @Override
    public void showTips(String str) {
        if (tipsView != null) {
            tipsView.setText(str);
            // The tips text is always shown in a fixed gray.
            tipsView.setTextColor(AppContext.getColor(R.color.color_bebebe));
        }
    }

    @Override
    public void showSeparator() {
        if (separatorLine != null) {
            separatorLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getTitleText() {
        return "时效价格";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes 4 and 5 return a LandMark in the "LandMark" extra, for the start and
        // destination place respectively.
        switch (requestCode) {
            // 选择出发地
            case 4:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Serializable serializable = data.getSerializableExtra("LandMark");
                    if (serializable instanceof LandMark) {
                        LandMark from = (LandMark) serializable;
                        AddressBook fromAddress = new AddressBook();
                        // Only the area name is filled, as "province,city,area", for example
                        // "A,B,C". The new AddressBook replaces the old tag, so coordinates set
                        // earlier by updateLatLng are not carried over.
                        fromAddress.setXzqName(from.getProvinceName() + "," + from.getCityName() + "," + from.getAreaName());
                        showStartAddress(fromAddress);
                    }
                }
                break;
            // 选择目的地
            case 5:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Serializable serializable = data.getSerializableExtra("LandMark");
                    if (serializable instanceof LandMark) {
                        LandMark to = (LandMark) serializable;
                        AddressBook toAddress = new AddressBook();
                        toAddress.setXzqName(to.getProvinceName() + "," + to.getCityName() + "," + to.getAreaName());
                        showDestAddress(toAddress);
                    }
                }
                break;
            default:
                break;
        }


    }
}
