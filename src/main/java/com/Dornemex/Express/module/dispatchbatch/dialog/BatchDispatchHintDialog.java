/*
 * Shows a bottom-sheet dialog for ordering a batch of shipments: it loads a header image URL from
 * a config dictionary and up to three courier offers for a chosen order-count tier, lets the user
 * pick one, and hands it to the caller. initViewAndData wires views and listeners first, then
 * requestBackgroundImage, which also starts the first offer load for the tier of 2. Each of the
 * three tabs maps to a lower bound (2, 6 or 11) that loadAvailableCompanies stores in type before
 * requesting offers, and responses for any other tier are dropped. updatePrice multiplies the
 * selected offer's fullSubPrice by the tier's bounds to show a price range, and the order button
 * passes the selected offer to the callback given to setCallback.
 */
package com.Dornemex.Express.module.dispatchbatch.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.base.BaseBottomDialogFragment;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.module.dispatchbatch.adapter.BatchAvailableCompanyAdapter;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.AvailableBatchCompBean;
import com.Dornemex.Express.pojo.resp.AvailableBatchCompListBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltara.utils.ClipboardUtils;
import com.eltara.util.AppContext;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.eltara.util.screen.DensityUtils;
import com.eltara.util.number.NumberUtils;
import com.eltara.text.StringUtils;

/**
 * desc  : 批量寄件弹窗
 */
public class BatchDispatchHintDialog extends BaseBottomDialogFragment {

    /**
     * Order-count lower bounds sent as orderAmount; TYPE_SIX and TYPE_ELEVEN are requested by the
     * second and third tab and each picks its own range branch in updatePrice.
     */
    public static final int TYPE_SIX = 6;

    public static final int TYPE_ELEVEN = 11;

    public static final int TYPE_TWENTY_ONE = 21;

    /**
     * Tier used by the first load and the first tab, and the starting value of type, so
     * updatePrice uses the 2–5 range until another tier loads.
     */
    private static final int DEFAULT_TYPE = 2;


    ImageView closeButton;

    AppCompatImageView backgroundImage;

    BatchAvailableCompanyAdapter companyAdapter;

    AppCompatTextView tvTwo;
    AppCompatTextView tvSix;
    AppCompatTextView tvTwentyOne;

    LinearLayoutCompat discountHintLayout;
    LinearLayoutCompat layoutOne;
    LinearLayoutCompat layoutThree;

    RecyclerView companyList;

    TextView discountHintText;
    TextView orderButton;
    TextView tipsText;

    /**
     * Backing list shared by companyAdapter and the click handlers; it holds at most three offers,
     * a load marks the first as selected and an item click leaves exactly one marked.
     */
    List<AvailableBatchCompBean> companies = new ArrayList<>();


    ResultCallback2<AvailableBatchCompBean> callback;

    /**
     * Tier of the latest request; onSuccess compares its own captured amount against this to
     * discard responses for a tier the user has since left.
     */
    private int type = DEFAULT_TYPE;


    /**
     * Requests the header image URL from the COMMON_CONFIG dictionary and, without waiting for
     * that result, starts the first offer load.
     */
    private void requestBackgroundImage() {
        RxMartinHttp.createApi(ExpressApiService.class)
                .getDictItemValue("dictItemNameByCodeAndVal", "COMMON_CONFIG", "batch_order_img_url")
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<String>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<String> result) {
                        if (result.isSuccess()) {
                            int radius = DensityUtils.dp2px(6);
                            // Loads the returned URL sized to the screen width by 170dp, with only
                            // the two top corners rounded by 6dp.
                            Glide.with(hostContext).load(result.getData())
                                    .override(DensityUtils.getScreenWidth(hostContext), DensityUtils.dp2px(170))
                                    .transform(new GranularRoundedCorners(radius, radius, 0, 0))
                                    .into(backgroundImage);
                        }
                    }

