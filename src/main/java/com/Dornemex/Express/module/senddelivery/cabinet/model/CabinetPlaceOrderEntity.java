/*
 * Bundles the data needed to place a cabinet send order: the sender and receiver addresses, the
 * chosen cabinet company, and optional payment and insurance details. Callers fill it through the
 * setters. toJSON then flattens the three parts into one request object with fixed field names. It
 * also fills fallback payment values when no pay info was set.
 */
package com.Dornemex.Express.module.senddelivery.cabinet.model;

import com.Dornemex.Express.module.market.MarketOrderAddress;
import com.Dornemex.Express.pojo.market.MarketOrderPayInfo;
import com.Dornemex.Express.pojo.resp.order.fengcao.CabinetAvailibleCom;

import org.json.JSONException;
import org.json.JSONObject;

public class CabinetPlaceOrderEntity {

    // 寄件人与收件人地址信息
    private MarketOrderAddress marketOrderAddress;
    // 蜂巢可寄件公司
    private CabinetAvailibleCom cabinetAvailableCom;
    // 支付与保价
    private MarketOrderPayInfo marketOrderPayInfo;

    public MarketOrderAddress getMarketOrderAddress() {
        return marketOrderAddress;
    }

    public void setMarketOrderAddress(MarketOrderAddress marketOrderAddress) {
        this.marketOrderAddress = marketOrderAddress;
    }

    public CabinetAvailibleCom getCabinetAvailableCom() {
        return cabinetAvailableCom;
    }

    public void setCabinetAvailableCom(CabinetAvailibleCom cabinetAvailableCom) {
        this.cabinetAvailableCom = cabinetAvailableCom;
    }

    public MarketOrderPayInfo getMarketOrderPayInfo() {
        return marketOrderPayInfo;
    }

    public void setMarketOrderPayInfo(MarketOrderPayInfo marketOrderPayInfo) {
        this.marketOrderPayInfo = marketOrderPayInfo;
    }

    /**
     * Requires marketOrderAddress and cabinetAvailableCom to be set, and both region names to be
     * non-null, because they are dereferenced without checks; only marketOrderPayInfo may be null.
     */
    public JSONObject toJSON() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("platform", "UNLOGINAPP");
        obj.put("rguid", marketOrderAddress.getRguid());
        obj.put("sguid", marketOrderAddress.getSguid());
        obj.put("saddrid", marketOrderAddress.getSaddrid());
        obj.put("raddrid", marketOrderAddress.getRaddrid());
        // Region names arrive with "#" between levels and are sent comma-separated, e.g. "P#C#D"
        // becomes "P,C,D".
        obj.put("sendxzq", marketOrderAddress.getSentXzqName().replaceAll("#", ","));
        obj.put("recxzq", marketOrderAddress.getRecXzqName().replaceAll("#", ","));
        // The full address is the converted region prefix followed directly by the detail address
        // with no separator, e.g. "P,C,D" + "No.5 Road" gives "P,C,DNo.5 Road".
        obj.put("recAddr", marketOrderAddress.getRecXzqName().replaceAll("#", ",")
                + marketOrderAddress.getRecAddress());
        obj.put("sendAddr", marketOrderAddress.getSentXzqName().replaceAll("#", ",")
                + marketOrderAddress.getSentAddress());
        obj.put("recName", marketOrderAddress.getReciver());
        obj.put("sendName", marketOrderAddress.getAddresser());
        obj.put("sendMobile", marketOrderAddress.getSentPhone());
        obj.put("recMobile", marketOrderAddress.getRecPhone());
        obj.put("sendTel", marketOrderAddress.getSendTel());
        obj.put("recTel", marketOrderAddress.getRecTel());
        obj.put("reccountry", marketOrderAddress.getReccountry());
        obj.put("cargo", marketOrderAddress.getCargo());
        obj.put("gotaddr", marketOrderAddress.getGotaddr());
        obj.put("com", cabinetAvailableCom.getCom());
        // Without pay info the order defaults to a personal sender with the shipper paying.
        obj.put("sentunit", marketOrderPayInfo == null ? "PERSONAL" : marketOrderPayInfo.getSentunit());
        obj.put("payment", marketOrderPayInfo == null ? "SHIPPER" : marketOrderPayInfo.getPayment());
        obj.put("recCompany", marketOrderAddress.getRecCompany());
        // In org.json, putting a null value removes the key, so without pay info department,
        // sendCompany and payaccount are left out of the object instead of being sent as null.
        obj.put("department", marketOrderPayInfo == null ? null : marketOrderPayInfo.getSendDepartment());
        obj.put("sendCompany", marketOrderPayInfo == null ? null : marketOrderPayInfo.getSendCompany());
        obj.put("payaccount", marketOrderPayInfo == null ? null : marketOrderPayInfo.getPayaccount());
        // Without pay info the insured value is sent as 0.
        obj.put("valins", marketOrderPayInfo == null ? 0 : marketOrderPayInfo.getValins());
        obj.put("servicetype", cabinetAvailableCom.getServicetype());
        obj.put("expressProduct", cabinetAvailableCom.getExpressProductCode());
        obj.put("expressCompanyId", cabinetAvailableCom.getCode());
        return obj;
    }
}
