/*
 * Renders one carrier as a selectable row with logo, name, tags, estimated delivery days, a price,
 * and a two-column grid of service types shown only while the row is selected.
 * setCompanyDetailData must run first, because the select, deselect and coupon methods read the
 * stored company. Selecting expands the grid, ticks the checkbox and sends the view's tag through
 * ClickCallback so the parent can collapse sibling rows. The chosen service is published through
 * selectedLiveData. couponPrice, set by applyCoupon, is subtracted from shown prices and floored
 * at zero.
 */
package com.Dornemex.Express.module.jalviBex.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.module.jalviBex.adapter.FreshServiceDetailAdapter;
import com.Dornemex.Express.pojo.resp.freshorder.CompanyListRsp;
import com.Dornemex.Express.pojo.resp.freshorder.ServiceTypesRsp;
import com.eltara.util.screen.DensityUtils;
import com.eltara.util.number.NumberUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FreshSendCompanyDetail extends androidx.constraintlayout.widget.ConstraintLayout {

    private ImageView logoView;
    private TextView nameView,payTagView,serviceTagView;

    private TextView priceView,timeView,couponView;

    private ImageView questionIcon;

    private RecyclerView serviceList;

    private FreshServiceDetailAdapter serviceAdapter;

    private LinearLayout companyLayout;

    /**
     * The adapter is handed this same list, so the selected and coupon flags set here show up when
     * the grid refreshes. It stays empty when the company has no service types.
     */
    private List<ServiceTypesRsp> serviceTypes = new ArrayList<>();

    /**
     * Set only by showPrice; the parent list observes it to learn which service is shown as
     * chosen.
     */
    private MutableLiveData<ServiceTypesRsp> selectedLiveData = new MutableLiveData<>();


    private ImageView selectIcon;

    private ConstraintLayout rootLayout;

    private ClickCallback clickCallback;

    /**
     * Stays 0 unless applyCoupon accepts this company.
     */
    private double couponPrice = 0;

    public FreshSendCompanyDetail(Context context) {
        this(context,null);
    }

    public FreshSendCompanyDetail(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FreshSendCompanyDetail(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        initViews();
    }

    private void initViews() {

        View.inflate(getContext(), R.layout.layout_fresh_company_detail, this);

        companyLayout = findViewById(R.id.ll_company);
        logoView = findViewById(R.id.iv_company_logo);
        nameView = findViewById(R.id.tv_company_name);
        payTagView = findViewById(R.id.tv_pay_tag);
        serviceTagView = findViewById(R.id.tv_service_tag);
        priceView = findViewById(R.id.tv_price);
        timeView = findViewById(R.id.tv_time);

        couponView = findViewById(R.id.tv_coupon_info);

        questionIcon = findViewById(R.id.iv_question);
        selectIcon = findViewById(R.id.iv_select);

        serviceList = findViewById(R.id.smlf);

        rootLayout = findViewById(R.id.root);

        setupList();
    }


    private void setupList() {

        serviceAdapter = new FreshServiceDetailAdapter(new ArrayList<>());
        // Two columns, matching the span count given to the spacing decoration below, which spaces
        // items by 19dp.
        serviceList.setLayoutManager(new GridLayoutManager(getContext(),2));
        serviceList.setAdapter(serviceAdapter);
        int intervalHeight = DensityUtils.dp2px(19.0F);
        serviceList.addItemDecoration(new com.Dornemex.Express.module.jalviBex.adapter.GridSpacingItemDecoration(2,
                intervalHeight,false));

        serviceAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectService(position);
        });
    }

    /**
     * Clears every selected flag before the bounds check, so an out-of-range position leaves
     * nothing marked. Otherwise it remembers the index, marks the item, refreshes the grid and
     * publishes the service through showPrice.
     */
    private void selectService(int position) {
        //恢复其他item的选中状态
        for (ServiceTypesRsp playTimeEntity:serviceTypes){
            playTimeEntity.setSelected(false);
        }
        if(serviceTypes.size() < position+1){
            return;
        }
        selectedIndex = position;
        serviceTypes.get(position).setSelected(true);
        serviceAdapter.setNewData(serviceTypes);

        showPrice(serviceTypes.get(position));

    }

    /**
     * Price minus couponPrice, floored at zero: price 12 with coupon 15 shows 0, and with coupon 5
     * it shows 7. The struck-through original appears only when the service itself carries a
     * coupon amount above zero, which applyCoupon sets. setValue at the end must run on the main
     * thread.
     */
    private void showPrice(ServiceTypesRsp serviceTypesRsp) {

        double discountedPrice = serviceTypesRsp.getPrice() - couponPrice;

        if(discountedPrice < 0){
            discountedPrice = 0;
        }

        if(serviceTypesRsp.getCouponPrice() > 0){
            couponView.setVisibility(VISIBLE);
            couponView.setText(String.format("￥%s",NumberUtils.formatNumber(serviceTypesRsp.getPrice())));
            couponView.getPaint().setFlags(couponView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }else {
            couponView.setVisibility(GONE);
        }

        priceView.setText(NumberUtils.formatNumber(discountedPrice));

        selectedLiveData.setValue(serviceTypesRsp);
    }

    /**
     * Starts at 0, matching the first service that setCompanyDetailData marks as selected.
     */
    private int selectedIndex = 0;

    /**
     * Lowest service price, shown while the row is collapsed; it stays 0 when there are no
     * services.
     */
    double minPrice = 0;

    CompanyListRsp company;


    /**
     * Null data is ignored. A company whose useable value is not Y (any case) gets the unavailable
     * overlay and no click handlers, and its services are never loaded. Otherwise the first
     * service is marked but not published, and the price shows the minimum: prices 8, 6 and 10
     * show 6.
     */
    public void setCompanyDetailData(CompanyListRsp data) {

        if(data == null){
            return;
        }

        this.company = data;

        nameView.setText(data.getName());

        serviceTagView.setVisibility((StringUtils.isNullOrEmpty(data.getDescription()))?GONE:VISIBLE);
        payTagView.setVisibility((StringUtils.isNullOrEmpty(data.getPayway()))?GONE:VISIBLE);

        // Pay way "2" gives the online payment label; any other value, null included, gives the
        // offline one.
        payTagView.setText("2".equalsIgnoreCase(data.getPayway())?"线上支付":"线下支付");

        serviceTagView.setText(data.getDescription());

        if(StringUtils.isNotEmpty(data.getTotalAvg())){
            timeView.setVisibility(VISIBLE);
            timeView.setText(
                    String.format("预计%s天送达",data.getTotalAvg())
            );
        }else {
            timeView.setVisibility(GONE);
        }

        ImageLoader.load(getContext(),data.getLogo(),logoView);

        // Only this carrier code gets the help icon that opens the tip dialog. Its time text is
        // hidden while the row is selected.
        if("shunfeng".equalsIgnoreCase(data.getCom())){
            questionIcon.setVisibility(VISIBLE);
            questionIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTipDialog();
                }
            });
        }

        if("Y".equalsIgnoreCase(data.getUseable())){

            companyLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectCompany();
                }
            });
            timeView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectCompany();
                }
            });

        }else {
            showNoService();
            return;
        }

        if(data.getServiceTypes() == null || data.getServiceTypes().isEmpty()){
            return;
        }

        serviceTypes = data.getServiceTypes();

        serviceTypes.get(0).setSelected(true);

        minPrice = serviceTypes.get(0).getPrice();

        serviceAdapter.setNewData(serviceTypes);

        for (ServiceTypesRsp serviceTypesRsp:serviceTypes){
            if(serviceTypesRsp.getPrice() < minPrice){
                minPrice = serviceTypesRsp.getPrice();
            }
        }

        priceView.setText(NumberUtils.formatNumber(minPrice));

    }

    /**
     * Shows the no-service label, hides the price block and checkbox, and adds a half-transparent
     * white view, screen-wide and 30dp tall, over the top of the root. Tapping that view shows a
     * toast saying the company is not supported at this address.
     */
    private void showNoService() {

        this.findViewById(R.id.tv_no_service).setVisibility(VISIBLE);
        this.findViewById(R.id.ll_price).setVisibility(GONE);
        selectIcon.setVisibility(GONE);

        //设置遮罩
        LayoutParams coverLayoutParam = new LayoutParams(
                DensityUtils.getScreenWidth(getContext()),
                DensityUtils.dp2px(30.0F)
        );
        coverLayoutParam.startToStart = R.id.root;
        coverLayoutParam.topToTop = R.id.root;
        coverLayoutParam.endToEnd = R.id.root;

        View coverView = new View(getContext());
        coverView.setLayoutParams(coverLayoutParam);
        coverView.setBackgroundColor(0x80ffffff);
        rootLayout.addView(coverView);
        coverView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(company != null){
                    ToastUtil.show(String.format("该地址暂不支持%s快递，请重新选择",company.getName()));
                }
            }
        });
    }

    private void showTipDialog() {
        FreshSendTipDialog dialog = new FreshSendTipDialog(getContext());
        dialog.show();
    }

    public interface ClickCallback{
        void onSelected(String companyType);
    }

    /**
     * 选中公司，父布局触发
     */
    public void selectCompany() {

        // Grid visibility doubles as the selected flag, so selecting an already selected row does
        // nothing and the callback fires once per selection. The view's tag must be set, since it
        // is sent to the callback.
        if (serviceList.getVisibility() == VISIBLE) {
            return;
        }

        // Above weight 20 this carrier code is refused. The row stays collapsed and a toast
        // explains why.
        if("jd".equalsIgnoreCase(company.getCom()) && company.getWeight() > 20 ){
            ToastUtil.show("京东暂时不支持20kg以上的物品");
            return;
        }


        serviceList.setVisibility(VISIBLE);
        selectIcon.setImageResource(R.drawable.checkbox_checked);

        if(clickCallback != null){
            clickCallback.onSelected(getTag().toString());
        }
        //顺丰是特例：需要判断展示tip或者预计送达时间
        if("shunfeng".equalsIgnoreCase(company.getCom())){
            timeView.setVisibility(GONE);
        }

        //此处只展示数据，而不执行选中操作，选中操作在选中的时候建立livedata
        if (selectedIndex < serviceTypes.size()) {
            showPrice(serviceTypes.get(selectedIndex));
        }

    }

    /**
     * Selects the row like selectCompany but without the weight check. It then picks the service
     * whose type matches selectedServiceType, ignoring case. With types A, B, C and a request for
     * b, index 1 is marked and published. If nothing matches, the previous index is kept.
     */
    public void selectCompanyType(String selectedServiceType){

        if (serviceList.getVisibility() == VISIBLE) {
            return;
        }

        serviceList.setVisibility(VISIBLE);
        selectIcon.setImageResource(R.drawable.checkbox_checked);


        if(clickCallback != null){
            clickCallback.onSelected(getTag().toString());
        }
        //顺丰是特例：需要判断展示tip或者预计送达时间
        if("shunfeng".equalsIgnoreCase(company.getCom())){
            timeView.setVisibility(GONE);
        }

        if(this.serviceTypes == null || serviceTypes.isEmpty()){
            return;
        }

        for(int i = 0 ;i < serviceTypes.size();i++){
            if(selectedServiceType.equalsIgnoreCase(serviceTypes.get(i).getServiceType())){
                selectedIndex = i;
                break;
            }
        }

        selectService(selectedIndex);

    }

    /**
     * 父布局触发，取消选中
     */
    public void deselect(){

        // Hiding the grid clears the selected flag, so selectCompany works again.
        serviceList.setVisibility(GONE);
        selectIcon.setImageResource(R.drawable.checkbox_unchecked);

        if("shunfeng".equalsIgnoreCase(company.getCom())){
            if(StringUtils.isNotEmpty(company.getTotalAvg())){
                timeView.setVisibility(VISIBLE);
            }else {
                timeView.setVisibility(GONE);
            }
        }

        //显示金额
        if(couponPrice > 0){
            // A collapsed row shows the cheapest service, not the chosen one: minPrice 6 with
            // coupon 10 shows 0 beside a struck ￥6.
            priceView.setText(NumberUtils.formatNumber(Math.max(0,minPrice - couponPrice)));
            couponView.setVisibility(VISIBLE);
            couponView.setText(String.format("￥%s",NumberUtils.formatNumber(minPrice)));
            couponView.getPaint().setFlags(couponView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }else {
            couponView.setVisibility(GONE);
            priceView.setText(NumberUtils.formatNumber(minPrice));
        }


    }


    public MutableLiveData<ServiceTypesRsp> getLiveData() {
        return selectedLiveData;
    }

    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }


    /**
     * Only this carrier code accepts coupons. Other rows return before storing the amount, so
     * their prices stay unchanged.
     */
    public void applyCoupon(double money) {

        if(!"jd".equalsIgnoreCase(company.getCom())){
            return;
        }

        couponPrice = money;

        for (ServiceTypesRsp serviceTypesRsp:serviceTypes){
            serviceTypesRsp.setCouponPrice(money);
        }

        serviceAdapter.setNewData(serviceTypes);
        serviceAdapter.notifyDataSetChanged();

        //把选中的服务显示优惠金额
        if(couponPrice > 0 && selectedIndex < serviceTypes.size()){
            ServiceTypesRsp selectedService = serviceTypes.get(selectedIndex);
            double discountedPrice = Math.max(0,selectedService.getPrice() - couponPrice);
            couponView.setVisibility(VISIBLE);
            couponView.setText(String.format("￥%s",NumberUtils.formatNumber(selectedService.getPrice())));
            couponView.getPaint().setFlags(couponView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            priceView.setText(NumberUtils.formatNumber(discountedPrice));
        }else {
            couponView.setVisibility(GONE);
            priceView.setText(NumberUtils.formatNumber(selectedIndex < serviceTypes.size()
                    ? serviceTypes.get(selectedIndex).getPrice() : minPrice));
        }

    }
}
