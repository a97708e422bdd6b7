/*
 * Presenter for the goods declaration form, keyed either by a numeric expId or by an orderKey
 * string depending on the constructor. Both constructors register with the view and start an
 * exchange-rate request. Whether that request succeeds or fails, its callback runs getCacheData
 * and then calculatePriceUs, so a cached draft is loaded and the converted total is shown once.
 * submit asks for confirmation and then posts the goods list, the total and expId as signed
 * parameters. cacheData stores the form locally under expId, and calculatePrice and
 * calculatePriceUs refresh the local and converted totals.
 */
package com.Dornemex.Express.module.globalsentsorder.presenter;

import android.content.DialogInterface;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.module.datacache.AddressCacheManager;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.globalsentsorder.contract.DeclarationContract;
import com.Dornemex.Express.module.globalsentsorder.model.GoodsItem;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.resp.zalvalix.ExchangeRateBean;
import com.eltara.util.AppContext;
import com.eltara.util.number.NumberUtils;
import com.eltara.d.span.HighlightUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.Transformer;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeclarePresenterBase implements DeclarationContract.DeclarationPresenter {
    /**
     * Server-side id sent with the submission and used as the local cache key; it stays 0 when the
     * orderKey constructor is used.
     */
    private long expId;
    /**
     * Tag given to the rate request so RxMartinHttp.cancel(tag) can stop it, including when the
     * loading dialog is cancelled.
     */
    private String tag;

    protected String orderKey;
    /**
     * 实时汇率
     */
    private double exchangeRate;

    protected DeclarationContract.DeclarationView view;

    public DeclarePresenterBase(DeclarationContract.DeclarationView view, long expId, String tag) {
        this.view = view;
        // The presenter is set on the view before getPriceUs starts, because the request callbacks
        // call back into the view.
        this.view.setPresenter(this);
        this.expId = expId;
        this.tag = tag;
        getPriceUs();
    }

    public DeclarePresenterBase(DeclarationContract.DeclarationView view, String orderKey, String tag) {
        this.view = view;
        this.view.setPresenter(this);
        this.orderKey = orderKey;
        this.tag = tag;
        getPriceUs();
    }

    @Override
    public void submit() {
        // The list is captured here and used unchanged in the confirm callback, so the rows sent
        // are those present when submit was tapped.
        final List<GoodsItem> declarations = this.view.getDeclarations();
        if (declarations == null || declarations.isEmpty()) {
            ToastUtil.show("");
            return;
        }
        //确认提交后是否可修改
        DialogUtils.showConfirmDialog(
                view.getHostActivity(),
                "",
                "提交后不可修改，是否确认提交？",
                "",
                "",
                new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        submitDeclare(declarations);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 提交报关信息
     */
    private void submitDeclare(final List<GoodsItem> declarations) {
        // goodslist is stored as the JSON array's string form, not as a nested array. If a
        // JSONException occurs, the request is still sent with whatever fields were already added.
        final JSONObject p = new JSONObject();
        JSONArray list = new JSONArray();
        JSONObject item;
        double totalPrice = 0;
        try {
            for (GoodsItem gi : declarations) {
                item = new JSONObject();
                item.put("name", gi.getName());
                item.put("count", gi.getCountValue());
                item.put("price", gi.getPriceValue());
                totalPrice += gi.getCountValue() * gi.getPriceValue();
                list.put(item);
            }
            p.put("goodslist", list.toString());
            p.put("totalprice", NumberUtils.formatNoGrouping(totalPrice));
            p.put("expid", expId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(MainApiService.class)
                .submitDeclareInfo(MessageParams.buildSignedParams("submitDeclareInfo", p))
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(view.getHostActivity(), true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxMartinHttp.cancel(tag);
                    }
                })))
                .subscribe(new CommonObserver() {
                    @Override
                    protected void onSuccess(Object bean) {
                        handleResult((BaseDataResult) bean);
                    }

                    @Override
                    protected void onError(String e) {
                        ToastUtil.show("");
                    }

                    protected void handleResult(BaseDataResult result) {
                        // The page closes only when the server reports success; otherwise its
                        // message is shown and the form stays open.
                        if (result.isSuccess()) {
                            ToastUtil.show("报关信息填写成功，可在展开的订单详情中查看");
                            view.getBaseHost().closePage();
                        } else {
                            ToastUtil.show("" + result.getMessage());
                        }
                    }
                });
    }

    @Override
    public void addDeclarationDialog() {
        final List<GoodsItem> goodsItems = this.view.getDeclarations();
        // Caps the form at 50 rows; a null list counts as room for a new row.
        if (goodsItems != null && goodsItems.size() >= 50) {
            ToastUtil.show("");
            return;
        }
        GoodsItem model = new GoodsItem();
        this.view.showDeclaration(model);
    }

    /**
     * 获取汇率
     */
    @Override
    public void getPriceUs() {
        RxMartinHttp.createApi(MainApiService.class)
                .getExchangeRate()
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver() {
                    @Override
                    protected void onSuccess(Object bean) {
                        handleExchangeRate((ExchangeRateBean) bean);
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    // On failure the rate keeps its current value (0 unless already set), and the
                    // cache and totals are still loaded so the form is not left empty.
                    @Override
                    protected void onError(String e) {
                        getCacheData();
                        calculatePriceUs();
                    }

                    protected void handleExchangeRate(ExchangeRateBean data) {
                        if (data != null) {
                            exchangeRate = data.getRate();
                        }
                        // getCacheData dispatches to any subclass override, which is how the
                        // cached form restores its draft under orderKey.
                        getCacheData();
                        calculatePriceUs();
                    }
                });
    }

    @Override
    public void onViewResumed() {

    }

    @Override
    public void onViewPaused() {

    }

    @Override
    public void getCacheData() {
        List<GoodsItem> goods = AddressCacheManager.getInstance().getDeclarationList(String.valueOf(expId));
        view.showDeclarations(goods);
    }

    /**
     * 本地缓存
     */
    @Override
    public void cacheData() {
        // A null or empty list removes the cached entry, so a cleared form is not restored later.
        List<GoodsItem> goodsItems = view.getDeclarations();
        if (goodsItems != null && !goodsItems.isEmpty()) {
            JSONArray jsonArray = new JSONArray();
            try {
                JSONObject jsonObject;
                for (GoodsItem goodsItem : goodsItems) {
                    jsonObject = new JSONObject();
                    jsonObject.put("name", goodsItem.getName());
                    jsonObject.put("count", goodsItem.getCountValue());
                    jsonObject.put("price", goodsItem.getPriceValue());
                    jsonArray.put(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AddressCacheManager.getInstance().saveDeclaration(String.valueOf(expId), jsonArray);
        } else {
            AddressCacheManager.getInstance().removeDeclaration(String.valueOf(expId));
        }
    }

    @Override
    public void cacheHistory() {

    }

    @Override
    public void calculatePrice() {
        final List<GoodsItem> items = this.view.getDeclarations();
        double price = 0;
        for (GoodsItem item : items) {
            // Local total is the sum of count times unit price.
            price += item.getCountValue() * item.getPriceValue();
        }
        // Refreshes the converted total first, so both figures reflect the same list.
        calculatePriceUs();
        if (price <= 0) {
            view.showSummary(HighlightUtils.highlightText("", "", AppContext.getColor(R.color.orange_ff7f02)));
        } else {
            //超过6位 省略号显示，防止原样显示数据太长界面过长
            if (price > 100000) {
                String shortPrice = String.valueOf(NumberUtils.formatNoGrouping(price)).substring(0, 6) + "...";
                view.showSummary(HighlightUtils.highlightText("" + shortPrice + "", shortPrice + "", AppContext.getColor(R.color.orange_ff7f02)));
                return;
            }
            try {
                view.showSummary(HighlightUtils.highlightText("" + NumberUtils.formatWithScale(price, 2) + "", NumberUtils.formatWithScale(price, 2) + "", AppContext.getColor(R.color.orange_ff7f02)));
            } catch (Exception e) {
                e.printStackTrace();
                // If two-decimal formatting throws, the raw double is shown instead.
                view.showSummary(HighlightUtils.highlightText("" + price + "", price + "", AppContext.getColor(R.color.orange_ff7f02)));

            }
        }
    }

    /**
     * 按汇率换算多个商品的总价
     */
    @Override
    public void calculatePriceUs() {
        List<GoodsItem> items = this.view.getDeclarations();
        if (exchangeRate == 0) {
            view.showError("");
            return;
        }
        double totalFee = 0;
        for (GoodsItem item : items) {
            long count = item.getCountValue();
            // Each unit price is divided by the rate and rounded with roundToCents, then
            // multiplied by the count and rounded again. For example, price 70 at rate 7 gives
            // 10.00, and a count of 3 gives 30.00. Rounding per unit can make the total differ
            // from converting the whole sum at once.
            double singleFee = NumberUtils.roundToCents(item.getPriceValue() / exchangeRate);
            totalFee += NumberUtils.roundToCents(count * singleFee);
        }
        // A zero or negative converted total takes the same display path as a missing rate.
        if (totalFee <= 0) {
            view.showError("");
        } else {
            //超过6位 省略号显示，防止原样显示数据太长界面过长
            if (totalFee > 100000) {
                String shortFee = "" + NumberUtils.formatNoGrouping(totalFee).substring(0, 6) + "";
                view.showError(shortFee);
                return;
            }
            try {
                view.showError("" + NumberUtils.formatWithScale(totalFee, 2) + "");
            } catch (Exception e) {
                e.printStackTrace();
                view.showError("" + totalFee + "");
            }
        }
    }
}
