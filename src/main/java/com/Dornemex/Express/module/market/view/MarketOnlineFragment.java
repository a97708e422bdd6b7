/*
 * Runs a courier order form as a refreshable list of rows that a MarketOrderPresenter fills and
 * controls, with this fragment acting as the View of DesignatedCourierContract. onCreate reads the
 * bundle that the static factories build, and initViews then creates the presenter, which hands
 * itself back through setPresenter, before loadMarket asks it for the first data. The presenter
 * pushes rows through showItems into dataList, which the adapter shares, and row and child taps
 * are routed back to presenter calls. Address pickers, the protocol screen and picture recognition
 * return through onActivityResult by request code, and EventBus events update sign, optor and the
 * wish-send flags.
 */
package com.Dornemex.Express.module.market.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.DataReportApi;
import com.Dornemex.Express.base.SmartRefreshListFragment;
import com.Dornemex.Express.model.AddressDraftBean;
import com.Dornemex.Express.model.CountHolderBean;
import com.Dornemex.Express.model.OptionBean;
import com.Dornemex.Express.model.TextBean;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.address.addresslist.AddressSinglePickListActivity;
import com.Dornemex.Express.module.address.addresslist.MultiSelectAddressActivity;
import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.datacache.AppSpUtils;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.dialog.ConfirmDialog.ConfirmListener;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.guide.GuideLineComponent;
import com.Dornemex.Express.module.login.auth.LoginLauncher;
import com.Dornemex.Express.module.market.AddressInputDialog;
import com.Dornemex.Express.module.market.CourierDetailFragment;
import com.Dornemex.Express.module.market.GoodsTagDialog;
import com.Dornemex.Express.module.market.MarketMainActivity;
import com.Dornemex.Express.module.market.PlaceOrderFromCourierAroundActivity;
import com.Dornemex.Express.module.market.adapter.MarketListItem;
import com.Dornemex.Express.module.market.adapter.MarketOnlineMultiAdapter;
import com.Dornemex.Express.module.market.bean.WeightCountRemarkBean;
import com.Dornemex.Express.module.market.contract.DesignatedCourierContract;
import com.Dornemex.Express.module.market.order2.MarketOrderPresenter;
import com.Dornemex.Express.module.pic2order.PictureRecognitionActivity;
import com.Dornemex.Express.module.refreshheader.MarketOnlineClassicHeader;
import com.Dornemex.Express.module.senddelivery.around.CourierListFragment;
import com.Dornemex.Express.module.senddelivery.around.LandMarkHelper;
import com.Dornemex.Express.module.senddelivery.cabinet.CabinetProtocolDialog;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.market.MarketCompanyEntity;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.market.MarketSpecialTips;
import com.Dornemex.Express.pojo.market.NewMarketGoodsBean;
import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.refresh.MySmartRefreshLayout;


import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 新的专送下单页面
 */
