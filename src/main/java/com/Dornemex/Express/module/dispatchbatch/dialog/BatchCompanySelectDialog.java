/*
 * Batch version of the company picker dialog. newInstance packs the company list, the pickup
 * address, the sender address and the recipient list string into arguments. readArguments also
 * parses that string into a JSON array. Available companies are fetched from the batch endpoint
 * with the raw recipient string added to the request parameters. Each company query is merged with
 * the first recipient's fields. The parent's service-list loading hooks are overridden with empty
 * bodies, and rows use BatchCompanyAdapter.
 */
package com.Dornemex.Express.module.dispatchbatch.dialog;

import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.module.dispatch.adapter.AllCompanyAdapter;
import com.Dornemex.Express.module.dispatch.dialog.AllCompanyDialog;
import com.Dornemex.Express.module.dispatch.model.GotAddresBean;
import com.Dornemex.Express.module.dispatchbatch.JsonMergeUtils;
import com.Dornemex.Express.module.dispatchbatch.adapter.BatchCompanyAdapter;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.resp.order.dispatch.AllCompanyBean;
import com.eltara.common.database.table.AddressBook;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BatchCompanySelectDialog extends AllCompanyDialog {

    private JSONArray recPeopleArray;
    private String recPeopleList;

    /**
     * The keys "data", "data1" and "data2" are the ones the parent dialog's readArguments reads.
     * "recPeopleList" is read only by this subclass.
     */
    public static BatchCompanySelectDialog newInstance(String companyList,
                                                       GotAddresBean gotAddresBean,
                                                       AddressBook sendAddresBook,
                                                       String recPeopleList
    ) {
        Bundle args = new Bundle();
        args.putString("data", companyList);
        args.putParcelable("data1", gotAddresBean);
        args.putSerializable("data2", sendAddresBook);
        args.putString("recPeopleList", recPeopleList);
        BatchCompanySelectDialog fragment = new BatchCompanySelectDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 读取arguments传来的数据
     */
    @Override
    protected void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        // If the string does not parse, the broad catch logs it and recPeopleArray is left as it
        // was. buildCompanyQuery then skips the merge for a null array.
        recPeopleList = arguments.getString("recPeopleList");
        try {
            recPeopleArray = new JSONArray(recPeopleList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initViewAndData(View view, Bundle savedInstanceState) {
        super.initViewAndData(view, savedInstanceState);
        weightText.setVisibility(View.GONE);
        weightPredictText.setVisibility(View.GONE);
        moreIcon.setVisibility(View.GONE);
    }

    @Override
    protected AllCompanyAdapter createAdapter() {
        // The parent uses this factory, so company rows get the batch layout and the per-recipient
        // fee sum.
        return new BatchCompanyAdapter(companies);
    }

    @Override
    protected void fillRequestParams(JSONObject params) {
        super.fillRequestParams(params);
        try {
            // The recipient list goes in as its original string, not as the parsed array, so the
            // server receives exactly what the caller passed.
            params.put("recList", recPeopleList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Observable<BaseDataResult<List<AllCompanyBean>>> requestAvailableCompanies(JSONObject params) {
        // The parameters are signed under the method name "availableCom4BrandBatch" before the
        // call. The result stays a cold Observable until the parent subscribes to it.
        return RxMartinHttp.createApi(MainApiService.class)
                .availableCom4BrandBatch(MessageParams.buildSignedParams("availableCom4BrandBatch", params));
    }

    /**
     * 把第一个收件人的信息合并到查询参数中
     */
    @Override
    public JSONObject buildCompanyQuery(AllCompanyBean bean) {
        JSONObject object = super.buildCompanyQuery(bean);
        try {
            if (recPeopleArray != null && recPeopleArray.length() > 0) {
                // Only index 0 is used. optJSONObject returns null when that entry is not an
                // object, and that value is passed to merge as is.
                JSONObject recObj = recPeopleArray.optJSONObject(0);
                JsonMergeUtils.merge(object,recObj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * The empty body means choosing or reloading a company never fetches per-company service lists
     * in batch mode.
     */
    @Override
    protected void loadServiceListSimple(AllCompanyBean company) {
        //批量下单不走此流程
    }

    @Override
    protected void loadServiceListForBean(AllCompanyBean company) {
        //批量下单不走此流程
    }

    @Override
    protected void loadServiceListOnReload(AllCompanyBean company) {
        //批量下单不走此流程
    }
}
