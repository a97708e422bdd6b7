/*
 * Shows the user's bound phone numbers with their authorisation state, driven by a presenter that
 * the fragment exposes through the View2 contract. Constructing PhoneQueryPresenter hands the
 * presenter back via setPresenter. The presenter then calls showBindPhones, showNoBindPhone,
 * showContent and showConfigTip to fill the list, the swap headers and the footer text. Tapping a
 * row or its label either opens PhoneAuthDialog or asks the presenter to open details. A
 * successful authorisation marks the row as status 1 locally and starts a sync. The list reloads
 * whenever the fragment becomes visible again and after BindPhoneActivity returns RESULT_OK.
 */
package com.Dornemex.Express.module.query.phonequery;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.RecyclerListFragment;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.module.login.BindPhoneActivity;
import com.Dornemex.Express.module.query.phone.BindPhoneFragment;
import com.Dornemex.Express.module.query.phonequery.contract.PhoneQueryContract;
import com.Dornemex.Express.module.query.phonequery.dialog.PhoneAuthDialog;
import com.Dornemex.Express.module.query.phonequery.presenter.PhoneQueryPresenter;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.web.AdsNavigator;
import com.Dornemex.Express.pojo.resp.phoenquery.BindPhoneBean;
import com.Dornemex.Express.sync.SyncScheduler;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.d.span.HighlightUtils;
import com.eltara.util.AppContext;

import java.util.List;

/**
 * Description:手机号码查询快递
 */
