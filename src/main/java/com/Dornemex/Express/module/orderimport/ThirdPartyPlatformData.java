/*
 * Imports a JSON map of parcels into the current user's stored express records. Each map key
 * yields a tracking number, and each value object supplies the company and the goods details. The
 * three-argument saveExpress creates new MyExpress rows or revives fully deleted ones, orders them
 * by each item's sort value, stamps their times and writes each one through MyExpressServiceImpl.
 * It then replaces GolbalCache.golbalCacheBillList with the processed list. The two-argument
 * overload is an entry point that catches any exception and reports 0.
 */
package com.Dornemex.Express.module.orderimport;

import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.GolbalCache;
import com.eltara.common.database.interfaces.impl.MyExpressServiceImpl;
import com.eltara.common.database.table.MyExpress;
import com.eltara.common.database.upgrade.MyExprsessUtil;
import com.eltara.utils.regex.ExpressRegex;
import com.eltara.utils.string.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class ThirdPartyPlatformData {

    /**
     * Returns the number of newly created records plus the number of revived ones. An item is
     * skipped, and not counted, when its key yields no number, when it lacks comnum, or when its
     * record already exists and is not completely deleted. A null or empty input returns 0 and
     * leaves the cache alone; any other input replaces the cache, even with an empty list.
     */
    public static int saveExpress(JSONObject jsonObject, String source, boolean isFrmCreatBills) {
        if (jsonObject != null && jsonObject.length() != 0) {
            Iterator iterator = jsonObject.keys();
            List<MyExpress> billList = new ArrayList<MyExpress>();
            int count = 0;
            int recycle_count = 0;
            // keeps the previous item's value when an item has no "sort"
            int sort = 0;
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                JSONObject billObject = jsonObject.optJSONObject(key);
                // Values that are not JSON objects, and empty objects, are skipped without notice.
                if (billObject != null && billObject.length() > 0) {
                    String companyNumber = null;
                    String expressNumber = null;
                    String goodsPictureUrl = null;
                    String companyGoodsName = null;
                    String sendTime = null;
                    String sendTip = null;
                    if (billObject.has("comnum")) {
                        companyNumber = billObject.optString("comnum");
                    }
                    if (billObject.has("title")) {
                        companyGoodsName = billObject.optString("title");
                    }
                    if (billObject.has("pic")) {
                        goodsPictureUrl = billObject.optString("pic");
                    }
                    if (billObject.has("sendtime")) {
                        sendTime = billObject.optString("sendtime");
                    }
                    if (billObject.has("sendtip")) {
                        sendTip = billObject.optString("sendtip");
                    }
                    if (billObject.has("sort")) {
                        sort = billObject.optInt("sort");
                    }
                    // The tracking number is taken from the map key, not from the value object.
                    expressNumber = ExpressRegex.getExpressNumber(key);
                    if (!StringUtils.isEmpty(expressNumber) && !StringUtils.isEmpty(companyNumber)) {
                        // The lookup is scoped to Account.getUserId(), so a number and company
                        // stored under another user count as new here.
                        MyExpress myExpress = MyExpressServiceImpl.getInstance().getExpress(Account.getUserId(), expressNumber, companyNumber);
                        if (myExpress == null) {
                            myExpress = new MyExpress();
                            myExpress.setCompanyNumber(companyNumber);
                            myExpress.setNumber(expressNumber);
                            myExpress.setUserId(Account.getUserId());
                            myExpress.setAddTime(System.currentTimeMillis());
                            myExpress.setSource(source);
                            myExpress.setGoodsPicUrl(goodsPictureUrl);
                            myExpress.setGoodsName(companyGoodsName);
                            myExpress.setSendtime(sendTime);
                            myExpress.setSendtip(sendTip);
                            myExpress.setCurrentIndex(sort);
                            myExpress.setRemark(companyGoodsName);
                            myExpress.setIsDel(0);
                            billList.add(myExpress);
                            count++;
                        } else if (MyExprsessUtil.isDelCompletely(myExpress.getIsDel())) {
                            myExpress.setIsDel(0);
                            myExpress.setRemark(companyGoodsName);
                            myExpress.setCurrentIndex(sort);
                            billList.add(myExpress);
                            recycle_count++;
                        }
                    }
                }
            }

            // Orders the records by ascending current index; Collections.sort is stable, so items
            // with equal sort values keep the order in which they were collected.
            Collections.sort(billList, new Comparator<MyExpress>() {
                @Override
                public int compare(MyExpress o1, MyExpress o2) {
                    if (o1.getCurrentIndex() - o2.getCurrentIndex() > 0) {
                        return 1;
                    }
                    if (o1.getCurrentIndex() - o2.getCurrentIndex() < 0) {
                        return -1;
                    }
                    return 0;
                }
            });

            long addTime = System.currentTimeMillis();
            // Walks the list from its end and adds each index to a running total, so earlier items
            // get equal or later times. With three items and a start of T, indices 2, 1 and 0 get
            // T+2, T+3 and T+3.
            for (int i = billList.size() - 1; i >= 0; i--) {
                addTime += i;
                MyExpress myExpress = billList.get(i);
                if (myExpress != null) {
                    myExpress.setAddTime(addTime);
                    myExpress.setSort_index(addTime);
                    MyExpressServiceImpl.getInstance().createOrUpdate(myExpress);
                }
            }
            // The shared cache receives the sorted list, revived records included, after every
            // write has been issued.
            GolbalCache.golbalCacheBillList = billList;
            return count + recycle_count;
        } else {
            return 0;
        }
    }

    /**
     * An exception from the import, including one thrown by a database write partway through, is
     * printed and reported as 0, even if some records were already saved.
     */
    public static int saveExpress(JSONObject jsonObject, String source) {
        int count = 0;
        try {
            count = saveExpress(jsonObject, source, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

}
