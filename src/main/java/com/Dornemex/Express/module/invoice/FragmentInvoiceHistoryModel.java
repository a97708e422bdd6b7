/*
 * Builds the paged request for invoice history and returns the API call as an Observable without
 * subscribing, so the presenter decides when the request runs.
 */
package com.Dornemex.Express.module.invoice;

import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.pojo.resp.invoice.InvoiceHistoryBean;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentInvoiceHistoryModel {

    /**
     * offset and limit are sent unchanged; any paging arithmetic belongs to the caller.
     */
    public Observable<BaseDataResult<List<InvoiceHistoryBean>>> getInvoiceHistory(int offset,int limit){
        JSONObject reqParms = new JSONObject();
        try {
            reqParms.put("offset",offset);
            reqParms.put("limit",limit);
        }catch (JSONException e){
            e.printStackTrace();
        }
        Map<String, Object> reqParams = ReqParamsHelper.getRequestParams(
                "invoicehis",
                reqParms);
        return RxMartinHttp.createApi(MainApiService.class)
                .invoiceHis(reqParams);
    }

}
