/*
 * Fetches a page of orders for invoicing and reshapes it into a flat list for a grouped list view.
 * handlerListData tags each order with its month, then emits a title item per distinct month
 * followed by that month's orders, filling each order's company name from the local company store.
 */
package com.Dornemex.Express.module.invoice;

import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.eltara.common.database.interfaces.impl.CompanyServiceImpl;
import com.eltara.common.database.table.Company;
import com.eltara.utils.date.MyDateUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentOrderList4InvoiceModel {

    public Observable<BaseDataResult<List<Order4InvoiceBean>>> getOrderList4Invoice(int offset, int limit){
        JSONObject reqParms = new JSONObject();
        try {
            reqParms.put("offset",offset);
            reqParms.put("limit",limit);
        }catch (JSONException e){
            // Only printed; the request is built even if a put fails.
            e.printStackTrace();
        }
        Map<String, Object> reqParams = ReqParamsHelper.getRequestParams(
                "orderlist4invoice",
                reqParms);
        return RxMartinHttp.createApi(MainApiService.class)
                .orderList4Invoice(reqParams);
    }

    /**
     * 对标题进行聚合，按月
     */
      public List<OrderList4InvoiceMultiItem> handlerListData(List<Order4InvoiceBean> oriList){
        // Null input yields null; an empty list yields an empty list with no titles.
        if(oriList == null){
            return null;
        }
        //获取到title的集合
        Map<String,String> titleMap = new LinkedHashMap<>();
        List<OrderList4InvoiceMultiItem> itemList = new ArrayList<>();
        for (Order4InvoiceBean order : oriList) {
            // The month label is the last-update date reformatted from yyyy-MM-dd to yyyy-MM; it
            // is stored on the order so the second pass can match orders to titles.
            String month = MyDateUtil.format(order.getFLASTUPDATE(), "yyyy-MM-dd", "yyyy-MM");
            order.setFCOMMONTITLE(month);
            // A LinkedHashMap removes duplicate months and keeps them in the order they first
            // appear, so month sections follow server order.
            titleMap.put(month,"");
        }

        // Each distinct month scans the whole input, so orders keep their server order within a
        // month; months A, B, A give title A, order 1, order 3, title B, order 2.
        for (String title : titleMap.keySet()) {
            OrderList4InvoiceMultiItem titleItem = new OrderList4InvoiceMultiItem();
            titleItem.setItemTitle(title);
            itemList.add(titleItem);
            for (Order4InvoiceBean order : oriList) {
                if (title.equals(order.getFCOMMONTITLE())){
                    // The lookup key is the order's FKUAIDICOM; an unknown key falls back to the
                    // fixed label below.
                    Company company = CompanyServiceImpl.getInstance().getCompanyByNumber(order.getFKUAIDICOM());
                    if (company != null){
                        order.setFCOMPANYNAME(company.getName());
                    }else {
                        //如果没有，就赋值为 ”公司未知“
                        order.setFCOMPANYNAME("公司未知");
                    }
                    OrderList4InvoiceMultiItem order4InvoiceBeanItem = new OrderList4InvoiceMultiItem();
                    order4InvoiceBeanItem.setItemList(order);
                    itemList.add(order4InvoiceBeanItem);
                }
            }
        }
        return itemList;
    }

}
