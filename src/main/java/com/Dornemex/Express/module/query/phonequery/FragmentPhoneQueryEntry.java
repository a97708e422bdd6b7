/*
 * Shows the phones bound for parcel lookup as a list and lets the user authorize or use each one.
 * A PhoneQueryPresenter is built with this fragment as its view and hands itself back through
 * onResult; the presenter then drives the screen through showPhoneList, showBindSuccess,
 * clearInput and showHint. The list holds one header at a time, either a title with an add-phone
 * button or a prompt to bind a phone, and dismissLoading and showEmptyState remove them before
 * another is added. Row taps branch on status: 2 opens an authorization dialog, and 1 goes to
 * presenter.bindPhone. Coming back from the bind screen with RESULT_OK, or becoming visible again,
 * calls presenter.sendVerifyCode.
 */
package com.Dornemex.Express.module.query.phonequery;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseListFragment;
import com.Dornemex.Express.interfaces.DebouncedClickListener;
import com.Dornemex.Express.interfaces.SuccessCallback;
import com.Dornemex.Express.module.login.BindPhoneActivity;
import com.Dornemex.Express.module.query.addqueryphone.AddPhoneQueryNumberFragment;
import com.Dornemex.Express.module.query.phonequery.dialog.PhoneAuthDialogFragment;
import com.Dornemex.Express.module.query.phonequery.presenter.PhoneQueryPresenter;
import com.Dornemex.Express.module.track.StatManager;
import com.Dornemex.Express.module.web.LinkRouter;
import com.Dornemex.Express.pojo.resp.phoenquery.BindPhoneBean;
import com.Dornemex.Express.sync.SyncTrigger;
import com.Dornemex.Express.util.FragmentUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.utils.ContextUtils;
import com.eltara.utils.span.SpanUtils;

import java.util.List;

import app.bindphone.BindPhoneContract;

public class FragmentPhoneQueryEntry extends BaseListFragment<BindPhoneBean> implements BindPhoneContract.BindPhoneView {

