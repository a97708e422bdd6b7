package com.Dornemex.Express.module.invoice;

import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.module.message.MessageParams;
import com.eltara.common.database.express.CompanyRepository;
import com.eltara.common.database.table.Company;
import com.eltara.dateformat.DateTimeUtils;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceOrderRepository {

    public Observable<BaseDataResult<List<InvoiceItem>>> requestOrderList(int skip,int limit) {
        JSONObject params = new JSONObject();
        try {
            params.put("offset", skip);
            params.put("limit", limit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> secretMap = MessageParams.buildSignedParams("", params);
        return RxMartinHttp.createApi(MainApiService.class)
                .orderList4Invoice(secretMap);
    }
    public List<InvoiceMultiItem> groupOrdersByMonth(List<InvoiceItem> originOrders){
        if (originOrders == null) return null;
        Map<String, Object> map = new HashMap<>();
        ArrayList<InvoiceMultiItem> groupOrders = new ArrayList<>();

        for (InvoiceItem order : originOrders) {
            String key = order.getFLASTUPDATE();
            String monthKey = DateTimeUtils.convertDateFormat(key, "yyyy-MM-dd", "yyyy-MM");
            order.setMonth(monthKey);
            map.put(monthKey, "");
        }

        for (String key : map.keySet()) {
            InvoiceMultiItem groupItem = new InvoiceMultiItem();
            groupItem.setGroupTitle(key);
            groupOrders.add(groupItem);
            for (InvoiceItem order : originOrders) {
                if (key.equals(order.getMonth())) {
                    Company company = CompanyRepository.getInstance().findByCode(order.getFKUAIDICOM());
                    if (company != null) {
                        order.setCompanyName( company.getName());
                    }else{
                        order.setCompanyName( "");
                    }
                    InvoiceMultiItem item = new InvoiceMultiItem();
                    item.setOrder(order);
                    groupOrders.add(item);
                }
            }
        }
        return groupOrders;
    }
}
