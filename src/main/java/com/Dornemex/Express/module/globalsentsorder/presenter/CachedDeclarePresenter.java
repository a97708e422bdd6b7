/*
 * Presenter for the cached declaration form, where goods lines are validated and kept on the
 * device under orderKey instead of being posted to the server. It reuses the base presenter's
 * exchange-rate loading, price summaries and item limit, and overrides three methods. getCacheData
 * restores the draft, or two blank rows when none exists. submit validates and then stores the
 * lines and their total. cacheHistory keeps a short most-recent-first list of entered goods.
 */
package com.Dornemex.Express.module.globalsentsorder.presenter;

import com.Dornemex.Express.module.datacache.AddressCacheManager;
import com.Dornemex.Express.module.globalsentsorder.contract.DeclarationContract;
import com.Dornemex.Express.module.globalsentsorder.model.GoodsItem;
import com.eltara.util.number.NumberUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CachedDeclarePresenter extends DeclarePresenterBase {

    /**
     * expId is not set here and stays 0, so every cache access in this class is keyed by orderKey.
     */
    public CachedDeclarePresenter(DeclarationContract.DeclarationView view, String orderKey, String tag) {
        super(view, orderKey, tag);
    }

    /**
     * Runs from the base class's exchange-rate callback, so the restored list is on screen before
     * calculatePriceUs reads it.
     */
    @Override
    public void getCacheData() {
        List<GoodsItem> list = AddressCacheManager.getInstance().getDeclarationList(String.valueOf(orderKey));
        view.showDeclarations(list);
        // A missing or empty cache gives the form two empty GoodsItem rows to fill in, replacing
        // the list shown just above.
        if (list == null || list.isEmpty()) {
            List<GoodsItem> testList = new ArrayList<>(10);
            GoodsItem goodsItem = new GoodsItem();
            testList.add(goodsItem);
            goodsItem = new GoodsItem();
            testList.add(goodsItem);
            view.showDeclarations(testList);
        }
    }

    /**
     * 保存历史数据
     */
    @Override
    public void cacheHistory() {
        List<GoodsItem> goodsItems = view.getDeclarations();
        if (goodsItems != null && !goodsItems.isEmpty()) {
            List<GoodsItem> historyInputList = AddressCacheManager.getInstance().getInputHistory();
            if (null == historyInputList) historyInputList = new ArrayList<>();
            int length = goodsItems.size();
            for (int i = 0; i < length; i++) {
                GoodsItem item = goodsItems.get(i);
                // contains and remove rely on GoodsItem equality, so an equal entry already in
                // history is moved rather than duplicated.
                if (historyInputList.contains(item)) {//如果有重复的，被重复的也应该更新，跟数组中位置有关
                    historyInputList.remove(item);
                }
                // Each item is inserted at the front in turn, so the last current item ends up
                // first; history [A,B] with current [B,C] becomes [C,B,A].
                historyInputList.add(0, item);
            }
            // Only the six most recent entries are kept and saved.
            if (historyInputList.size() > 6) {
                historyInputList = historyInputList.subList(0, 6);
            }
            JSONArray jsonArray = new JSONArray();
            try {
                JSONObject jsonObject;
                for (GoodsItem goodsItem : historyInputList) {
                    jsonObject = new JSONObject();
                    jsonObject.put("name", goodsItem.getName());
                    jsonObject.put("count", goodsItem.getCountValue());
                    jsonObject.put("price", goodsItem.getPriceValue());
                    jsonArray.put(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AddressCacheManager.getInstance().saveInputHistory(jsonArray);
        }
    }

    /**
     * 缓存报关信息
     */
    @Override
    public void submit() {
        List<GoodsItem> goodsItems = view.getDeclarations();
        if (goodsItems != null && !goodsItems.isEmpty()) {

            // Returns -1 when every row is valid, otherwise the index of the first invalid row.
            int index = submitDeclare(goodsItems);

            if (index < 0) {
                try {
                    JSONArray jsonArray = new JSONArray();
                    JSONObject jsonObject;
                    double totalPrice = 0;
                    try {
                        for (GoodsItem goodsItem : goodsItems) {
                            jsonObject = new JSONObject();
                            jsonObject.put("name", goodsItem.getName());
                            jsonObject.put("count", goodsItem.getCountValue());
                            jsonObject.put("price", goodsItem.getPriceValue());
                            // Total is the sum of count times unit price, e.g. 2 × 3.5 + 1 × 4 =
                            // 11, stored without grouping separators.
                            totalPrice += goodsItem.getCountValue() * goodsItem.getPriceValue();
                            jsonArray.put(jsonObject);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AddressCacheManager.getInstance().saveDeclaration(orderKey, jsonArray);
                    AddressCacheManager.getInstance().saveDeclarationPrice(orderKey, NumberUtils.formatNoGrouping(totalPrice));
                    cacheHistory();
                } finally {
                    // The page closes in finally, so it closes even if saving the cache throws.
                    view.getBaseHost().closePage();
                }
            } else {
                // index + 1 turns the zero-based row into a 1-based row number, so row 0 is
                // reported as 1.
                ToastUtil.show(MessageFormat.format("", index + 1));
            }
        } else {
            ToastUtil.show("");
        }
    }

    /**
     * 提交前 数据检查
     */
    private int submitDeclare(List<GoodsItem> declarations) {
        int index = -1;
        if (null != declarations && !declarations.isEmpty()) {
            int length = declarations.size();
            for (int i = 0; i < length; i++) {
                // A row is invalid when count is zero or less, the name is null or empty, the
                // price is null, or the price value is negative; a zero price passes.
                if (declarations.get(i).getCountValue() <= 0 || StringUtils.isNullOrEmpty(declarations.get(i).getName()) || declarations.get(i).getPrice() == null || declarations.get(i).getPriceValue() < 0) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

}
