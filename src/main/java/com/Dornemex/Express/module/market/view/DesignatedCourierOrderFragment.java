/*
 * Drives the screen for placing an order with one chosen courier, turning user actions into calls
 * on a MarketOrderViewModel and its LiveData updates back into UI. onCreate reads the launch
 * arguments, sets up an AMap geocoding search and creates the ViewModel with its observers;
 * initViews then wires row and child-view clicks and asks the ViewModel to load the order rows.
 * Address pickers, the picture-recognition screen and the protocol screen return through
 * ActivityResult launchers, while sub-fragments report back through EventBus subscribers; each
 * path hands its data to the ViewModel, which republishes the row list that is copied into
 * dataList. Submitting goes through viewModel.checkOrderStatus, and the ViewModel replies through
 * separate LiveData streams that become dialogs, the loading spinner, navigation to a result page
 * or a login prompt. Every listener and loader touches viewModel, which is only assigned in
 * observeViewModel.
 */
package com.Dornemex.Express.module.market.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.DataReportApi;
import com.Dornemex.Express.base.SmartRefreshListFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.util.FragmentUtils;
import com.Dornemex.Express.model.AddressDraftBean;
import com.Dornemex.Express.model.CountHolderBean;
import com.Dornemex.Express.model.TextBean;
import com.Dornemex.Express.module.address.add.MyAddressAdd;
import com.Dornemex.Express.module.address.addresslist.AddressSinglePickListActivity;
import com.Dornemex.Express.module.address.addresslist.MultiSelectAddressActivity;
import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.datacache.AppSpUtils;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.guide.GuideLineComponent;
import com.Dornemex.Express.module.login.auth.LoginLauncher;
import com.Dornemex.Express.module.market.AvailableComFragment;
import com.Dornemex.Express.module.market.CourierDetailFragment;
import com.Dornemex.Express.module.market.GoodsTagDialog;
import com.Dornemex.Express.module.market.MarketPayPagerFragment;
import com.Dornemex.Express.module.market.PersonalPayWithHeaderFragment;
import com.Dornemex.Express.module.market.ValueAddedServiceFragment;
import com.Dornemex.Express.module.market.adapter.DesignatedCourierOrderMultiAdapter;
import com.Dornemex.Express.module.market.adapter.MarketListItem;
import com.Dornemex.Express.module.market.bean.BatchOrderInfo;
import com.Dornemex.Express.module.market.bean.MarketSyncState;
import com.Dornemex.Express.module.market.bean.MarketTextBean;
import com.Dornemex.Express.module.market.bean.WeightCountRemarkBean;
import com.Dornemex.Express.module.market.MarketOrderDetailFragment2;
import com.Dornemex.Express.module.market.order3.MarketOrderViewModel;
import com.Dornemex.Express.module.pic2order.PictureRecognitionActivity;
import com.Dornemex.Express.module.senddelivery.around.CourierListFragment;
import com.Dornemex.Express.module.senddelivery.around.LandMarkHelper;
import com.Dornemex.Express.module.senddelivery.cabinet.CabinetProtocolDialog;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.market.ComBean;
import com.Dornemex.Express.pojo.market.CompanyPayBean;
import com.Dornemex.Express.pojo.market.MarketCompanyEntity;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.market.MarketSpecialTips;
import com.Dornemex.Express.pojo.market.NewMarketGoodsBean;
import com.Dornemex.Express.pojo.market.RecPeopleBean;
import com.Dornemex.Express.pojo.market.SendPeopleBean;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;
import com.eltara.util.phone.CallUtils;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;
import com.eltara.d.validate.PhoneUtils;
import com.eltara.widgets.MarqueeTextView;
import com.eltara.widgets.toast.ToastUtil;

import com.jalravex.httplib.utils.RxHttpManager;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：指定快递员下单主界面，可以完成下单的主要操作：快递员详情，支付方式，物品名称填写等操作
 */
