/*
 * Presents the goods-declaration page for an existing shipment, identified by an expId. It loads
 * the US dollar exchange rate, then shows locally cached items. It keeps both totals, in yuan and
 * in dollars, up to date. On confirmation it sends the item list to the server. All state is read
 * from and written back to the view, with items cached through MarketLocalCache under either
 * mCacheKey or the expId. Each constructor starts the rate request, and cached data is loaded and
 * totals are computed only when that request finishes, whether it succeeds or fails.
 */
package com.Dornemex.Express.module.globalsentsorder.presenter;

import android.content.DialogInterface;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.module.datacache.MarketLocalCache;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogManager;
import com.Dornemex.Express.module.dialog.MyAlertDialog;
import com.Dornemex.Express.module.globalsentsorder.contract.DeclarationContract;
import com.Dornemex.Express.module.globalsentsorder.model.DeclarationBean;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.pojo.resp.zalvalix.ExchangeRateBean;
import com.eltara.util.AppContext;
import com.eltara.utils.math.MathManager;
import com.eltara.utils.span.SpanTextUtils;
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

public class DeclarationPresenter implements DeclarationContract.Presenter {
    protected DeclarationContract.View mView;
    /**
     * Stays 0 when the cache-key constructor is used.
     */
    private long mExpId;
    /**
     * Tags the HTTP requests, so cancelling the loading dialog cancels requests with this tag.
     */
    private String mHttpTag;
    /**
     * Stays 0 until a rate is received, which calculatePriceUs treats as unknown.
     */
    private double mExchangeRate;
    /**
     * Null when the expId constructor is used, so cacheData then keys by the expId.
     */
    protected String mCacheKey;

    /**
     * Constructors
     */
    public DeclarationPresenter(DeclarationContract.View view, long expId, String httpTag) {
        mView = view;
        // The presenter is registered with the view before any request starts, because the
        // callbacks call back into the view.
        mView.setPresenter(this);
        mExpId = expId;
        mHttpTag = httpTag;
        // Loading cached data is deferred to the rate callback. Because that call is virtual, a
        // subclass's getCacheData and calculatePrice are the ones that run.
        getPriceUs();
    }

    public DeclarationPresenter(DeclarationContract.View view, String cacheKey, String httpTag) {
        mView = view;
        mView.setPresenter(this);
        mCacheKey = cacheKey;
        mHttpTag = httpTag;
        getPriceUs();
    }

