/*
 * Runs a declaration page that keeps the goods rows locally instead of posting them. Submission
 * checks every row, writes the rows and their summed price to SendAddressCache under cacheKey,
 * records them as input history and closes the page. Its only constructor takes the cacheKey path,
 * and its cache reads use cacheKey. When nothing is cached, the list starts with two blank rows.
 */
package com.Dornemex.Express.module.globalsentsorder.presenter;

import com.Dornemex.Express.module.datacache.SendAddressCache;
import com.Dornemex.Express.module.globalsentsorder.model.GoodsItem;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import app.globalsentsorder.GlobalSentsOrderContract;
import app.util.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.eltara.util.number.NumberUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申报物品页面
 */
public class GoodsDeclarePresenter extends DeclareBasePresenter {
    /**
     * The super call also starts the exchange-rate request.
     */
    public GoodsDeclarePresenter(GlobalSentsOrderContract.View2 view, String cacheKey, String tag) {
        super(view, cacheKey, tag);
    }

    /**
     * 查找第一个信息不完整的物品，没有时返回-1
     */
    private int findInvalidGoodsIndex(List<GoodsItem> goodsList) {
        int index = -1;
        if (goodsList == null || goodsList.isEmpty())
            return index;
        for (int i = 0, size = goodsList.size(); i < size; i++) {
            // A row is invalid if its count is 0 or less, its name is blank, its price text is
            // null, or its price value is negative. A price of exactly 0 passes. Null or empty
            // input returns -1, the same as an all-valid list.
            if (goodsList.get(i).getCountValue() <= 0 || StringUtils.isBlank(goodsList.get(i).getName()) || goodsList.get(i).getPrice() == null || goodsList.get(i).getPriceValue() < 0) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Replaces the base submission: there is no confirmation dialog and no network request.
     */
    @Override
    public void onSubmitClick() {
        List<GoodsItem> goodsList = view.getList();
        if (goodsList == null || goodsList.isEmpty()) {
            ToastUtil.show("请填写至少一条报关物品信息");
            return;
        }

        int index = findInvalidGoodsIndex(goodsList);
        if (index >= 0) {
            // Adds 1 so the message counts from one, and the first row reads as 1.
            ToastUtil.show(MessageFormat.format("请完善申报物品{0}的信息", index + 1));
            return;
        }

        // The finally block pops the page even if caching or history recording throws.
        try {
            // 存到缓存里
            double totalPrice = 0;
            JSONArray goodsArray = new JSONArray();
            try {
                for (GoodsItem goods : goodsList) {
                    JSONObject json = new JSONObject();
                    json.put("name", goods.getName());
                    json.put("count", goods.getCountValue());
                    json.put("price", goods.getPriceValue());

                    totalPrice = totalPrice + goods.getPriceValue() * goods.getCountValue();
                    goodsArray.put(json);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The rows and formatted total are stored under cacheKey. For example, rows 2×10 and
            // 1×5 store a total of 25.
            SendAddressCache.getInstance().saveDeclaration(cacheKey, goodsArray);
            SendAddressCache.getInstance().saveDeclarationPrice(cacheKey, NumberUtils.format(totalPrice));

            onLoadStart();
        } finally {
            view.getFragment().getParentFragmentManager().popBackStack();
        }

    }

    /**
     * Merges the submitted rows into the input history, newest first. Each row's matching entry is
     * removed (contains/remove, so matching follows GoodsItem.equals) and the row is put at the
     * front.
     */
    @Override
    public void onLoadStart() {
        // 作为下单填写的物品输入历史记录
        List<GoodsItem> goodsList = view.getList();
        if (goodsList == null || goodsList.isEmpty())
            return;
        // 每一条都记录
        List<GoodsItem> inputHistory = SendAddressCache.getInstance().getInputHistory();
        if (inputHistory == null) {
            inputHistory = new ArrayList<>();
        }
        // Example: rows [A, B] with history [B, C] become [A, B, C] and then [B, A, C], so the
        // last row ends up first.
        for (int i = 0, size = goodsList.size(); i < size; i++) {
            GoodsItem newOrderGood = goodsList.get(i);
            if (inputHistory.contains(newOrderGood))
                inputHistory.remove(newOrderGood);

            inputHistory.add(0, newOrderGood);
        }
        // 只记录最新的6个
        if (inputHistory.size() > 6) {
            // subList is a view of the merged list, and it is serialized straight away.
            inputHistory = inputHistory.subList(0, 6);
        }
        JSONArray goodsArray = new JSONArray();
        try {
            for (GoodsItem goods : inputHistory) {
                JSONObject json = new JSONObject();
                json.put("name", goods.getName());
                json.put("count", goods.getCountValue());
                json.put("price", goods.getPriceValue());

                goodsArray.put(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SendAddressCache.getInstance().saveInputHistory(goodsArray);
    }

    @Override
    public void onDestroyView() {
        // String.valueOf turns a null key into the text "null". If the cache has no rows, the view
        // is refilled with two blank ones.
        List<GoodsItem> goodsList = SendAddressCache.getInstance().getDeclarationList(String.valueOf(cacheKey));
        view.showList(goodsList);

        if (goodsList == null || goodsList.isEmpty()) {
            // 默认给两条记录:
            goodsList = new ArrayList<>(10);
            goodsList.add(new GoodsItem());
            goodsList.add(new GoodsItem());

            view.showList(goodsList);
        }
    }
}
