/*
 * Turns a JSON map of order entries into local tracking records for the current account. Each key
 * holds text a tracking number is extracted from, and each value holds the company code, goods
 * details and an ordering value. New numbers are created and soft-deleted ones restored. Both
 * kinds are sorted, stamped with time-based sort indexes, saved through ExpressDao and cached in
 * GolbalCache.
 */
package com.Dornemex.Express.module.orderimport;

import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.GolbalCache;
import com.eltara.common.database.express.ExpressDao;
import com.eltara.common.database.helper.ExpressSortHelper;
import com.eltara.common.database.table.MyExpress;
import com.eltara.text.StringUtils;
import com.eltara.d.validate.ExpressNumberUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * 订单导入
 */
public class OrderImporter {
    /**
     * 导入订单到本地物流列表
     *
     * @return 新增与恢复的单号数量，出错时为0
     */
    public static int importOrders(JSONObject json, String source) {
        // Any exception becomes a return of 0, although records saved before the failure stay
        // saved.
        try {
            return importOrders(json, source, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 导入订单到本地物流列表
     *
     * @return 新增与恢复的单号数量
     */
    public static int importOrders(JSONObject json, String source,
                                   boolean force) {
        // A null or empty object returns before the cache in GolbalCache is replaced.
        if (json == null || json.length() == 0) return 0;
        Iterator<String> iterKey = json.keys();
        List<MyExpress> list = new ArrayList<>();
        int addCount = 0;
        int updateCount = 0;
        // 没有sort字段时沿用上一条的值
        int sort = 0;

        while (iterKey.hasNext()) {
            String expName = iterKey.next().toString();
            JSONObject object = json.optJSONObject(expName);
            // Entries whose value is not a non-empty JSON object are skipped and do not update the
            // carried sort value.
            if (object == null || object.length() <= 0) continue;
            String comcode = object.has("comnum") ? object.optString("comnum") : null;
            String goodsName = object.has("title") ? object.optString("title") : null;
            String goodsPicUrl = object.has("pic") ? object.optString("pic") : null;
            String sendtime = object.has("sendtime") ? object.optString("sendtime") : null;
            String sendTip = object.has("sendtip") ? object.optString("sendtip") : null;
            if (object.has("sort")) {
                sort = object.optInt("sort");
            }

            // The tracking number comes from the key itself, not the value; entries where none is
            // found or where comnum is missing are skipped.
            String number = ExpressNumberUtils.extractLongestNumber(expName);
            if (StringUtils.isNullOrEmpty(number) || StringUtils.isNullOrEmpty(comcode)) {
                continue;
            }

            // Only the latest record for this user, number and company is checked; an existing
            // record that isAtLeastStage rejects is left as is and not counted.
            MyExpress express = ExpressDao.getInstance().findLatest(Account.getUserId(), number, comcode);
            if (express == null) {
                MyExpress entity = new MyExpress();
                entity.setCompanyNumber(comcode);
                entity.setNumber(number);
                entity.setUserId(Account.getUserId());
                entity.setAddTime(System.currentTimeMillis());
                entity.setSource(source);
                entity.setGoodsPicUrl(goodsPicUrl);
                entity.setGoodsName(goodsName);
                entity.setSendtime(sendtime);
                entity.setSendtip(sendTip);
                // The sort value stored as currentIndex drives the ordering below, for new and
                // restored records alike.
                entity.setCurrentIndex(sort);
                entity.setRemark(goodsName);
                entity.setIsDel(0);
                list.add(entity);
                addCount++;
            } else {
                //已经添加过但被删除的单号，重新恢复
                if (ExpressSortHelper.isAtLeastStage(express.getIsDel())) {
                    express.setIsDel(0);
                    express.setRemark(goodsName);//别名使用goodsname
                    express.setCurrentIndex(sort);//后台返回的排序
                    list.add(express);
                    updateCount++;

                }
            }
        }
        //按序号升序
        Collections.sort(list, new Comparator<MyExpress>() {
            @Override
            public int compare(MyExpress lhs, MyExpress rhs) {
                return compareByIndex(lhs, rhs);
            }

            public int compareByIndex(MyExpress lhs, MyExpress rhs) {
                return Integer.compare(lhs.getCurrentIndex(), rhs.getCurrentIndex());
            }
        });
        //设置列表中的排序序号
        long startSortIndex = System.currentTimeMillis();
        // Walks the ascending list from the end, so the highest currentIndex gets the smallest
        // stamp. Example: indexes 1, 2 and 3 at time T get sort_index T+3, T+2 and T+1. addTime is
        // overwritten with the same stamp, so restored entries look freshly added too.
        for (int i = list.size() - 1; i >= 0; i--) {
            startSortIndex += 1;
            MyExpress express = list.get(i);
            if (express != null) {
                express.setAddTime(startSortIndex);
                express.setSort_index(startSortIndex);
                ExpressDao.getInstance().createOrUpdateExpress(express);
            }
        }

        //缓存本次导入的列表
        GolbalCache.golbalCacheBillList = list;

        return addCount + updateCount;
    }

}
