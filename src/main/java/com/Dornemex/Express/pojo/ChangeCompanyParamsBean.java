/*
 * Holds four string parameters, alongside whatever BaseData carries, for a request that moves an
 * order to another company. Each field has a plain getter and setter that store and return the
 * value unchanged. Only showDialog() interprets a value, turning the dialog field into a boolean.
 */
package com.Dornemex.Express.pojo;

import com.Dornemex.Express.pojo.resp.BaseData;

import com.eltara.utils.string.StringUtils;

public class ChangeCompanyParamsBean extends BaseData {
    //orderId编号和company编号
    private String data;
    //所要转入的快递公司
    private String kuaidiComName;

    private String changeOrderType;//转单类型
    private String showDialog;

    public String getChangeOrderType(){
        return changeOrderType;
    }

    public String getData() {
        return data;
    }

    public String getKuaidiComName(){
        return kuaidiComName;
    }

    public String getShowDialog() {
        return showDialog;
    }

    public void setChangeOrderType(String changeOrderType) {
        this.changeOrderType = changeOrderType;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setKuaidiComName(String kuaidiComName) {
        this.kuaidiComName = kuaidiComName;
    }

    public void setShowDialog(String showDialog) {
        this.showDialog = showDialog;
    }

    /**
     * True only for the exact string "Y": null, "", "y" and "N" all give false. The isNotEmpty
     * check runs first, so equals is never called on null.
     */
    public boolean showDialog() {
        return StringUtils.isNotEmpty(showDialog) && showDialog.equals("Y");
    }
}
