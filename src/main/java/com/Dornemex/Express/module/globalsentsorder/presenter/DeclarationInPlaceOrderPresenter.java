/*
 * Handles the declaration page when declaring goods while placing an order, where items are saved
 * locally under a cache key instead of being sent to the server. It builds on
 * DeclarationPresenter's exchange-rate loading and price display and replaces three of its steps.
 * Loading shows two blank rows when nothing is cached. Submitting checks every row, writes the
 * items and their total to the cache and records them in a six-entry input history. The page is
 * then closed.
 */
package com.Dornemex.Express.module.globalsentsorder.presenter;

import com.Dornemex.Express.module.datacache.MarketLocalCache;
import com.Dornemex.Express.module.globalsentsorder.contract.DeclarationContract;
import com.Dornemex.Express.module.globalsentsorder.model.DeclarationBean;
import com.eltara.utils.math.MathManager;
import com.eltara.utils.string.StringUtils;
import com.eltara.widgets.toast.ToastUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeclarationInPlaceOrderPresenter extends DeclarationPresenter {

    /**
     * Constructors
     */
    public DeclarationInPlaceOrderPresenter(DeclarationContract.View view, String cacheKey, String httpTag) {
        // Uses the cache-key constructor, so mExpId stays 0 and the inherited cacheData stores
        // under mCacheKey.
        super(view, cacheKey, httpTag);
    }

    /**
     * 获取缓存在本地的申报数据。
     * 如果存在则加载到页面上
     * 如果不存在则新建两条空数据展示在页面上
     */
    @Override
    public void getCacheData() {
        // Called from the parent's exchange-rate callback, after the rate request succeeds or
        // fails.
        List<DeclarationBean> list = MarketLocalCache.getInstance().getCacheDeclaration(String.valueOf(mCacheKey));
        mView.showDataList(list);

        if (list == null || list.isEmpty()) {
            List<DeclarationBean> listEmpty = new ArrayList<>(10);
            listEmpty.add(new DeclarationBean());
            listEmpty.add(new DeclarationBean());
            // When nothing is cached the view receives showDataList twice: first with the null or
            // empty result, then with the two blank rows.
            mView.showDataList(listEmpty);
        }
    }

    /**
     * 缓存每次提交的数据到历史记录中
     */
    @Override
    public void cacheHistory() {
        List<DeclarationBean> list = mView.getDataList();
        if (list == null || list.isEmpty()) {
            return;
        }
        List<DeclarationBean> cacheHistory = MarketLocalCache.getInstance().getCacheInputHistory();
        if (cacheHistory == null) {
            cacheHistory = new ArrayList<>();
        }
        // Each bean is moved to the front, and an equal older entry is removed first so it is not
        // duplicated. For rows A, B the history becomes B, A, then the older entries.
        for (int i = 0, count = list.size(); i < count; i++) {
            DeclarationBean bean = list.get(i);
            if (cacheHistory.contains(bean)) {
                cacheHistory.remove(bean);
            }
            cacheHistory.add(0, bean);
        }
        //最多只保留6条历史数据
        if (cacheHistory.size() > 6) {
            // subList returns a view of the first six entries, the newest ones, and only that view
            // is serialized.
            cacheHistory = cacheHistory.subList(0, 6);
        }
        JSONArray jsonArray = new JSONArray();
        // If a JSONException occurs, the objects added so far are still cached as the history.
        try {
            for (DeclarationBean bean : cacheHistory) {
                JSONObject object = new JSONObject();
                object.put("name", bean.getName());
                object.put("count", bean.getCountValue());
                object.put("price", bean.getPriceValue());
                jsonArray.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MarketLocalCache.getInstance().cacheInputHistory(jsonArray);
    }

    /**
     * 保存申报物品数据到本地，不保存服务器
     */
    @Override
    public void submit() {
        List<DeclarationBean> list = mView.getDataList();

        // Unlike the parent submit, no confirmation dialog is shown and nothing is sent to the
        // server.
        if (list == null || list.isEmpty()) {
            ToastUtil.toast("\u8bf7\u586b\u5199\u81f3\u5c11\u4e00\u6761\u62a5\u5173\u7269\u54c1\u4fe1\u606f");
            return;
        }

        int position = getEmptyPosition(list);
        //不小于0，说明申报物品信息有为空的，给出提示
        if (position >= 0) {
            // The index is shown 1-based, so a problem in the first row is reported as 1.
            ToastUtil.toast(MessageFormat.format("\u8bf7\u5b8c\u5584\u7533\u62a5\u7269\u54c1{0}\u7684\u4fe1\u606f", position + 1));
            return;
        }
        try {
            double priceTotal = 0;
            JSONArray jsonArray = new JSONArray();
            try {
                for (DeclarationBean bean : list) {
                    JSONObject object = new JSONObject();
                    object.put("name", bean.getName());
                    object.put("count", bean.getCountValue());
                    object.put("price", bean.getPriceValue());
                    // The total is the sum of count times price, e.g. rows (2 × 5.0) and (1 × 3.5)
                    // give 13.5.
                    priceTotal += bean.getCountValue() * bean.getPriceValue();
                    jsonArray.put(object);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            MarketLocalCache.getInstance().cacheDeclaration(mCacheKey, jsonArray);
            MarketLocalCache.getInstance().setDeclarationTotalPrice(mCacheKey, MathManager.bigData(priceTotal));
            //缓存提交的数据
            cacheHistory();
        } finally {
            // In finally, so the page closes even if caching throws.
            mView.getCurrentFragment().closePage();
        }
    }

    /**
     * 从集合中找出有空项的index
     *
     * @return 如果找到空项返回该项位置，否则返回负数
     */
    private int getEmptyPosition(List<DeclarationBean> list) {
        int index = -1;
        if (list == null || list.isEmpty()) {
            return index;
        }
        for (int i = 0, count = list.size(); i < count; i++) {
            // A row is invalid if its count is zero or below, its name is empty, its price is
            // null, or its price is negative. A price of 0 is accepted. For rows [ok, count 0, ok]
            // the result is 1.
            if (list.get(i).getCountValue() <= 0
                    || StringUtils.isEmpty(list.get(i).getName())
                    || list.get(i).getPrice() == null
                    || list.get(i).getPriceValue() < 0) {
                index = i;
                break;
            }
        }
        return index;
    }
}
