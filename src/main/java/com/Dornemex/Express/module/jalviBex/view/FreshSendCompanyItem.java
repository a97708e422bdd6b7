/*
 * Builds the list of carrier rows and merges their choices into one value. setCompanyList and
 * fillCompanyList rebuild the list with one FreshSendCompanyDetail per company and dividers
 * between the rows. Each row's LiveData is observed and wrapped as a FreshSendServiceSelection of
 * company and service in selectedLiveData. Each row's ClickCallback collapses the other rows.
 * setCompanyLogos instead shows a compact logo strip with an arrow. The Context must be a
 * LifecycleOwner, because it is cast to one for observing.
 */
package com.Dornemex.Express.module.jalviBex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.module.jalviBex.model.FreshSendServiceSelection;
import com.Dornemex.Express.pojo.resp.freshorder.CompanyListRsp;
import com.Dornemex.Express.pojo.resp.freshorder.ServiceTypesRsp;
import com.eltara.util.screen.DensityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FreshSendCompanyItem extends ConstraintLayout {

    private LinearLayout listLayout;
    private RelativeLayout chooseLayout;

    private LinearLayout supportLayout;
    private ImageView nextArrow;


    /**
     * Latest company-and-service choice from any row; fillCompanyList reads it to restore that
     * choice after a rebuild.
     */
    private MutableLiveData<FreshSendServiceSelection> selectedLiveData = new MutableLiveData<>();





    public FreshSendCompanyItem(Context context) {
        this(context,null);
    }

    public FreshSendCompanyItem(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FreshSendCompanyItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        initViews();
    }

    private void initViews() {

        View.inflate(getContext(), R.layout.item_freshsend_company_list, this);

        chooseLayout = findViewById(R.id.rl_choose_company);
        supportLayout = findViewById(R.id.ll_support_company);
        listLayout = findViewById(R.id.root);
        nextArrow = findViewById(R.id.iv_next);

    }

    /**
     * Whether setCompanyList has already auto-selected a row in the current build.
     */
    boolean hasSelection = false;

    /**
     * 设置公司列表，默认选中第一个可用的公司
     */
    public void setCompanyList(List<CompanyListRsp> data) {

        if(data == null){
            return;
        }

        // releaseRowObservers finds rows by walking listLayout, so it must run before they are
        // removed. Otherwise the old rows' LiveData would stay observed until the host lifecycle
        // ends.
        releaseRowObservers();
        listLayout.removeAllViews();

        hasSelection = false;


        //隐藏箭头和公司logo
        nextArrow.setVisibility(View.INVISIBLE);
        supportLayout.setVisibility(View.INVISIBLE);
        //背景改几点圆角
        chooseLayout.setBackgroundResource(R.drawable.bg_topleft_topright_4dp_radius_solid_white);

        for (int index = 0;index < data.size(); index++){

            FreshSendCompanyDetail subItem = new FreshSendCompanyDetail(getContext());
            listLayout.addView(subItem);
            CompanyListRsp company = data.get(index);
            // The company code is the tag: the row sends it through ClickCallback, and
            // updateSelection matches rows by it.
            subItem.setTag(company.getCom());

            subItem.setCompanyDetailData(company);
            //这里选中就直接通知点击事件走livedata的observe。
            subItem.getLiveData().observe((LifecycleOwner) getContext(), new Observer() {
                @Override
                public void onChanged(Object o) {
                    onServiceSelected((ServiceTypesRsp) o);
                }

                // Pairs the published service with the company captured for this row.
                public void onServiceSelected(ServiceTypesRsp serviceTypesRsp) {
                    FreshSendServiceSelection selection = new FreshSendServiceSelection();
                    selection.setServiceTypes(serviceTypesRsp);
                    selection.setCompanyList(company);
                    selectedLiveData.setValue(selection);
                }
            });

            // Observer and callback are attached before the auto-selection below, so that
            // selection reaches selectedLiveData and collapses earlier rows.
            subItem.setClickCallback(new FreshSendCompanyDetail.ClickCallback() {
                @Override
                public void onSelected(String companyType) {
                    updateSelection(companyType);
                }
            });

            // Only the first company reporting isAvailable is selected; selectCompany publishes
            // its remembered service through the observer above.
            if(!hasSelection && company.isAvailable()){
                hasSelection = true;
                subItem.selectCompany();
            }

            // A divider follows every row except the last: three companies give row, line, row,
            // line, row.
            if(index != (data.size()-1)){
                LayoutInflater.from(getContext()).inflate(R.layout.item_line,listLayout,true);
            }
        }
    }


    /**
     * 设置公司列表，并回显之前选中的服务
     */
    public void fillCompanyList(List<CompanyListRsp> data) {
        if (data == null) {
            return;
        }

        releaseRowObservers();
        listLayout.removeAllViews();

        //隐藏箭头和公司logo
        nextArrow.setVisibility(View.INVISIBLE);
        supportLayout.setVisibility(View.INVISIBLE);
        //背景改几点圆角
        chooseLayout.setBackgroundResource(R.drawable.bg_topleft_topright_4dp_radius_solid_white);


        for (int index = 0; index < data.size(); index++) {

            FreshSendCompanyDetail subItem = new FreshSendCompanyDetail(getContext());
            listLayout.addView(subItem);
            CompanyListRsp company = data.get(index);
            subItem.setTag(company.getCom());

            subItem.setCompanyDetailData(company);
            //这里选中就直接通知点击事件走livedata的observe。
            subItem.getLiveData().observe((LifecycleOwner) getContext(), new Observer() {
                @Override
                public void onChanged(Object o) {
                    onServiceSelected((ServiceTypesRsp) o);
                }

                public void onServiceSelected(ServiceTypesRsp serviceTypesRsp) {

                    FreshSendServiceSelection selection = new FreshSendServiceSelection();
                    selection.setServiceTypes(serviceTypesRsp);
                    selection.setCompanyList(company);
                    selectedLiveData.setValue(selection);
                }
            });

            subItem.setClickCallback(new FreshSendCompanyDetail.ClickCallback() {
                @Override
                public void onSelected(String companyType) {
                    updateSelection(companyType);
                }
            });


            // Nothing is auto-selected here. A row is selected only when its company code matches
            // the previous selection's code, ignoring case, and then the earlier service type is
            // restored.
            if (selectedLiveData.getValue() != null) {

                FreshSendServiceSelection selection = selectedLiveData.getValue();

                // Restoring publishes a new selection holding this row's company object.
                if (company.getCom().equalsIgnoreCase(selection.getCompanyList().getCom())) {
                    subItem.selectCompanyType(selection.getServiceTypes().getServiceType());
                }
            }

            if (index != (data.size() - 1)) {
                LayoutInflater.from(getContext()).inflate(R.layout.item_line, listLayout, true);
            }
        }
    }

    /**
     * Removes all rows and their observers; selectedLiveData keeps its last value.
     */
    public void clearCompanies(){
        releaseRowObservers();
        listLayout.removeAllViews();
    }

    /**
     * Divider views are skipped; only detail rows hold LiveData.
     */
    private void releaseRowObservers() {
        for (int i = 0; i < listLayout.getChildCount(); i++) {
            if (listLayout.getChildAt(i) instanceof FreshSendCompanyDetail) {
                ((FreshSendCompanyDetail) listLayout.getChildAt(i)).getLiveData().removeObservers((LifecycleOwner) getContext());
            }
        }
    }


    /**
     * 设置公司logo列表
     */
    public void setCompanyLogos(List<CompanyListRsp> data) {

        if(data == null){
            return;
        }

        List<String> logos = new ArrayList<>();
        for (CompanyListRsp companyListRsp : data) {
            logos.add(companyListRsp.getLogo());
        }
        //显示箭头和公司logo
        nextArrow.setVisibility(View.VISIBLE);
        supportLayout.setVisibility(View.VISIBLE);

        // The strip must already be visible, because showLogos draws nothing otherwise.
        showLogos(supportLayout, logos);

    }



    /**
     * Collapses every row whose tag differs from the code, ignoring case. The chosen row and the
     * dividers are left alone.
     */
    private void updateSelection(String selectedCompanyType) {

        for (int i = 0; i < listLayout.getChildCount(); i++) {
            if (listLayout.getChildAt(i) instanceof FreshSendCompanyDetail) {
                FreshSendCompanyDetail subItem = (FreshSendCompanyDetail) listLayout.getChildAt(i);
                if (!selectedCompanyType.equalsIgnoreCase(subItem.getTag().toString())) {
                    subItem.deselect();
                }
            }

        }
    }

    /**
     * Clears old logos first. More than five logos show the first four plus a 20dp more icon, so
     * seven give four logos and the icon. Five or fewer are all shown.
     */
    private void showLogos(LinearLayout supportLayout, List<String> logos) {
        if (supportLayout.getVisibility() == VISIBLE) {
            supportLayout.removeAllViews();
            if (logos.size() > 5) {
                for (int i = 0; i < 4; i++) {
                    addLogo(supportLayout, logos.get(i));
                }
                CircleImageView moreLogo = new CircleImageView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(20.0F), DensityUtils.dp2px(20.0F));
                layoutParams.setMargins(10, 0, 0, 0);
                moreLogo.setLayoutParams(layoutParams);
                moreLogo.setImageResource(R.drawable.icon_support_more);
                supportLayout.addView(moreLogo);
            } else {
                for (String s : logos) {
                    addLogo(supportLayout, s);
                }
            }
        }
    }

    /**
     * 18dp circular logo with a 1dp border; setMargins takes pixels, so the left gap is 10px.
     */
    private CircleImageView getCircleImageView(){
        CircleImageView circleImageView = new CircleImageView(getContext());
        circleImageView.setBorderColor(ContextCompat.getColor(getContext(),R.color.white_3FFF));
        circleImageView.setCircleBackgroundColorResource(R.color.white);
        circleImageView.setBorderWidth(DensityUtils.dp2px(1.0F));
        circleImageView.setBackgroundResource(R.drawable.bg_exp_company);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(18.0F), DensityUtils.dp2px(18.0F));
        layoutParams.setMargins(10, 0, 0, 0);
        circleImageView.setLayoutParams(layoutParams);
        return circleImageView;
    }

    private void addLogo(LinearLayout supportLayout, String logo) {
        CircleImageView circleImageView = getCircleImageView();
        ImageLoader.load(getContext(), logo, circleImageView,null);
        supportLayout.addView(circleImageView);
    }


    /**
     * Observe this for the combined company-and-service choice.
     */
    public MutableLiveData<FreshSendServiceSelection> getSelectedLiveData(){
        return this.selectedLiveData;
    }

    /**
     * 把优惠券数字传递给内部包含的子布局
     */
    public void applyCoupon(double discountedPrice){
        if(listLayout == null){
            return;
        }
        // Passes the amount to every detail row; each row ignores it unless its company code
        // matches the coupon carrier.
        for (int i = 0; i < listLayout.getChildCount(); i++) {
            if(listLayout.getChildAt(i) == null){
                continue;
            }
            if (listLayout.getChildAt(i) instanceof FreshSendCompanyDetail) {
                FreshSendCompanyDetail subItem = (FreshSendCompanyDetail) listLayout.getChildAt(i);
                subItem.applyCoupon(discountedPrice);
            }
        }
    }
}
