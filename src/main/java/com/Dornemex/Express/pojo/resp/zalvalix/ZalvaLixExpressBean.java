/*
 * Wraps a list of DispatchService objects read from the JSON key "data", on top of whatever
 * BaseData holds; the list stays null until set or filled.
 */
package com.Dornemex.Express.pojo.resp.zalvalix;

import com.Dornemex.Express.module.dispatch.model.DispatchService;
import com.Dornemex.Express.pojo.resp.BaseData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZalvaLixExpressBean extends BaseData{

    @SerializedName("data")
    private List<DispatchService> data;

    public List<DispatchService> getData() {
        return data;
    }

    public void setData(List<DispatchService> data) {
        this.data = data;
    }
}
