/*
 * Builds and sends the signed order-list request and turns the flat list it returns into display
 * rows grouped by month. requestOrderList puts offset and limit into a JSON object, signs it with
 * MessageParams.buildSignedParams and calls fetchInvoiceItems. groupOrdersByMonth yields one
 * header row per month followed by that month's orders, with months in order of first appearance.
 * groupByMonth reuses that result and turns it into InvoiceListItem rows.
 */
package com.Dornemex.Express.module.invoice;

import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.module.message.MessageParams;
import com.eltara.common.database.express.CompanyRepository;
import com.eltara.common.database.table.Company;
import com.eltara.dateformat.DateTimeUtils;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceOrderRepository {

    public Observable<BaseDataResult<List<InvoiceItemBean>>> requestOrderList(int skip,int limit) {
        JSONObject params = new JSONObject();
        try {
            // The presenter's skip value is sent under the key offset.
            params.put("offset", skip);
            params.put("limit", limit);
        } catch (JSONException e) {
            // A failed put is only logged; the request still goes out with whatever was set.
            e.printStackTrace();
        }
        // The signed map, not the JSON object, is what the service call receives.
        Map<String, Object> secretMap = MessageParams.buildSignedParams("", params);
        return RxMartinHttp.createApi(ExpressApiService.class)
                .fetchInvoiceItems(secretMap);
    }
    public List<InvoiceMultiItem> groupOrdersByMonth(List<InvoiceItemBean> originOrders){
        // A null list gives null rather than an empty list; an empty list gives an empty result.
        if (originOrders == null) return null;
        Map<String, Object> map = new LinkedHashMap<>();
        ArrayList<InvoiceMultiItem> groupOrders = new ArrayList<>();

        for (InvoiceItemBean order : originOrders) {
            String key = order.getFLASTUPDATE();
            // A last-update value in yyyy-MM-dd form becomes its yyyy-MM month, which is stored on
            // the order for the second pass.
            String monthKey = DateTimeUtils.convertDateFormat(key, "yyyy-MM-dd", "yyyy-MM");
            order.setMonth(monthKey);
            // The LinkedHashMap works as an ordered set: repeated months collapse and keys keep
            // first-seen order.
            map.put(monthKey, "");
        }

        // Each month rescans all orders. Example: orders 1, 2 and 3 in months A, B and A give
        // header A, order 1, order 3, header B, order 2.
        for (String key : map.keySet()) {
            InvoiceMultiItem groupItem = new InvoiceMultiItem();
            groupItem.setText(key);
            groupOrders.add(groupItem);
            for (InvoiceItemBean order : originOrders) {
                if (key.equals(order.getMonth())) {
                    // An unknown courier code gives an empty company name, so the field is never
                    // left unset.
                    Company company = CompanyRepository.getInstance().findByCode(order.getFKUAIDICOM());
                    if (company != null) {
                        order.setCompanyName( company.getName());
                    }else{
                        order.setCompanyName( "");
                    }
                    InvoiceMultiItem item = new InvoiceMultiItem();
                    item.setInvoice(order);
                    groupOrders.add(item);
                }
            }
        }
        return groupOrders;
    }

    /**
     * The same month grouping as rows of InvoiceListItem: a month header followed by that month's
     * orders. Null when the response carries no data.
     */
    public List<InvoiceListItem> groupByMonth(List<InvoiceItemBean> originOrders) {
        List<InvoiceMultiItem> groupOrders = groupOrdersByMonth(originOrders);
        if (groupOrders == null) return null;
        ArrayList<InvoiceListItem> items = new ArrayList<>();
        for (InvoiceMultiItem groupOrder : groupOrders) {
            InvoiceListItem item = new InvoiceListItem();
            // Header rows carry the month text and order rows carry the order, so each
            // InvoiceListItem holds exactly one of the two.
            if (groupOrder.getItemType() == InvoiceMultiItem.TYPE_TEXT) {
                item.setMonth(groupOrder.getText());
            } else {
                // The cast holds because groupOrdersByMonth only ever wraps InvoiceItemBean
                // objects.
                item.setOrder((InvoiceItemBean) groupOrder.getInvoice());
            }
            items.add(item);
        }
        return items;
    }
}
