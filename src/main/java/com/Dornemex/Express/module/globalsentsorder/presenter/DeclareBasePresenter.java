/*
 * Runs a goods-declaration page through a View2 view. Each constructor registers with the view and
 * starts an exchange-rate request; whether that request succeeds or fails, its callback reloads
 * the cached goods list and recomputes the totals shown. The goods list lives in the view, and the
 * presenter reads it with getList() to sum prices, to cache it in SendAddressCache under the order
 * id, and to post it to the server after a confirmation dialog. The fetched rate is kept in a
 * field and turns the declared amount into an approximate dollar figure. Both requests carry the
 * same tag.
 */
package com.Dornemex.Express.module.globalsentsorder.presenter;

import android.content.DialogInterface;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.module.datacache.SendAddressCache;
import com.Dornemex.Express.module.dialog.CommonDialogs;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.globalsentsorder.model.GoodsItem;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.Dornemex.Express.pojo.resp.zalvalix.ExchangeRateBean;
import app.globalsentsorder.GlobalSentsOrderContract;
import com.eltara.utils.ContextUtils;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.Transformer;

import java.util.List;

import com.eltara.util.number.NumberUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 货物报关的基础Presenter
 */
public class DeclareBasePresenter implements GlobalSentsOrderContract.Presenter {
    /**
     * Order id: it is the SendAddressCache key for this page's rows and is sent as "expid". It
     * stays 0 when the cacheKey constructor is used.
     */
    private long expId;
    /**
     * Tag given to both requests. Cancelling the submit loading dialog passes it to
     * RxMartinHttp.cancel.
     */
    private String tag;
    /**
     * Assigned only when a rate response carries a non-null bean. A failed request keeps the
     * earlier value.
     */
    private double exchangeRate;
    protected GlobalSentsOrderContract.View2 view;
    protected String cacheKey;

    /**
     * Hands itself to the view before expId and tag are stored, then fires the rate request whose
     * callback fills the list and totals.
     */
    public DeclareBasePresenter(GlobalSentsOrderContract.View2 view, long expId, String tag) {
        this.view = view;
        view.onResult(this);

        this.expId = expId;
        this.tag = tag;
        onItemClick();
    }

