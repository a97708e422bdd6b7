/*
 * Gathers the four parts of a market order (product info, addresses, courier company and optional
 * payment info) through setters, and toJSON flattens them into one request object. The product,
 * address and company parts are dereferenced directly in toJSON, so all three must be set first.
 * Payment info may stay null, in which case toJSON sends default values instead.
 */
package com.Dornemex.Express.module.market;

import com.Dornemex.Express.pojo.market.MarketCompanyEntity;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.market.MarketOrderPayInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketPlaceOrderEntity {

    private MarketInfo marketInfo;

    private MarketOrderAddress marketOrderAddress;

    private MarketCompanyEntity marketCompanyEntity;

    private MarketOrderPayInfo marketOrderPayInfo;

    public MarketInfo getMarketInfo() {
        return marketInfo;
    }

    public void setMarketInfo(MarketInfo marketInfo) {
        this.marketInfo = marketInfo;
    }

    public MarketOrderAddress getMarketOrderAddress() {
        return marketOrderAddress;
    }

    public void setMarketOrderAddress(MarketOrderAddress marketOrderAddress) {
        this.marketOrderAddress = marketOrderAddress;
    }

    public MarketCompanyEntity getMarketCompanyEntity() {
        return marketCompanyEntity;
    }

    public void setMarketCompanyEntity(MarketCompanyEntity marketCompanyEntity) {
        this.marketCompanyEntity = marketCompanyEntity;
    }

    public MarketOrderPayInfo getMarketOrderPayInfo() {
        return marketOrderPayInfo;
    }

    public void setMarketOrderPayInfo(MarketOrderPayInfo orderPayInfo) {
        this.marketOrderPayInfo = orderPayInfo;
    }

    /**
     * Builds the order request; a null marketInfo, marketOrderAddress or marketCompanyEntity fails
     * with a NullPointerException, while a null marketOrderPayInfo falls back to defaults.
     */
    public JSONObject toJSON() throws JSONException {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pid", marketInfo.getId());
        jsonObject.put("sign", marketInfo.getSign());
        jsonObject.put("joinSign", marketInfo.getJoinSign());
        // The platform field is always the same fixed string, whatever the order holds.
        jsonObject.put("platform", "UNLOGINAPP");
        jsonObject.put("rguid", marketOrderAddress.getRguid());
        jsonObject.put("sguid", marketOrderAddress.getSguid());
        // Region names stored with # separators are sent with commas, so "A#B#C" becomes "A,B,C";
        // the getter must not return null.
        jsonObject.put("sendxzq", marketOrderAddress.getSentXzqName().replaceAll("#", ","));
        jsonObject.put("recxzq", marketOrderAddress.getRecXzqName().replaceAll("#", ","));
        // The full address is the comma-separated region followed straight by the street text with
        // no separator, so "A,B,C" plus "Road 1" gives "A,B,CRoad 1".
        jsonObject.put("recAddr", marketOrderAddress.getRecXzqName().replaceAll("#", ",") + marketOrderAddress.getRecAddress());
        jsonObject.put("sendAddr", marketOrderAddress.getSentXzqName().replaceAll("#", ",") + marketOrderAddress.getSentAddress());
        jsonObject.put("recName", marketOrderAddress.getReciver());
        jsonObject.put("sendName", marketOrderAddress.getAddresser());
        jsonObject.put("sendMobile", marketOrderAddress.getSentPhone());
        jsonObject.put("recMobile", marketOrderAddress.getRecPhone());
        jsonObject.put("reccountry", marketOrderAddress.getReccountry());
        jsonObject.put("cargo", marketOrderAddress.getCargo());
        jsonObject.put("gotaddr", marketOrderAddress.getGotaddr());
        jsonObject.put("com", marketCompanyEntity.getCom());
        // Without payment info the order defaults to a personal sender unit, payment by the
        // shipper and a declared value of 0.
        jsonObject.put("sentunit",marketOrderPayInfo == null ? "PERSONAL" : marketOrderPayInfo.getSentunit());
        jsonObject.put("payment", marketOrderPayInfo == null ? "SHIPPER" : marketOrderPayInfo.getPayment());
        jsonObject.put("recCompany",marketOrderAddress.getRecCompany());
        // org.json removes a key when put is given null, so with no payment info the department,
        // sendCompany and payaccount keys are left out of the request entirely.
        jsonObject.put("department", marketOrderPayInfo == null ? null : marketOrderPayInfo.getSendDepartment());
        jsonObject.put("sendCompany", marketOrderPayInfo == null ? null : marketOrderPayInfo.getSendCompany());
        jsonObject.put("payaccount", marketOrderPayInfo == null ? null : marketOrderPayInfo.getPayaccount());
        jsonObject.put("valins", marketOrderPayInfo == null ? 0 : marketOrderPayInfo.getValins());
        jsonObject.put("servicetype", marketCompanyEntity.getServicetype());

        return jsonObject;
    }
}