                    @Override
                    protected void onError(String message) {
                        ToastUtil.showError(message);
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }
                });

        loadAvailableCompanies(DEFAULT_TYPE);

    }


    /**
     * Binds views, attaches the close, tab, order and item listeners and fills the tips text; it
     * must run before any load, since load callbacks write into companyAdapter, discountHintLayout
     * and discountHintText.
     */
    private void initViews(View view) {

        discountHintLayout = view.findViewById(R.id.ll_discount_hint);
        closeButton = view.findViewById(R.id.iv_close_dialog);
        backgroundImage = view.findViewById(R.id.iv_background);
        tvTwo = view.findViewById(R.id.tv_two);
        tvSix = view.findViewById(R.id.tv_six);
        tvTwentyOne = view.findViewById(R.id.tv_twenty_one);
        tipsText = view.findViewById(R.id.tv_tips);
        layoutOne = view.findViewById(R.id.ll_one);
        layoutThree = view.findViewById(R.id.ll_three);

        companyList = view.findViewById(R.id.rv_company_list);

        discountHintText = view.findViewById(R.id.tv_discount_hint);
        orderButton = view.findViewById(R.id.tv_order);

        //关闭弹窗按钮
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Tabs pass positions 1–3, which selectType maps to order tiers 2, 6 and 11.
        tvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType(1);
            }
        });

        tvSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType(2);
            }
        });

        tvTwentyOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType(3);
            }
        });

        orderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first selected offer is delivered, then the dialog closes; with no
                // callback or no selection the tap does nothing and the dialog stays open.
                if (callback != null) {
                    for (AvailableBatchCompBean company : companies) {
                        if (company.isSelected()) {
                            callback.callBack(company);
                            dismiss();
                            return;
                        }
                    }
                }
            }
        });

        companyAdapter = new BatchAvailableCompanyAdapter(companies);
        // Scrolling is turned off so the up to three offers stay fixed in one row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        companyList.setLayoutManager(layoutManager);

        //1. 先设置LayoutManager
        //2. 再设置Adapter
        companyList.setAdapter(companyAdapter);

        companyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the offer that is already selected returns early, skipping a redundant
                // price update and full rebind.
                boolean selected = companies.get(position).isSelected();
                if (selected) {
                    return;
                }
                for (AvailableBatchCompBean company : companies) {
                    company.setSelected(false);
                }
                companies.get(position).setSelected(true);

                // A negative parsed value falls back to "0", which makes the price hint hide; e.g.
                // "1.5" on the tier of 6 stays 1.5 and shows 9.0-15.0元.
                String showSubPrice = "0";
                double subPrice1 = NumberUtils.parseDouble(companies.get(position).getFullSubPrice());
                if (subPrice1 >= 0) {
                    showSubPrice = String.valueOf(subPrice1);
                }

                //更新价格
                updatePrice(showSubPrice);

                // Full rebind so both the old and the new selection redraw.
                companyAdapter.notifyDataSetChanged();
            }
        });

        // Builds the tips text with the word 复制 turned into a clickable span that copies the batch
        // web order address to the clipboard and shows a success toast.
        tipsText.setText(
                SpanUtils.createLinkText(
                        "小提示：\n" +
                                "1.下单后，请与快递员确认取件时间和地点，避免超时未上门；\n" +
                                "2.请勿线下支付给快递员，避免重复收费；\n" +
                                "3.请当面与快递员核实重量，避免乱收费；\n" +
                                "4.超过50单，请使用PC浏览器打开示例寄件网页端下单：\n" + "https://www.courier-portal.example/courier/batch.jsp" + "复制；\n" +
                                "5.如有问题，请联系客服。",
                        "复制",
                        ContextCompat.getColor(AppContext.getContext(), R.color.blue_kuaidi100),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ClipboardUtils.copyToClipboard(hostContext, "https://www.courier-portal.example/courier/batch.jsp");

                                ToastUtil.showSuccess("复制成功");
                            }
                        })
        );
        // Without LinkMovementMethod the TextView does not pass taps to clickable spans, so the
        // copy action would never run.
        tipsText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Plain tab look: 14sp dark text on a flat light-blue fill, 36dp tall and pushed down 3dp, so
     * the active tab (42dp, no margin) stands taller; the cast needs the tab to sit in a
     * LinearLayout-type parent.
     */
    private void styleInactiveTab(TextView view) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(Color.parseColor("#333333"));
        view.setBackgroundColor(0xffE7F3FF);

        LinearLayout.LayoutParams params = (LinearLayoutCompat.LayoutParams) view.getLayoutParams();
        params.height = DensityUtils.dp2px(36);
        params.topMargin = DensityUtils.dp2px(3);
        view.setLayoutParams(params);
    }

    /**
     * Same size and colour as styleInactiveTab but with a drawable background; selectType uses it
     * for the first tab whenever that tab is not active.
     */
    private void styleMiddleTab(TextView view) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(Color.parseColor("#333333"));
        view.setBackgroundResource(R.drawable.bg_toplet_4dp_radius_e7f3ff);

        LinearLayout.LayoutParams params = (LinearLayoutCompat.LayoutParams) view.getLayoutParams();
        params.height = DensityUtils.dp2px(36);
        params.topMargin = DensityUtils.dp2px(3);
        view.setLayoutParams(params);
    }

    /**
     * Same sizing again with its own drawable background; used for the third tab whenever it is
     * not active.
     */
    private void styleRightTab(TextView view) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(Color.parseColor("#333333"));
        view.setBackgroundResource(R.drawable.bg_topright_4dp_e7f3ff);

        LinearLayout.LayoutParams params = (LinearLayoutCompat.LayoutParams) view.getLayoutParams();
        params.height = DensityUtils.dp2px(36);
        params.topMargin = DensityUtils.dp2px(3);
        view.setLayoutParams(params);
    }


    /**
     * Records amount as the current tier, then asks for offers quoted for that many orders; the
     * response replaces the list only if the tier is still current when it arrives.
     */
    private void loadAvailableCompanies(int amount) {
        this.type = amount;
        //定位到信息
        String sendCity = String.format("%s%S", ExpressApplication.mProvince, ExpressApplication.mCity);
        // An empty province-plus-city string falls back to a fixed region so the request always
        // carries one.
        if (StringUtils.isEmpty(sendCity)) {
            sendCity = "广东省深圳市";
        }

        // Sender and receiver region are the same, weight is fixed at "1" and coupons are turned
        // off for this quote.
        JSONObject params = new JSONObject();
        try {
            params.put("token", Account.getToken());
            params.put("sendxzq", sendCity);
            params.put("recxzq", sendCity);
            params.put("weight", "1");
            params.put("orderAmount", String.valueOf(amount));
            params.put("useCoupon", "N");
            params.put("platform2", "BATCH_ORDER");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RxMartinHttp.createApi(ExpressApiService.class)
                .getAvailableBatchCompList(MessageParams.buildSignedParams("availableBatchCompList", params))
                .compose(Transformer.switchObservableSchedulers()).subscribe(new CommonObserver<BaseDataResult<AvailableBatchCompListBean>>() {
            @Override
            protected void onSuccess(BaseDataResult<AvailableBatchCompListBean> result) {
                // Drops a late response: e.g. tapping the third tab while the tier-2 request is in
                // flight sets type to 11, so the tier-2 result is ignored here.
                if (amount != BatchDispatchHintDialog.this.type) {
                    return;
                }
                if (result.isSuccess()) {
                    // An empty or missing list leaves the previous offers and price hint as they
                    // were.
                    if (result.getData() != null && result.getData().getCapacityList() != null && result.getData().getCapacityList().size() > 0) {
                        companies.clear();
                        // Keeps only the first three offers; selecting index 0 below is safe
                        // because the list was checked to be non-empty.
                        if (result.getData().getCapacityList().size() > 3) {
                            companies.addAll(result.getData().getCapacityList().subList(0, 3));
                        } else {
                            companies.addAll(result.getData().getCapacityList());
                        }
                        companies.get(0).setSelected(true);

                        companyAdapter.setNewData(companies);

                        String showSubPrice = "0";
                        double subPrice1 = NumberUtils.parseDouble(companies.get(0).getFullSubPrice());
                        if (subPrice1 >= 0) {
                            showSubPrice = String.valueOf(subPrice1);
                        }

                        //更新价格
                        updatePrice(showSubPrice);
                    }
                } else {
                    ToastUtil.showError(result.getMessage());
                }

            }

            @Override
            protected String setTag() {
                return requestTag;
            }

            // Network failures are not shown here; the dialog keeps whatever it displayed before.
            @Override
            protected void onError(String message) {
            }
        });

    }

    /**
     * Hides both extra layouts, then shows only the one tied to the first or third tab, restyles
     * all three tabs and loads that tab's tier; a position outside 1–3 only hides the layouts.
     */
    private void selectType(int type) {
        layoutOne.setVisibility(View.GONE);
        layoutThree.setVisibility(View.GONE);
        switch (type) {
            case 1:
                layoutThree.setVisibility(View.VISIBLE);
                styleInactiveTab(tvSix);
                styleRightTab(tvTwentyOne);
                styleActiveTab(tvTwo);
                loadAvailableCompanies(DEFAULT_TYPE);
                break;
            case 2:
                styleActiveTab(tvSix);
                styleMiddleTab(tvTwo);
                loadAvailableCompanies(TYPE_SIX);
                styleRightTab(tvTwentyOne);
                break;
            case 3:
                layoutOne.setVisibility(View.VISIBLE);
                loadAvailableCompanies(TYPE_ELEVEN);
                styleActiveTab(tvTwentyOne);
                styleMiddleTab(tvTwo);
                styleInactiveTab(tvSix);
                break;
        }


    }

    /**
     * Active tab look: 17sp blue text on a white drawable background, 42dp tall with no top
     * margin.
     */
    private void styleActiveTab(TextView tab) {
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tab.setTextColor(Color.parseColor("#317EE7"));
        tab.setBackgroundResource(R.drawable.bg_topleft_topright_4dp_radius_solid_white);

        LinearLayout.LayoutParams params = (LinearLayoutCompat.LayoutParams) tab.getLayoutParams();
        params.height = DensityUtils.dp2px(42);
        params.topMargin = 0;
        tab.setLayoutParams(params);
    }


    /**
     * Picks the range for the current tier: 2–5, 6–10 or 11–20; any other tier shows a single
     * amount of 21 times the price as a starting price.
     */
    private void updatePrice(String price) {
        switch (type) {
            case DEFAULT_TYPE:
                discountHintLayout.setVisibility(View.VISIBLE);
                showPriceRange(price, DEFAULT_TYPE, 5);
                break;

            case TYPE_SIX:
                discountHintLayout.setVisibility(View.VISIBLE);
                showPriceRange(price, TYPE_SIX, 10);

                break;

            case TYPE_ELEVEN:
                discountHintLayout.setVisibility(View.VISIBLE);
                showPriceRange(price, TYPE_ELEVEN, 20);
                break;

            // Example: price "2" gives 2 × 21 = 42.00, shown as 42.0元起; a zero product hides the
            // hint with INVISIBLE, which keeps its space in the layout.
            default:
                double subPrice = NumberUtils.parseDouble(price);
                BigDecimal bigDecimal = new BigDecimal(subPrice);
                BigDecimal bigDecimal2 = new BigDecimal(21);

                double amountDouble1 = bigDecimal.multiply(bigDecimal2).setScale(2, RoundingMode.HALF_UP).doubleValue();

                if (amountDouble1 == 0) {
                    discountHintLayout.setVisibility(View.INVISIBLE);
                } else {
                    discountHintLayout.setVisibility(View.VISIBLE);
                    discountHintText.setText(String.format("%s元起", amountDouble1));
                }

                break;

        }
    }

    //根据单量的系数，计算
    private void showPriceRange(String price, int quantity1, int quantity2) {
        // Multiplies the price by both bounds and rounds each half-up to two decimals; e.g. "0.5"
        // with 2 and 5 gives 1.00 and 2.50, shown as 1.0-2.5元.
        double subPrice = NumberUtils.parseDouble(price);
        BigDecimal bigDecimal = new BigDecimal(subPrice);
        BigDecimal bigDecimal1 = new BigDecimal(quantity1);
        BigDecimal bigDecimal2 = new BigDecimal(quantity2);

        double amountDouble1 = bigDecimal.multiply(bigDecimal1).setScale(2, RoundingMode.HALF_UP).doubleValue();
        double amountDouble2 = bigDecimal.multiply(bigDecimal2).setScale(2, RoundingMode.HALF_UP).doubleValue();
        // If either product is zero, the hint becomes INVISIBLE rather than GONE, so the layout
        // keeps its height.
        if (amountDouble1 == 0 || amountDouble2 == 0) {
            discountHintLayout.setVisibility(View.INVISIBLE);
        } else {
            discountHintLayout.setVisibility(View.VISIBLE);
            discountHintText.setText(String.format("%s-%s元", amountDouble1, amountDouble2));
        }
    }


    /**
     * Views and listeners must exist before requestBackgroundImage starts the first load, hence
     * this order.
     */
    @Override
    public void initViewAndData(View view, Bundle savedInstanceState) {

        initViews(view);
        requestBackgroundImage();


    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_batch_dispatch_hint;
    }


    /**
     * Must be set before the user taps the order button, otherwise that tap is ignored.
     */
    public void setCallback(ResultCallback2<AvailableBatchCompBean> callback) {
        this.callback = callback;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the callback drops the reference to the caller once the view is gone.
        this.callback = null;
    }

    @Override
    public void onDetach() {
        // Clears this dialog's references to the host before the base class detaches.
        hostActivity = null;
        hostContext = null;
        super.onDetach();
    }
}