public class MarketOnlineFragment
        extends SmartRefreshListFragment<MarketListItem>
        implements DesignatedCourierContract.View2 {

    public static final String TAG = "NewMarketOnlineFragment";
    /**
     * Sent with optor on every submit through onPayResult or onCouponResult. Nothing in this class
     * assigns it, so it stays 0 unless a caller sets it.
     */
    public long optorId;
    protected String sign;
    protected String optor;
    protected String orderSource;
    /**
     * Comes from the footer view, so it is non-null only after createAdapter has run
     * createFooterView. The submit handlers read its checked state as the user's agreement.
     */
    protected CheckBox agreeCheckBox;
    protected TextView lookProtocolView;
    /**
     * Assigned only through setPresenter, which the MarketOrderPresenter constructor calls back
     * during initViews. Every presenter call in this class depends on that having happened.
     */
    protected MarketOrderPresenter presenter;
    private MarketOnlineClassicHeader classicHeader;
    private TextView marketStateTips;
    private TextView specialTips;
    private TextView callCourierMobile;
    private TextView wishSentTips;

    private ConstraintLayout specialTipsLayout;
    private ConstraintLayout marketNoticeLayout;
    private TextView confirmButton;
    /**
     * True when the fragment started without a sign or after an OptionBean event picked a market;
     * false when a sign came in the arguments. It is passed to the header in showMarketInfo.
     */
    private boolean signed;
    private String marketRemark;
    /**
     * Starts as true, so the receiver address-book button opens the multi-select picker until the
     * presenter calls setMultiSelect(false).
     */
    private boolean multiSelect = true;
    /**
     * Read from the arguments. It is handed to the presenter and supplies the region and name for
     * the sender picker, and both getters return null while it is null.
     */
    private LandMark landMark;
    private boolean unactive;
    /**
     * Wish-send mode. It selects the title-bar and button colours in updateButtonStyle, and an
     * OptionBean event can replace it together with wishSentsNoChoose.
     */
    private boolean wishSents;
    private boolean wishSentsNoChoose;
    /**
     * Read with getString, so it is null when the arguments carry no courierType key. None of the
     * factories here put that key.
     */
    private String courierType;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default (null strings, false flags, multiSelect
        // true) and onArgsReady is not called.
        if (getArguments() != null) {
            sign = getArguments().getString("sign");
            optor = getArguments().getString("optor");
            marketRemark = getArguments().getString("market_remark");
            orderSource = getArguments().getString("order_source");
            // Checked with containsKey so that landMark keeps its null default when the key is
            // absent. When the key is present, the cast requires a LandMark value.
            if (getArguments().containsKey("locate_land_mark")) {
                landMark = (LandMark) getArguments().getSerializable("locate_land_mark");
            }
            // Absent boolean keys read as false. Fragments made by newInstance therefore start
            // with both wish-send flags false, because only newInstanceWithWish writes them.
            unactive = getArguments().getBoolean("isunactive", false);
            wishSents = getArguments().getBoolean("iswishSents", false);
            wishSentsNoChoose = getArguments().getBoolean("iswishSentsNoChoose", false);
            courierType = getArguments().getString("courierType");
            // Runs after every field above is set, so an override can read them together with the
            // same bundle.
            onArgsReady(getArguments());
        }
    }

    /**
     * Empty hook that does nothing here. It is reached only from onCreate, and only when arguments
     * exist.
     */
    protected void onArgsReady(Bundle args) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.openPayDialog();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_base_market_online;
    }

    @Override
    public String getTitleText() {
        return "在线下单";
    }

    @Override
    public String getRemark() {
        return null;
    }

    /**
     * Read by the receiver address-book branch to choose between MultiSelectAddressActivity and
     * AddressSinglePickListActivity.
     */
    protected boolean isMultiSelect() {
        return multiSelect;
    }

    /**
     * 专送下单
     *
     * @param sign 快递公司sign
     * @param opt  网点
     */
    public static MarketOnlineFragment createSimple(String sign, String opt, String orderSource) {
        // Passes no remark, zero coordinates and the current landmark from LandMarkHelper. Through
        // newInstanceDefault this also marks the courier as unactive (true).
        return MarketOnlineFragment
                .newInstanceDefault(null, sign, opt, 0.0, 0.0,
                        orderSource,
                        LandMarkHelper.getCurrentLandMark());
    }

    /**
     * 专送下单
     *
     * @param sign     快递公司sign
     * @param optor    网点
     * @param latitude 纬度
     * @param lon      经度
     */
    public static MarketOnlineFragment newInstanceDefault(String remark, String sign, String optor, double latitude, double lon, String orderSource,
                                                          LandMark landMark) {
        // Fixes unactive to true. It adds no wish-send flags, so onCreate reads them as false.
        return MarketOnlineFragment.newInstance(remark, sign, optor, latitude, lon, orderSource, landMark, true);
    }

    /**
     * 专送下单
     *
     * @param sign     快递公司sign
     * @param optor    网点
     * @param latitude 纬度
     * @param lon      经度
     * @param unactive true为待激活，false为已激活
     */
    public static MarketOnlineFragment newInstance(String remark, String sign, String optor, double latitude, double lon,
                                                   String orderSource,
                                                   LandMark landMark, boolean unactive) {
        // Writes the keys that onCreate reads back. The latitude and longitude entries are stored,
        // but onCreate does not read them.
        Bundle arguments = new Bundle();
        arguments.putString("sign", sign);
        arguments.putString("optor", optor);
        arguments.putDouble("latitude", latitude);
        arguments.putDouble("longitude", lon);
        arguments.putString("market_remark", remark);
        arguments.putString("order_source", orderSource);
        // Stored with putSerializable, and onCreate recovers it with getSerializable plus a cast.
        // A null landMark is stored under the key and read back as null.
        arguments.putSerializable("locate_land_mark", landMark);
        arguments.putBoolean("isunactive", unactive);
        MarketOnlineFragment fragment = new MarketOnlineFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * 专送下单
     *
     * @param sign              快递公司sign
     * @param optor             网点
     * @param latitude          纬度
     * @param lon               经度
     * @param unactive          true为待激活，false为已激活
     * @param wishSents         是否是心愿送
     * @param wishSentsNoChoose 是否隐藏心愿送选择
     */
    public static MarketOnlineFragment newInstanceWithWish(String remark, String sign, String optor, double latitude, double lon,
                                                           String orderSource,
                                                           LandMark landMark, boolean unactive, boolean wishSents, boolean wishSentsNoChoose) {
        // Builds the same bundle as newInstance plus the two wish-send booleans, so onCreate picks
        // up wishSents and wishSentsNoChoose from it.
        Bundle arguments = new Bundle();
        arguments.putString("sign", sign);
        arguments.putString("optor", optor);
        arguments.putDouble("latitude", latitude);
        arguments.putDouble("longitude", lon);
        arguments.putString("market_remark", remark);
        arguments.putString("order_source", orderSource);
        arguments.putSerializable("locate_land_mark", landMark);
        arguments.putBoolean("isunactive", unactive);
        arguments.putBoolean("iswishSents", wishSents);
        arguments.putBoolean("iswishSentsNoChoose", wishSentsNoChoose);
        MarketOnlineFragment fragment = new MarketOnlineFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void setMultiSelect(boolean multiSelect) {
        // Chooses between the multi-select and the single-pick receiver picker.
        this.multiSelect = multiSelect;
    }

    @Override
    public void showContinueOrderDialog(String confirmMess) {
        EventTracker.onEvent("s_app_orderdetailpage_remind_newyear");
        // Confirm continues the order through onPayResult with the current agreement state. Cancel
        // goes to contactCourier.
        DialogUtils.showDialog(activity, "温馨提示", confirmMess, "继续下单", "联系快递员", new ConfirmListener() {
            @Override
            public void onConfirm() {
                MarketOnlineFragment.this.presenter.onPayResult(agreeCheckBox.isChecked(), optor, optorId);
            }

            @Override
            public void onCancel() {
                contactCourier();
            }
        });
    }

    @Override
    public void showInactiveCourierDialog() {
        DialogUtils.showDialog(activity, "温馨提示", "该快递员已经很久没有活跃了，请谨慎下单", "返回列表",
                "继续下单", new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        AppLinkHelper.backToList(activity);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    public void setSwitchChecked(boolean isChecked) {
        ((MarketOnlineMultiAdapter) adapter).setSwitchChecked(isChecked);
    }

    /**
     * Called with true from initViews and with !isBatchMode from showItems. Batch mode therefore
     * removes the right-hand title text, and with it the picture-order entry.
     */
    private void updateRightButton(boolean multi) {
        if (multi) {
            getTitleBar().setRightText("传图下单");
        } else {
            // A null text clears the right-hand title button. onRightTextClick is reachable only
            // while the text is set.
            getTitleBar().setRightText(null);
        }
    }

    @Override
    public void onRightTextClick() {
        // Stops here if the user is logged out and redirectIfLoggedOut has handled the redirect.
        // Otherwise the recognition screen opens with request code 1234, and onActivityResult
        // applies the sender and receiver it returns.
        if (redirectIfLoggedOut()) {
            return;
        }
        // 传图下单
        Intent intent = new Intent(activity, PictureRecognitionActivity.class);
        startActivityForResult(intent, 1234);
    }

    public View createFooterView() {
        // Inflated against the RecyclerView's parent with attachToRoot false, so the layout params
        // resolve but the view is not attached. The adapter attaches it as its footer in
        // createAdapter.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.market_online_footer, (ViewGroup) recyclerView.getParent(), false);
        agreeCheckBox = inflate.findViewById(R.id.cb_market_agree_protocol);
        lookProtocolView = inflate.findViewById(R.id.tv_look_protocol);
        bindAgreeCheckBox();
        return inflate;
    }

    @Override
    protected void initViews(View view) {
        // The base class must run first, because the code below uses recyclerView, refreshLayout
        // and the title bar that it sets up.
        super.initViews(view);
        EventTracker.onEvent("s_zhuanshu_service_page");    //专送下单页面展示
        confirmButton = view.findViewById(R.id.common_confirm);
        wishSentTips = view.findViewById(R.id.tv_wish_sent_tips);
        updateButtonStyle();
        updateRightButton(true);
        // presenter 由构造时回调 setPresenter 赋值
        new MarketOrderPresenter(this, orderSource, courierType, wishSents, wishSentsNoChoose, landMark, requestTag);
        // Must follow the presenter construction: loadMarket calls presenter.saveRemark, which
        // needs the field that setPresenter has just filled.
        loadMarket();

        specialTipsLayout = view.findViewById(R.id.rl_special_tips);
        marketNoticeLayout = view.findViewById(R.id.cl_market_notice);
        confirmButton.setText("点我下单");
        // When sender or receiver data is incomplete or real-name auth is missing, the tap goes to
        // onPayResult; otherwise it goes to onCouponResult. Both receive the agreement state and
        // the optor pair.
        confirmButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                EventTracker.onEvent("c_zhuanshu_order_btn");
                if (redirectIfLoggedOut()) {
                    return;
                }
                if (presenter.isSenderInfoIncomplete() || presenter.isReceiverInfoIncomplete() || !presenter.isRealNameAuthed()) {
                    presenter.onPayResult(agreeCheckBox.isChecked(), optor, optorId);
                } else {
                    presenter.onCouponResult(agreeCheckBox.isChecked(), optor, optorId);
                }
            }
        });

        marketStateTips = view.findViewById(R.id.tv_market_state_tips);
        specialTips = view.findViewById(R.id.tv_special_tips);
        callCourierMobile = view.findViewById(R.id.tv_call_courier_mobile);
        ImageView close = view.findViewById(R.id.iv_special_close);
        callCourierMobile.setOnClickListener(this::onCallCourierClick);
        close.setOnClickListener(this::onCloseTipsClick);

        classicHeader = view.findViewById(R.id.moch_header);
        // The header height of 120 matches the 120dp target that expandHeader and the OptionBean
        // handler animate the header to.
        refreshLayout.setDragRate(0.8f);
        refreshLayout.setHeaderHeight(120f);
        refreshLayout.setHeaderTriggerRate(0.9f);
        // No sign means no market is fixed yet, so the header is opened fully. With a sign, the
        // header only peeks at 50dp and then closes. postDelayed with 0 runs the animation after
        // the current layout pass.
        if (StringUtils.isNullOrEmpty(sign)) {
            signed = true;
            refreshLayout.getLayout().postDelayed(this::expandHeader, 0); //展开头部
        } else {
            signed = false;
            refreshLayout.getLayout().postDelayed(this::peekHeader, 0); //收起头部
        }

        // 点击事件
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item is ignored.
                MarketListItem item = (MarketListItem) adapter.getItem(position);
                if (item == null)
                    return;
                // Sends each row type to its presenter call. TYPE_MARKET_INFO opens a
                // CourierListFragment over content_frame, TYPE_REAL_NAME_AUTH passes the row
                // position to onServiceSelected, and unknown types are ignored.
                switch (item.getItemType()) {
                    case MarketListItem.TYPE_REC_PEOPLE:
                        presenter.onReceiverChanged(item.getRecPeople());
                        break;
                    case MarketListItem.TYPE_MARKET_INFO:
                        addFragment(R.id.content_frame, new CourierListFragment());
                        break;
                    case MarketListItem.TYPE_GOODS:
                        presenter.loadCompanies();
                        break;
                    case MarketListItem.TYPE_TEXT:
                        presenter.openCompanyChooser();
                        break;
                    case MarketListItem.TYPE_SEND_PEOPLE:
                        presenter.showCompanyList();
                        break;
                    case MarketListItem.TYPE_WEIGHT_COUNT:
                        presenter.openGoodsChooser();
                        break;
                    case MarketListItem.TYPE_REAL_NAME_AUTH:
                        presenter.onServiceSelected(position);
                        break;
                    case MarketListItem.TYPE_TAGS:
                        presenter.openValueAddedDialog();
                        break;
                    default:
                        break;
                }
            }
        });

        // Child taps are routed by view id. Position is the adapter position of the row that owns
        // the tapped child.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_call_courier_mobile: // 拨打电话
                        contactCourier();
                        break;

                    case R.id.tv_choose_wish_service:
                    case R.id.iv_choose_wish_sent:
                        presenter.onServiceSelected(position);
                        break;

                    // Always uses the multi-select picker, whatever isMultiSelect says. The result
                    // comes back under request code 5 and goes through the list branch of
                    // onActivityResult.
                    case R.id.iv_go2_rec_header_addressbook:    // 收件人地址簿
                        if (redirectIfLoggedOut()) {
                            return;
                        }
                        Intent receiverPickIntent = new Intent(activity, MultiSelectAddressActivity.class);
                        receiverPickIntent.putExtra("tag", "all");
                        receiverPickIntent.putExtra("addressType", "receiver");
                        startActivityForResult(receiverPickIntent, 5);
                        break;

                    case R.id.iv_go2_rec_addressbook: // 收件人地址簿
                        // In batch mode the tap is passed to the presenter with the row's item,
                        // and no login check or picker runs.
                        if (((MarketOnlineMultiAdapter) adapter).batchMode) {
                            presenter.onItemClick((MarketListItem) adapter.getItem(position));
                        } else {
                            if (redirectIfLoggedOut()) {
                                return;
                            }
                            // multiSelect is written only by setMultiSelect. Both pickers use
                            // request code 5, and onActivityResult tells their results apart.
                            if (isMultiSelect()) {
                                Intent multiPickIntent = new Intent(activity, MultiSelectAddressActivity.class);
                                multiPickIntent.putExtra("tag", "all");
                                multiPickIntent.putExtra("addressType", "receiver");
                                startActivityForResult(multiPickIntent, 5);
                            } else {
                                Intent singlePickIntent = new Intent(activity, AddressSinglePickListActivity.class);
                                singlePickIntent.putExtras(AddressSinglePickListActivity.buildArgs(true, "receiver"));
                                startActivityForResult(singlePickIntent, 5);
                            }
                        }
                        break;
                    case R.id.iv_go2_send_addressbook: // 发件人地址簿
                        if (redirectIfLoggedOut()) {
                            return;
                        }
                        Intent senderPickIntent = new Intent(activity, AddressSinglePickListActivity.class);
                        // The sender picker gets the landmark's region and name, which may be null
                        // when no landmark was given. Its result comes back under request code 4.
                        senderPickIntent.putExtras(AddressSinglePickListActivity.buildArgsWithLocation(true, "send", getLandMarkXzqName(), getLandMarkName(), true));
                        startActivityForResult(senderPickIntent, 4);
                        break;
                    case R.id.iv_wish_sent_helper:
                        presenter.openReceiverSelector();
                        break;
                    case R.id.iv_quick_get_cargo:   //重新选择物品

                        // An empty NewMarketGoodsBean replaces the current goods through
                        // onGoodsChanged.
                        presenter.onGoodsChanged(new NewMarketGoodsBean());
                        break;
                    case R.id.iv_quick_get_gotaddr:

                        // Passes an empty string through onTextChanged, the same call that
                        // showPickupAddressDialog uses for a typed address.
                        presenter.onTextChanged("");
                        break;
                    case R.id.rl_got_address:

                        presenter.refreshPrice();
                        break;
                    case R.id.rl_cargo_input://输入物品

                        presenter.loadCompanies();
                        break;
                    case R.id.rlayout_choose_exp_company://选择快递公司

                        presenter.openAddressBook();
                        break;
                    case R.id.ll_choose_paymode:    // 选择支付方式
                        presenter.checkRealName();
                        break;
                    case R.id.ll_choose_value_added_services:
                        presenter.submit();
                        break;
                    case R.id.iv_special_close:
                        // The presenter gets the tapped row's index before the row leaves the
                        // list (dataList, which the adapter holds); the adapter shows the removal.
                        presenter.setPayType(position);
                        adapter.remove(position);
                        break;

                    default:
                        break;
                }
            }
        });

        // The header's look-more action and call action open the same targets as the courier-list
        // row and the tip phone link.
        classicHeader.setCallback(new MarketOnlineClassicHeader.OnHeaderClickListener() {
            @Override
            public void onLookMoreClick() {
                // 查看更多
                addFragment(R.id.content_frame, new CourierListFragment());
            }

            @Override
            public void onCallClick(String callNumber) {
                // 点击了拨打电话按钮
                contactCourier();
            }

            @Override
            public void onCourierClick(MarketInfo item) {
                // The detail screen is opened for the tapped courier's sign but keeps this
                // fragment's optor.
                CourierDetailFragment detailFragment = CourierDetailFragment.newInstance(item.getSign(), optor);
                FragmentNavigator.addFragmentWithAnim(activity.getSupportFragmentManager(), R.id.content_frame, detailFragment, true);
            }
        });
    }

    private void onCallCourierClick(View view) {
        contactCourier();
    }

    private void onCloseTipsClick(View view) {
        // Only hides the layout. A later showSpecialTips call makes it visible again.
        specialTipsLayout.setVisibility(View.GONE);
    }

    private void expandHeader() {
        MySmartRefreshLayout smartRefreshLayout = (MySmartRefreshLayout) refreshLayout;
        // The header target is given in dp and converted to pixels, so 120dp at a density of 3
        // gives 360px.
        float headHeight = 120f;
        smartRefreshLayout.animateSpinnerTo(DensityUtils.dp2px(headHeight));
    }

    private void peekHeader() {
        if (!(refreshLayout instanceof MySmartRefreshLayout)) {
            return;
        }
        MySmartRefreshLayout smartRefreshLayout = (MySmartRefreshLayout) refreshLayout;
        // Peeks the header at 50dp, then resetHeader animates it back to 0 after 1000 ms. Unlike
        // expandHeader, it returns early when the layout is not a MySmartRefreshLayout.
        float headHeight = 50f;
        smartRefreshLayout.animateSpinnerTo(DensityUtils.dp2px(headHeight));
        new Handler().postDelayed(this::resetHeader, 1000); //1s后头部恢复原来样子
    }

    private void resetHeader() {
        MySmartRefreshLayout smartRefreshLayout = (MySmartRefreshLayout) refreshLayout;
        // A target of 0 closes the header fully.
        smartRefreshLayout.animateSpinnerTo(0);
    }

    private void updateButtonStyle() {
        // The title bar colour, button background and button text colour all follow wishSents.
        // This runs at setup and again after each OptionBean event.
        setTitleBarColor(wishSents ? AppContext.getColor(R.color.wish_sent_color) : AppContext.getColor(R.color.blue_kuaidi100));
        confirmButton.setBackgroundResource(wishSents ? R.drawable.wisht_sent_pay_bg : R.drawable.dialog_button_2_right);
        confirmButton.setTextColor(wishSents ? AppContext.getColor(R.color.wish_sent_text_color) : AppContext.getColor(R.color.white));
    }

    public String getLandMarkXzqName() {
        // Returns null when no landmark was passed, so the sender picker then gets a null region.
        if (landMark != null) {
            return landMark.getXzqName();
        }
        return null;
    }

    public String getLandMarkName() {
        if (landMark != null) {
            return landMark.getName();
        }
        return null;
    }

    /**
     * 展示传图下单引导
     */
    public void onEmptyRetry(View view) {
        // Builds a guide overlay anchored on the given view and labelled by a GuideLineComponent,
        // then shows it on the host activity. showItems calls this once, with the title bar's
        // right text view.
        GuideBuilder builder = new GuideBuilder();
        builder.a(view)
                .a(150)
                .d(20)
                .i(2)
                .b(false)
                .c(false);
        // Both callbacks are empty, so showing or hiding the guide triggers nothing here.
        builder.a(new GuideBuilder.a() {
            @Override
            public void a() {
                //引导显示时执行
            }

            @Override
            public void b() {
                //引导隐藏时执行
            }
        });
        builder.a(new GuideLineComponent("上传截图一键识别收寄件地址"));

        Guide guide = builder.a();
        guide.a(false);
        guide.show(activity);
    }

    @Override
    protected void dialCourier() {
        // The base-class dial hook is handled by loading market info through the presenter.
        presenter.loadMarketInfo();
    }

    protected void loadMarket() {
        // Sends the sign, optor and remark from the arguments to the presenter, with false as the
        // last argument.
        presenter.saveRemark(sign, optor, marketRemark, false);
    }

    protected void bindAgreeCheckBox() {
        // Restores the stored agreement before the change listener is attached, so the restore is
        // neither reported nor stored again.
        agreeCheckBox.setChecked(AppSpUtils.getInstance().isProtocolChecked("MarketSend"));
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every later change to the checked state is reported as agree or disagree for
                // market_order and stored under the MarketSend key, which the next
                // bindAgreeCheckBox reads.
                DataReportApi.uploadOrderProtocol(requestTag, isChecked ? "agree" : "disagree", "market_order");
                AppSpUtils.getInstance().setProtocolChecked(isChecked, "MarketSend");
            }
        });
        // A click on the box is not final. When it ends up checked, it is unchecked again;
        // otherwise the protocol screen opens, and its result under request code 1111 is what
        // checks the box.
        agreeCheckBox.setOnClickListener(v -> {
            if (agreeCheckBox.isChecked()) {
                agreeCheckBox.setChecked(false);
            } else {
                showProtocol("同意");
            }
        });

        String clickableText = "易寄寄件服务协议";
        String validText = "我已阅读并同意《" + clickableText + "》";
        // Only the protocol name inside the label is highlighted and clickable, and it opens the
        // protocol screen as well.
        CharSequence ss = HighlightUtils.clickableHighlight(validText, clickableText,
                ContextCompat.getColor(AppContext.getContext(), R.color.blue_kuaidi100),
                this::onProtocolTextClick);
        agreeCheckBox.setText(ss);
        // LinkMovementMethod is needed so that the clickable span in the label receives taps.
        agreeCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void onProtocolTextClick(View view) {
        showProtocol("同意");
    }

    @Override
    public void showGoodsNameDialog(NewMarketGoodsBean goods) {
        // The dialog is seeded with the current goods name and with categories and recent names
        // from MarketSpUtils.
        GoodsTagDialog dialog = new GoodsTagDialog(activity, goods.getGoodsName(), MarketSpUtils.getInstance().getGoodsCategories(), MarketSpUtils.getInstance().getLastGoodsNames());
        // On confirm, updateGoodsName writes the text into the same goods object and passes it
        // back through onGoodsChanged.
        dialog.setOnConfirmListener(s -> updateGoodsName(goods, s));
        dialog.setTitle("物品名称");
        dialog.showDialog();
    }

    private void updateGoodsName(NewMarketGoodsBean goods, String s) {
        goods.setGoodsName(s);
        presenter.onGoodsChanged(goods);
    }

    @Override
    public void showPickupAddressDialog(final String address) {
        // Opens with the current address. On confirm, submitAddress passes the typed text to
        // presenter.onTextChanged.
        AddressInputDialog dialog = new AddressInputDialog(activity, address);
        dialog.setOnConfirmListener(this::submitAddress);
        dialog.setTitle("取件地址");
        dialog.showDialog();
    }

    private void submitAddress(String s) {
        presenter.onTextChanged(s);
    }

    @Override
    protected BaseQuickAdapter<MarketListItem, BaseViewHolder> createAdapter() {
        // The adapter is built on dataList, so showItems changes the rows by changing that list
        // and then notifying the adapter.
        MarketOnlineMultiAdapter adapter = new MarketOnlineMultiAdapter(dataList);
        adapter.isFirstOnly(false);
        // The footer holds the agreement box. Creating it here fills agreeCheckBox and
        // lookProtocolView before the submit handlers need them.
        adapter.addFooterView(createFooterView());
        return adapter;
    }

    @Override
    public void setPresenter(DesignatedCourierContract.Presenter presenter) {
        // The presenter must be a MarketOrderPresenter; any other
        // DesignatedCourierContract.Presenter makes this cast throw ClassCastException.
        this.presenter = (MarketOrderPresenter) presenter;
    }

    @Override
    public void showItems(List<MarketListItem> models, boolean isBatchMode) {
        // The list is cleared and then refilled in place, so the adapter keeps the same list
        // object.
        dataList.clear();
        dataList.addAll(models);
        ((MarketOnlineMultiAdapter) adapter).batchMode = isBatchMode;
        // Batch mode switches the adapter's batchMode flag and the title. The address-book child
        // tap reads that flag to decide whether it opens a picker.
        if (isBatchMode) {
            getTitleBar().setTitle("批量下单");
        } else {
            getTitleBar().setTitle(getTitleText());
        }
        adapter.notifyDataSetChanged();
        // 批量模式不需要传图下单
        updateRightButton(!isBatchMode);
        // The picture-order guide appears only outside batch mode and while AppDataCache has not
        // recorded it. setPicRecPlaceOrder then records it, so later showItems calls skip it.
        if (!isBatchMode && !AppDataCache.getInstance().isPicRecPlaceOrder()) {
            activity
                    .getWindow()
                    .getDecorView()
                    .getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @SuppressWarnings("deprecation")
                        @Override
                        public void onGlobalLayout() {
                            // The listener removes itself on the first layout callback, so the
                            // guide is shown once. API 16 and later use
                            // removeOnGlobalLayoutListener, and older versions use the deprecated
                            // removeGlobalOnLayoutListener.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                activity
                                        .getWindow()
                                        .getDecorView()
                                        .getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                            } else {
                                activity
                                        .getWindow()
                                        .getDecorView()
                                        .getViewTreeObserver()
                                        .removeGlobalOnLayoutListener(this);
                            }
                            // Runs after layout, so the title bar's right text view is measured
                            // when the guide is anchored to it.
                            onEmptyRetry(getTitleBar().getTvRight());
                        }
                    });
            AppDataCache.getInstance().setPicRecPlaceOrder();
        }
    }

    @Override
    public void showText(final String text) {
        // An empty text hides the whole notice layout rather than showing an empty line.
        if (StringUtils.isNotEmpty(text)) {
            marketNoticeLayout.setVisibility(View.VISIBLE);
            marketStateTips.setText(text);
        } else {
            marketNoticeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSpecialTips(final MarketSpecialTips tips) {
        // The tip text is shown whatever its value. The phone line appears only when tips.contact
        // is non-empty, and the number is also stored as the view's tag.
        specialTipsLayout.setVisibility(View.VISIBLE);
        specialTips.setText(tips.specialTips);
        if (StringUtils.isNotEmpty(tips.contact)) {
            callCourierMobile.setText(String.format("电话：%s", tips.contact));
            callCourierMobile.setTag(tips.contact);
            callCourierMobile.setVisibility(View.VISIBLE);
        } else {
            callCourierMobile.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideSpecialTips() {
        specialTipsLayout.setVisibility(View.GONE);
    }

    @Override
    public void refreshItem(int index) {
        // index counts rows in dataList, while the adapter counts headers first. With 1 header,
        // index 2 refreshes adapter position 3.
        adapter.notifyItemChanged(index + adapter.getHeaderLayoutCount());
    }

    @Override
    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    public void applyAddressBook(AddressBook book) {
        // A null book is ignored, and a non-null one goes to presenter.onAddressPicked.
        if (book != null) {
            presenter.onAddressPicked(book);
        }
    }

    public void addAddressBookList(AddressBook book) {
        if (book != null) {
            // The single book is wrapped in a one-element list, so it goes through the same
            // onAddressListLoaded path that a multi-select result takes.
            List<AddressBook> list = new ArrayList<>();
            list.add(book);
            presenter.onAddressListLoaded(list);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AddressBook addressBook;
        // Request codes: 4 is the sender picker, 5 is either receiver picker, 1111 is the protocol
        // screen and 1234 is picture recognition. Each case acts only on RESULT_OK with non-null
        // data.
        switch (requestCode) {
            case 4:    // 寄件人地址簿
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Serializable picked = data.getSerializableExtra("address_book");
                    if (picked != null) {
                        addressBook = (AddressBook) picked;
                        presenter.onAddressPicked(addressBook);
                        presenter.onRemarkChanged(sign);
                        // Besides setting the sender, this refreshes the remark for the current
                        // sign and passes the picked region and address to saveSender.
                        presenter.saveSender(addressBook.getXzqName(), addressBook.getAddress());
                    }
                }
                break;
            case 5:    // 收件人地址簿
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Serializable picked = data.getSerializableExtra("address_book");
                    // The single-pick picker returns an AddressBook under address_book. Any other
                    // value, null included, is treated as a multi-select result and read from the
                    // list extra.
                    if (picked instanceof AddressBook) {
                        presenter.onRecipientPicked((AddressBook) picked);
                        presenter.onRemarkChanged(sign);
                    } else {
                        //多选返回时
                        List<AddressBook> list = (List<AddressBook>) data.getSerializableExtra("list");
                        if (list != null) {
                            presenter.onAddressListLoaded(list);
                        }
                    }
                }
                break;

            case 1111:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // AgreeAndPost checks the box and then clicks the confirm button, which runs
                    // the same submit path as a tap. AgreeOnly just checks the box, and neither
                    // flag leaves it unchanged.
                    boolean isAgreeAndPost = data.getBooleanExtra("AgreeAndPost", false);
                    boolean isAgreeOnly = data.getBooleanExtra("AgreeOnly", false);
                    if (isAgreeAndPost) {
                        agreeCheckBox.setChecked(true);
                        // Must follow setChecked(true), because the submit handler reads
                        // agreeCheckBox.isChecked() to pass the agreement on.
                        confirmButton.performClick();
                    } else if (isAgreeOnly) {
                        agreeCheckBox.setChecked(true);
                    }
                }
                break;
            case 1234:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Either side may be missing, and each is applied only when present. The
                    // remark is refreshed in both cases.
                    AddressBook send = (AddressBook) data.getSerializableExtra("send");
                    AddressBook receive = (AddressBook) data.getSerializableExtra("receive");
                    if (send != null) {
                        presenter.onAddressPicked(send);
                    }
                    if (receive != null) {
                        presenter.onRecipientPicked(receive);
                    }
                    presenter.onRemarkChanged(sign);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void updateUIWhenHasMarket(OptionBean options) {
        // The event's name, value, selected and visible fields become sign, optor, wishSents and
        // wishSentsNoChoose, replacing the values from the arguments.
        sign = options.name;
        optor = options.value;
        wishSents = options.selected;
        wishSentsNoChoose = options.visible;
        updateButtonStyle();

        // The presenter gets the new wish-send flags before the remark editor opens and the
        // location is set for the new sign and optor with zero coordinates.
        presenter.setSendOptions(wishSents, wishSentsNoChoose);
        presenter.openRemarkEditor();
        presenter.onLocationPicked(sign, optor, 0, 0);

        // Counts as a chosen market, so the header opens to its full 120dp just as it does when
        // the fragment starts without a sign.
        signed = true;
        refreshLayout.getLayout().postDelayed(() -> {
            MySmartRefreshLayout srLayout = (MySmartRefreshLayout) refreshLayout;
            float headHeight = 120f;
            srLayout.animateSpinnerTo(DensityUtils.dp2px(headHeight));
        }, 0); //展开头部
    }

    @Subscribe
    public void onEventCompanyChoose(MarketCompanyEntity entity) {
        // A null entity is ignored. Otherwise the chosen company goes straight to
        // presenter.onCompanyChanged.
        if (entity == null) {
            return;
        }
        presenter.onCompanyChanged(entity);
    }

    /**
     * 配送方式增值服务选中时
     */
    @Subscribe
    public void onEventValueAddedService(CountHolderBean bean) {
        // The event's count is passed to onTabSelected.
        presenter.onTabSelected(bean.count);
    }

    @Subscribe
    public void onEventPayMode(AddressDraftBean bean) {
        // The AddressDraftBean event is passed unchanged to presenter.applyPayment.
        presenter.applyPayment(bean);
    }

    @Subscribe
    public void onEventLogin(TextBean bean) {
        // After a login event the current sign and optor are sent again with zero coordinates, the
        // same call the OptionBean handler makes.
        presenter.onLocationPicked(sign, optor, 0, 0);
    }

    @Override
    public void showOrderTipDialog(String content) {
        // Confirm just closes the dialog so ordering continues. Cancel goes to contactCourier.
        DialogUtils.showDialog(activity, "提示", content, "继续下单", "联系快递员", new ConfirmListener() {
            @Override
            public void onCancel() {
                contactCourier();
            }

            @Override
            public void onConfirm() {
            }
        });
    }

    @Override
    public FragmentActivity getHostActivity() {
        // Gives the presenter the host activity, which it can use for dialogs and navigation.
        return activity;
    }

    @Override
    public void showPayDialog(String title, String content, String confirmBtn, String cancelBtn, ConfirmListener listener) {
        // The presenter supplies every text and the listener, so what each button does is decided
        // by the presenter.
        DialogUtils.showDialog(activity, title, content, confirmBtn, cancelBtn, listener);
    }

    @Override
    public void showAddressSummary(String title, String content, String desc) {
        // The dialog has a single button, since the cancel text is null. Confirming closes the
        // page through closePage.
        DialogUtils.showDialog(activity, title, content, desc, null, new ConfirmListener() {
            @Override
            public void onConfirm() {
                closePage();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void closePage() {
        // When hosted by MarketMainActivity or PlaceOrderFromCourierAroundActivity the whole
        // activity finishes; any other host gets the base closePage.
        if (activity instanceof MarketMainActivity
                || activity instanceof PlaceOrderFromCourierAroundActivity) {
            activity.finish();
        } else {
            super.closePage();
        }
    }

    @Override
    public void showProtocol(String buttonText) {
        Intent intent = new Intent(activity, CabinetProtocolDialog.class);
        // The screen gets the protocol page and title plus the caller's button text, and opens
        // under request code 1111, whose result can check the agreement box.
        Bundle bundle = CabinetProtocolDialog.buildArgsWithButton("https://p.sendpro.example/contentshow.jsp?id=7950941078934027", "易寄寄件服务协议", buttonText);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1111);
    }

    @Override
    public void showSenderNameAlert() {
        // The only button calls presenter.showCompanyList, the same call that a tap on the sender
        // row makes.
        DialogUtils.showAlert(activity, "寄件人姓名格式与实名寄件要求不符，请修改",
                new DialogUtils.OnConfirmListener() {
                    @Override
                    public void confirm() {
                        presenter.showCompanyList();
                    }
                });
    }

    @Override
    public void startActivityForResult2(Intent intent, int requestCode) {
        // Starts the activity from this fragment, so the result returns to this fragment's
        // onActivityResult under the given request code.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void launchLogin() {
        // 登录
        LoginLauncher.launchLogin(activity);
    }

    @Override
    public void showWeightRemark(WeightCountRemarkBean remark) {
        // The dialog is tagged with its simple class name in the activity's fragment manager. Its
        // callback goes through submitWeight to presenter.onWeightRemarkChanged.
        CourierRemarkDialog dialog = CourierRemarkDialog.newInstance(remark);
        dialog.setCallback(this::submitWeight);
        dialog.show(activity.getSupportFragmentManager(), CourierRemarkDialog.class.getSimpleName());
    }

    private void submitWeight(WeightCountRemarkBean bean) {
        presenter.onWeightRemarkChanged(bean);
    }

    @Override
    public void showMarketInfo(final MarketInfo item) {
        // The header gets the signed flag as well, so its display can differ between a market
        // fixed at start and one chosen later.
        classicHeader.bindMarketInfo(item, signed);
    }

    @Override
    public void showWishSentTips(String text) {
        // Shows the given text in the wish-send tip line. hideWishSentTips hides the same line.
        wishSentTips.setVisibility(View.VISIBLE);
        wishSentTips.setText(text);
    }

    @Override
    public void hideWishSentTips() {
        wishSentTips.setVisibility(View.GONE);
    }

    @Override
    public void showFragment(Fragment fragment) {
        // The fragment is placed over content_frame, the same container that the courier list
        // opens in.
        addFragment(R.id.content_frame, fragment);
    }
}
