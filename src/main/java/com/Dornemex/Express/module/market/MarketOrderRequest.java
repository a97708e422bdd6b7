/*
 * Collects the parts of a market order (market info, addresses, courier company and optional
 * payment details) and flattens them into one JSON body through toJson. Market info, address and
 * company must be set before toJson is called; only the payment details may be left null.
 */
package com.Dornemex.Express.module.market;

import com.Dornemex.Express.pojo.market.MarketCompanyEntity;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.market.MarketOrderPayInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketOrderRequest {
    private MarketInfo marketInfo;
    private MarketOrderAddress address;
    private MarketCompanyEntity company;
    private MarketOrderPayInfo payInfo;

    public MarketInfo getMarketInfo() {
        return marketInfo;
    }

    public void setMarketInfo(MarketInfo marketInfo) {
        this.marketInfo = marketInfo;
    }

    public MarketOrderAddress getAddress() {
        return address;
    }

    public void setAddress(MarketOrderAddress address) {
        this.address = address;
    }

    public MarketCompanyEntity getCompany() {
        return company;
    }

    public void setCompany(MarketCompanyEntity company) {
        this.company = company;
    }

    public MarketOrderPayInfo getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(MarketOrderPayInfo payInfo) {
        this.payInfo = payInfo;
    }

    /**
     * A null marketInfo, address or company makes this throw. Otherwise each getter's result is
     * written under a fixed key.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("pid", marketInfo.getId());
        json.put("sign", marketInfo.getSign());
        json.put("joinSign", marketInfo.getJoinSign());
        // Sent as the same fixed value on every request.
        json.put("platform", "UNLOGINAPP");
        //地址簿部分
        json.put("rguid", address.getRecGuid());
        json.put("sguid", address.getSendGuid());
        // Region strings have their # separators turned into commas, so X#Y#Z becomes X,Y,Z.
        json.put("sendxzq", address.getSendXzq().replaceAll("#", ","));
        json.put("recxzq", address.getRecXzq().replaceAll("#", ","));
        // Each full address joins the converted region and the street text with no separator; for
        // example, X,Y,Z plus 12 Road gives X,Y,Z12 Road.
        json.put("recAddr", address.getRecXzq().replaceAll("#", ",") + address.getRecAddr());
        json.put("sendAddr", address.getSendXzq().replaceAll("#", ",") + address.getSendAddr());
        json.put("recName", address.getRecName());
        json.put("sendName", address.getSendName());
        json.put("sendMobile", address.getSendMobile());
        json.put("recMobile", address.getRecMobile());
        json.put("reccountry", address.getRecCountry());
        json.put("cargo", address.getCargo());
        json.put("gotaddr", address.getGotAddr());

        //公司部分
        json.put("com", company.getCom());
        // Without payInfo, the body uses PERSONAL, SHIPPER and 0. For the three null values,
        // org.json removes those keys from the body instead of writing them.
        json.put("sentunit", payInfo == null ? "PERSONAL" : payInfo.getSentunit());
        json.put("payment", payInfo == null ? "SHIPPER" : payInfo.getPayment());
        json.put("recCompany", address.getRecCompany());
        json.put("department", payInfo == null ? null : payInfo.getSendDepartment());
        json.put("sendCompany", payInfo == null ? null : payInfo.getSendCompany());
        json.put("payaccount", payInfo == null ? null : payInfo.getPayaccount());
        json.put("valins", payInfo == null ? 0 : payInfo.getValins());
        json.put("servicetype",company.getServicetype());
        return json;
    }
}