public class PhoneQueryFragment extends RecyclerListFragment<BindPhoneBean>
        implements PhoneQueryContract.View2 {

    /**
     * Assigned through setPresenter while PhoneQueryPresenter is being constructed in initViews.
     * It stays null until then.
     */
    PhoneQueryContract.Presenter presenter;
    /**
     * Set only when createBottomView runs, so showConfigTip needs the adapter to have been created
     * first.
     */
    private TextView companyText;
    private View noPhoneView;
    private View addPhoneView;

    /**
     * Request code for BindPhoneActivity. onActivityResult matches it to decide whether to reload.
     */
    public static final int REQUEST_BIND_PHONE = 51;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_phone_query_list;
    }

    @Override
    public String getTitleText() {
        return "手机号查快递";
    }

    @Override
    protected BaseQuickAdapter<BindPhoneBean, BaseViewHolder> createAdapter() {
        // The footer is built here, and building it also captures companyText for later config
        // tips.
        BaseQuickAdapter phoneQueryAdapter = new PhoneQueryAdapter(dataList);
        phoneQueryAdapter.addFooterView(createBottomView());
        return phoneQueryAdapter;
    }

    /**
     * 创建底部视图
     */
    private View createBottomView() {
        // Inflating against the list's parent with attachToRoot false gives correct layout params
        // without attaching the view twice.
        View bottomView=LayoutInflater.from(activity)
                .inflate(R.layout.fragment_phone_query_bottom_text, (ViewGroup)recyclerView.getParent(), false);
        companyText=(TextView)bottomView.findViewById(R.id.tv_support_query_company);
        return bottomView;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        EventTracker.track("s_phone_query_page");

        TextView apply = view.findViewById(R.id.tv_apply_in);
        apply.setText(HighlightUtils.highlightText("我是快递公司，点击申请接入","申请接入",
                AppContext.getColor(R.color.blue_kuaidi100)));
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开H5 链接
                EventTracker.track("c_phone_query_page_api_apply");
                AdsNavigator.openUrl(activity,"https://api.courier-query.example/join/");
            }
        });

        // 构造时通过 setPresenter 回传给当前视图
        new PhoneQueryPresenter(this);
        // start depends on the line above having called setPresenter. Swapping these two lines
        // would dereference a null presenter.
        presenter.start();
        bindItemListeners();
    }

    /**
     * 绑定列表条目点击
     */
    private void bindItemListeners() {
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Item lookup uses the data position, which excludes headers. A null result, such
                // as a position outside the data list, ends the tap.
                BindPhoneBean bindPhoneBean=(BindPhoneBean)adapter.getItem(position);
                if(bindPhoneBean==null){
                    return;
                }

                // A row tap acts only on status 2 (open the auth dialog) and status 1 (open
                // details). Any other status does nothing, even though the adapter shows it as
                // unauthorised.
                if(bindPhoneBean.getStatus()== 2){//未授权，触发授权
                    PhoneAuthDialog phoneAuthDialog=PhoneAuthDialog.newInstance(bindPhoneBean.getPhone());
                    phoneAuthDialog.setCallback(new Callback(){
                        @Override
                        public void callBack(Object result) {
                            // The dialog reports its outcome as a Boolean. Null or false leaves
                            // the row untouched.
                            Boolean isSuc=(Boolean)result;
                            if(isSuc!=null&&isSuc){
                                bindPhoneBean.setStatus(1);
                                // notifyItemChanged needs the adapter position, which counts
                                // headers. With one header, data item 0 sits at adapter index 1.
                                adapter.notifyItemChanged(position+adapter.getHeaderLayoutCount());
                                //授权成功后启动同步
                                SyncScheduler.startFavSync();
                            }
                        }
                    });
                    // Using the child fragment manager ties the dialog's lifetime to this
                    // fragment.
                    phoneAuthDialog.show(getChildFragmentManager(), PhoneAuthDialog.class.getSimpleName());
                }else if(bindPhoneBean.getStatus()== 1) { //已授权，打开详情
                     presenter.openDetail(bindPhoneBean);
                }
            }
        });
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are told apart by the label text PhoneQueryAdapter wrote, so these strings
                // must match it exactly.
                if(view instanceof TextView){
                    TextView btnAuth =(TextView)view;
                    if("立即授权".equalsIgnoreCase(btnAuth.getText().toString())){ //未授权，触发授权
                        BindPhoneBean bindPhoneBean=(BindPhoneBean)adapter.getItem(position);
                        if(bindPhoneBean==null){
                            return;
                        }

                        EventTracker.track("c_phone_query_page_auth_phone");
                        PhoneAuthDialog phoneAuthDialog=PhoneAuthDialog.newInstance(bindPhoneBean.getPhone());
                        phoneAuthDialog.setCallback(new Callback(){
                            @Override
                            public void callBack(Object result) {
                                Boolean isSuc=(Boolean)result;
                                if(isSuc!=null&&isSuc){
                                    bindPhoneBean.setStatus(1);
                                    adapter.notifyItemChanged(position+adapter.getHeaderLayoutCount());
                                    //授权成功后启动同步
                                    SyncScheduler.startFavSync();
                                }
                            }
                        });

                        phoneAuthDialog.show(getChildFragmentManager(), PhoneAuthDialog.class.getSimpleName());
                    }else if("已授权".equalsIgnoreCase(btnAuth.getText().toString())) {
                        BindPhoneBean bindPhoneBean=(BindPhoneBean)adapter.getItem(position);
                        if(bindPhoneBean==null){
                            return;
                        }
                        presenter.openDetail(bindPhoneBean);
                    }
                }
            }
        });
    }

    @Override
    public String getRequestTag() {
        return requestTag;
    }

    @Override
    public void showNoBindPhone() {
        if(noPhoneView == null){
            noPhoneView=LayoutInflater.from(activity)
                       .inflate(R.layout.fragment_phone_query_no_phone, (ViewGroup)recyclerView.getParent(), false);
            TextView addPhone= noPhoneView.findViewById(R.id.tv_go2_bind_phone);
            addPhone. setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    Intent intent = new Intent(activity, BindPhoneActivity.class);
                    intent.putExtra("coms", "MyAccount");
                    // The result comes back to onActivityResult under REQUEST_BIND_PHONE.
                    startActivityForResult(intent,REQUEST_BIND_PHONE);
                }
            });

        }
        // The add-phone header and any earlier copy of this header are removed first, so the
        // no-phone header appears only once and never alongside the add-phone one.
        removeAddPhoneHeader();
        hideEmptyView();
        adapter.addHeaderView(noPhoneView);
        // A full refresh makes the header change visible right away.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideEmptyView() {
        // Only the no-phone header is removed here. The add-phone header is handled by
        // removeAddPhoneHeader.
        if(noPhoneView!=null){
            adapter.removeHeaderView(noPhoneView);
        }

    }

    @Override
    public void showConfigTip(SpannableStringBuilder spanTip) {
        companyText.setText(spanTip);
    }

    @Override
    public void showContent() {
        // Inflated once. removeAddPhoneHeader removes it before it is added again, so the header appears
        // only once across calls.
        if(addPhoneView == null){
            addPhoneView=LayoutInflater.from(activity)
                    .inflate(R.layout.fragment_phone_query_title_, (ViewGroup)recyclerView.getParent(), false);
            TextView addPhone= addPhoneView.findViewById(R.id.tv_add_phone);
            addPhone. setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    EventTracker.track("c_phone_query_page_add_phone");
                    // Passes this fragment as the current one when showing BindPhoneFragment in
                    // content_frame.
                    FragmentNavigator.showFragment(activity.getSupportFragmentManager(), R.id.content_frame,
                            PhoneQueryFragment.this, new BindPhoneFragment(), true);
                }
            });

        }
        removeAddPhoneHeader();
        adapter.addHeaderView(addPhoneView);
    }

    @Override
    public void removeAddPhoneHeader() {
        if(addPhoneView!=null){
            adapter.removeHeaderView(addPhoneView);
        }
    }

    @Override
    public void showBindPhones(List<BindPhoneBean> list) {
        // dataList is the same list the adapter was built with, so it is edited in place rather
        // than replaced. A null list would fail at addAll.
        dataList.clear();
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public FragmentActivity getHostActivity() {
        return activity;
    }

    @Override
    public void setPresenter(PhoneQueryContract.Presenter presenter) {
        this.presenter=presenter;
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //每次展示时，触发同步并重新加载列表
        if(!hidden){
            SyncScheduler.startFavSync();
            presenter.loadBindPhones();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed bind leaves the list as it was. Only a successful bind reloads it.
        if(requestCode == REQUEST_BIND_PHONE && resultCode == Activity.RESULT_OK){
            presenter.loadBindPhones();
        }
    }

    @Override
    public Fragment getHostFragment() {
        return this;
    }
}