    /**
     * 提交之前先询问用户是否要提交
     */
    @Override
    public void submit() {
        List<DeclarationBean> list = mView.getDataList();
        if (list == null || list.isEmpty()) {
            ToastUtil.toast("\u8bf7\u6dfb\u52a0\u7269\u54c1\u4fe1\u606f");
            return;
        }

        // Only confirming sends the data; cancelling leaves everything unchanged.
        DialogManager.showIknowDialog(mView.getAct(), "\u63d0\u793a", "\u63d0\u4ea4\u540e\u4e0d\u53ef\u4fee\u6539\uff0c\u662f\u5426\u786e\u8ba4\u63d0\u4ea4\uff1f",
                "\u63d0\u4ea4", "\u53d6\u6d88", new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        // Sends the list captured when submit was called, not a fresh read from
                        // the view.
                        submitServer(list);
                    }

                    @Override
                    public void doCancel() {

                    }
                });
    }

    /**
     * 正式提交申报信息到远程
     *
     * @param list
     */
    private void submitServer(List<DeclarationBean> list) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        double totlePrice = 0;
        try {
            for (DeclarationBean bean : list) {
                JSONObject object = new JSONObject();
                object.put("name", bean.getName());
                object.put("count", bean.getCountValue());
                object.put("price", bean.getPriceValue());
                totlePrice += bean.getCountValue() * bean.getPriceValue();
                jsonArray.put(object);
            }
            // goodslist is sent as a JSON string of the array, not as a nested array. totalprice
            // is the count-times-price sum formatted by MathManager.bigData.
            jsonObject.put("goodslist", jsonArray.toString());
            jsonObject.put("totalprice", MathManager.bigData(totlePrice));
            jsonObject.put("expid", mExpId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(MainApiService.class)
                .submitDeclareInfo(ReqParamsHelper.getRequestParams("submitDeclareInfo", jsonObject))
                .compose(Transformer.switchObservableSchedulers(MyAlertDialog.getLoadingDialog(mView.getAct(), true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxMartinHttp.cancel(mHttpTag);
                    }
                })))
                .subscribe(new CommonObserver<BaseDataResult>() {
                    @Override
                    protected String setTag() {
                        return mHttpTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.toast("\u62a5\u5173\u4fe1\u606f\u63d0\u4ea4\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                    }

                    @Override
                    protected void onSuccess(BaseDataResult result) {
                        // A response can arrive without a transport error and still report
                        // failure. That case shows the server's message and leaves the page open.
                        if (result.isSuccess()) {
                            ToastUtil.toast("\u62a5\u5173\u4fe1\u606f\u586b\u5199\u6210\u529f\uff0c\u53ef\u5728\u5c55\u5f00\u7684\u8ba2\u5355\u8be6\u60c5\u4e2d\u67e5\u770b");
                            mView.getCurrentFragment().closePage();
                        }else{
                            ToastUtil.toast("\u62a5\u5173\u4fe1\u606f\u63d0\u4ea4\u5931\u8d25\uff0c" + result.getMessage());
                        }
                    }
                });

    }

    @Override
    public void addDeclarationDialog() {

        List<DeclarationBean> dataList = mView.getDataList();
        // The list is capped at 50 rows. A null list counts as empty, so a row is still added.
        if (dataList != null && dataList.size() >= 50) {
            ToastUtil.toast("\u6700\u591a\u6dfb\u52a050\u6761");
            return;
        }

        DeclarationBean bean = new DeclarationBean();
        mView.addData(bean);

    }

    /**
     * 获取汇率信息，美金的汇率
     */
    @Override
    public void getPriceUs() {
        RxMartinHttp.createApi(MainApiService.class).getExchangeRate()
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<ExchangeRateBean>() {
                    @Override
                    protected String setTag() {
                        return mHttpTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // Even without a rate, cached items are loaded and the yuan total is
                        // shown. The dollar total then shows its zero placeholder.
                        getCacheData();
                        calculatePrice();
                    }

                    @Override
                    protected void onSuccess(ExchangeRateBean exchangeRateBean) {
                        // A null body keeps the previous rate, which is 0 on first load.
                        if (exchangeRateBean != null) {
                            mExchangeRate = exchangeRateBean.getRate();
                        }
                        getCacheData();
                        calculatePrice();
                    }
                });
    }

    /**
     * 获取缓存在本地的申报数据。
     * 加载到页面上
     */
    @Override
    public void getCacheData() {
        List<DeclarationBean> list = MarketLocalCache.getInstance().getCacheDeclaration(String.valueOf(mExpId));
        mView.showDataList(list);
    }

    /**
     * 保存申报物品数据到本地，不保存服务器
     */
    @Override
    public void cacheData() {
        List<DeclarationBean> list = mView.getDataList();
        // Uses the same key rule as the subclass: mCacheKey when set, otherwise the expId as text.
        String key = mCacheKey != null ? mCacheKey : String.valueOf(mExpId);

        if (list == null || list.isEmpty()) {
            //当用户删除所有申报物品的时候删除本地缓存
            MarketLocalCache.getInstance().deleteCacheDeclaration(key);
            return;
        }
        JSONArray jsonArray = new JSONArray();
        try {
            for (DeclarationBean bean : list) {
                JSONObject object = new JSONObject();
                object.put("name", bean.getName());
                object.put("count", bean.getCountValue());
                object.put("price", bean.getPriceValue());
                jsonArray.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MarketLocalCache.getInstance().cacheDeclaration(key, jsonArray);
    }

    /**
     * 每次数据修改之后都需要调用此方法重新计算物品总价展示在页面上
     */
    @Override
    public void calculatePrice() {
        // Expects the view to return a non-null list. The dollar total is refreshed first on every
        // call.
        List<DeclarationBean> list = mView.getDataList();
        double totle = 0;
        for (DeclarationBean bean : list) {
            totle += bean.getCountValue() * bean.getPriceValue();
        }
        calculatePriceUs();
        //处理页面展示和数据大小
        if (totle <= 0) {
            mView.showPrice(SpanTextUtils.spanColorBuilder("\u7533\u62a5\u91d1\u989d\uff1a--\u5143", "--\u4eba\u6c11\u5e01", AppContext.getColor(R.color.orange_ff7f02)));
        } else {
            // Totals above 100000 show only the first six characters of the bigData text, followed
            // by an ellipsis.
            if (totle > 100000) {
                //如果申明金额很大的时候就显示一些数字
                String formataDouble = String.valueOf(MathManager.bigData(totle)).substring(0, 6) + "...";
                mView.showPrice(SpanTextUtils.spanColorBuilder("\u7533\u62a5\u91d1\u989d\uff1a" + formataDouble + "\u5143", formataDouble + "\u5143", AppContext.getColor(R.color.orange_ff7f02)));
            } else {
                try {
                    //如果是整数就不显示小数部分
                    String formataDouble = MathManager.formatDouble2NonZero(totle, 2) + "\u5143";
                    mView.showPrice(SpanTextUtils.spanColorBuilder("\u7533\u62a5\u91d1\u989d\uff1a" + formataDouble, formataDouble, AppContext.getColor(R.color.orange_ff7f02)));
                } catch (Exception e) {
                    e.printStackTrace();
                    mView.showPrice(SpanTextUtils.spanColorBuilder("\u7533\u62a5\u91d1\u989d\uff1a" + totle + "\u5143", totle + "\u5143", AppContext.getColor(R.color.orange_ff7f02)));
                }


            }
        }
    }

    @Override
    public void calculatePriceUs() {
        List<DeclarationBean> list = mView.getDataList();
        // A zero rate shows the placeholder and skips the division.
        if (mExchangeRate == 0) {
            mView.showPriceUs("\u22480\u7f8e\u91d1");
            return;
        }
        double totle = 0;
        double countPrice;
        for (DeclarationBean bean : list) {
            // Each unit price is converted and passed through formatDoubleUp before multiplying by
            // the count, and each line is passed through it again. For example, price 14 at rate 7
            // gives 2 per unit, and a count of 3 adds 6.
            countPrice = MathManager.formatDoubleUp(bean.getPriceValue().doubleValue() / mExchangeRate);
            totle += MathManager.formatDoubleUp(bean.getCountValue() * countPrice);
        }

        if (totle <= 0) {
            mView.showPriceUs("\u22480\u7f8e\u91d1");
        } else {
            //处理页面展示和数据大小
            if (totle > 100000) {
                //如果申明金额很大的时候就显示一些数字
                String formataDouble = "\u2248" + MathManager.bigData(totle).substring(0, 6) + "..." + "\u7f8e\u91d1";
                mView.showPriceUs(formataDouble);
            } else {
                try {
                    //如果是整数就不显示小数部分
                    String formataDouble = "\u2248" + MathManager.formatDouble2NonZero(totle, 2) + "\u7f8e\u91d1";
                    mView.showPriceUs(formataDouble);
                } catch (Exception e) {
                    e.printStackTrace();
                    mView.showPriceUs("\u2248" + totle + "\u7f8e\u91d1");
                }
            }
        }


    }


    /**
     * Empty here; the in-place-order subclass overrides it to record submitted items.
     */
    @Override
    public void cacheHistory() {

    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }
}