    /**
     * Used both when starting BindPhoneActivity in clearInput and when matching its result in
     * onActivityResult, so the two must stay the same value.
     */
    public static final int REQUEST_CODE_BIND_PHONE = 51;
    /**
     * Assigned only in createFooterView, so showHint works only after the adapter and its footer
     * exist.
     */
    private TextView companyText; //  hint
    // 标题布局
    private View titleView;
    /**
     * Inflated lazily on the first clearInput call and then reused, so removeHeaderView can find
     * the same instance later.
     */
    private View noPhoneView;
    /**
     * Set only in onResult; every call through it assumes the presenter has already reported back.
     */
    BindPhoneContract.BindPhonePresenter presenter;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_phone_query_list;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "手机号查快递";
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        StatManager.onEvent("s_phone_query_page");
        //申请接入
        TextView applyText = (TextView) rootView.findViewById(R.id.tv_apply_in);
        applyText.setText(SpanUtils.createColoredText("我是快递公司，点击申请接入", "申请接入", ContextUtils.getColor(R.color.blue_kuaidi100)));
        applyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatManager.onEvent("c_phone_query_page_api_apply");
                LinkRouter.openUrl(activity, "https://api.parcel-query.example/join/");
            }
        });
        // 构造时通过 onResult 回传 presenter
        new PhoneQueryPresenter(this);
        // Must come after the presenter is constructed, because that is the only place where the
        // field gets its value through onResult.
        presenter.loadPhones();
        setupListeners();

    }

    private void setupListeners() {

        //列表项点击
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // getItem can give null for a position outside the data, such as a header or
                // footer row, so the click is ignored in that case.
                BindPhoneBean bean = (BindPhoneBean) baseAdapter.getItem(position);
                if (bean == null) {
                    return;
                }

                int status = bean.getStatus();
                // Status 2 means the phone still needs official authorization. Status 1 is already
                // authorized and goes straight to binding. Any other status does nothing.
                if (status == 2) {
                    //官方授权
                    PhoneAuthDialogFragment dialogFragment = PhoneAuthDialogFragment.newInstance(bean.getPhone());
                    dialogFragment.setCallback(new SuccessCallback<Boolean>() {
                        @Override
                        public void callBack(Boolean aBoolean) {
                            // The Boolean can be null, so it is checked before unboxing. Only an
                            // explicit true marks the row as authorized.
                            if (aBoolean != null && aBoolean) {
                                //刷新item
                                bean.setStatus(1);
                                //刷新UI
                                baseAdapter.notifyItemChanged(position + baseAdapter.getHeaderLayoutCount());
                                //同步包裹
                                SyncTrigger.syncExpress();
                            }
                        }
                    });
                    dialogFragment.show(getChildFragmentManager(), PhoneAuthDialogFragment.class.getSimpleName());
                } else if (status == 1) {
                    //已授权
                    presenter.bindPhone(bean);
                }

            }
        });
        //列表授权按钮点击
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // 判断 View 是否是 TextView
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    // 判断文本内容是否为 "立即授权"
                    if ("立即授权".equalsIgnoreCase(textView.getText().toString())) {
                        BindPhoneBean bean = (BindPhoneBean) baseAdapter.getItem(position);
                        if (bean == null) {
                            return;
                        }
                        StatManager.onEvent("c_phone_query_page_auth_phone");
                        //官方授权
                        PhoneAuthDialogFragment dialogFragment = PhoneAuthDialogFragment.newInstance(bean.getPhone());
                        dialogFragment.setCallback(new SuccessCallback<Boolean>() {
                            @Override
                            public void callBack(Boolean aBoolean) {
                                if (aBoolean != null && aBoolean) {
                                    //刷新item
                                    bean.setStatus(1);
                                    //刷新UI
                                    baseAdapter.notifyItemChanged(position + baseAdapter.getHeaderLayoutCount());
                                }
                            }
                        });
                        dialogFragment.show(getChildFragmentManager(), PhoneAuthDialogFragment.class.getSimpleName());
                    } else if ("已授权".equalsIgnoreCase(textView.getText().toString())) {
                        BindPhoneBean bean = (BindPhoneBean) baseAdapter.getItem(position);
                        if (bean == null) {
                            return;
                        }
                        presenter.bindPhone(bean);
                    }

                }

            }
        });
    }

    @Override
    protected BaseQuickAdapter<BindPhoneBean, BaseViewHolder> createAdapter() {
        // The adapter is given the shared dataList, which is why showPhoneList edits that list in
        // place instead of replacing it.
        PhoneQueryAdapter adapter = new PhoneQueryAdapter(dataList);
        // 添加尾布局 hint
        adapter.addFooterView(createFooterView());
        return adapter;
    }

    private View createFooterView() {
        // The RecyclerView's parent is passed only for layout parameters. attachToRoot is false
        // because the adapter attaches the footer itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_phone_query_bottom_text, (ViewGroup) recyclerView.getParent(), false);
        companyText = view.findViewById(R.id.tv_support_query_company);
        return view;
    }


    @Override
    public void onResult(BindPhoneContract.BindPhonePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void clearInput() {
        // Both headers are removed before the no-phone header is added, so the title and the
        // no-phone prompt never show together.
        if (noPhoneView == null) {
            noPhoneView = LayoutInflater.from(activity).inflate(R.layout.fragment_phone_query_no_phone, (ViewGroup) recyclerView.getParent(), false);
            TextView bindPhoneView = noPhoneView.findViewById(R.id.tv_go2_bind_phone);
            bindPhoneView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    Intent intent = new Intent(activity, BindPhoneActivity.class);
                    intent.putExtra("coms", "MyAccount");
                    // The result comes back to onActivityResult under REQUEST_CODE_BIND_PHONE.
                    startActivityForResult(intent, REQUEST_CODE_BIND_PHONE);
                }
            });
        }
        //移除标题头布局
        dismissLoading();
        //移除空态头布局
        showEmptyState();
        //添加空态View
        adapter.addHeaderView(noPhoneView);
        // A full refresh is used because the header set changed, which shifts every row position.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showPhoneList(List<BindPhoneBean> phoneList) {
        // Clearing and refilling keeps the same list object the adapter holds. A null phoneList
        // would throw in addAll.
        dataList.clear();
        dataList.addAll(phoneList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showBindSuccess() {
        // Built once and reused. dismissLoading removes any copy already attached before it is
        // added again, so repeated calls do not stack title headers.
        if (titleView == null) {
            titleView = LayoutInflater.from(activity).inflate(R.layout.fragment_phone_query_title_, (ViewGroup) recyclerView.getParent(), false);
            TextView addPhoneView = (TextView) titleView.findViewById(R.id.tv_add_phone);
            addPhoneView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    StatManager.onEvent("c_phone_query_page_add_phone");
                    // Opens AddPhoneQueryNumberFragment in content_frame with this fragment passed
                    // along. When this fragment is shown again, onHiddenChanged handles the
                    // refresh.
                    FragmentUtils.hideAndAddFragment(activity.getSupportFragmentManager(), R.id.content_frame, FragmentPhoneQueryEntry.this, new AddPhoneQueryNumberFragment(), true);
                }
            });
        }
        //移除已有的标题头布局
        dismissLoading();
        //添加列表头布局
        adapter.addHeaderView(titleView);
    }

    @Override
    public void showEmptyState() {
        // The header may never have been inflated, and removing a view that was never added is
        // skipped.
        if (noPhoneView != null) {
            adapter.removeHeaderView(noPhoneView);
        }
    }

    @Override
    public void dismissLoading() {
        // Same guard for the title header, which exists only after showBindSuccess has run once.
        if (titleView != null) {
            adapter.removeHeaderView(titleView);
        }
    }

    @Override
    public void showHint(SpannableStringBuilder text) {
        // companyText sits in the footer, so this text appears below the list.
        companyText.setText(text);
    }

    @Override
    public FragmentActivity getHostActivity() {
        return activity;
    }

    @Override
    public Fragment getHostFragment() {
        return this;
    }

    @Override
    public String getCurrentPhone() {
        return className;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed bind does nothing. Only RESULT_OK from the bind screen reaches the
        // presenter.
        if (requestCode == REQUEST_CODE_BIND_PHONE && resultCode == Activity.RESULT_OK) {
            presenter.sendVerifyCode();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible again. It syncs parcels and then calls the
        // presenter, while hiding does nothing.
        if (!hidden) {
            //同步包裹
            SyncTrigger.syncExpress();
            presenter.sendVerifyCode();
        }

    }

}