public class DesignatedCourierOrderFragment extends SmartRefreshListFragment<MarketListItem>
        implements GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Courier key from the arguments; passed to loadOrderItems, queryTimeAndPrice and
     * queryMarketInfo.
     */
    protected String sign;
    /**
     * Passed unchanged to checkOrderStatus, placeOrder, loadOrderItems and the courier detail
     * page.
     */
    protected String optor;
    private String marketRemark;
    /**
     * Created in createFooterView, so it is null until refresh() has built the adapter; its
     * checked state is sent with every order call.
     */
    protected CheckBox agreeProtocolBox;
    protected TextView protocolLinkView;
    protected String orderSource;
    /**
     * Not assigned in this class, so it keeps the Java default 0 unless set from outside before
     * submitting; it is passed to checkOrderStatus and placeOrder.
     */
    public long orderTime;

    /**
     * Inflated on the first non-null MarketInfo only; the null check stops a second header being
     * added when market info is published again.
     */
    View courierHeaderView;

    MarketOrderViewModel viewModel;

    private MarqueeTextView stateTipsView;
    private TextView specialTipsView, callCourierMobileView;
    private ConstraintLayout specialTipsLayout;
    /**
     * Built lazily on the first showLoading call and reused after that.
     */
    AlertDialog progressDialog;
    /**
     * Read from the arguments in onCreate; it feeds viewModel.initialize and the location hints
     * given to the sender address picker.
     */
    private LandMark locateLandMark;
    /**
     * Issues only forward geocoding requests, whose results arrive in onGeocodeSearched.
     */
    private GeocodeSearch geocodeSearch;

    /**
     * 底部提交按钮
     */
    private TextView confirmButton;

    /**
     * Short form: no remark, coordinates 0/0, the current landmark from LandMarkHelper, and the
     * courier flagged as inactive through the chained overload.
     */
    public static DesignatedCourierOrderFragment newInstance(String sign, String optor, String orderSource) {
        return newInstance(null, sign, optor, 0, 0, orderSource,
                LandMarkHelper.getCurrentLandMark());
    }

    /**
     * Delegates with unactive set to true.
     */
    public static DesignatedCourierOrderFragment newInstance(String marketRemark, String sign, String optor, double lat,
                                                             double lon, String orderSource, LandMark locateLandMark) {
        return newInstance(marketRemark, sign, optor, lat, lon, orderSource, locateLandMark, true);
    }

    /**
     * @param unactive true：快递员不活跃；false:正常
     */
    public static DesignatedCourierOrderFragment newInstance(String marketRemark, String sign, String optor,
                                                             double lat, double lon, String orderSource, LandMark locateLandMark, boolean unactive) {
        // The keys sign, optor, market_remark, order_source and locate_land_mark must match what
        // onCreate reads back; the remaining keys are left in the Bundle for onArgumentsParsed
        // overrides.
        Bundle args = new Bundle();
        args.putString("sign", sign);
        args.putString("optor", optor);
        args.putDouble("latitude", lat);
        args.putDouble("longitude", lon);
        args.putString("market_remark", marketRemark);
        args.putString("order_source", orderSource);
        args.putSerializable("locate_land_mark", locateLandMark);
        args.putBoolean("isunactive", unactive);
        DesignatedCourierOrderFragment fragment = new DesignatedCourierOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the eight-argument factory plus two extra boolean flags stored under iswishSents and
     * iswishSentsNoChoose.
     */
    public static DesignatedCourierOrderFragment newInstance(String marketRemark, String sign, String optor,
                                                             double lat, double lon, String orderSource, LandMark locateLandMark, boolean unactive
            , boolean wishSents
            , boolean wishSentsNoChoose) {
        Bundle args = new Bundle();
        args.putString("sign", sign);
        args.putString("optor", optor);
        args.putDouble("latitude", lat);
        args.putDouble("longitude", lon);
        args.putString("market_remark", marketRemark);
        args.putString("order_source", orderSource);
        args.putSerializable("locate_land_mark", locateLandMark);
        args.putBoolean("isunactive", unactive);
        args.putBoolean("iswishSents", wishSents);
        args.putBoolean("iswishSentsNoChoose", wishSentsNoChoose);
        DesignatedCourierOrderFragment fragment = new DesignatedCourierOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, sign, optor, marketRemark and orderSource stay null and are passed on
        // as null.
        if (getArguments() != null) {
            sign = getArguments().getString("sign");
            optor = getArguments().getString("optor");
            marketRemark = getArguments().getString("market_remark");
            orderSource = getArguments().getString("order_source");

            // The containsKey check leaves locateLandMark null when the key is missing, and the
            // landmark getters below treat null as having no location.
            if (getArguments().containsKey("locate_land_mark")) {
                locateLandMark = (LandMark) getArguments().getSerializable("locate_land_mark");
            }

            // Subclass hook; it runs before observeViewModel, so an override cannot use viewModel
            // yet.
            onArgumentsParsed(getArguments());
        }

        //地图搜索，用于获得地址的经纬度
        geocodeSearch = new GeocodeSearch(activity);
        // Registers this fragment as the callback, so results come back through onGeocodeSearched
        // and onRegeocodeSearched.
        geocodeSearch.setOnGeocodeSearchListener(this);

        // Must come after argument parsing, because initialize receives orderSource and
        // locateLandMark.
        observeViewModel();
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        //禁用下拉刷新
        refreshLayout.setEnableRefresh(false);

        //用户行为打点
        EventTracker.track("s_zhuanshu_service_page");

        // Held in a field so cabinetProtocolLauncher can performClick it after the user agrees and
        // chooses to post.
        confirmButton = view.findViewById(R.id.common_confirm);
        // Starts with the picture-order entry visible; the multi-recipient observer hides it again
        // in batch mode.
        updateTitleBar(true);
        specialTipsLayout = view.findViewById(R.id.rl_special_tips);
        confirmButton.setText("点我下单");
        // Submission runs from the debounced callback, and the protocol screen also triggers it
        // through performClick on this same button.
        confirmButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                submitOrder();
            }
        });

        stateTipsView = view.findViewById(R.id.tv_market_state_tips);
        specialTipsView = view.findViewById(R.id.tv_special_tips);
        callCourierMobileView = view.findViewById(R.id.tv_call_courier_mobile);

        ImageView iv_special_close = view.findViewById(R.id.iv_special_close);
        callCourierMobileView.setOnClickListener(this::onCallCourierClick);
        iv_special_close.setOnClickListener(this::onSpecialCloseClick);

        // Row clicks are dispatched by the row's item type; each type opens its own editor or
        // picker.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                MarketListItem item = (MarketListItem) adapter.getItem(position);
                // A position with no item, such as a header or footer slot, is ignored.
                if (item == null) {
                    return;
                }
                switch (item.getItemType()) {
                    case MarketListItem.TYPE_MARKET_INFO:
                        //快递员
                        addFragment(R.id.content_frame, new CourierListFragment());
                        break;
                    case MarketListItem.TYPE_SEND_PEOPLE:
                        //寄件人
                        openSendAddressEdit();
                        break;
                    case MarketListItem.TYPE_TEXT:
                        // Tapping a plain text row reloads everything through the ViewModel.
                        viewModel.refreshAll();
                        break;
                    case MarketListItem.TYPE_REC_PEOPLE:
                        //收件人
                        openReceiveAddressEdit(item.getRecPeople());
                        break;
                    case MarketListItem.TYPE_GOODS:
                        //物品名称
                        inputGoodsName();
                        break;
                    case MarketListItem.TYPE_WEIGHT_COUNT: {
                        //留言：件数、重量
                        showWeightCountDialog(item.getWeightCountRemark());
                        break;
                    }
                    default:
                        break;
                }
            }
        });

        // Clicks on child views inside rows are dispatched by view id rather than by item type.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_go2_send_addressbook:
                        //启动地址簿
                        if (redirectIfLoggedOut()) {
                            return;
                        }
                        Intent intent = new Intent(activity, AddressSinglePickListActivity.class);
                        // Sender picking passes the located region name and place name, either of
                        // which is null when no landmark was given.
                        intent.putExtras(AddressSinglePickListActivity.buildArgsWithLocation(
                                true,
                                "send",
                                getLocateXzqName(),
                                getLocateName(),
                                true));
                        sendAddressLauncher.launch(intent);
                        break;
                    case R.id.iv_go2_rec_header_addressbook:
                        //启动地址簿
                        if (redirectIfLoggedOut()) {
                            return;
                        }
                        // The header button always opens the multi-select picker, even outside
                        // batch mode.
                        Intent header_intent = new Intent(activity, MultiSelectAddressActivity.class);
                        header_intent.putExtra("tag", "all");
                        header_intent.putExtra("addressType", "receiver");
                        receiveAddressLauncher.launch(header_intent);
                        break;
                    case R.id.iv_go2_rec_addressbook:
                        //启动地址簿
                        if (redirectIfLoggedOut()) {
                            return;
                        }
                        //多选模式
                        if (isMultiSelectMode()) {
                            Intent rec_intent = new Intent(activity, MultiSelectAddressActivity.class);
                            rec_intent.putExtra("tag", "all");
                            rec_intent.putExtra("addressType", "receiver");
                            receiveAddressLauncher.launch(rec_intent);
                        } else {
                            Intent addressIntent = new Intent(activity, AddressSinglePickListActivity.class);
                            addressIntent.putExtras(AddressSinglePickListActivity.buildArgs(
                                    true,
                                    "receiver"));
                            receiveAddressLauncher.launch(addressIntent);
                        }
                        break;
                    case R.id.iv_quick_get_cargo:
                        // Replaces the goods with an empty bean, which clears any entered goods
                        // name.
                        viewModel.setGoods(new NewMarketGoodsBean());
                        break;
                    case R.id.rlayout_choose_exp_company:
                        showCompanyChooser();
                        break;
                    case R.id.ll_choose_value_added_services:
                        //显示增值服务的项目
                        showValueAddedServices();
                        break;
                    case R.id.rl_cargo_input:
                        inputGoodsName();
                        break;
                    case R.id.ll_choose_paymode:
                        //处理支付方式的选择
                        choosePayMode();
                        break;
                    case R.id.iv_close: {
                        // Removing a recipient is only allowed while the adapter is compact, a
                        // flag set from the multi-recipient observer.
                        if (((DesignatedCourierOrderMultiAdapter) adapter).compact) {
                            viewModel.removeRecipient((MarketListItem) adapter.getItem(position));
                        }
                        break;
                    }
                }
            }
        });


        //获得快递员信息
        loadOrderData();

    }

    /**
     * 隐藏特别提示窗口
     */
    private void onSpecialCloseClick(View view) {
        // Hides only this screen's tip bar; nothing is stored, so the next service-time check can
        // show it again.
        specialTipsLayout.setVisibility(View.GONE);
    }

    /**
     * 拨打快递员电话
     */
    private void onCallCourierClick(View view) {
        callCourier();
    }

    //提交下单
    private void submitOrder() {
        //用户行为打点
        EventTracker.track("c_zhuanshu_order_btn");
        // Stops before any order call when the user must log in first.
        if (redirectIfLoggedOut()) return;

        //下单：先检查寄收地区是否停发，再下单
        viewModel.checkOrderStatus(agreeProtocolBox.isChecked(), optor, orderTime);

    }

    /**
     * Shown for getConflictMessageLive; continuing calls placeOrder directly, skipping the
     * checkOrderStatus step.
     */
    private void showNewYearRemindDialog(String msg) {
        //用户行为打点
        EventTracker.track("s_app_orderdetailpage_remind_newyear");
        //提示下单
        DialogUtils.showConfirmDialog(activity, "温馨提示",
                msg,
                "继续下单", "联系快递员", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        viewModel.placeOrder(agreeProtocolBox.isChecked(), optor, orderTime);
                    }

                    @Override
                    public void onCancel() {
                        //联系快递员
                        callCourier();
                    }
                });
    }

    /**
     * 增值服务
     */
    private void showValueAddedServices() {
        // The current value-added amount comes from the selected company's pay info, or 0 when
        // that info is null.
        showFragment(ValueAddedServiceFragment.newInstance(
                this.viewModel.getCompanyPayAdapter().getCompanyPay().getMarketOrderPayInfo() != null
                        ? this.viewModel.getCompanyPayAdapter().getCompanyPay().getMarketOrderPayInfo().getValins() : 0,
                isPersonalWithoutMonthlyPay(), false));
    }

    //个人快递员且所选公司不支持月结
    private boolean isPersonalWithoutMonthlyPay() {
        // Returns true only for a PERSONAL courier whose selected company has no positive count in
        // the supported-company list. Example: type PERSONAL, selected com matches an entry whose
        // field is "0", result true; field "3" gives false; no MarketInfo gives false.
        MarketInfo marketBean = this.viewModel.getMarketInfo();
        boolean is_opt_courier = marketBean != null && "PERSONAL".equals(marketBean.getType());
        CompanyPayBean bean = this.viewModel.getCompanyPayAdapter().getCompanyPay();
        int is_tunpay_month = 0;
        MarketCompanyEntity mComEntity = bean.getMarketCompanyEntity();
        try {
            if (mComEntity != null && bean.getSupportCompanyList() != null) {
                // Every entry is scanned, so if the same company code appears twice the last match
                // decides the flag.
                for (int i = 0; i < bean.getSupportCompanyList().size(); i++) {
                    ComBean tmpEntity = bean.getSupportCompanyList().get(i);
                    String com = tmpEntity.getKuaidiCom();
                    if (mComEntity.getCom() != null && mComEntity.getCom().equals(com)) {
                        // A non-numeric or null field throws into the catch below, leaving the
                        // flag as it was before that entry, 0 if nothing matched earlier.
                        is_tunpay_month =  Integer.parseInt(tmpEntity.getField()) > 0 ? 1 : 0;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return is_opt_courier && is_tunpay_month == 0;
    }

    /**
     * 显示物件件数，重量的填写输入框
     */
    private void showWeightCountDialog(WeightCountRemarkBean bean) {
        // The dialog is seeded with the row's current weight/count bean, and its result goes to
        // submitWeightCount.
        CourierRemarkDialog remarkDialog = CourierRemarkDialog.newInstance(bean);
        remarkDialog.setCallback(this::submitWeightCount);
        remarkDialog.show(activity.getSupportFragmentManager(), CourierRemarkDialog.class.getSimpleName());
    }

    //提交价格重量信息
    private void submitWeightCount(WeightCountRemarkBean weightCountRemarkBean) {
        viewModel.setWeightRemark(weightCountRemarkBean);
    }

    //选择支付方式
    public void choosePayMode() {
        MarketInfo marketBean = this.viewModel.getMarketInfo();
        // Without loaded courier info there is no company or pay data, so the tap does nothing.
        if (marketBean == null) {
            return;
        }

        // Roles equal to THRID in any letter case take the outlet branch, which only offers the
        // personal payment page for the selected company.
        if ("THRID".equalsIgnoreCase(this.viewModel.getMarketInfo().getRoletype())) {//网点
            CompanyPayBean bean = this.viewModel.getCompanyPayAdapter().getCompanyPay();
            Fragment f = PersonalPayWithHeaderFragment.newInstance(bean.getMarketOrderPayInfo().getPayment(), bean.getMarketCompanyEntity().getCom());
            showFragment(f);
        } else {
            //支持支付方式的选择
            CompanyPayBean bean = this.viewModel.getCompanyPayAdapter().getCompanyPay();
            String sign = viewModel.getMarketInfo().getSign();
            // Other roles get the paged chooser, which also receives the courier sign and type;
            // the choice comes back as an AddressDraftBean event handled in onEventPayMode.
            Fragment f = MarketPayPagerFragment.newInstance(bean.getMarketOrderPayInfo(), sign, bean.getMarketCompanyEntity().getCom(), viewModel.getMarketInfo().getType(), false);
            showFragment(f);
        }
    }

    /**
     * 识别截图
     */
    @Override
    public void onRightTextClick() {
        // The picture-order entry in the title bar also requires login first.
        if (redirectIfLoggedOut()) return;

        Intent intent = new Intent(activity, PictureRecognitionActivity.class);
        pictureRecognitionLauncher.launch(intent);
    }

    /**
     * Registered during field initialization, as AndroidX requires launchers to be registered
     * before the fragment is created.
     */
    ActivityResultLauncher<Intent> pictureRecognitionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                        Intent data = result.getData();
                        // The recognition screen may return a sender, a receiver or both, under
                        // the keys send and receive.
                        AddressBook sender = (AddressBook) data.getSerializableExtra("send");
                        AddressBook receiver = (AddressBook) data.getSerializableExtra("receive");
                        if (sender != null) {
                            viewModel.applySender(sender);
                        }
                        if (receiver != null) {
                            // A recognized receiver replaces the recipients with a single one.
                            viewModel.setSingleRecipient(receiver);
                        }
                        // Time and price are queried again after any OK result, even when neither
                        // address came back.
                        viewModel.queryTimeAndPrice(sign);
                    }
                }
            });


    /**
     * 点击选择快递公司
     */
    private void showCompanyChooser() {
        String strSend = null;
        String strRec = null;
        String strInput = null;

        // Route hints are only built when exactly one recipient exists; otherwise all three
        // strings stay null.
        if (this.viewModel.getRecPeopleList().size() == 1) {
            MarketListItem item = this.viewModel.getRecPeopleList().get(0);
            if (item != null) {
                strRec = item.getRecPeople().getRecXzqName();
                strInput = strRec + item.getRecPeople().getRecAddress();
            }
            String strXzq = this.viewModel.getSenderAdapter().getSendPeople().getSentXzqName();
            //除去逗号
            if (strXzq != null) {
                // Commas are removed from the sender region, for example "A,B,C" becomes "ABC",
                // while the receiver region is kept as is.
                strXzq = strXzq.replaceAll(",", "");
            }
            strSend = strXzq;
        }
        // The company list and sign come from MarketInfo, so without it no chooser opens; the
        // choice returns through onEventCompanyChoose.
        if (this.viewModel.getMarketInfo() != null) {
            AvailableComFragment f = AvailableComFragment.newInstance(strInput, strSend, strRec, this.viewModel.getMarketInfo().getSign(), (ArrayList) this.viewModel.getMarketInfo().getComlist2(), false, false);
            showFragment(f);
        }
    }

    private void showFragment(Fragment f) {
        addFragment(R.id.content_frame, f);
    }

    /**
     * 输入物品名
     */
    private void inputGoodsName() {
        // The dialog edits this same bean instance, which is then pushed back through setGoods.
        NewMarketGoodsBean bean = this.viewModel.getGoodsAdapter().getGoods();
        // Pre-filled with the current name and offered the stored categories and recently used
        // names.
        GoodsTagDialog dialog = new GoodsTagDialog(activity,
                bean.getGoodsName(),
                MarketSpUtils.getInstance().getGoodsCategories(),
                MarketSpUtils.getInstance().getLastGoodsNames());
        dialog.setListener(s -> updateGoodsName(bean, s));
        dialog.setTitle("物品名称");
        dialog.show();
    }

    //修改并更改物品名称
    private void updateGoodsName(NewMarketGoodsBean bean, String name) {
        bean.setGoodsName(name);
        this.viewModel.setGoods(bean);
    }

    /**
     * Shared by the single picker, the multi-select picker and the receiver editor, so it accepts
     * either one AddressBook or a list.
     */
    ActivityResultLauncher<Intent> receiveAddressLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                        Intent data = result.getData();
                        Serializable ser = data.getSerializableExtra("address_book");
                        // A single address replaces the recipients and re-queries time and price.
                        if (ser instanceof AddressBook) {
                            viewModel.setSingleRecipient((AddressBook) ser);
                            viewModel.queryTimeAndPrice(sign);
                        } else {
                            @SuppressWarnings("unchecked")
                            List<AddressBook> list = (List<AddressBook>) data.getSerializableExtra("list");
                            // A list is appended as extra recipients without a new time and price
                            // query.
                            if (list != null) {
                                viewModel.addRecipients(list);
                            }
                        }
                    }
                }
            });

    //编辑收件人信息
    private void openReceiveAddressEdit(RecPeopleBean data) {
        // Login is checked first because the editor receives the current user id.
        if (redirectIfLoggedOut()) return;

        Intent i = new Intent(activity, MyAddressAdd.class);
        i.putExtra("addressType", "receiver");
        i.putExtra("needLocate", false);
        try {
            AddressBook book = new AddressBook();

            book.setName(data.getReciver());
            book.setXzqName(data.getRecXzqName());
            book.setAddress(data.getRecAddress());

            // For addresses whose region starts with the overseas prefix, the phone always goes
            // into the fixed-phone field without format checks.
            boolean isForeign = data.getRecXzqName() != null && data.getRecXzqName().startsWith("境外地址");
            if (isForeign) {
                book.setFixedPhone(data.getRecPhone());
            } else if (PhoneUtils.isMobileNumber(data.getRecPhone())) {
                book.setPhone(data.getRecPhone());
            } else if (PhoneUtils.isLandlineNumber(data.getRecPhone())) {
                book.setFixedPhone(data.getRecPhone());
            }

            book.setPostCode(data.getPostCode());
            book.setServerId(data.getId());
            book.setUserId(Account.getUserId());
            // The guid is copied only when present, so an empty guid is not sent to the editor.
            if (StringUtils.isNotEmpty(data.getGuid())) {
                book.setGuid(data.getGuid());
            }

            i.putExtra("address_book", book);
        } catch (Exception e) {
            e.printStackTrace();
        }
        receiveAddressLauncher.launch(i);
    }

    /**
     * 定位地标的行政区名
     */
    private String getLocateXzqName() {
        // Null when no landmark was passed in.
        return locateLandMark != null ? locateLandMark.getXzqName() : null;
    }

    /**
     * 定位地标的名称
     */
    private String getLocateName() {
        // Same null rule as getLocateXzqName.
        return locateLandMark != null ? locateLandMark.getName() : null;
    }

    //打开寄件人编辑页面
    private void openSendAddressEdit() {
        if (redirectIfLoggedOut()) return;
        Intent i = new Intent(activity, MyAddressAdd.class);
        try {
            i.putExtra("addressType", "send");
            AddressBook book = new AddressBook();

            // Copies the current sender row into an AddressBook so the editor opens pre-filled.
            SendPeopleBean bean = this.viewModel.getSenderAdapter().getSendPeople();
            book.setName(bean.getAddresser());
            book.setXzqName(bean.getSentXzqName());
            book.setAddress(bean.getSentAddress());
            book.setServerId(bean.getId());
            book.setUserId(Account.getUserId());
            book.setPostCode(bean.getPostCode());

            // Phone routing follows the same overseas, mobile, landline order as the receiver
            // editor.
            boolean isForeign = (bean.getSentXzqName() != null && bean.getSentXzqName().startsWith("境外地址"));
            if (isForeign) {
                book.setFixedPhone(bean.getSentPhone());
            } else if (PhoneUtils.isMobileNumber(bean.getSentPhone())) {
                book.setPhone(bean.getSentPhone());
            } else if (PhoneUtils.isLandlineNumber(bean.getSentPhone())) {
                book.setFixedPhone(bean.getSentPhone());
            }
            if (StringUtils.isNotEmpty(bean.getGuid())) {
                book.setGuid(bean.getGuid());
            }

            i.putExtra("address_book", book);
            // The editor also gets the ViewModel's landmark region and place name as location
            // hints.
            i.putExtra("xzq_name", this.viewModel.getLandMarkXzqName());//传递定位的信息
            i.putExtra("locate_address", this.viewModel.getLandMarkName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendAddressLauncher.launch(i);
    }

    //给寄件人指定地址
    private void validateSendAddress(String xzqName, String address) {
        // Runs after every sender change from sendAddressLauncher, to warn about senders far from
        // the courier.
        MarketInfo marketInfo = this.viewModel.getMarketInfo();
        /*
         * 检查寄件人地址是否与快递员在同一城市，网点不检查
         */
        if (StringUtils.isEmpty(xzqName) || marketInfo == null || "THRID".equalsIgnoreCase(marketInfo.getRoletype())) {
            return;
        }
        if (isSameCity(xzqName, marketInfo)) {
            // 快递员轻松取不用检查
            if (marketInfo.isCollectCourier()) {
                return;
            }
            // 用地理编码API对寄件人进行地址检查
            geocodeAddress(xzqName + address, "");
        } else {
            StringBuilder sb = new StringBuilder();
            String deparature = StringUtils.nullToEmpty(xzqName);
            // The second comma part is shown as the departure city, for example "P,C,D" shows "C";
            // with no comma the whole region string is used.
            String[] addressArray = deparature.split(",");
            if (addressArray.length >= 2) {
                deparature = addressArray[1];
            }
            sb.append("所填寄出地址与快递员不在同一城市，请检查填写是否正确").append("\n").append("\n").append("快递员所在地：").append(marketInfo.getCity()).append("\n").append("寄出地：").append(deparature);
            // Continuing does nothing and keeps the address; the other button reopens the sender
            // editor.
            showDialog("提示", sb.toString(), "继续下单", "去修改", new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                }

                @Override
                public void onCancel() {
                    openSendAddressEdit();
                }
            });
        }
    }

    private void geocodeAddress(String address, String city) {
        GeocodeQuery query = new GeocodeQuery(address, city);

        // Asynchronous; the outcome is delivered to onGeocodeSearched.
        geocodeSearch.getFromLocationNameAsyn(query);
    }

    private boolean isSameCity(String deparature, MarketInfo courier) {
        if (courier != null) {
            // The province loses its 省 suffix before matching, so a province stored as "X省" also
            // matches region text containing just "X".
            String province = StringUtils.nullToEmpty(courier.getProvince()).replace("省", "");
            String city = StringUtils.nullToEmpty(courier.getCity());
            // Plain substring checks: a missing province or city becomes an empty string, which
            // every non-null departure contains, so such a courier counts as same city.
            return deparature != null && deparature.contains(province) && deparature.contains(city);
        }
        return false;
    }

    /**
     * Shared by the sender address book and the sender editor; both return the chosen address
     * under address_book.
     */
    ActivityResultLauncher<Intent> sendAddressLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                        Serializable ser = result.getData().getSerializableExtra("address_book");//得到新Activity 关闭后返回的数据
                        if (ser != null) {
                            AddressBook book_send = (AddressBook) ser;
                            // Apply the sender, then re-query time and price, then run the
                            // same-city check on the new address.
                            viewModel.applySender(book_send);
                            viewModel.queryTimeAndPrice(sign);
                            validateSendAddress(book_send.getXzqName(), book_send.getAddress());
                        }
                    }
                }
            });

    @Override
    protected BaseQuickAdapter<MarketListItem, BaseViewHolder> refresh() {
        // The adapter wraps dataList itself, which is why the items observer fills that list in
        // place instead of replacing it.
        DesignatedCourierOrderMultiAdapter multiAdapter = new DesignatedCourierOrderMultiAdapter(dataList);
        // With isFirstOnly off, BaseQuickAdapter's item animation is not limited to the first
        // display of each row.
        multiAdapter.isFirstOnly(false);
        // Building the footer also assigns agreeProtocolBox and protocolLinkView.
        multiAdapter.addFooterView(createFooterView());
        return multiAdapter;
    }

    protected void loadOrderData() {
        // Protected so subclasses can load differently; the last argument is always false here.
        viewModel.loadOrderItems(sign, optor, marketRemark, false);
    }

    private void updateTitleBar(boolean batch) {
        if (batch) {
            // True shows the picture-order entry handled by onRightTextClick; false removes the
            // right text.
            getTitleBar().setRightText("传图下单");
        } else {
            getTitleBar().setRightText(null);
        }
    }

    public View createFooterView() {
        // The RecyclerView's parent is given only for layout params, with attachToRoot false,
        // because the adapter attaches the footer.
        View footerView = LayoutInflater.from(activity).inflate(R.layout.market_online_footer, (ViewGroup) this.recyclerView.getParent(), false);
        agreeProtocolBox = footerView.findViewById(R.id.cb_market_agree_protocol);
        protocolLinkView = footerView.findViewById(R.id.tv_look_protocol);
        bindProtocolView();
        return footerView;
    }

    protected void bindProtocolView() {
        // The saved state is applied before the change listener is set, so restoring it neither
        // reports nor rewrites it.
        boolean checked = AppSpUtils.getInstance().isProtocolChecked("MarketSend");
        agreeProtocolBox.setChecked(checked);
        agreeProtocolBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Every change, from a tap or from setChecked, is both reported and saved under
                // the MarketSend key.
                DataReportApi.uploadOrderProtocol(requestTag, b ? "agree" : "disagree", "market_order");
                AppSpUtils.getInstance().setProtocolChecked(b, "MarketSend");
            }
        });
        agreeProtocolBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (agreeProtocolBox.isChecked()) {
                    //关闭选中状态
                    agreeProtocolBox.setChecked(false);
                } else {
                    openProtocolDialog("同意");
                }
            }
        });
        String protocolStr = "我已阅读并同意《速达通寄件服务协议》";
        String contentStr = "速达通寄件服务协议";
        int contentColor = ContextCompat.getColor(AppContext.getContext(), R.color.blue_kuaidi100);
        // Only the agreement title inside the label is made a coloured, clickable span that opens
        // the protocol screen.
        CharSequence charSequence = HighlightUtils.clickableHighlight(protocolStr, contentStr, contentColor, this::onProtocolLinkClick);
        agreeProtocolBox.setText(charSequence);
        // LinkMovementMethod is needed for the clickable span inside the checkbox text to receive
        // taps.
        agreeProtocolBox.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void onProtocolLinkClick(View view) {
        //打开对话框
        openProtocolDialog("同意");
    }

    /**
     * 打开协议确定的Activity
     */
    private void openProtocolDialog(final String actionName) {
        // actionName is the label passed to the protocol screen's button, either a fixed agree
        // text or a message from getConfirmMessageLive.
        Intent intent = new Intent(activity, CabinetProtocolDialog.class);
        Bundle args = CabinetProtocolDialog.buildArgsWithButton(
                "https://protocol.example/contentshow.jsp?id=7950941078934027",
                "速达通寄件服务协议",
                actionName);
        intent.putExtras(args);
        cabinetProtocolLauncher.launch(intent);
    }

    ActivityResultLauncher<Intent> cabinetProtocolLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // A cancelled or empty result leaves the checkbox untouched.
                    if (result == null || result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
                        return;
                    }
                    Intent resultData = result.getData();
                    boolean agreeAndPost = resultData.getBooleanExtra("AgreeAndPost", false);
                    boolean agreeOnly = resultData.getBooleanExtra("AgreeOnly", false);
                    if (agreeAndPost) {
                        //同意并下单
                        agreeProtocolBox.setChecked(true);
                        confirmButton.performClick();
                    } else if (agreeOnly) {
                        //仅同意
                        agreeProtocolBox.setChecked(true);
                    }

                }
            });


    /**
     * 初始化ViewModel,并绑定观察事件
     */
    private void observeViewModel() {
        // Scoped to this fragment, so the same ViewModel instance comes back if the fragment is
        // recreated with its state kept.
        viewModel = new ViewModelProvider(this).get(MarketOrderViewModel.class);
        viewModel.initialize(orderSource, locateLandMark);

        //Adapter更新全部数据
        viewModel.itemsLive.observe(this, new Observer<List<MarketListItem>>() {
            @Override
            public void onChanged(List<MarketListItem> marketListItems) {
                // The full row list replaces dataList in place, followed by a full adapter
                // refresh.
                dataList.clear();
                dataList.addAll(marketListItems);
                adapter.notifyDataSetChanged();
            }
        });

        //批量下单模式切换
        viewModel.getMultiRecipientLive().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean showTitle) {
                DesignatedCourierOrderMultiAdapter multiAdapter = (DesignatedCourierOrderMultiAdapter) adapter;
                // compact controls whether the close button can remove recipients, and the title
                // switches between the batch text and the normal title.
                multiAdapter.compact = showTitle;
                if (showTitle) {
                    getTitleBar().setTitleText("批量下单");
                } else {
                    getTitleBar().setTitleText(getTitleText());
                }
                adapter.notifyDataSetChanged();
                // In batch mode the picture-order entry is hidden; in single mode it is shown
                // again.
                updateTitleBar(!showTitle);
                if (showTitle) {
                    return;
                }
                // The guide is shown at most once, gated by a flag that is set right after the
                // layout listener is registered.
                if (AppDataCache.getInstance().isPicRecPlaceOrder()) {
                    return;
                }
                ViewTreeObserver vto = activity.getWindow().getDecorView().getViewTreeObserver();
                // Waiting for a global layout lets the title bar's right view be laid out before
                // the guide points at it; the listener removes itself on its first call.
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // removeOnGlobalLayoutListener exists from API 16; older releases only
                        // have the older method name.
                        if (Build.VERSION.SDK_INT >= 16) {
                            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            activity.getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        showGuide(getTitleBar().getTvRight());
                    }
                });
                AppDataCache.getInstance().setPicRecPlaceOrder();
            }
        });

        //刷新快递员信息
        viewModel.getMarketInfoLive().observe(this, new Observer<MarketInfo>() {
            @Override
            public void onChanged(MarketInfo bean) {
                // A null courier is ignored, so the header and service-time tips keep their last
                // state.
                if (bean == null) {
                    return;
                }
                //判断快递员是否活跃
                if (bean.isUnact()) {
                    // The inactive warning is shown on every emission that reports an inactive
                    // courier.
                    showInactiveWarning();
                }
                //快递员头像昵称电话一行显示
                addCourierHeader(bean);

                //判断当前是否为快递员的工作时间
                checkServiceTime(bean);
            }
        });

        //刷新Adapter某一项
        viewModel.getSelectedIndexLive().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Row indices from the ViewModel exclude headers, so the header count is added;
                // with the courier header present, index 2 refreshes adapter position 3.
                adapter.notifyItemChanged(integer + adapter.getHeaderLayoutCount());
            }
        });

        //刷新结束
        viewModel.getQueryFailedLive().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                // The emitted Boolean is passed directly as finishRefresh's success argument.
                refreshLayout.finishRefresh(success);
            }
        });


        viewModel.getRefreshTimeLive().observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                // The emitted value is not used; each emission shows the same distance warning,
                // where continuing does nothing and the other button dials the courier.
                showDialog("提示", "快递员离你较远，请与快递员联系,确认能否收件", "继续下单", "联系快递员", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {
                        //联系快递员
                        callCourier();
                    }
                });
            }
        });

        //提醒弹窗
        viewModel.getWarningLive().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                showRemindDialog(s);
            }
        });

        viewModel.getDialogLive().observe(this, new Observer<MarketTextBean>() {
            @Override
            public void onChanged(MarketTextBean bean) {
                // The four strings are used as title, message, confirm label and cancel label, and
                // no listener is attached.
                showDialog(bean.getFirst(), bean.getSecond(), bean.getThird(), bean.getFourth(), null);
            }
        });

        viewModel.getConflictMessageLive().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                showNewYearRemindDialog(s);
            }
        });

        //错误提示
        viewModel.getErrorMessageLive().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Every error message is shown as a toast.
                ToastUtil.show(s);
            }
        });

        viewModel.getClosedDialogLive().observe(this, new Observer<MarketTextBean>() {
            @Override
            public void onChanged(MarketTextBean bean) {
                // The third string is the only button label; confirming closes the page.
                showConfirmDialog(bean.getFirst(), bean.getSecond(), bean.getThird());
            }
        });

        viewModel.getMarketRestrictedLive().observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                showNameFormatError();
            }
        });

        viewModel.getPersonalRestrictedLive().observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                // The message includes the logged-in account's phone; one choice reopens the
                // sender editor, the other places the order with the phone check skipped.
                DialogUtils.showUntitledDialog(activity, "当前绑定的手机号为" + Account.getPhone() + ",\n您的寄件人联系方式可能填写错误", "继续下单", "修改寄件人信息", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        openSendAddressEdit();
                    }

                    @Override
                    public void onCancel() {
                        // The skip flag is set before placeOrder so that call runs without the
                        // phone check.
                        viewModel.setSkipPhoneCheck(true);
                        viewModel.placeOrder(agreeProtocolBox.isChecked(), optor, orderTime);
                    }
                });
            }
        });

        viewModel.getConfirmMessageLive().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The message becomes the action label of the protocol screen, whose result goes
                // through cabinetProtocolLauncher.
                openProtocolDialog(s);
            }
        });

        viewModel.getSuccessLive().observe(this, new Observer<MarketSyncState>() {
            @Override
            public void onChanged(MarketSyncState bean) {
                // A single successful order opens the detail page built from the returned name and
                // timestamp.
                showFragment(MarketOrderDetailFragment2.newInstanceFromSubmit(bean.getName(), bean.getTimestamp(), true));
            }
        });

        viewModel.getTokenInvalidLive().observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                // An invalid token sends the user to login; after login, onEventLogin re-queries
                // courier info.
                LoginLauncher.launchLogin(activity);
            }
        });

        viewModel.getBatchSuccessLive().observe(this, new Observer<BatchOrderInfo>() {
            @Override
            public void onChanged(BatchOrderInfo info) {
                // A batch result opens its own result page with the batch order, key and remark.
                showFragment(MarketBatchResultFragment.newInstance(info.getBatchOrder(), info.getOrderKey(), info.getOrderRemark()));
            }
        });

        viewModel.getSubmittingLive().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean enable) {
                // The spinner follows the submitting flag: shown while true, dismissed when false.
                showLoading(enable);
            }
        });
    }

    private void addCourierHeader(MarketInfo bean) {
        if (courierHeaderView == null) {
            courierHeaderView = LayoutInflater.from(activity).inflate(
                    R.layout.layout_designated_courier_item,
                    (ViewGroup) recyclerView.getParent(),
                    false);
            // The header is filled from the first MarketInfo only; later updates do not change its
            // logo, name, phone or tags.
            DesignatedCourierDetailView courierDetailView = courierHeaderView.findViewById(R.id.dcdv_courier);
            DesignatedCourierDetailView.CourierInfo courierInfo = new DesignatedCourierDetailView.CourierInfo();
            courierInfo.setLogo(bean.getLogo());
            courierInfo.setName(bean.getMktName());
            courierInfo.setPhone(bean.getPhone());
            courierInfo.setTags(bean.getTaglist());
            courierDetailView.setInfo(courierInfo);

            //点击打开快递员详情
            courierHeaderView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    // The header click uses the bean captured when the header was built.
                    CourierDetailFragment courierDetailFragment = CourierDetailFragment.newInstance(bean.getSign(), optor);
                    FragmentUtils.addFragment(activity.getSupportFragmentManager(),
                            R.id.content_frame,
                            courierDetailFragment, true);
                }
            });
            adapter.addHeaderView(courierHeaderView);
        }
    }

    private void showLoading(boolean isShow) {
        if (progressDialog == null) {
            // The dialog is cancelable; cancelling it cancels HTTP requests tagged
            // DesignatedCourierOrder.
            progressDialog = LoadingDialogHelper.createLoadingDialog(getContext(), true, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    RxHttpManager.getInstance().cancel("DesignatedCourierOrder");
                }
            });
        }
        if (isShow) {
            // The isShowing check stops a second show call on a dialog already visible.
            if (!progressDialog.isShowing())
                progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    private void showNameFormatError() {
        // Confirming the alert opens the sender editor so the name can be corrected.
        DialogUtils.showAlertDialog(activity, "寄件人姓名格式与实名寄件要求不符，请修改", new DialogUtils.ConfirmListener() {
            @Override
            public void confirm() {
                //点击确认按钮返回寄件人页面
                openSendAddressEdit();
            }

        });
    }

    private void showConfirmDialog(String first, String second, String third) {
        // No cancel label is passed, and confirming closes the page.
        DialogUtils.showConfirmDialog(
                activity, first,
                second, third,
                null,
                new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        //确认的时候，返回上一页
                        closePage();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void showRemindDialog(String msg) {
        // Continuing only closes the dialog; the other button dials the courier.
        DialogUtils.showConfirmDialog(activity, "提示", msg, "继续下单", "联系快递员", new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {
                //联系快递员
                callCourier();
            }
        });
    }

    private void showGuide(View view) {
        final GuideBuilder guideBuilder = new GuideBuilder();
        guideBuilder.a(view)
                .a(150)
                .d(20)
                .i(2)
                .b(false)
                .c(false);
        guideBuilder.a(new GuideBuilder.a() {
            @Override
            public void a() {
            }

            @Override
            public void b() {
            }
        });
        // The guide component carries the hint about recognizing addresses from an uploaded
        // screenshot.
        guideBuilder.a(new GuideLineComponent("上传截图一键识别收寄件地址"));
        Guide guide = guideBuilder.a();
        guide.a(false);
        // The guide is displayed on the host activity.
        guide.show(activity);
    }

    private void callCourier() {
        // Without loaded courier info there is no number, so nothing is dialled.
        MarketInfo marketBean = viewModel.getMarketInfo();
        if (marketBean != null) {
            //打开快递员电话
            CallUtils.dial(activity, marketBean.getPhone());
        }
    }

    private void showDialog(final String title, String content, final String sure, String cancle, final ConfirmDialog.ConfirmListener confirmListener) {
        // Thin wrapper that always uses the host activity as context.
        DialogUtils.showConfirmDialog(activity, title, content, sure, cancle, confirmListener);
    }

    public void checkServiceTime(MarketInfo bean) {
        try {
            //公告
            if (StringUtils.isNotEmpty(bean.getNotice()) && StringUtils.isNotEmpty(bean.getNotice().trim())) {
                showMarketNotice("公告：" + bean.getNotice());
            }

            //快递员上门取件的时间
            if (bean.getVisitService() == 0) {
                return;
            }
            // Both service times must be present; otherwise the tip bar keeps its last state.
            if (StringUtils.isEmpty(bean.getServiceStartTime()) || StringUtils.isEmpty(bean.getServiceEndTime())) {
                return;
            }

            // A start or end time that cannot be parsed throws ParseException, which the catch
            // below logs, and no tip is changed.
            long start = DateTimeUtils.parseTimeOfDay(bean.getServiceStartTime());
            long end = DateTimeUtils.parseTimeOfDay(bean.getServiceEndTime());
            long currentTime = DateTimeUtils.currentTimeOfDay();

            if (DateTimeUtils.isInRange(start, end, currentTime)) {
                //此时快递员可以上门服务，离下班不足半小时时提醒
                if (end - currentTime <= 1800000L) {
                    String subMsg = "该快递员 " + bean.getServiceEndTime() + " 下班,可能无法及时上门服务，如有急件，请先联系确认后，再下单！";

                    SpannableString specialTipsText = new SpannableString(subMsg);
                    // The end time's position in the message marks the range coloured orange.
                    int start_ = subMsg.indexOf(bean.getServiceEndTime());
                    int end_ = start_ + bean.getServiceEndTime().length();
                    ForegroundColorSpan foregroundColorSpan_ = new ForegroundColorSpan(AppContext.getColor(R.color.orange_f8a500));
                    specialTipsText.setSpan(foregroundColorSpan_, start_, end_, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    showSpecialTips(specialTipsText, bean.getPhone());
                } else {
                    //当前时间离快递员下班时间至少有半个小时，正常工作中，不用提醒
                    hideSpecialTips();
                }

            } else {
                long dayStart = DateTimeUtils.parseTimeOfDay("00:00");
                long dayEnd = DateTimeUtils.parseTimeOfDay("23:59");
                // Between midnight and the start time the tip says pickup begins today at the
                // start time, without a phone.
                if (currentTime >= dayStart && currentTime < start) {
                    //还没到上班时间
                    String subMsg = "该快递员营业时间为 " + bean.getServiceTime() + ",现在下单预计 " + bean.getServiceStartTime() + " 后才能上门取件！";

                    SpannableString specialTipsText = new SpannableString(subMsg);
                    int start_time = subMsg.indexOf(bean.getServiceTime());
                    int end_time = start_time + bean.getServiceTime().length();
                    ForegroundColorSpan foregroundColorSpan_ = new ForegroundColorSpan(AppContext.getColor(R.color.orange_f8a500));
                    specialTipsText.setSpan(foregroundColorSpan_, start_time, end_time, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // The start time is searched with spaces around it so it is not found inside
                    // the service-time range earlier in the message; with a range of 08:00-18:00
                    // and a start of 08:00, only the later " 08:00 " matches.
                    int start_start_time = subMsg.indexOf(" " + bean.getServiceStartTime() + " ");
                    int end_start_time = start_start_time + (" " + bean.getServiceStartTime() + " ").length();
                    ForegroundColorSpan foregroundColorSpan2_ = new ForegroundColorSpan(AppContext.getColor(R.color.orange_f8a500));
                    specialTipsText.setSpan(foregroundColorSpan2_, start_start_time, end_start_time, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    showSpecialTips(specialTipsText, null);
                } else if (currentTime <= dayEnd && currentTime > end) {
                    //已经下班时间
                    String subMsg = "该快递员营业时间为 " + bean.getServiceTime() + ",现在下单预计明天的 " + bean.getServiceStartTime() + " 后才能上门取件！";

                    SpannableString specialTipsText = new SpannableString(subMsg);
                    int start_time = subMsg.indexOf(bean.getServiceTime());
                    int end_time = start_time + bean.getServiceTime().length();
                    ForegroundColorSpan foregroundColorSpan_ = new ForegroundColorSpan(AppContext.getColor(R.color.orange_f8a500));
                    specialTipsText.setSpan(foregroundColorSpan_, start_time, end_time, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // The tomorrow prefix is included in the search for the same reason: to skip
                    // the start time that also appears inside the service range.
                    int start_start_time = subMsg.indexOf("明天的 " + bean.getServiceStartTime());
                    int end_start_time = start_start_time + ("明天的 " + bean.getServiceStartTime()).length();
                    ForegroundColorSpan foregroundColorSpan2_ = new ForegroundColorSpan(AppContext.getColor(R.color.orange_f8a500));
                    specialTipsText.setSpan(foregroundColorSpan2_, start_start_time, end_start_time, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    showSpecialTips(specialTipsText, null);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void hideSpecialTips() {
        // Only hides the layout; the tip text and phone stay in their views.
        specialTipsLayout.setVisibility(View.GONE);
    }

    public void showSpecialTips(SpannableString specialTips, String phone) {
        // The tip and contact are wrapped in a MarketSpecialTips before binding; an empty phone
        // hides the call line.
        MarketSpecialTips marketSpecialTips = new MarketSpecialTips();
        marketSpecialTips.specialTips = specialTips;
        marketSpecialTips.contact = phone;
        specialTipsLayout.setVisibility(View.VISIBLE);

        specialTipsView.setText(marketSpecialTips.specialTips);
        if (StringUtils.isNotEmpty(marketSpecialTips.contact)) {
            callCourierMobileView.setText(String.format("电话：%s", marketSpecialTips.contact));
            // The phone is also stored as the view's tag, though tapping it dials through
            // callCourier with MarketInfo's phone.
            callCourierMobileView.setTag(marketSpecialTips.contact);
            callCourierMobileView.setVisibility(View.VISIBLE);
        } else {
            callCourierMobileView.setVisibility(View.GONE);
        }
    }

    public void showMarketNotice(String notice) {
        // An empty notice hides the marquee line and stops its scrolling.
        if (StringUtils.isNotEmpty(notice)) {
            stateTipsView.setText(notice);
            stateTipsView.setVisibility(View.VISIBLE);
        } else {
            stateTipsView.stop();
            stateTipsView.setVisibility(View.GONE);
        }
    }

    public void showInactiveWarning() {
        // Confirming leaves for the list page; the other button only closes the dialog so ordering
        // can continue.
        DialogUtils.showConfirmDialog(activity, "温馨提示", "该快递员已经很久没有活跃了，请谨慎下单", "返回列表", "继续下单", new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                AppLinkHelper.returnToList(activity);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 寄件人，收件人的初始化方法
     */
    protected void onArgumentsParsed(Bundle bundle) {

    }

    /**
     * Only forward geocoding is requested here, so reverse results are ignored.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // Only result code 1000 with at least one address is used, and only the first match's
        // coordinates are read.
        if (i == 1000 && geocodeResult != null && geocodeResult.getGeocodeAddressList() != null && geocodeResult.getGeocodeAddressList().size() > 0) {
            LatLonPoint latLonPoint = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint();
            if (latLonPoint != null) {
                // The geocoded sender point goes to the ViewModel for the pickup distance check.
                viewModel.queryRefreshTime(latLonPoint.getLatitude(), latLonPoint.getLongitude());
            }
        }
    }

    @Override
    protected boolean useEventBus() {
        // Turns on EventBus delivery for the @Subscribe handlers below.
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_designated_courier_order;
    }

    @Override
    public String getTitleText() {
        return "在线下单";
    }

    @Subscribe
    public void onEventValueAddedService(CountHolderBean bean) {
        // The value-added services page reports its amount through a CountHolderBean event.
        viewModel.setValins(bean.count);//设置增值服务
    }

    @Subscribe
    public void onEventPayMode(AddressDraftBean addressDraft) {
        // The payment page reports its choice as an AddressDraftBean event.
        viewModel.setPayInfo(addressDraft);
    }

    @Subscribe
    public void onEventLogin(TextBean textBean) {
        // After login, courier info is re-queried with coordinates 0.0, 0.0.
        viewModel.queryMarketInfo(sign, optor, 0.0, 0.0);
    }

    @Subscribe
    public void onEventCompanyChoose(MarketCompanyEntity entity) {
        // A null company event is ignored, keeping the current selection.
        if (entity == null) {
            return;
        }
        viewModel.selectCompany(entity);
    }

    /**
     * Public entry for setting the sender; a null book is ignored and, unlike the picker path, no
     * time and price query runs.
     */
    public void setSendAddress(AddressBook book) {
        if (book != null) {
            viewModel.applySender(book);
        }
    }

    /**
     * Wraps one address in a list so it is appended like a multi-select result; null is ignored.
     */
    public void addReceiveAddress(AddressBook book) {
        if (book != null) {
            List<AddressBook> list = new ArrayList<>();
            list.add(book);
            viewModel.addRecipients(list);
        }
    }

    protected boolean isMultiSelectMode() {
        // Boolean.TRUE.equals treats a LiveData that has not emitted yet, or holds null, as
        // single-recipient mode.
        return Boolean.TRUE.equals(viewModel.getMultiRecipientLive().getValue());
    }

}