    // 提交申报物品信息
    private void submitGoods(final List<GoodsItem> goodsList) {
        // Body fields: "goodslist" is the JSON array serialized to a string, "totalprice" is the
        // formatted sum of count × price, and "expid" is the order id. A JSONException is only
        // printed, and the request still goes out with whatever was added.
        JSONObject json = new JSONObject();
        JSONArray goodsJSON = new JSONArray();
        double totalPrice = 0;
        try {
            for (GoodsItem item : goodsList) {
                JSONObject obj = new JSONObject();
                obj.put("name", item.getName());
                obj.put("count", item.getCountValue());
                obj.put("price", item.getPriceValue());
                totalPrice = totalPrice + item.getCountValue() * item.getPriceValue();

                goodsJSON.put(obj);
            }
            json.put("goodslist", goodsJSON.toString());
            json.put("totalprice", NumberUtils.format(totalPrice));
            json.put("expid", expId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RxMartinHttp.createApi(ExpressApiService.class)
                .postOrderRaw(MessageRequestParams.buildSignedBody("submitDeclareInfo", json))
                .compose(Transformer.switchObservableSchedulers(
                        LoadingDialogHelper.createLoadingDialog(view.getActivity(), true, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                RxMartinHttp.cancel(tag);
                            }
                        })
                ))
                .subscribe(new CommonObserver<BaseDataResult>() {
                    @Override
                    protected void onSuccess(BaseDataResult data) {
                        // On success the page closes by popping the back stack. Otherwise it stays
                        // open and shows the server's message.
                        if (data.isSuccess()) {
                            ToastUtil.show("报关信息填写成功，可在展开的订单详情中查看");
                            view.getFragment().getParentFragmentManager().popBackStack();
                        } else {
                            ToastUtil.show("报关信息提交失败，" + data.getMessage());
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.show("报关信息提交失败，请稍后重试");
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }
                });
    }

    /**
     * Sums count × price over the view's list and shows it as the coloured declared amount. It
     * calls onCancelClick first, so the dollar estimate refreshes too. A zero or negative total
     * shows "--". Example: rows 2×30 and 1×45 give 105, shown at two decimals.
     */
    @Override
    public void onRefreshClick() {
        List<GoodsItem> goodsList = view.getList();
        double totalPrice = 0;
        for (GoodsItem item : goodsList) {
            totalPrice = totalPrice + item.getCountValue() * item.getPriceValue();
        }
        onCancelClick();

        if (totalPrice <= 0) {
            view.showSpannableText(SpanUtils.createColoredText("申报金额：--元", "--元", ContextUtils.getColor(R.color.orange_ff7f02)));
        } else if (totalPrice > 100000) {
            String temp = String.valueOf(NumberUtils.format(totalPrice)).substring(0, 6) + "...";
            view.showSpannableText(SpanUtils.createColoredText("申报金额：" + temp + "元", temp + "元", ContextUtils.getColor(R.color.orange_ff7f02)));
        } else {
            try {
                view.showSpannableText(SpanUtils.createColoredText("申报金额：" + NumberUtils.formatScale(totalPrice, 2) + "元", NumberUtils.formatScale(totalPrice, 2) + "元", ContextUtils.getColor(R.color.orange_ff7f02)));
            } catch (Exception e) {
                e.printStackTrace();
                view.showSpannableText(SpanUtils.createColoredText("申报金额：" + totalPrice + "元", totalPrice + "元", ContextUtils.getColor(R.color.orange_ff7f02)));
            }
        }
    }

    @Override
    public void onSubmitClick() {
        final List<GoodsItem> goodsList = view.getList();
        // A null or empty list stops here. Otherwise nothing is sent until the user confirms,
        // because submitted data cannot be changed.
        if (goodsList == null || goodsList.isEmpty()) {
            ToastUtil.show("请添加物品信息");
            return;
        }

        CommonDialogs.showCenteredDialogNoCancel(view.getActivity(), "提示", "提交后不可修改，是否确认提交？", "提交", "取消", new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                submitGoods(goodsList);
            }
        });
    }

    /**
     * Fetches the exchange rate. Success and error both go on to load the cached rows
     * (onDestroyView) and recompute totals (onRefreshClick), so the page fills in even if the rate
     * request fails.
     */
    @Override
    public void onItemClick() {
        RxMartinHttp.createApi(ExpressApiService.class)
                .fetchExchangeRate()
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<ExchangeRateBean>() {
                    @Override
                    protected void onSuccess(ExchangeRateBean exchangeRateBean) {
                        if (exchangeRateBean != null) {
                            exchangeRate = exchangeRateBean.getRate();
                        }
                        onDestroyView();
                        onRefreshClick();
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        onDestroyView();
                        onRefreshClick();
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }
                });
    }

    @Override
    public void start() {

    }

    /**
     * Converts each row by dividing its price by exchangeRate and rounding, then multiplies by
     * count, rounds again and adds to the sum. Example: price 70 at rate 7 gives 10, and count 3
     * adds 30, shown as "≈" plus 30 at two decimals. Because rounding happens per row, the result
     * can differ from converting the overall total.
     */
    @Override
    public void onCancelClick() {
        List<GoodsItem> goodsList = view.getList();
        // 汇率来自网络请求，未取到时为0
        if (exchangeRate == 0) {
            view.showMessage("≈0美金");
            return;
        }

        double totalPrice = 0;
        for (GoodsItem item : goodsList) {
            double price = NumberUtils.round(item.getPriceValue() / exchangeRate);
            totalPrice = totalPrice + NumberUtils.round(item.getCountValue() * price);
        }

        if (totalPrice <= 0) {
            view.showMessage("≈0美金");
        } else if (totalPrice > 100000) {
            // Applies the same six-character cut as the declared amount, placed between "≈" and
            // the currency suffix.
            String temp = "≈" + NumberUtils.format(totalPrice).substring(0, 6) + "...美金";
            view.showMessage(temp);
        } else {
            try {
                view.showMessage("≈" + NumberUtils.formatScale(totalPrice, 2) + "美金");
            } catch (Exception e) {
                e.printStackTrace();
                view.showMessage("≈" + totalPrice + "美金");
            }
        }
    }

    @Override
    public void onLoadStart() {

    }

    /**
     * Adds a new blank row through showSelectedItem unless the list already holds 50 or more. A
     * null list counts as room to add.
     */
    @Override
    public void onLoadFinish() {
        final List<GoodsItem> goodsList = view.getList();
        if (goodsList != null && goodsList.size() >= 50) {
            ToastUtil.show("最多添加50条");
            return;
        }

        GoodsItem item = new GoodsItem();
        view.showSelectedItem(item);
    }

    /**
     * Saves the current rows under the order id as JSON objects of name, count and price. A null
     * or empty list removes the cached entry instead, so a later onDestroyView gets nothing back.
     */
    @Override
    public void onPageChanged() {
        List<GoodsItem> goodsList = view.getList();
        if (goodsList == null || goodsList.isEmpty()) {
            SendAddressCache.getInstance().removeDeclaration(String.valueOf(expId));
        } else {
            JSONArray goodsJSON = new JSONArray();
            try {
                for (GoodsItem item : goodsList) {
                    JSONObject obj = new JSONObject();
                    obj.put("name", item.getName());
                    obj.put("count", item.getCountValue());
                    obj.put("price", item.getPriceValue());

                    goodsJSON.put(obj);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SendAddressCache.getInstance().saveDeclaration(String.valueOf(expId), goodsJSON);
        }
    }

    /**
     * Replaces the view's list with the rows cached for this order id.
     */
    @Override
    public void onDestroyView() {
        List<GoodsItem> goodsList = SendAddressCache.getInstance().getDeclarationList(String.valueOf(expId));
        view.showList(goodsList);
    }

    /**
     * Follows the same sequence as the first constructor but keyed by cacheKey, so expId remains
     * 0.
     */
    public DeclareBasePresenter(GlobalSentsOrderContract.View2 view, String cacheKey, String tag) {
        this.view = view;
        view.onResult(this);

        this.cacheKey = cacheKey;
        this.tag = tag;
        onItemClick();
    }

    @Override
    public void destroy() {
    }
}
