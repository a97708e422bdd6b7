package com.Dornemex.Express.module.bigsent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.Dornemex.Express.base.TitleBaseViewBindFragment;
import com.Dornemex.Express.databinding.SelectBigSentCompanyFragmentLayoutBinding;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.bigsent.adapter.SelectBigSentCompanyAdapter;
import com.Dornemex.Express.module.bigsent.model.BigExpressBrandBean;
import com.Dornemex.Express.module.bigsent.model.BigSendModel;
import com.Dornemex.Express.module.bigsent.model.BigSentGoodBean;
import com.Dornemex.Express.module.bigsent.model.ExpressBrandBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.number.NumberUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 寄大件：选择快递品牌。按寄件人、收件人和物品查询可用的大件品牌，可改重量后重新查询；
 * 完成时把选中的品牌（bigCom）、物品（good）和优惠券（couponId、useCoupon）交回下单页（请求码 124）。
 * 参数见 SelectBigSentCompanyActivity.buildArguments。
 */
public class SelectBigSentCompanyFragment extends TitleBaseViewBindFragment<SelectBigSentCompanyFragmentLayoutBinding> {

    private static final String TAG = "SelectBigSentCompanyFragment";

    private final BigSendModel model = new BigSendModel();

    private final List<ExpressBrandBean> brands = new ArrayList<>();

    private SelectBigSentCompanyAdapter adapter;

    private String selectedSign;

    private long couponId;

    private boolean useCoupon = true;

    public static SelectBigSentCompanyFragment newInstance(Bundle args) {
        SelectBigSentCompanyFragment fragment = new SelectBigSentCompanyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    protected SelectBigSentCompanyFragmentLayoutBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return SelectBigSentCompanyFragmentLayoutBinding.inflate(inflater, container, false);
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    protected void setupViews(View contentView) {
        readArguments(getArguments());

        adapter = new SelectBigSentCompanyAdapter(brands);
        binding.rvList.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvList.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                ExpressBrandBean bean = adapter.getItem(position);
                if (bean == null || bean.isDisabled()) {
                    return;
                }
                selectBrand(bean);
            }
        });

        BigSentGoodBean goods = model.getBigSentGoodBean();
        binding.etWeight.setText(goods != null ? goods.getWeight() : "");
        binding.addWeightText.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                changeWeight(1);
            }
        });
        binding.reduceWeightText.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                changeWeight(-1);
            }
        });
        binding.doneText.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finishWithResult();
            }
        });
        loadBrands();
    }

    private void readArguments(Bundle args) {
        if (args == null) {
            return;
        }
        selectedSign = args.getString("sign");
        model.setSign(selectedSign);
        model.setSendBook((AddressBook) args.getSerializable("sendBook"));
        model.setRecBook((AddressBook) args.getSerializable("recBook"));
        Parcelable goods = args.getParcelable("bigSentGoodBean");
        if (goods instanceof BigSentGoodBean) {
            model.setBigSentGoodBean((BigSentGoodBean) goods);
        }
        couponId = args.getLong("couponId", 0);
        useCoupon = args.getBoolean("userCoupon", true);
        model.setmCouponId(couponId);
        model.setmUserCoupon(useCoupon);
    }

    /**
     * 重量加减 1kg，最少 1kg，改完按新重量重新查询
     */
    private void changeWeight(int delta) {
        int weight = NumberUtils.parseInt(binding.etWeight.getText().toString()) + delta;
        if (weight < 1) {
            weight = 1;
        }
        binding.etWeight.setText(String.valueOf(weight));
        if (model.getBigSentGoodBean() != null) {
            model.getBigSentGoodBean().setWeight(String.valueOf(weight));
        }
        loadBrands();
    }

    private void loadBrands() {
        if (model.getBigSentGoodBean() == null) {
            binding.loadingLayout.showEmpty();
            return;
        }
        binding.loadingLayout.showLoading();
        adapter.setLoading(true);
        model.expressBrand()
                .compose(Transformer.<BigExpressBrandBean>switchObservableSchedulers())
                .subscribe(new CommonObserver<BigExpressBrandBean>() {
                    @Override
                    protected String setTag() {
                        return TAG;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        adapter.setLoading(false);
                        binding.loadingLayout.showError();
                    }

                    @Override
                    protected void onSuccess(BigExpressBrandBean result) {
                        adapter.setLoading(false);
                        showBrands(result.getData());
                    }
                });
    }

    private void showBrands(List<ExpressBrandBean> list) {
        brands.clear();
        if (list != null) {
            brands.addAll(list);
        }
        if (brands.isEmpty()) {
            binding.loadingLayout.showEmpty();
            return;
        }
        // The brand chosen on the order page stays selected when it is still offered and enabled.
        for (ExpressBrandBean bean : brands) {
            bean.setSelected(!TextUtils.isEmpty(selectedSign) && selectedSign.equals(bean.getSign()) && !bean.isDisabled());
        }
        adapter.setNewData(brands);
        binding.loadingLayout.showContent();
    }

    private void selectBrand(ExpressBrandBean selected) {
        for (ExpressBrandBean bean : brands) {
            bean.setSelected(bean == selected);
        }
        selectedSign = selected.getSign();
        adapter.notifyDataSetChanged();
    }

    private void finishWithResult() {
        ExpressBrandBean selected = null;
        for (ExpressBrandBean bean : brands) {
            if (bean.isSelected()) {
                selected = bean;
                break;
            }
        }
        if (selected == null) {
            ToastUtil.toast("请选择快递品牌");
            return;
        }
        Intent data = new Intent();
        data.putExtra("bigCom", selected);
        if (model.getBigSentGoodBean() != null) {
            data.putExtra("good", model.getBigSentGoodBean());
        }
        data.putExtra("couponId", couponId);
        data.putExtra("useCoupon", useCoupon);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    @Override
    public void onDestroyView() {
        RxHttpManager.getInstance().cancel(TAG);
        super.onDestroyView();
    }
}
